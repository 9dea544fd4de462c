/*
 * Dagger-style provider of ReferralLinkFactory that makes a new factory, backed by a new
 * GetWebHost, on each get call. The create function in the companion only wraps the constructor.
 */
package ru.dalvoza.presentation.referral

import dagger.internal.Factory
import javax.inject.Provider

class ReferralLinkFactoryProvider(getWebHost: GetWebHostFactory) : Factory<ReferralLinkFactory> {
    private val getWebHost: Provider<GetWebHost> = getWebHost

    override fun get(): ReferralLinkFactory {
        return ReferralLinkFactory(getWebHost.get())
    }

    companion object {
        fun create(getWebHost: GetWebHostFactory): ReferralLinkFactoryProvider {
            return ReferralLinkFactoryProvider(getWebHost)
        }
    }
}
