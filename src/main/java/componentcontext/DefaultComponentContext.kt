package componentcontext

import com.arkivanov.essenty.backhandler.BackDispatcher
import com.arkivanov.essenty.backhandler.BackHandler
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher

class DefaultComponentContext(
    override val lifecycle: Lifecycle,
    backHandler: BackHandler?,
    instanceKeeper: InstanceKeeper?,
    stateKeeper: StateKeeper?,
) : ComponentContext {

    override val backHandler: BackHandler = backHandler ?: BackDispatcher()

    override val instanceKeeper: InstanceKeeper

    val stateKeeper: StateKeeper

    init {
        // With no keeper supplied, a new one is made and destroyed with the lifecycle; an
        // already DESTROYED lifecycle destroys it at once.
        this.instanceKeeper = instanceKeeper ?: InstanceKeeperDispatcher().apply {
            if (lifecycle.state == Lifecycle.State.DESTROYED) {
                destroy()
            } else {
                lifecycle.doOnDestroy(::destroy)
            }
        }

        // A missing state keeper becomes a new one with nothing saved.
        this.stateKeeper = stateKeeper ?: StateKeeperDispatcher()
    }
}
