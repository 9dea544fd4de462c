package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto;

import io.reactivex.ObservableSource;

public final class RegistryPhotoMapper implements io.reactivex.functions.Function {
  public final b9.l_2 function;

  public RegistryPhotoMapper(b9.l_2 function) {
    this.function = function;
  }

  /**
   * Casts the result to p_2. A non-null value of another type throws ClassCastException.
   */
  @Override
  public Object apply(Object value) {
    // Applies the wrapped function to the value.
    return (ObservableSource) V1.h_2.b(function, "$tmp0", value, "p0", value);
  }
}
