/*
 * Adapts the category handler to a LiveData observer, forwarding each emitted list to it and
 * dropping the returned Unit.
 */
package app.template;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MainObserver implements Observer {
    public final Function1 callback;

    public MainObserver(CategoryListUpdater categoryListUpdater) {
        this.callback = categoryListUpdater;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function1 = this.callback;
        // Throws if the observer was built with a null handler.
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }
}
