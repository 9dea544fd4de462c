package app.referral

import app.functions.Action
import ru.dalvoza.data.referral.EmployeeReferralRepository

class PhoneNumberSaveTask(
    val referral: EmployeeReferralRepository,
    val phoneNumber: String
) : Action {
    /**
     * Overwrites the stored number on each run; the last run wins.
     */
    override fun run() {
        referral.lastPhoneNumber = phoneNumber
    }
}
