/*
 * Applies source to the input once, before the switch, and then casts the result: id 0 expects an
 * io.reactivex.SingleSource, and any other id expects a PaymentRedirect. A result of another type
 * throws ClassCastException, while null passes either cast.
 */
package ru.dalvoza.data.order;

import ru.dalvoza.domain.order.PaymentRedirect;

public final class OrderResultMapper implements io.reactivex.functions.Function {
    public final int id;
    public final kotlin.jvm.functions.Function1 source;

    public OrderResultMapper(int id, kotlin.jvm.functions.Function1 source) {
        this.id = id;
        this.source = source;
    }

    @Override
    public final Object apply(Object p0) {
        int id = this.id;
        Object tmp0 = source.invoke(p0);
        switch (id) {
            case 0:
                return (io.reactivex.SingleSource) tmp0;
            default:
                return (PaymentRedirect) tmp0;
        }
    }
}
