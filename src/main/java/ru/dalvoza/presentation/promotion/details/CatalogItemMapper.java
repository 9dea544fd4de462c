/*
 * Wraps a Kotlin Function1 as an RxJava Function, so a Kotlin lambda can go where RxJava operators
 * expect one.
 */
package ru.dalvoza.presentation.promotion.details;

import catalog.CatalogItem;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to the Function interface.
public final class CatalogItemMapper implements Function {
    public final Function1 function;

    public CatalogItemMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        // A result that is not a CatalogItem throws ClassCastException here, and a null result
        // passes through the cast.
        return (CatalogItem) this.function.invoke(p0);
    }
}
