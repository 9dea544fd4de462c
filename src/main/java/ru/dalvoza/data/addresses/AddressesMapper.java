package ru.dalvoza.data.addresses;

import io.reactivex.functions.Function;

import b9.l_2;

import io.reactivex.CompletableSource;

import java.util.List;
import java.util.Set;

import app.scanner.config.ScannerConfigs;
import app.shipping.ShippingRegistry;

import V1.TextUtils2;

import ru.dalvoza.data.common.CommonRepository;
import ru.dalvoza.data.cart.CartRepository;
import ru.dalvoza.data.delivery.DeliveryRepository;
import ru.dalvoza.data.promotion.PromotionRepository;
import ru.dalvoza.domain.order.Order;
import ru.dalvoza.domain.payment.PaymentFlowUseCase2;
import ru.dalvoza.domain.promotion.PromoCode;
import ru.dalvoza.domain.shop.Shop;
import ru.dalvoza.domain.task.returns.ReturnTask;

/**
 * Every kind applies the same function. Kind only picks the type the result is cast to, and a
 * mismatch throws ClassCastException.
 */
public final class AddressesMapper implements Function {
    public final int kind;
    public final l_2 source;

    public AddressesMapper(int kind, l_2 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        l_2 function = this.source;
        switch (kind) {
            case 0:
                // The cast to raw List does not check element types.
                return (List) TextUtils2.invokeChecked(function, "$tmp0", obj, "p0", obj);
            case 1:
                {
                    // This unused static read makes CartRepository initialize before the function
                    // runs. Cases 2, 3, 4 and 8 do the same for their classes.
                    i9.h_2<Object>[] delegatedProperties = CartRepository.delegatedProperties;
                    return (Integer) TextUtils2.invokeChecked(function, "$tmp0", obj, "p0", obj);
                }
            case 2:
                {
                    CommonRepository.Companion companion = CommonRepository.Companion;
                    return (ScannerConfigs) TextUtils2.invokeChecked(function, "$tmp0", obj, "p0", obj);
                }
            case 3:
                {
                    i9.h_2<Object>[] delegatedProperties = DeliveryRepository.delegatedProperties;
                    return (CompletableSource) TextUtils2.invokeChecked(function, "$tmp0", obj, "p0", obj);
                }
            case 4:
                {
                    i9.h_2<Object>[] delegatedProperties = PromotionRepository.delegatedProperties;
                    return (PromoCode) TextUtils2.invokeChecked(function, "$tmp0", obj, "p0", obj);
                }
            case 5:
                return (Shop) TextUtils2.invokeChecked(function, "$tmp0", obj, "p0", obj);
            case 6:
                return (ShippingRegistry) TextUtils2.invokeChecked(function, "$tmp0", obj, "p0", obj);
            case 7:
                return (ReturnTask) TextUtils2.invokeChecked(function, "$tmp0", obj, "p0", obj);
            case 8:
                {
                    Set<Order.Action> orderActions = PaymentFlowUseCase2.orderActions;
                    return (Boolean) TextUtils2.invokeChecked(function, "$tmp0", obj, "p0", obj);
                }
            // Kind 9 and the default branch cast the same way, so any kind outside 0 to 8 returns
            // an e_2.
            case 9:
                return (CompletableSource) TextUtils2.invokeChecked(function, "$tmp0", obj, "p0", obj);
            default:
                return (CompletableSource) TextUtils2.invokeChecked(function, "$tmp0", obj, "p0", obj);
        }
    }
}
