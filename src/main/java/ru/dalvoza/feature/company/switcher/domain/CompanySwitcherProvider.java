/*
 * Dagger factory that builds a new CompanySwitcherStoreFactory on each get. It draws the store
 * factory, application info, auth data source, company-change use case and company data source
 * from five providers.
 */
package ru.dalvoza.feature.company.switcher.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.employee.ChangeCompany;
import ru.dalvoza.domain.auth.employee.ChangeCompanyFactory;

public final class CompanySwitcherProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<AuthDataSource> authProvider;
    public final javax.inject.Provider<appinfo.ApplicationInfo> applicationInfoProvider;
    public final javax.inject.Provider<ChangeCompany> changeCompanyProvider;
    public final javax.inject.Provider<settings.CompanyDataSource> companyDataSourceProvider;
    public final javax.inject.Provider<StoreFactory> storeFactoryProvider;

    /**
     * The ChangeCompanyFactory argument is stored as the ChangeCompany provider, so it is asked
     * for a value on each get. Parameter order differs from field order, and authDataSource feeds
     * authProvider.
     */
    public CompanySwitcherProvider(dagger.internal.Provider storeFactoryProvider, dagger.internal.Provider applicationInfoProvider, dagger.internal.Provider authDataSource, ChangeCompanyFactory changeCompanyFactory, dagger.internal.Provider companyDataSourceProvider) {
        this.storeFactoryProvider = storeFactoryProvider;
        this.applicationInfoProvider = applicationInfoProvider;
        this.authProvider = authDataSource;
        this.changeCompanyProvider = changeCompanyFactory;
        this.companyDataSourceProvider = companyDataSourceProvider;
    }

    @Override
    public final Object get() {
        // All five providers are read on every call, so any per-call behaviour they have carries
        // into each new store factory.
        return new CompanySwitcherStoreFactory(this.storeFactoryProvider.get(), this.applicationInfoProvider.get(), this.authProvider.get(), this.changeCompanyProvider.get(), this.companyDataSourceProvider.get());
    }
}
