/*
 * Holds the scheduler, code-verification and registry use-case providers for delivery
 * confirmation. It stores them only and fetches nothing.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm;

import delivery.RegistryUseCase;

import delivery.VerifyCodeUseCase;

import app.factory.AppComponent;

import ru.dalvoza.core.rx.SchedulerProvider;

public final class DeliveryConfirmDependencies {
    public final javax.inject.Provider<VerifyCodeUseCase> confirmProvider;
    public final javax.inject.Provider<RegistryUseCase> confirmRepositoryProvider;
    public final javax.inject.Provider<SchedulerProvider> rxProvider;


    public DeliveryConfirmDependencies(AppComponent.RxModule rxModule, dagger.internal.Provider verifyCode, dagger.internal.Provider registry) {
        // The RxModule object itself acts as the scheduler provider.
        this.rxProvider = rxModule;
        // confirmProvider supplies VerifyCodeUseCase, and confirmRepositoryProvider supplies
        // RegistryUseCase.
        this.confirmProvider = verifyCode;
        this.confirmRepositoryProvider = registry;
    }
}
