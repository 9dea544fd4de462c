package app.referral

import io.reactivex.functions.Action
import ru.dalvoza.data.referral.EmployeeReferralRepository

internal class PhoneNumberSaveTask(
    val referral: EmployeeReferralRepository,
    val phoneNumber: String
) : Action {
    /**
     * Overwrites the stored number on each run; the last run wins. The repository keeps the
     * number in a private preference property, so this goes through setLasPhoneNumber, whose
     * Completable has no scheduler and so writes on this thread.
     */
    override fun run() {
        referral.setLasPhoneNumber(phoneNumber).blockingAwait()
    }
}
