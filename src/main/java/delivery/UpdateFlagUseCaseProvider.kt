package delivery

internal class UpdateFlagUseCaseProvider(
  private val dataSource: P8.a_2<DeliveryDataSource2>
) : u8.c_2<UpdateFlagUseCase> {
  /**
   * Each call builds a new use case and fetches the data source at that moment. Nothing is cached.
   */
  override fun get(): UpdateFlagUseCase = UpdateFlagUseCase(
    dataSource = dataSource.get()
  )
}
