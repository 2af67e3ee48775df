/*
 * Adapts a one-argument function to a LiveData Observer: each emitted value is passed unchanged to
 * the stored callback, which is taken as an ObserverCallback and held as a Function1.
 */
package app.template;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer {
  public final Function1 callback;

  @Override
  public final void onChanged(Object p0) {
    Function1 function = this.callback;
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(p0);
  }

  public LiveDataObserver(ObserverCallback callback) {
    this.callback = callback;
  }
}
