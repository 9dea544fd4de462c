package delivery2

import app.factory.AppComponent
import inject.Provider
import source.InstanceSource

class PackagingDetailsUseCaseProvider constructor(
    deliveryPackagingDataSourceProvider: AppComponent.DeliveryPackagingDataSourceProvider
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
