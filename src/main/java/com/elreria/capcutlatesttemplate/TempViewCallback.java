package com.elreria.capcutlatesttemplate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The callback of ViewModelObserver (DownloadViewModel.progress). A Java interface with the
 * single abstract method of Function1, so Kotlin turns a `{ progress: Int -> ... }` lambda into
 * it and ViewModelObserver can keep it as a Function1.
 */
@FunctionalInterface
public interface TempViewCallback extends Function1<Integer, Unit> {
}
