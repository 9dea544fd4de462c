/*
 * Adapts a Kotlin one-argument function to RxJava's Function and casts each result to
 * ObservableSource. A non-null result of another type throws ClassCastException in apply.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto;

import io.reactivex.ObservableSource;

public final class RegistryPhotoMapper implements io.reactivex.functions.Function {
  public final kotlin.jvm.functions.Function1 function;

  public RegistryPhotoMapper(kotlin.jvm.functions.Function1 function) {
    this.function = function;
  }

  @Override
  public Object apply(Object value) {
    // Applies the wrapped function to the value.
    return (ObservableSource) function.invoke(value);
  }
}
