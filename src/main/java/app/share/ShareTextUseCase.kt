package app.share

import app.domain.UseCase

class ShareTextUseCase(private val dataSource: ReferralRepository) :
    UseCase<ShareTextUseCase.Params, String>(0) {

    class Params(val description: ShareDescription)

    /**
     * Returns the text the repository builds for the given description, unchanged.
     */
    override fun loadDescription(params: Params) = dataSource.getShareText(params.description)
}
