// Stand-in for the Dynatrace agent's inner classes (the agent is not served; its names here are the
// ones app/di10/DynatraceActionReporter.kt calls). No agent runs: its switch q_2.b stays off, so the
// reporter takes the shared action r_2.a, which drops what is reported to it.
package V3

import com.dynatrace.android.agent.EventType
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** An action of the agent: c reports a value, b closes it. */
open class j_2 {
    open fun c(key: String, value: String?) {}
    open fun b() {}
}

/** A manual action; e tells that it is already closed. */
class k_2(val name: String, val type: EventType, val time: Long, val session: Any?, val serverId: Int) : j_2() {
    @JvmField val e = false
}

/** Whether the agent is running. */
object q_2 {
    @JvmField val b = AtomicBoolean(false)
}

/** The shared action used while the agent is off. */
object r_2 {
    @JvmField val a = j_2()
}

/** The agent's clock. */
object u_2 {
    @JvmField val d = Clock()

    class Clock {
        fun a(): Long = System.currentTimeMillis()
    }
}

/** The agent's settings: m.c is the server id. */
object b_2 {
    @JvmField val m = Settings()

    class Settings {
        @JvmField val c = 0
    }
}

/** The open actions. */
object a_2 {
    @JvmField val b = AtomicReference<MutableList<j_2>>(mutableListOf())
    fun a() {}
}

/** Starts an action's timing. */
object f_2 {
    fun a(name: String, kind: Int, time: Long, action: j_2, session: Any?, serverId: Int) {}
}
