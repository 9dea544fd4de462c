/*
 * Every id ends the same way: source is invoked on the input and its result is returned unchanged,
 * so the id never changes the result. Ids 2, 3 and 4 first read a static field of
 * PromotionRepository, DeliveryIssuingRepository or SelectPaymentMethodViewModelImpl. Reading a
 * non-constant static field makes the JVM initialize that class if it has not been initialized
 * yet, so those ids can run class initialization before the function is applied.
 */
package ru.dalvoza.data.network;

import java.util.List;

import ru.dalvoza.data.promotion.PromotionRepository;
import ru.dalvoza.data.task.courierdelivery.DeliveryIssuingRepository;
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModelImpl;

// Rx mapping function that applies the wrapped Kotlin function to its input.
public final class ResultMapper implements io.reactivex.functions.Function {
    public final int id;
    public final kotlin.jvm.functions.Function1 source;

    public ResultMapper(int id, kotlin.jvm.functions.Function1 source) {
        this.id = id;
        this.source = source;
    }

    @Override
    public final Object apply(Object p0) {
        int id = this.id;
        kotlin.jvm.functions.Function1 source = this.source;
        switch (id) {
            case 0:
                return source.invoke(p0);
            case 1:
                return source.invoke(p0);
            case 2:
                {
                    kotlin.reflect.KProperty<Object>[] delegatedProperties = PromotionRepository.delegatedProperties;
                    return source.invoke(p0);
                }
            case 3:
                {
                    kotlin.reflect.KProperty<Object>[] delegatedProperties = DeliveryIssuingRepository.delegatedProperties;
                    return source.invoke(p0);
                }
            case 4:
                {
                    List paymentMethods = SelectPaymentMethodViewModelImpl.paymentMethods;
                    return source.invoke(p0);
                }
            case 5:
                return source.invoke(p0);
            case 6:
                return source.invoke(p0);
            case 7:
                return source.invoke(p0);
            case 8:
                return source.invoke(p0);
            case 9:
                return source.invoke(p0);
            // Ids above 9, and negative ones, fall through to here and behave exactly like the
            // listed cases.
            default:
                return source.invoke(p0);
        }
    }
}
