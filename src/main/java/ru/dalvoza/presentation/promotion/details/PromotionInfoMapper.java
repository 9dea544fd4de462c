package ru.dalvoza.presentation.promotion.details;

import functions.Function;

import lambda.Function1;

import app.delivery2.PromoCode2;

import support.TextUtils2;

// Adapts a Kotlin function to the Function interface.
public final class PromotionInfoMapper implements Function {
  public final Function1 function;

  public PromotionInfoMapper(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object p0) {
    // The cast fails with ClassCastException unless the result is a PromoCode2 or null.
    return (PromoCode2) TextUtils2.invokeChecked(this.function, "$tmp0", p0, "p0", p0);
  }
}
