/*
 * Wraps a Kotlin Function1 as an RxJava Function whose results are cast to PromoCode2.
 */
package ru.dalvoza.presentation.promotion.details;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.delivery2.PromoCode2;

// Adapts a Kotlin function to the Function interface.
public final class PromotionInfoMapper implements Function {
  public final Function1 function;

  public PromotionInfoMapper(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object p0) {
    // A result that is not a PromoCode2 throws ClassCastException, and null passes through the
    // cast.
    return (PromoCode2) this.function.invoke(p0);
  }
}
