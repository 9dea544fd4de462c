package componentcontext

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import androidx.fragment.app.Fragment

object FragmentComponentContexts {

/**
 * Binds the context to the fragment's lifecycle, saved-state registry and view-model store. With
 * backHandler and stateKeeper null, default ones are built.
 */
fun create(
    fragment: Fragment
) = DefaultComponentContext(
    lifecycle = fragment.essentyLifecycle(),
    backHandler = null,
    instanceKeeper = InstanceKeeper(fragment.viewModelStore),
    stateKeeper = null,
)
}
