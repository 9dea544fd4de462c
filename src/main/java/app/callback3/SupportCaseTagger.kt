/*
 * Tags a Sentry scope with a support case id and four identifiers from a report-params object, and
 * both constructor values are cast only when the scope callback runs.
 */
package app.callback3

import io.sentry.IScope
import io.sentry.ScopeCallback
import androidx.media3.common.Player.Listener
import mediautil.ListenerRegistry
import ru.dalvoza.domain.crash.ReportParams as SupportContext

class SupportCaseTagger(val kind: Int, val supportCaseId: Any, val context: Any) : ListenerRegistry.Dispatch, ScopeCallback {
  override fun invoke(p: Any?) {
    when (kind) {
      0 -> p as Listener
      else -> p as Listener
    }
  }

  override fun run(scope: IScope): Unit {
    val caseId = supportCaseId as String
    val supportContext = context as SupportContext
    scope.setTag("support_case_id", caseId)
    // A missing id is written as the literal text "null", so all four tags are set on every run.
    scope.setTag("qa_client_id", supportContext.dalvozaDeviceId ?: "null")
    scope.setTag("qa_customer_id", supportContext.customerId ?: "null")
    scope.setTag("qa_employee_id", supportContext.employeeId ?: "null")
    scope.setTag("qa_region_id", supportContext.regionId ?: "null")
  }
}
