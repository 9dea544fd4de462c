package ru.dalvoza.data.shop;

import java.util.List;

public final class ShopItemsMapper implements io.reactivex.functions.Function {

    public final b9.l_2 function;

    public ShopItemsMapper(b9.l_2 property) {
        super();
        this.function = property;
    }

    @Override
    public final Object apply(Object p0) {
        // The result is cast to List, so a function that returns anything else throws
        // ClassCastException here.
        return (List) V1.h_2.b(this.function, "$tmp0", p0, "p0", p0);
    }
}
