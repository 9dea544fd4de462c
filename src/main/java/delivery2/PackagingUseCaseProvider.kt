package delivery2

import inject.Provider
import source.InstanceSource

class PackagingUseCaseProvider constructor(
    deliveryPackagingDataSourceProvider: InstanceSource<DeliveryPackagingDataSource>
) : Provider<PackagingUseCase> {

    val deliveryPackagingDataSourceProvider: InstanceSource<DeliveryPackagingDataSource> =
        deliveryPackagingDataSourceProvider

    /**
     * Builds a new PackagingUseCase on each get, taking the data source from the stored provider.
     */
    override fun get(): PackagingUseCase {
        return PackagingUseCase(
            deliveryPackagingDataSource = deliveryPackagingDataSourceProvider.get()
        )
    }
}
