/*
 * Adapts a Kotlin one-argument function to an RxJava Function whose apply() calls the function and
 * casts its result to the type picked by the index fixed at construction.
 */
package ru.dalvoza.data.cart;

import java.util.List;

import app.delivery3.TimedAmount;
import app.catalog2.CatalogContent;
import app.delivery2.DeliveryDetails;
import app.geo.GeoPoint;
import ru.dalvoza.domain.common.Page;

// Applies the wrapped function and casts its result to the type selected by index.
public final class CartCastMapper implements io.reactivex.functions.Function {
    public final int index;
    public final kotlin.jvm.functions.Function1 function;

    public CartCastMapper(int index, kotlin.jvm.functions.Function1 function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final Object apply(Object param) {
        // The function runs before the switch, so its side effects happen even when the cast then
        // throws.
        Object tmp0 = this.function.invoke(param);
        // Casts return the value unchanged or throw ClassCastException, and null passes any cast.
        // Index 4 with a Page returns it, while an index outside 0 to 10, such as 11, takes the
        // ObservableSource default.
        switch(this.index) {
            case 0:
            return (TimedAmount)tmp0;
            case 1:
            return (List)tmp0;
            case 2:
            return (CatalogContent)tmp0;
            case 3:
            return (List)tmp0;
            case 4:
            return (Page)tmp0;
            case 5:
            return (GeoPoint)tmp0;
            case 6:
            return (io.reactivex.SingleSource)tmp0;
            case 7:
            return (io.reactivex.ObservableSource)tmp0;
            case 8:
            return (DeliveryDetails)tmp0;
            case 9:
            return (List)tmp0;
            case 10:
            return (String)tmp0;
            default:
            return (io.reactivex.ObservableSource)tmp0;
        }
    }
}
