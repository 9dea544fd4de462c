package component

import com.arkivanov.decompose.ComponentContext
import ru.dalvoza.presentation.base.ComposeFragment

/**
 * The fragment's component context: the one ComposeFragment keeps (its lifecycle follows the
 * fragment's, and hidden counts as created), so state and instances are registered only once.
 */
fun ComposeFragment.createComponentContext(): ComponentContext = componentContext
