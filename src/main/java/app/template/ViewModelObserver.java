/*
 * Same adapter as LiveDataObserver, but built from a TempViewCallback: each value emitted by
 * LiveData is handed straight to that callback through Function1.invoke, after the stored callback
 * is null-checked.
 */
package app.template;

import androidx.lifecycle.Observer;

import com.elreria.capcutlatesttemplate.TempViewCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ViewModelObserver implements Observer {
  public final Function1 callback;

  @Override
  public final void onChanged(Object p0) {
    Function1 function = this.callback;
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(p0);
  }

  public ViewModelObserver(TempViewCallback callback) {
    this.callback = callback;
  }
}
