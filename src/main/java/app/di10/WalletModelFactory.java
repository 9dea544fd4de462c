/*
 * Builds a WalletModel from five providers, reading each once per get() call. The repository
 * provider yields an untyped value that is cast to DynatraceActionReporter. The service provider
 * arrives as a ServiceProvider instance and is stored as a typed Provider<CommonService>.
 */
package app.di10;

import app.payment2.AuthHandler;
import app.payment2.SPayDataContract;
import app.payment2.WalletModel;
import app.service.CommonService;

public final class WalletModelFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<SPayDataContract> dataContractProvider;

    public final RepositoryProvider dependencyProvider;

    public final javax.inject.Provider<CommonService> serviceProvider;

    public final javax.inject.Provider<AuthHandler> authHandlerProvider;

    public final javax.inject.Provider<ViewController> viewControllerProvider;

    /**
     * The parameter order (data contract, repository, view controller, auth handler, service)
     * matches the argument order of the WalletModel built in get(), even though the fields are
     * declared in a different order.
     */
    public WalletModelFactory(dagger.internal.Provider dataContractProvider, RepositoryProvider dependencyProvider, dagger.internal.Provider viewControllerProvider, dagger.internal.Provider authHandlerProvider, ru.dalvoza.data.common.ServiceProvider serviceProvider) {
        this.dataContractProvider = dataContractProvider;
        this.dependencyProvider = dependencyProvider;
        this.viewControllerProvider = viewControllerProvider;
        this.authHandlerProvider = authHandlerProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        SPayDataContract sPayDataContract = dataContractProvider.get();
        // The repository provider must yield a DynatraceActionReporter; anything else throws
        // ClassCastException here.
        DynatraceActionReporter dynatraceActionReporter = (DynatraceActionReporter) dependencyProvider.get();
        ViewController viewController = viewControllerProvider.get();
        AuthHandler authHandler = authHandlerProvider.get();
        CommonService service = serviceProvider.get();
        // If an earlier provider throws, no WalletModel is created and the values already fetched
        // are dropped.
        return new WalletModel(sPayDataContract, dynatraceActionReporter, viewController, authHandler, service);
    }
}
