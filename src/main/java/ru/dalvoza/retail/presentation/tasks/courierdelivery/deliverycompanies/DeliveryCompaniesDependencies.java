package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies;

import companies.DeliveryCompaniesRepository;

import app.factory.AppComponent;

import ru.dalvoza.core.rx.SchedulerProvider;

/**
 * deliveryCompanyProvider supplies DeliveryIssuingResourceManager; the constructor takes
 * repository, rx module, then resource manager, unlike the field order.
 */
public final class DeliveryCompaniesDependencies {
    public final P8.a_2<DeliveryIssuingResourceManager> deliveryCompanyProvider;
    public final P8.a_2<DeliveryCompaniesRepository> repositoryProvider;
    public final P8.a_2<SchedulerProvider> rxProvider;


    public DeliveryCompaniesDependencies(u8.g_2 repository, AppComponent.RxModule rxModule, u8.g_2 resourceManager) {
        this.repositoryProvider = repository;
        this.rxProvider = rxModule;
        this.deliveryCompanyProvider = resourceManager;
    }
}
