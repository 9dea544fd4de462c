package app.returns

import app.factory.AppComponent

class CancelReturnUseCaseFactory(returnsDataSource: AppComponent.ReturnsDataSourceModule) :
    u8.c_2<CancelReturnUseCase> {

    private val returnsDataSourceProvider: P8.a_2<ReturnsDataSource> = returnsDataSource

    /**
     * Each call creates a new use case from the provider's current data source.
     */
    override fun get(): CancelReturnUseCase = CancelReturnUseCase(returnsDataSourceProvider.get())
}
