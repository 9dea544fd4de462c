package app.share

import io.reactivex.Completable
import io.reactivex.Single
import referral.ReferralInfo
import referral.ReferralLinkShareSent

/**
 * The employee referral programme: invites, shared links, the referral info and the last phone
 * number invited. ru.dalvoza.data.referral.EmployeeReferralRepository implements it.
 */
interface ReferralRepository {
    fun sendReferralInvite(description: ReferralLink): Single<String>
    fun shareReferralLink(description: ShareReferralDescription): Single<ReferralLinkShareSent>
    fun loadReferralInfo(): Single<ReferralInfo>
    fun setLasPhoneNumber(phoneNumber: String): Completable
}
