package app.share

import io.reactivex.Completable
import ru.dalvoza.domain.UseCase

class ReferralInfoUseCase(private val referralDataSource: ReferralRepository) :
    UseCase<ReferralInfoUseCase.Params>() {

    class Params(val phoneNumber: String)

    /**
     * Saves the phone number as the last one invited, unchanged; no validation happens here.
     */
    override fun execute(params: Params): Completable {
        return referralDataSource.setLasPhoneNumber(params.phoneNumber)
    }

    /** Call syntax for [execute] (the SMS sharing store writes saveLastPhoneNumber(params)). */
    operator fun invoke(params: Params): Completable = execute(params)
}
