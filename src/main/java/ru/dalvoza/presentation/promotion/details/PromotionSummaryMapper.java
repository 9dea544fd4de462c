/*
 * Matches PromotionInfoMapper exactly: it wraps a Kotlin Function1 and casts each result to
 * PromoCode2.
 */
package ru.dalvoza.presentation.promotion.details;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.delivery2.PromoCode2;

// Adapts a Kotlin function to the Function interface.
public final class PromotionSummaryMapper implements Function {
  public final Function1 function;

  public PromotionSummaryMapper(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object p0) {
    // A result of any other type throws ClassCastException, and null is returned unchanged.
    return (PromoCode2) this.function.invoke(p0);
  }
}
