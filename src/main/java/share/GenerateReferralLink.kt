package share

import app.share.ReferralLink
import app.share.ReferralRepository
import io.reactivex.Single
import usecase.UseCase

/**
 * Asks the server for the referral link of [Params.description]; emits the link's url.
 */
class GenerateReferralLink(
    private val referralRepository: ReferralRepository,
) : UseCase<GenerateReferralLink.Params, Single<String>>() {

    class Params(val description: ReferralLink)

    override fun execute(params: Params): Single<String> =
        referralRepository.sendReferralInvite(params.description)
}
