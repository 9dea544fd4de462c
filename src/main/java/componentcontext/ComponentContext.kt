package componentcontext

import com.arkivanov.essenty.backhandler.BackHandler as b_2
import com.arkivanov.essenty.instancekeeper.InstanceKeeper as d_2
import com.arkivanov.essenty.lifecycle.Lifecycle

/**
 * Bundles the instance keeper, lifecycle and back handler a component reads, all as read-only
 * properties.
 */
interface ComponentContext {

    val instanceKeeper: d_2

    val lifecycle: Lifecycle

    val backHandler: b_2

}
