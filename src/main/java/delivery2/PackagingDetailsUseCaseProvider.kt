/*
 * Builds a new PackagingDetailsUseCase on each get(), pulling a data source from the wrapped
 * provider at that moment, so the use case receives whatever instance that provider hands out.
 */
package delivery2

import javax.inject.Provider

class PackagingDetailsUseCaseProvider constructor(
    deliveryPackagingDataSourceProvider: Provider<DeliveryPackagingDataSource>
) : Provider<PackagingDetailsUseCase> {

    val deliveryPackagingDataSourceProvider: Provider<DeliveryPackagingDataSource> =
        deliveryPackagingDataSourceProvider

    override fun get(): PackagingDetailsUseCase {
        return PackagingDetailsUseCase(
            deliveryPackagingDataSource = deliveryPackagingDataSourceProvider.get()
        )
    }
}
