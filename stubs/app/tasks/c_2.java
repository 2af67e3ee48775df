// Stand-in for Google's data transport scheduler: its backends by name (c), and its event store (e)
// that runs the storing step and keeps the stored events.
package app.tasks;

import h2.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class c_2 {
    public static final Logger f = Logger.getLogger(c_2.class.getName());

    public final Registry c = new Registry();
    public final Store e = new Store();

    /** The backends by name. */
    public static final class Registry {
        private final Map<String, Backend> backends = new ConcurrentHashMap<>();

        public void register(Backend backend) {
            backends.put(backend.name, backend);
        }

        /** The backend of that name, or null. */
        public Backend a(String name) {
            return backends.get(name);
        }
    }

    /** A backend: it decorates each event with its own name, under "backend". */
    public static final class Backend {
        public final String name;

        public Backend(String name) {
            this.name = name;
        }

        public n_2 a(n_2 event) {
            return event.with("backend", name);
        }
    }

    /** The event store: j runs a storing step under its lock; events holds what was stored. */
    public static final class Store {
        public final List<n_2> events = Collections.synchronizedList(new ArrayList<>());

        public synchronized void j(Runnable step) {
            step.run();
        }

        public void persist(n_2 event) {
            events.add(event);
        }
    }
}
