package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

// Keeps no data: the view is never set and hashing always fails.
class SignUpEvent : AnalyticsEvent() {
    /**
     * Reading view always throws NullPointerException.
     */
    override val view: AnalyticsView
        get() = null!!

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any two instances are equal, since there is no state to compare.
        return other is SignUpEvent
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    /**
     * The text is fixed and never reads view, so printing never throws.
     */
    override fun toString(): String = "SignUp(view=null, method=null, cartChanged=false)"
}
