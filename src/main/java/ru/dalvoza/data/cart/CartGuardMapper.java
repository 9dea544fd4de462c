/*
 * Like the other index-driven mappers, runs the wrapped Kotlin function and casts its result.
 * test() always casts to Boolean, while apply() casts to Page for index 0 and to
 * SberbankPaymentSettings for every other index.
 */
package ru.dalvoza.data.cart;

import ru.dalvoza.domain.common.Page;
import ru.dalvoza.domain.order.SberbankPaymentSettings;

// Applies the wrapped function and casts its result to the type selected by index.
public final class CartGuardMapper implements io.reactivex.functions.Predicate, io.reactivex.functions.Function {
    public final int index;
    public final kotlin.jvm.functions.Function1 function;

    public CartGuardMapper(int index, kotlin.jvm.functions.Function1 function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public boolean test(Object param) {
        // A null or non-Boolean result throws, either NullPointerException on unboxing or
        // ClassCastException on the cast.
        Object tmp0 = this.function.invoke(param);
        switch(this.index) {
            case 0:
            return (Boolean)tmp0;
            default:
            return (Boolean)tmp0;
        }
    }

    @Override
    public Object apply(Object param) {
        Object tmp0 = this.function.invoke(param);
        switch(this.index) {
            case 0:
            return (Page)tmp0;
            default:
            return (SberbankPaymentSettings)tmp0;
        }
    }
}
