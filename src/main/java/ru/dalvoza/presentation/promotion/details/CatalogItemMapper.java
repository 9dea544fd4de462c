package ru.dalvoza.presentation.promotion.details;

import catalog.CatalogItem;

import functions.Function;

import lambda.Function1;

import support.TextUtils2;

// Adapts a Kotlin function to the Function interface.
public final class CatalogItemMapper implements Function {
    public final Function1 function;

    public CatalogItemMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        // Casting to CatalogItem throws ClassCastException for any other result type, and null
        // passes through as null.
        return (CatalogItem) TextUtils2.invokeChecked(this.function, "$tmp0", p0, "p0", p0);
    }
}
