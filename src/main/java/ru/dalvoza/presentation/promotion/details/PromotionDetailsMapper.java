/*
 * Wraps a Kotlin Function1 as an RxJava Function whose results are cast to PromotionData.
 */
package ru.dalvoza.presentation.promotion.details;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.delivery2.PromotionData;

// Adapts a Kotlin function to the Function interface.
public final class PromotionDetailsMapper implements Function {
    public final Function1 function;

    public PromotionDetailsMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        // A result of any other type throws ClassCastException here, and null passes through the
        // cast.
        return (PromotionData) this.function.invoke(p0);
    }
}
