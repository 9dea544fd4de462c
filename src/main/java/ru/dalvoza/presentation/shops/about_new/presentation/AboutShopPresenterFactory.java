/*
 * Creates an AboutShopPresenter by combining four injected services with six per-call arguments
 * describing the shop screen. The interactor, formatter, context and schedulers are all fetched
 * from AboutShopDependencies on each create call, in field order, before the presenter is built.
 */
package ru.dalvoza.presentation.shops.about_new.presentation;

import android.content.Context;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import app.geo.GeoPoint;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.cart.DeliveryOption;
import ru.dalvoza.domain.shop.Shop;
import ru.dalvoza.presentation.shops.about_new.domain.ShopInteractor;
import ru.dalvoza.util.ResourceFormatter;

public final class AboutShopPresenterFactory implements AboutShopPresenter.Factory {
    public final AboutShopDependencies dependencies;

    public AboutShopPresenterFactory(AboutShopDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AboutShopPresenter create(Shop shop, GeoPoint fallbackLocation, DeliveryOption deliveryOption, boolean isEmployee, boolean forDefaultShop, InstanceKeeper disposables) {
        AboutShopDependencies instance = this.dependencies;
        ShopInteractor shopInteractor = instance.shopInteractor.get();
        ResourceFormatter resourceFormatter = instance.formatter.get();
        Context context = instance.context.get();
        SchedulerProvider schedulerProvider = instance.rxScheduler.get();
        // The shared services come first in the argument list, followed by the caller's values in
        // the order they were received. Passing the InstanceKeeper through lets the presenter keep
        // its disposables in a caller-owned container.
        return new AboutShopPresenter(shopInteractor, resourceFormatter, context, schedulerProvider, shop, fallbackLocation, deliveryOption, isEmployee, forDefaultShop, disposables);
    }
}
