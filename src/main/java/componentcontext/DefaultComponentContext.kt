package componentcontext

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.statekeeper.DefaultStateKeeperDispatcher

class DefaultComponentContext(
    override val lifecycle: Lifecycle,
    backHandler: DefaultStateKeeperDispatcher,
    instanceKeeper: V2.c_2?,
    stateKeeper: U2.b_2?,
) : ComponentContext {

    override val backHandler: X2.b_2 = backHandler

    override val instanceKeeper: V2.d_2

    val stateKeeper: U2.b_2

    init {
        // With no keeper supplied, a new one is made. An already DESTROYED lifecycle gets a()
        // immediately instead of an R2.b_2 registration.
        this.instanceKeeper = instanceKeeper ?: V2.c_2().apply {
            if (lifecycle.state == Lifecycle.State.DESTROYED) {
                a()
            } else {
                lifecycle.a(R2.b_2(this))
            }
        }

        // A missing state keeper becomes a new one whose a starts as an empty set.
        this.stateKeeper = stateKeeper ?: U2.c_2().apply {
            a = emptySet()
        }
    }
}
