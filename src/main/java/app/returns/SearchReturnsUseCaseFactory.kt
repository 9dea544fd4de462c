/*
 * Dagger factory that builds a fresh SearchReturnsUseCase per get(), resolving the data source on
 * each call.
 */
package app.returns


class SearchReturnsUseCaseFactory(returnsDataSource: javax.inject.Provider<ReturnsDataSource>) :
    dagger.internal.Factory<SearchReturnsUseCase> {

    private val returnsDataSourceProvider: javax.inject.Provider<ReturnsDataSource> = returnsDataSource

    override fun get() = SearchReturnsUseCase(returnsDataSourceProvider.get())
}
