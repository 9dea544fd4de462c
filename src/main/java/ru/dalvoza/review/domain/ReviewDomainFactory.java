/*
 * Produces a new ReviewStoreFactory on each create() by resolving a StoreFactory and
 * ApplicationInfo from ReviewDomainDependencies.
 */
package ru.dalvoza.review.domain;

import javax.inject.Provider;
import appinfo.ApplicationInfo;
import reviewdi.ReviewDomainDependencies;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class ReviewDomainFactory implements ReviewStoreFactory.StoreFactoryProvider {
    public final ReviewDomainDependencies dependencies;

    public ReviewDomainFactory(final ReviewDomainDependencies reviewDomainDependencies) {
        dependencies = reviewDomainDependencies;
    }

    @Override
    public final ReviewStoreFactory create() {
        final ReviewDomainDependencies reviewDomainDependencies = dependencies;

        // The holder fields are cast to raw Provider and their results to concrete types. A
        // provider that yields another type therefore throws ClassCastException here, not at
        // compile time.
        StoreFactory storeFactory = (StoreFactory) ((Provider) reviewDomainDependencies.storeFactoryProvider).get();
        ApplicationInfo applicationInfo = (ApplicationInfo) ((Provider) reviewDomainDependencies.applicationInfoProvider).get();

        return new ReviewStoreFactory(storeFactory, applicationInfo);
    }
}
