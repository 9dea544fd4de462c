package ru.dalvoza.domain.check

class CheckUseCaseFactory(
    private val checkDataSourceProvider: u8.g_2<CheckDataSource>
) : u8.c_2<CheckProduct>  {

    override fun get(): CheckProduct {
        val checkDataSource = checkDataSourceProvider.get()
        return  CheckProduct(checkDataSource)
    }

    companion object {
        /**
         * create only wraps the constructor, and each later get() builds a new CheckProduct.
         */
        fun create(
            checkDataSourceProvider: u8.g_2<CheckDataSource>,
        ): CheckUseCaseFactory = CheckUseCaseFactory(
            checkDataSourceProvider
        )
    }
}
