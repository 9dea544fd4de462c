package app.returns

import app.factory.AppComponent

class SearchReturnsUseCaseFactory(returnsDataSource: AppComponent.ReturnsDataSourceModule) :
    u8.c_2<SearchReturnsUseCase> {

    private val returnsDataSourceProvider: P8.a_2<ReturnsDataSource> = returnsDataSource

    /**
     * Each call creates a new use case, so a pageSize change stays with its own instance.
     */
    override fun get() = SearchReturnsUseCase(returnsDataSourceProvider.get())
}
