/*
 * Declares what every component context exposes: an instance keeper, a lifecycle and a back
 * handler, all read-only.
 */
package componentcontext

import com.arkivanov.essenty.backhandler.BackHandler
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.lifecycle.Lifecycle

interface ComponentContext {

    val instanceKeeper: InstanceKeeper

    val lifecycle: Lifecycle

    val backHandler: BackHandler

}
