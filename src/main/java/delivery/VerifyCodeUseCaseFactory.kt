/*
 * Dagger factory that builds a new VerifyCodeUseCase on every get, reading the data source from
 * its provider.
 */
package delivery

import dagger.internal.Factory
import javax.inject.Provider

class VerifyCodeUseCaseFactory(
    private val dataSource: Provider<DeliveryDataSource2>
) : Factory<VerifyCodeUseCase> {

    override fun get(): VerifyCodeUseCase {
        return VerifyCodeUseCase(dataSource.get())
    }
}
