// Stand-in for Google's data transport storing step: puts a decorated event into the scheduler's
// event store (kind 0, the only kind passed).
package app.tasks;

import h2.n_2;
import h2.s_2;

public final class b_2 implements Runnable {
    public final c_2 scheduler;
    public final s_2 transport;
    public final n_2 event;
    public final int kind;

    public b_2(c_2 scheduler, s_2 transport, n_2 event, int kind) {
        this.scheduler = scheduler;
        this.transport = transport;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        scheduler.e.persist(event);
    }
}
