// Stand-in for the Dynatrace agent's session lookup (the agent is not served): no agent runs, so there is no session.
package com.dynatrace.android.agent.data

object a_2 {
    fun b(time: Long, create: Boolean): Any? = null
}
