/*
 * Holds the providers the product scanner draws on: Rx holder, profile data source, check holder,
 * catalog search, resource manager, application info, schedulers and tab router. Most arrive as
 * concrete ModuleProvider or provider types and are stored as plain Provider fields. The analytics
 * field is the exception, since it is not taken from the constructor.
 */
package ru.dalvoza.presentation.catalog.product_scanner;

import analytics.AnalyticsTracker;

import analytics.NoOpAnalytics;

import appinfo.ApplicationInfo;

import app.catalog2.CatalogSearchUseCase;

import app.catalog2.CatalogSearchUseCaseProvider;

import javax.inject.Provider;

import resources.ResourceManagerProvider;


import ru.dalvoza.core.rx.RxHolder;

import ru.dalvoza.core.rx.SchedulerProvider;

import ru.dalvoza.domain.check.CheckHolder;

import ru.dalvoza.domain.profile.employee.ProfileDataSource;

import app.di9.ModuleProvider;

import app.tabs.TabRouter;

public final class ProductScannerDependencies {

    public final Provider<RxHolder> rx;
    public final Provider<ProfileDataSource> employeeRepository;
    public final Provider<CheckHolder> checkRepository;
    public final Provider<CatalogSearchUseCase> dataSource;
    public final Provider<AnalyticsTracker> analytics;

    /**
     * Despite its name, this field supplies the ProductScannerResourceManager and is fed by a
     * ResourceManagerProvider.
     */
    public final Provider<ProductScannerResourceManager> storeFactory;

    public final Provider<ApplicationInfo> analyticsSink;
    public final Provider<SchedulerProvider> rxScheduler;

    /**
     * Fed by the ModuleProvider passed as scannerSource, which therefore has to be assignable to
     * Provider<TabRouter>.
     */
    public final Provider<TabRouter> scannerSource;


    public ProductScannerDependencies(
            ModuleProvider.RxHolderProvider rx,
            ModuleProvider.ProfileDataSourceProvider employeeRepository,
            Provider<CheckHolder> checkRepository,
            CatalogSearchUseCaseProvider dataSource,
            ResourceManagerProvider storeFactory,
            ModuleProvider.ApplicationInfoProvider analyticsSink,
            ModuleProvider.SchedulerProviderProvider rxScheduler,
            ModuleProvider scannerSource
    ) {
        this.rx = rx;
        this.employeeRepository = employeeRepository;
        this.checkRepository = checkRepository;
        this.dataSource = dataSource;
        this.storeFactory = storeFactory;
        // analytics is fixed to NoOpAnalytics.INSTANCE, which is stored as the
        // Provider<AnalyticsTracker>, so it must itself be such a Provider.
        this.analytics = NoOpAnalytics.INSTANCE;
        this.analyticsSink = analyticsSink;
        this.rxScheduler = rxScheduler;
        this.scannerSource = scannerSource;
    }
}
