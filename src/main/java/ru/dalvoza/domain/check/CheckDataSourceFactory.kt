package ru.dalvoza.domain.check

class CheckDataSourceFactory(
    private val checkDataSourceProvider: u8.g_2<CheckDataSource>
) : u8.c_2<CheckBarcode>   {
    /**
     * Builds a new CheckBarcode on every get() and returns it, not the data source.
     */
    override fun get(): CheckBarcode {
        val checkDataSource = checkDataSourceProvider.get()
        return  CheckBarcode(checkDataSource)
    }
}
