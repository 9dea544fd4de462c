package ru.dalvoza.presentation.promotion.details;

import functions.Function;

import lambda.Function1;

import app.delivery2.PromotionData;

import support.TextUtils2;

// Adapts a Kotlin function to the Function interface.
public final class PromotionDetailsMapper implements Function {
    public final Function1 function;

    public PromotionDetailsMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        // A result that is not a PromotionData fails here with ClassCastException, while a null
        // result passes the cast unchanged.
        return (PromotionData) TextUtils2.invokeChecked(this.function, "$tmp0", p0, "p0", p0);
    }
}
