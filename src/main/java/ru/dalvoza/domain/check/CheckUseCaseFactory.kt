/*
 * Builds CheckProduct use cases for Dagger. get() wraps the CheckDataSource the provider returns
 * on each call, and the companion's create() only constructs the factory over the same provider.
 */
package ru.dalvoza.domain.check

class CheckUseCaseFactory(
    private val checkDataSourceProvider: dagger.internal.Provider<CheckDataSource>
) : dagger.internal.Factory<CheckProduct>  {

    override fun get(): CheckProduct {
        val checkDataSource = checkDataSourceProvider.get()
        return  CheckProduct(checkDataSource)
    }

    companion object {
        fun create(
            checkDataSourceProvider: dagger.internal.Provider<CheckDataSource>,
        ): CheckUseCaseFactory = CheckUseCaseFactory(
            checkDataSourceProvider
        )
    }
}
