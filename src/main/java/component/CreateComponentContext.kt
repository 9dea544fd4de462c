package component

import androidx.fragment.app.Fragment
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.essenty.statekeeper.StateKeeper
import ru.dalvoza.presentation.base.ComposeFragment

/**
 * The fragment's component context: the one ComposeFragment keeps (its lifecycle follows the
 * fragment's, and hidden counts as created), so state and instances are registered only once.
 */
fun ComposeFragment.createComponentContext(): ComponentContext = componentContext

/** A component context for [fragment]: its lifecycle, saved state and view model store; make one per fragment. */
fun componentContext(fragment: Fragment): ComponentContext = DefaultComponentContext(
    fragment.lifecycle.asEssentyLifecycle(),
    StateKeeper(fragment.savedStateRegistry),
    InstanceKeeper(fragment.viewModelStore),
    null,
)
