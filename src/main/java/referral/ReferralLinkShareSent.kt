package referral

/** The answer to sharing a referral link by SMS: the link that was sent and who received it. */
data class ReferralLinkShareSent(
    val url: String,
    val smsRecipients: SmsRecipients,
)
