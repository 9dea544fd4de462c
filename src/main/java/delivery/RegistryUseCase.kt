package delivery

import domain.UseCase

/**
 * Produces a RegistryImage from RegistryUseCaseParams, with the data source as its only
 * dependency.
 */
internal class RegistryUseCase(
  private val dataSource: DeliveryDataSource2
) : UseCase<RegistryImage, RegistryUseCaseParams>(0) {

  class RegistryUseCaseParams(
    registryId: String,
  )

}
