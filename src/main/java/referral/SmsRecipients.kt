package referral

/** The phone numbers the server sent the referral SMS to (null when it reports none). */
data class SmsRecipients(
    val recipients: List<String>?,
)
