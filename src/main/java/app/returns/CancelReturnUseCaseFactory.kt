/*
 * Dagger factory that builds a new CancelReturnUseCase on every get(), taking the data source from
 * the provider each time.
 */
package app.returns


class CancelReturnUseCaseFactory(returnsDataSource: javax.inject.Provider<ReturnsDataSource>) :
    dagger.internal.Factory<CancelReturnUseCase> {

    private val returnsDataSourceProvider: javax.inject.Provider<ReturnsDataSource> = returnsDataSource

    override fun get(): CancelReturnUseCase = CancelReturnUseCase(returnsDataSourceProvider.get())
}
