package ru.dalvoza.feature.company.switcher.domain;

import a3.f_2;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.employee.ChangeCompany;
import ru.dalvoza.domain.auth.employee.ChangeCompanyFactory;

public final class CompanySwitcherProvider implements u8.c_2 {
    public final P8.a_2<AuthDataSource> authProvider;
    public final P8.a_2<oa.a_2> companyProvider;
    public final P8.a_2<ChangeCompany> changeCompanyProvider;
    public final P8.a_2<qa.b_2> eventsProvider;
    public final P8.a_2<f_2> profileProvider;

    /**
     * The field order differs from the parameter order, but each argument is stored exactly once,
     * and the factory stands in as the ChangeCompany provider.
     */
    public CompanySwitcherProvider(u8.g_2 profileDataSourceProvider, u8.g_2 companyDataSource, u8.g_2 authDataSource, ChangeCompanyFactory changeCompanyFactory, u8.g_2 eventsProvider) {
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
