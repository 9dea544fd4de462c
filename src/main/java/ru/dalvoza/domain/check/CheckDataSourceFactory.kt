/*
 * Builds a CheckBarcode use case on each get(), around whichever CheckDataSource the provider
 * returns at that moment.
 */
package ru.dalvoza.domain.check

class CheckDataSourceFactory(
    private val checkDataSourceProvider: dagger.internal.Provider<CheckDataSource>
) : dagger.internal.Factory<CheckBarcode>   {
    override fun get(): CheckBarcode {
        val checkDataSource = checkDataSourceProvider.get()
        return  CheckBarcode(checkDataSource)
    }
}
