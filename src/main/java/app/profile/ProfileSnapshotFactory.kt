package app.profile

import ru.dalvoza.di.ReferralComponent2
import ru.dalvoza.domain.profile.ProfileRepository2

class ProfileSnapshotFactory(private val userDataSource: ReferralComponent2.ProfileProvider) :
    javax.inject.Provider<ProfileSnapshot> {
    /**
     * Creates a new snapshot per call around the provider's profile repository (a ClassCastException
     * if it yields anything else).
     */
    override fun get(): ProfileSnapshot {
        return ProfileSnapshot(userDataSource.get() as ProfileRepository2)
    }
}
