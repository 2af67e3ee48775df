/*
 * Adapts the bookmark handler to a LiveData observer, passing each emitted value straight to it
 * and discarding the returned Unit.
 */
package app.template;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkObserver implements Observer {
    public final Function1 callback;

    public BookmarkObserver(BookmarkListHandler bookmarkListHandler) {
        this.callback = bookmarkListHandler;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function1 = this.callback;
        // Throws if the observer was built with a null handler.
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }
}
