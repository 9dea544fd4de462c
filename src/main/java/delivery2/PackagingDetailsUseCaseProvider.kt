package delivery2

import inject.Provider
import source.InstanceSource

class PackagingDetailsUseCaseProvider constructor(
    deliveryPackagingDataSourceProvider: InstanceSource<DeliveryPackagingDataSource>
) : Provider<PackagingDetailsUseCase> {

    val deliveryPackagingDataSourceProvider: InstanceSource<DeliveryPackagingDataSource> =
        deliveryPackagingDataSourceProvider

    /**
     * Each get returns a fresh PackagingDetailsUseCase wired to the data source the stored
     * provider yields.
     */
    override fun get(): PackagingDetailsUseCase {
        return PackagingDetailsUseCase(
            deliveryPackagingDataSource = deliveryPackagingDataSourceProvider.get()
        )
    }
}
