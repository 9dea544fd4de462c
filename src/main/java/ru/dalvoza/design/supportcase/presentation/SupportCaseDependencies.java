package ru.dalvoza.design.supportcase.presentation;

import u8.g_2;

/**
 * Holds providers only. Nothing is resolved until the factory creates a view model.
 */
public final class SupportCaseDependencies {

    public final P8.a_2 domainProvider;

    public final P8.a_2 rxProvider;

    public SupportCaseDependencies(g_2 domainProvider, g_2 rxProvider) {
        super();
        this.domainProvider = domainProvider;
        this.rxProvider = rxProvider;
    }
}
