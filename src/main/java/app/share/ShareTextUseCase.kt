package app.share

import io.reactivex.Single
import referral.ReferralLinkShareSent
import usecase.UseCase

/**
 * Sends a referral link by SMS as [Params.description] describes it; the result says which link
 * went out and to whom.
 */
class ShareTextUseCase(private val dataSource: ReferralRepository) :
    UseCase<ShareTextUseCase.Params, Single<ReferralLinkShareSent>>(0) {

    class Params(val description: ShareReferralDescription)

    override fun execute(params: Params): Single<ReferralLinkShareSent> =
        dataSource.shareReferralLink(params.description)

    /** The name the SMS sharing store calls; the same as [execute]. */
    fun loadDescription(params: Params): Single<ReferralLinkShareSent> = execute(params)
}
