/*
 * Holds the two untyped providers that SupportCaseFactory reads on each create2 call, where it
 * casts them to SupportCaseStoreFactory and SchedulerProvider.
 */
package ru.dalvoza.design.supportcase.presentation;

public final class SupportCaseDependencies {

    public final javax.inject.Provider domainProvider;

    public final javax.inject.Provider rxProvider;

    public SupportCaseDependencies(javax.inject.Provider domainProvider, javax.inject.Provider rxProvider) {
        super();
        this.domainProvider = domainProvider;
        this.rxProvider = rxProvider;
    }
}
