package app.statekeeper

import android.os.Bundle
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher as DefaultStateKeeperDispatcher
import com.arkivanov.essenty.statekeeper.putSerializableContainer
import androidx.savedstate.SavedStateRegistry.SavedStateProvider as b_2

class BundleStateProvider(
    val isSavingAllowed: () -> Boolean,
    val dispatcher: DefaultStateKeeperDispatcher,
) : b_2 {

    override fun saveState(): Bundle =
        Bundle().also {
            // When saving is not allowed, an empty Bundle is still returned, never null.
            if (isSavingAllowed()) {
                it.putSerializableContainer("STATE_KEEPER_STATE", dispatcher.save())
            }
        }
}
