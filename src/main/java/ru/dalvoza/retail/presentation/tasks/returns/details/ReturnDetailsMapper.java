/*
 * Adapts a Kotlin one-argument function to RxJava's Function and casts each result to ReturnOrder.
 * A non-null result of another type throws ClassCastException.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details;

import app.returns.model.ReturnOrder;

public final class ReturnDetailsMapper implements io.reactivex.functions.Function {
  public final kotlin.jvm.functions.Function1 function;

  public ReturnDetailsMapper(kotlin.jvm.functions.Function1 function) {
    this.function = function;
  }

  @Override
  public Object apply(Object value) {
    // Applies the wrapped function to the value.
    return (ReturnOrder) function.invoke(value);
  }
}
