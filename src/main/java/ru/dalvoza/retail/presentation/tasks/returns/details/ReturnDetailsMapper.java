package ru.dalvoza.retail.presentation.tasks.returns.details;

import app.returns.model.ReturnOrder;

public final class ReturnDetailsMapper implements io.reactivex.functions.Function {
  public final b9.l_2 function;

  public ReturnDetailsMapper(b9.l_2 function) {
    this.function = function;
  }

  /**
   * Casts the result to ReturnOrder. A non-null result of another type throws ClassCastException.
   */
  @Override
  public Object apply(Object value) {
    // Applies the wrapped function to the value.
    return (ReturnOrder) V1.h_2.b(function, "$tmp0", value, "p0", value);
  }
}
