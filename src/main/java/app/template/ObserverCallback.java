package app.template;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The callback of LiveDataObserver (DownloadViewModel.busy). A Java interface with the single
 * abstract method of Function1, so Kotlin turns a `{ isBusy: Boolean -> ... }` lambda into it and
 * LiveDataObserver can keep it as a Function1.
 */
@FunctionalInterface
public interface ObserverCallback extends Function1<Boolean, Unit> {
}
