/*
 * Dagger factory that creates a fresh ShareTextUseCase on each get from the repository provider.
 */
package app.share

import dagger.internal.Factory
import dagger.internal.Provider

class ShareTextUseCaseProvider(
    private val dataSource: Provider<ReferralRepository>
) : Factory<ShareTextUseCase> {

    override fun get(): ShareTextUseCase {
        return ShareTextUseCase(dataSource.get())
    }
}
