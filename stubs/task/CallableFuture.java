// Stand-in for a callback-to-future adapter's future (as in AndroidX concurrent-futures): completed
// through its Completer.
package task;

import future.BaseFuture;

public final class CallableFuture extends BaseFuture {
    public interface Completer {
        boolean setException(Throwable error);
    }

    public static final class CompleterImpl implements Completer {
        public final CallableFuture outer;

        public CompleterImpl(CallableFuture outer) {
            this.outer = outer;
        }

        @Override
        public boolean setException(Throwable error) {
            return outer.setException(error);
        }
    }
}
