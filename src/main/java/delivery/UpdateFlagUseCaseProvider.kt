/*
 * Dagger factory that builds a new UpdateFlagUseCase on each get, with the data source taken from
 * its provider.
 */
package delivery

internal class UpdateFlagUseCaseProvider(
  private val dataSource: javax.inject.Provider<DeliveryDataSource2>
) : dagger.internal.Factory<UpdateFlagUseCase> {
  override fun get(): UpdateFlagUseCase = UpdateFlagUseCase(
    dataSource = dataSource.get()
  )
}
