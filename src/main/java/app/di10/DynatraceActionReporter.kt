/*
 * Reports one user action with its order number, screen, event type, HTTP and error details and
 * request params. The reported object is built one of two ways before the values are attached.
 */
package app.di10

import app.payment2.ActionType
import app.payment2.MetricUtil
import app.payment2.SPayDataContract
import app.payment2.ViewInfo
import com.dynatrace.android.agent.EventType

/**
 * Отправляет действие в Dynatrace вместе с номером заказа, экраном, событием и данными ошибки.
 */
internal class DynatraceActionReporter(
    private val dataContract: SPayDataContract
) : MetricUtil {

    override fun sendAction(
        action: PushMessage,
        view: ViewInfo,
        actionType: ActionType,
        params: Map<String, String?>?,
        httpCode: Int?,
        errorCode: String?,
        parsingError: String?,
    ) {
        val name = action.actionName()
        val dtxAction: V3.j_2
        // When the flag is unset, the existing V3.r_2.a is used and nothing new is built.
        // Otherwise a manual action named after the push message is created from the current
        // session and server id.
        if (!V3.q_2.b.get()) {
            dtxAction = V3.r_2.a
        } else {
            val session = com.dynatrace.android.agent.data.a_2.b(V3.u_2.d.a(), false)
            val serverId = V3.b_2.m.c
            val manualAction = V3.k_2(name, EventType.ACTION_MANUAL, 0L, session, serverId)
            V3.a_2.a()
            if (!manualAction.e) {
                V3.a_2.b.get().add(manualAction)
            }
            V3.f_2.a(name, 1, 0L, manualAction, session, serverId)
            dtxAction = manualAction
        }

        // A blank order number is sent as null, as are a missing HTTP code, error code and parsing
        // error.
        dtxAction.c("OrderNumber", dataContract.orderNumber?.takeIf { it.isNotBlank() })
        dtxAction.c("View", view.displayName)
        dtxAction.c("Event", actionType.displayName)
        dtxAction.c("HttpCode", httpCode?.toString())
        dtxAction.c("ErrorCode", errorCode)
        dtxAction.c("ParsingError", parsingError)

        // Each entry is rendered as a Pair, so {a=1, b=null} gives "(a, 1); (b, null); ". A null
        // or empty map yields null.
        dtxAction.c(
            "ActionParams",
            params?.entries?.fold("") { acc, (key, value) -> "$acc${key to value}; " }
                ?.takeIf { it.isNotBlank() })

        // b is called only after all seven c calls.
        dtxAction.b()
    }
}
