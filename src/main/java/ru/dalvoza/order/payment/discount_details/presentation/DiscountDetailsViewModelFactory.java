/*
 * Builds a DiscountDetailsViewModelImpl. create takes a DiscountDetailsStore.Factory and a
 * SchedulerProvider from the dependencies and passes them on with the caller's values. The order
 * changes on the way: create receives total, keeper, discounts, while the view model gets total,
 * discounts, keeper.
 */
package ru.dalvoza.order.payment.discount_details.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import java.util.List;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore;

public final class DiscountDetailsViewModelFactory implements DiscountDetailsViewModelImpl.Factory {
    public final DiscountDetailsViewModelDependencies dependencies;

    public DiscountDetailsViewModelFactory(final DiscountDetailsViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DiscountDetailsViewModelImpl create(final double totalDiscountAmount, final InstanceKeeper lifecycle, final List discounts) {
        javax.inject.Provider<DiscountDetailsStore.Factory> provider = this.dependencies.storeProvider;
        final DiscountDetailsStore.Factory storeFactory = provider.get();
        javax.inject.Provider<SchedulerProvider> provider2 = this.dependencies.cartRxProvider;
        final SchedulerProvider scheduler = provider2.get();
        // discounts is a raw List, so the type of its elements is never checked before it reaches
        // the view model.
        return new DiscountDetailsViewModelImpl(
            storeFactory, scheduler, totalDiscountAmount, discounts, lifecycle
        );
    }
}
