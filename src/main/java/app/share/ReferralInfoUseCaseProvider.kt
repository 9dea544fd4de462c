/*
 * Dagger factory that builds a new ReferralInfoUseCase on every get, using the repository
 * provider's current value.
 */
package app.share

import dagger.internal.Factory
import dagger.internal.Provider

class ReferralInfoUseCaseProvider(
    private val referralDataSource: Provider<ReferralRepository>
) : Factory<ReferralInfoUseCase> {

    override fun get(): ReferralInfoUseCase {
        return ReferralInfoUseCase(referralDataSource.get())
    }
}
