/*
 * Adapts a Kotlin Function1 to RxJava's Function: apply forwards its argument and casts the result
 * to List, throwing ClassCastException otherwise.
 */
package ru.dalvoza.data.shop;

import java.util.List;

public final class ShopItemsMapper implements io.reactivex.functions.Function {

    public final kotlin.jvm.functions.Function1 function;

    public ShopItemsMapper(kotlin.jvm.functions.Function1 property) {
        super();
        this.function = property;
    }

    @Override
    public final Object apply(Object p0) {
        return (List) this.function.invoke(p0);
    }
}
