package delivery

internal class RegistryUseCaseProvider(
  private val dataSource: P8.a_2<DeliveryDataSource2>
) : u8.c_2<RegistryUseCase> {
  /**
   * Each call builds a new use case and fetches the data source at that moment. Nothing is cached
   * here.
   */
  override fun get(): RegistryUseCase = RegistryUseCase(
      dataSource = dataSource.get()
  )
}
