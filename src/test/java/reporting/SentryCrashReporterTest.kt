/*
 * Checks the tags SentryCrashReporter puts on the event it sends for a support case. The event
 * carries the case id and one qa_ tag for each ReportParams field, and a null field is written as
 * the text "null".
 */
package reporting

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.dalvoza.domain.crash.ReportParams

class SentryCrashReporterTest {

    @Test
    fun aSupportCaseIsTaggedWithWhoItComesFromAndNullForWhatIsUnknown() {
        val sent = mutableListOf<SentryEvent>()
        Sentry.init { options ->
            options.dsn = "https://key@localhost/1"
            // The event is kept here and dropped before any transport.
            options.beforeSend = SentryOptions.BeforeSendCallback { event, _ -> sent += event; null }
        }
        try {
            // The params map in order to client, customer, employee and region: device-1, null,
            // emp-7, 77.
            SentryCrashReporter().report("123456789", null, ReportParams("device-1", null, "emp-7", "77"))
        } finally {
            // Closing the global SDK in finally runs even if report throws.
            Sentry.close()
        }
        // Only the case tag and the qa_ tags are compared, so any other tags on the event do not
        // matter.
        val tags = sent.single().tags!!.filterKeys { it == "support_case_id" || it.startsWith("qa_") }
        assertEquals(
            mapOf(
                "support_case_id" to "123456789", "qa_client_id" to "device-1", "qa_customer_id" to "null",
                "qa_employee_id" to "emp-7", "qa_region_id" to "77",
            ),
            tags,
        )
    }
}
