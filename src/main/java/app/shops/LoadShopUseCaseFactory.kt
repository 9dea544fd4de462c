/*
 * A Dagger factory that builds a new LoadShopUseCase on every get call. It asks the employee shops
 * provider for a data source each time.
 */
package app.shops

import injection.MainComponent

class LoadShopUseCaseFactory(
    employeeShopsDataSource: MainComponent.EmployeeShopsDataSourceProvider,
) : dagger.internal.Factory<LoadShopUseCase> {
    /**
     * The MainComponent provider is held under the ShopsDataSource provider type that get needs.
     */
    private val dataSourceProvider: javax.inject.Provider<ShopsDataSource> = employeeShopsDataSource

    override fun get(): LoadShopUseCase {
        return LoadShopUseCase(dataSourceProvider.get())
    }
}
