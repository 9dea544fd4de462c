package app.shops

import injection.MainComponent

class LoadShopUseCaseFactory(
    employeeShopsDataSource: MainComponent.EmployeeShopsDataSourceProvider,
) : u8.c_2<LoadShopUseCase> {
    private val dataSourceProvider: P8.a_2<ShopsDataSource> = employeeShopsDataSource

    /**
     * Each call builds a new use case around the provider's current data source.
     */
    override fun get(): LoadShopUseCase {
        return LoadShopUseCase(dataSourceProvider.get())
    }
}
