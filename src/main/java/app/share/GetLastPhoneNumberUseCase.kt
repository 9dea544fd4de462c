package app.share

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import usecase.UseCase

/**
 * The last phone number a referral link was sent to, from the referral info; an empty string when
 * none was saved yet.
 */
class GetLastPhoneNumberUseCase(private val referralDataSource: ReferralRepository) :
    UseCase<NoParams, Single<String>>(0) {

    override fun execute(params: NoParams): Single<String> =
        referralDataSource.loadReferralInfo().map { it.lasPhoneNumber ?: "" }
}
