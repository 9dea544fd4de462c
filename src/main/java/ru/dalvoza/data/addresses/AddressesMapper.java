/*
 * Adapts a Kotlin Function1 into an RxJava Function, with kind choosing the type the result is
 * cast to. apply passes its argument straight to the wrapped function and returns the cast result.
 */
package ru.dalvoza.data.addresses;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import io.reactivex.CompletableSource;

import java.util.List;
import java.util.Set;

import app.scanner.config.ScannerConfigs;
import app.shipping.ShippingRegistry;


import ru.dalvoza.data.common.CommonRepository;
import ru.dalvoza.data.cart.CartRepository;
import ru.dalvoza.data.delivery.DeliveryRepository;
import ru.dalvoza.data.promotion.PromotionRepository;
import ru.dalvoza.domain.order.Order;
import ru.dalvoza.domain.payment.PaymentFlowUseCase2;
import ru.dalvoza.domain.promotion.PromoCode;
import ru.dalvoza.domain.shop.Shop;
import ru.dalvoza.domain.task.returns.ReturnTask;

public final class AddressesMapper implements Function {
    /**
     * Values outside 0 to 9 fall to the default branch, which casts to CompletableSource like
     * kinds 3 and 9.
     */
    public final int kind;
    public final Function1 source;

    public AddressesMapper(int kind, Function1 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Function1 function = this.source;
        switch (kind) {
            case 0:
                // Each cast checks the runtime type, so a function returning another type throws
                // ClassCastException here; a null result passes any cast.
                return (List) function.invoke(obj);
            case 1:
                {
                    return (Integer) function.invoke(obj);
                }
            case 2:
                {
                    // Reading Companion, a static field of CommonRepository, makes that class
                    // initialize before the function runs; the local is otherwise unused.
                    CommonRepository.Companion companion = CommonRepository.Companion;
                    return (ScannerConfigs) function.invoke(obj);
                }
            case 3:
                {
                    return (CompletableSource) function.invoke(obj);
                }
            case 4:
                {
                    return (PromoCode) function.invoke(obj);
                }
            case 5:
                return (Shop) function.invoke(obj);
            case 6:
                return (ShippingRegistry) function.invoke(obj);
            case 7:
                return (ReturnTask) function.invoke(obj);
            case 8:
                {
                    // This unused static read makes PaymentFlowUseCase2 initialize before the function runs.
                    Set<Order.Action> orderActions = PaymentFlowUseCase2.PAYMENT_ACTIONS;
                    return (Boolean) function.invoke(obj);
                }
            case 9:
                return (CompletableSource) function.invoke(obj);
            default:
                return (CompletableSource) function.invoke(obj);
        }
    }
}
