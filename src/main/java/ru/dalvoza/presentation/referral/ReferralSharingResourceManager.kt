package ru.dalvoza.presentation.referral

import android.content.Context

/**
 * Gives the sharing screen its context (for bundled icons and installed app icons) and names the
 * share targets that get special handling: SMS and Email.
 */
class ReferralSharingResourceManager(val context: Context) {

    /**
     * [type] is the share target's type as the share app list names it ("sms", "email").
     */
    enum class AppsType(val type: String) {
        SMS("sms"),
        Email("email");

        fun key(): String = type
    }
}
