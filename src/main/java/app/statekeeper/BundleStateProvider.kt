/*
 * Saves Essenty state-keeper output into an AndroidX SavedStateRegistry bundle under
 * STATE_KEEPER_STATE, but only while isSavingAllowed returns true.
 */
package app.statekeeper

import android.os.Bundle
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.essenty.statekeeper.putSerializableContainer
import androidx.savedstate.SavedStateRegistry.SavedStateProvider

class BundleStateProvider(
    val isSavingAllowed: () -> Boolean,
    val dispatcher: StateKeeperDispatcher,
) : SavedStateProvider {

    override fun saveState(): Bundle =
        Bundle().also {
            // When saving is disallowed, an empty Bundle is still returned.
            if (isSavingAllowed()) {
                it.putSerializableContainer("STATE_KEEPER_STATE", dispatcher.save())
            }
        }
}
