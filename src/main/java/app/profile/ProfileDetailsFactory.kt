/*
 * A Dagger factory that builds a new ProfileDetails on each get from the repository the provider
 * yields.
 */
package app.profile

import app.di.support.ComponentImpl

internal class ProfileDetailsFactory(
    private val userDataSource: ComponentImpl.ProfileProvider,
) : dagger.internal.Factory<ProfileDetails> {
    override fun get(): ProfileDetails {
        val userSource = userDataSource.get()
        return ProfileDetails(userSource)
    }
}
