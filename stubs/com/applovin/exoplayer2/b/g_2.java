// Stand-in for the AppLovin player's audio renderer event listener and its dispatcher (a_2), which
// hands each event on to the listener and keeps it in events.
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.c.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface g_2 {
    /** Hears a player event: decoder counters or an error. */
    void onEvent(Object event);

    final class a_2 {
        public final g_2 listener;
        public final List<Object> events = Collections.synchronizedList(new ArrayList<>());

        /** listener may be null: the events are still kept. */
        public a_2(g_2 listener) {
            this.listener = listener;
        }

        /** Decoder counters of the audio renderer. */
        public static void b(a_2 dispatcher, e_2 counters) {
            dispatcher.dispatch(counters);
        }

        /** An audio error. */
        public static void j(a_2 dispatcher, Exception error) {
            dispatcher.dispatch(error);
        }

        private void dispatch(Object event) {
            events.add(event);
            if (listener != null) {
                listener.onEvent(event);
            }
        }
    }
}
