package reporting

import io.sentry.Sentry

/**
 * Sends a problem the employee reported from the support screen to Sentry, tagged with the
 * support case id so the case and the event can be matched.
 */
class SentryCrashReporter {

    fun report(supportCaseId: String, error: Throwable?, context: Any?) {
        val scope = io.sentry.ScopeCallback { scope ->
            scope.setTag(TAG_SUPPORT_CASE, supportCaseId)
            if (context != null) scope.setExtra(EXTRA_CONTEXT, context.toString())
        }
        if (error != null) {
            Sentry.captureException(error, scope)
        } else {
            Sentry.captureMessage("Support case $supportCaseId", scope)
        }
    }

    private companion object {
        const val TAG_SUPPORT_CASE = "support_case_id"
        const val EXTRA_CONTEXT = "context"
    }
}
