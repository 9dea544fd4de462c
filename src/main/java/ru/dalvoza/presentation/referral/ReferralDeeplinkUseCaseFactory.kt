/*
 * Builds a ReferralDeeplinkUseCase around a GetWebHost taken from the GetWebHostFactory.
 */
package ru.dalvoza.presentation.referral

import dagger.internal.Factory
import javax.inject.Provider

class ReferralDeeplinkUseCaseFactory(getWebHost: GetWebHostFactory) : Factory<ReferralDeeplinkUseCase> {
    private val getWebHost: Provider<GetWebHost> = getWebHost

    override fun get(): ReferralDeeplinkUseCase {
        // A new GetWebHost is made on each get.
        return ReferralDeeplinkUseCase(getWebHost.get())
    }
}
