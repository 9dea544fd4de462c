package ru.dalvoza.feature.company.switcher.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.employee.ChangeCompany;
import ru.dalvoza.domain.auth.employee.ChangeCompanyFactory;

public final class CompanySwitcherProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<AuthDataSource> authProvider;
    public final javax.inject.Provider<appinfo.ApplicationInfo> companyProvider;
    public final javax.inject.Provider<ChangeCompany> changeCompanyProvider;
    public final javax.inject.Provider<settings.CompanyDataSource> eventsProvider;
    public final javax.inject.Provider<StoreFactory> profileProvider;

    /**
     * The field order differs from the parameter order, but each argument is stored exactly once,
     * and the factory stands in as the ChangeCompany provider.
     */
    public CompanySwitcherProvider(dagger.internal.Provider profileDataSourceProvider, dagger.internal.Provider companyDataSource, dagger.internal.Provider authDataSource, ChangeCompanyFactory changeCompanyFactory, dagger.internal.Provider eventsProvider) {
        this.profileProvider = profileDataSourceProvider;
        this.companyProvider = companyDataSource;
        this.authProvider = authDataSource;
        this.changeCompanyProvider = changeCompanyFactory;
        this.eventsProvider = eventsProvider;
    }

    @Override
    public final Object get() {
        return new CompanySwitcherStoreFactory(this.profileProvider.get(), this.companyProvider.get(), this.authProvider.get(), this.changeCompanyProvider.get(), this.eventsProvider.get());
    }
}
