package ru.dalvoza.presentation.base.recyclerview.paging;

import functional.Function;

import helpers.LambdaHelpers;

import lambdas.Function1;

import shared.ProductRenderItem;

public final class PagingItemMapper implements Function {

    public final Function1 mapper;

    public PagingItemMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast throws ClassCastException if mapper returns anything other than a
        // ProductRenderItem or null.
        return (ProductRenderItem) LambdaHelpers.invokeNonNull(mapper, "$tmp0", obj, "p0", obj);
    }
}
