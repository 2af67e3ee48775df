// Stand-in for the AppLovin player's video renderer event listener and its dispatcher (a_2), which
// hands each event on to the listener and keeps it in events.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface n_2 {
    /** Hears a player event: a video size or decoder counters. */
    void onEvent(Object event);

    final class a_2 {
        public final n_2 listener;
        public final List<Object> events = Collections.synchronizedList(new ArrayList<>());

        /** listener may be null: the events are still kept. */
        public a_2(n_2 listener) {
            this.listener = listener;
        }

        /** A new video size. */
        public static void h(a_2 dispatcher, o size) {
            dispatcher.dispatch(size);
        }

        /** Decoder counters of the video renderer. */
        public static void d(a_2 dispatcher, e_2 counters) {
            dispatcher.dispatch(counters);
        }

        private void dispatch(Object event) {
            events.add(event);
            if (listener != null) {
                listener.onEvent(event);
            }
        }
    }
}
