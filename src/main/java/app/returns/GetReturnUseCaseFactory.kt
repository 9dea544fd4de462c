/*
 * Dagger factory that creates a fresh GetReturnUseCase per get(), resolving ReturnsDataSource from
 * its provider on each call.
 */
package app.returns


class GetReturnUseCaseFactory(returnsDataSource: javax.inject.Provider<ReturnsDataSource>) :
    dagger.internal.Factory<GetReturnUseCase> {

    private val returnsDataSourceProvider: javax.inject.Provider<ReturnsDataSource> = returnsDataSource

    override fun get() = GetReturnUseCase(returnsDataSourceProvider.get())
}
