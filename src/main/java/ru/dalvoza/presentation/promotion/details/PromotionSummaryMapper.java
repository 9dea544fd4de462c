package ru.dalvoza.presentation.promotion.details;

import functions.Function;

import lambda.Function1;

import app.delivery2.PromoCode2;

import support.TextUtils2;

// Adapts a Kotlin function to the Function interface.
public final class PromotionSummaryMapper implements Function {
  public final Function1 function;

  public PromotionSummaryMapper(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object p0) {
    // Any result other than a PromoCode2 throws ClassCastException here, and a null result is
    // returned as null.
    return (PromoCode2) TextUtils2.invokeChecked(this.function, "$tmp0", p0, "p0", p0);
  }
}
