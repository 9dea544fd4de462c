package app.returns

import app.factory.AppComponent

class SearchReturnsUseCaseFactory(returnsDataSource: AppComponent.ReturnsDataSourceModule) :
    dagger.internal.Factory<SearchReturnsUseCase> {

    private val returnsDataSourceProvider: javax.inject.Provider<ReturnsDataSource> = returnsDataSource

    /**
     * Each call creates a new use case, so a pageSize change stays with its own instance.
     */
    override fun get() = SearchReturnsUseCase(returnsDataSourceProvider.get())
}
