package ru.dalvoza.order.payment.discount_details.presentation;

import disposables.DisposableStore;

import java.util.List;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore;

public final class DiscountDetailsViewModelFactory implements DiscountDetailsComponentImpl.Factory {
    public final DiscountDetailsViewModelDependencies dependencies;

    public DiscountDetailsViewModelFactory(final DiscountDetailsViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * create receives amount, lifecycle, discounts, but the component takes factory, scheduler,
     * amount, discounts, lifecycle. The amount is not range-checked here, so zero or negative
     * values reach the component as given.
     */
    @Override
    public final DiscountDetailsComponentImpl create(final double totalDiscountAmount, final DisposableStore lifecycle, final List discounts) {
        inject.Provider<DiscountDetailsStore.Factory> provider = this.dependencies.storeProvider;
        final DiscountDetailsStore.Factory storeFactory = provider.get();
        inject.Provider<SchedulerProvider> provider2 = this.dependencies.cartRxProvider;
        final SchedulerProvider scheduler = provider2.get();
        return new DiscountDetailsComponentImpl(
            storeFactory, scheduler, totalDiscountAmount, discounts, lifecycle
        );
    }
}
