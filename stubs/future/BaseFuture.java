// Stand-in for a resolvable future (as in AndroidX concurrent-futures): the value is set once by a
// compare-and-set from null, then complete() wakes the waiters of get().
package future;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class BaseFuture implements Future<Object> {
    /** Stands for a null result, since a null value means "not completed". */
    public static final Object nullValue = new Object();
    public static final AtomicReferenceFieldUpdater<BaseFuture, Object> valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

    private volatile Object value;

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    /** Wakes the threads waiting in get(). */
    public static void complete(BaseFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    /** Completes with an exception that get() throws wrapped; false if already completed. */
    protected boolean setException(Throwable error) {
        if (valueUpdater.compareAndSet(this, null, new Failure(error))) {
            complete(this);
            return true;
        }
        return false;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return result();
    }

    private Object result() throws ExecutionException {
        Object v = value;
        if (v instanceof Failure) {
            throw new ExecutionException(((Failure) v).cause);
        }
        return v == nullValue ? null : v;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    /** Not cancellable. */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancel always fails in this stub, unlike AndroidX's resolvable future, where it
        // completes the future as cancelled.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
