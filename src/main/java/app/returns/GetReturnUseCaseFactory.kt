package app.returns

import app.factory.AppComponent

class GetReturnUseCaseFactory(returnsDataSource: AppComponent.ReturnsDataSourceModule) :
    u8.c_2<GetReturnUseCase> {

    private val returnsDataSourceProvider: P8.a_2<ReturnsDataSource> = returnsDataSource

    /**
     * Each call creates a new use case and fetches the data source from the provider again.
     */
    override fun get() = GetReturnUseCase(returnsDataSourceProvider.get())
}
