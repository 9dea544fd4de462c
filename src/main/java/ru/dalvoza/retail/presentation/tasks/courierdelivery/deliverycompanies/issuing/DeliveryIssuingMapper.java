package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing;

import util.TextUtils2;

// Adapts the wrapped function for use as a mapping function.
public final class DeliveryIssuingMapper implements io.reactivex.functions.Function {
    public final b9.l_2 function;

    public DeliveryIssuingMapper(b9.l_2 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // The function's result must be a B8.p_2 or null; any other type throws
        // ClassCastException.
        return (io.reactivex.ObservableSource) TextUtils2.checkAndInvoke(this.function, "$tmp0", p0, "p0", p0);
    }
}
