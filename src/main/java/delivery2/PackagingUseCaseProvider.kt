/*
 * Provider that builds a fresh PackagingUseCase on every get(), asking the wrapped provider for
 * its data source each time rather than storing one.
 */
package delivery2

import javax.inject.Provider

class PackagingUseCaseProvider constructor(
    deliveryPackagingDataSourceProvider: Provider<DeliveryPackagingDataSource>
) : Provider<PackagingUseCase> {

    val deliveryPackagingDataSourceProvider: Provider<DeliveryPackagingDataSource> =
        deliveryPackagingDataSourceProvider

    override fun get(): PackagingUseCase {
        return PackagingUseCase(
            deliveryPackagingDataSource = deliveryPackagingDataSourceProvider.get()
        )
    }
}
