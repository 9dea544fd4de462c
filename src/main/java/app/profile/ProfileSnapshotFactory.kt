package app.profile

import ru.dalvoza.di.ReferralComponent2

class ProfileSnapshotFactory(private val userDataSource: ReferralComponent2.ProfileProvider) :
    factory.Provider<ProfileSnapshot> {
    /**
     * Creates a new snapshot per call, wrapping whatever the provider returns.
     */
    override fun get(): ProfileSnapshot {
        return ProfileSnapshot(userDataSource.get())
    }
}
