package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm;

import delivery.RegistryUseCase;

import delivery.VerifyCodeUseCase;

import app.factory.AppComponent;

import ru.dalvoza.core.rx.SchedulerProvider;

/**
 * confirmProvider supplies VerifyCodeUseCase and confirmRepositoryProvider supplies
 * RegistryUseCase; the rx module comes first in the constructor.
 */
public final class DeliveryConfirmDependencies {
    public final P8.a_2<VerifyCodeUseCase> confirmProvider;
    public final P8.a_2<RegistryUseCase> confirmRepositoryProvider;
    public final P8.a_2<SchedulerProvider> rxProvider;


    public DeliveryConfirmDependencies(AppComponent.RxModule rxModule, u8.g_2 verifyCode, u8.g_2 registry) {
        this.rxProvider = rxModule;
        this.confirmProvider = verifyCode;
        this.confirmRepositoryProvider = registry;
    }
}
