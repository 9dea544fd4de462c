/*
 * Dagger factory that builds a new RegistryUseCase on each get, with the data source taken from
 * its provider.
 */
package delivery

internal class RegistryUseCaseProvider(
  private val dataSource: javax.inject.Provider<DeliveryDataSource2>
) : dagger.internal.Factory<RegistryUseCase> {
  override fun get(): RegistryUseCase = RegistryUseCase(
      dataSource = dataSource.get()
  )
}
