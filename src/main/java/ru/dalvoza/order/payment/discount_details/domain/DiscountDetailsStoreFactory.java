/*
 * Builds a DiscountDetailsStore from a discount list and a total. create casts the result of the
 * raw store-factory provider to StoreFactory, then passes the total before the list, the reverse
 * of create's own parameter order.
 */
package ru.dalvoza.order.payment.discount_details.domain;

import holders.DiscountDetailsDependencies;

import java.util.List;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class DiscountDetailsStoreFactory implements DiscountDetailsStore.Factory {
    public final DiscountDetailsDependencies dependencies;

    public DiscountDetailsStoreFactory(final DiscountDetailsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DiscountDetailsStore create(final List discounts, final double totalDiscountAmount) {
        Object storeFactory = ((javax.inject.Provider) dependencies.storeFactoryProvider).get();
        return new DiscountDetailsStore(
            (StoreFactory) storeFactory, totalDiscountAmount, discounts
        );
    }
}
