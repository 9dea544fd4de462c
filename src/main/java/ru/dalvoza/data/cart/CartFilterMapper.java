/*
 * Wraps one Kotlin function so that a single instance can serve as both an RxJava Predicate and an
 * RxJava Function. Both methods invoke the function on the incoming value and then cast the
 * result. The index chosen at construction selects the cast in apply(), while test() always casts
 * to Boolean.
 */
package ru.dalvoza.data.cart;

import android.content.Intent;

import java.util.List;
import java.util.Set;

import ru.dalvoza.data.common.CommonRepository;
import ru.dalvoza.data.promotion.PromotionRepository;
import ru.dalvoza.data.task.courierdelivery.DeliveryIssuingRepository;
import ru.dalvoza.domain.common.Page;
import ru.dalvoza.domain.order.Order;
import ru.dalvoza.domain.payment.PaymentFlowUseCase2;
import ru.dalvoza.domain.profile.User;
import ru.dalvoza.presentation.base.AbsBaseFragment;
import ru.dalvoza.retail.presentation.check.CartAvailability;

// Applies the wrapped function and casts its result to the type selected by index.
public final class CartFilterMapper implements io.reactivex.functions.Function, io.reactivex.functions.Predicate {
    public final int index;
    public final kotlin.jvm.functions.Function1 function;

    public CartFilterMapper(int p_9, kotlin.jvm.functions.Function1 p_10) {
        this.index = p_9;
        this.function = p_10;
    }

    @Override
    public boolean test(Object param) {
        // A null result here fails with NullPointerException when the Boolean is unboxed to the
        // primitive return type; a non-Boolean result fails with ClassCastException.
        Object tmp0 = this.function.invoke(param);
        // Both branches cast to Boolean, so index has no effect on test().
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
        // The index picks the runtime type check, and the value comes back unchanged: index 13
        // expects a Long, 11 an Intent, and anything outside 0 to 14 falls to Iterable. A List
        // cast checks only that the value is a List, not its elements.
        switch(this.index) {
            case 0:
            return (io.reactivex.SingleSource)tmp0;
            case 1:
            return (Page)tmp0;
            case 2:
            CommonRepository.Companion companion = CommonRepository.companion;
            return (List)tmp0;
            case 3:
            return (User)tmp0;
            case 4:
            kotlin.reflect.KProperty<Object>[] promotionProperties = PromotionRepository.delegatedProperties;
            return (List)tmp0;
            case 5:
            return (List)tmp0;
            case 6:
            kotlin.reflect.KProperty<Object>[] deliveryProperties = DeliveryIssuingRepository.propertyDelegates;
            return (List)tmp0;
            case 7:
            return (io.reactivex.CompletableSource)tmp0;
            case 8:
            return (io.reactivex.CompletableSource)tmp0;
            case 9:
            Set<Order.Action> paymentActions = PaymentFlowUseCase2.PAYMENT_ACTIONS;
            return (Set)tmp0;
            case 10:
            return (io.reactivex.CompletableSource)tmp0;
            case 11:
            int defaultFlag = AbsBaseFragment.defaultFlag;
            return (Intent)tmp0;
            case 12:
            return (io.reactivex.SingleSource)tmp0;
            case 13:
            return (Long)tmp0;
            case 14:
            return (CartAvailability)tmp0;
            default:
            return (Iterable)tmp0;
        }
    }
}
