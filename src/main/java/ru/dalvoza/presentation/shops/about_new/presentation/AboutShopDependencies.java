/*
 * Collects the four providers that AboutShopPresenterFactory reads when it builds a presenter.
 * Three are objects passed to the constructor, which must themselves implement the matching
 * Provider interface. The fourth is fixed here and cannot be replaced through a parameter.
 */
package ru.dalvoza.presentation.shops.about_new.presentation;

import android.content.Context;

import javax.inject.Provider;

import shops.ShopsModule;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.di.common.CommonModule;
import ru.dalvoza.presentation.shops.about_new.domain.ShopInteractor;
import ru.dalvoza.util.ResourceFormatter;
import ru.dalvoza.util.ResourceFormatterImpl;

public final class AboutShopDependencies {
    public final Provider<ShopInteractor> shopInteractor;
    public final Provider<ResourceFormatter> formatter;
    public final Provider<Context> context;
    public final Provider<SchedulerProvider> rxScheduler;

    public AboutShopDependencies(CommonModule commonModule, ShopsModule.ContextFactory contextFactory, ShopsModule.SchedulersFactory schedulersFactory) {
        // The formatter provider is always the ResourceFormatterImpl singleton, whatever the
        // caller passes.
        ResourceFormatterImpl formatter = ResourceFormatterImpl.INSTANCE;
        // The module object itself serves as the interactor provider, so its get decides which
        // ShopInteractor each presenter receives.
        this.shopInteractor = commonModule;
        this.formatter = formatter;
        this.context = contextFactory;
        this.rxScheduler = schedulersFactory;
    }
}
