package referral

/** What the employee referral programme remembers locally: the last phone number invited. */
data class ReferralInfo(
    val lasPhoneNumber: String?,
)
