package ru.dalvoza.design.supportcase.presentation;

import dagger.internal.Provider;

/**
 * Holds providers only. Nothing is resolved until the factory creates a view model.
 */
public final class SupportCaseDependencies {

    public final javax.inject.Provider domainProvider;

    public final javax.inject.Provider rxProvider;

    public SupportCaseDependencies(Provider domainProvider, Provider rxProvider) {
        super();
        this.domainProvider = domainProvider;
        this.rxProvider = rxProvider;
    }
}
