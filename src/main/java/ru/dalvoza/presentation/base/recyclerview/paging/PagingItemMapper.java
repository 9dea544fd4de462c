/*
 * Adapts a Kotlin Function1 into an RxJava Function whose results are product render items.
 */
package ru.dalvoza.presentation.base.recyclerview.paging;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import shared.ProductRenderItem;

public final class PagingItemMapper implements Function {

    public final Function1 mapper;

    public PagingItemMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast makes any non-null result that is not a ProductRenderItem throw
        // ClassCastException, while null passes the cast.
        return (ProductRenderItem) mapper.invoke(obj);
    }
}
