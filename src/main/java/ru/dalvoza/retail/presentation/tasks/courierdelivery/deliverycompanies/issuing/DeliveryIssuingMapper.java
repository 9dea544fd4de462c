package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing;


// Adapts the wrapped function for use as a mapping function.
public final class DeliveryIssuingMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 function;

    public DeliveryIssuingMapper(kotlin.jvm.functions.Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // The function's result must be a B8.p_2 or null; any other type throws
        // ClassCastException.
        return (io.reactivex.ObservableSource) this.function.invoke(p0);
    }
}
