package reporting

import app.callback3.SupportCaseTagger
import io.sentry.Sentry
import ru.dalvoza.domain.crash.ReportParams

/**
 * Sends a problem the employee reported from the support screen to Sentry, tagged (through
 * [SupportCaseTagger]) with the support case id and who it comes from, so the case and the event
 * can be matched.
 */
class SentryCrashReporter {

    fun report(supportCaseId: String, error: Throwable?, context: ReportParams) {
        val scope = SupportCaseTagger(0, supportCaseId, context)
        if (error != null) {
            Sentry.captureException(error, scope)
        } else {
            Sentry.captureMessage("Support case $supportCaseId", scope)
        }
    }
}
