package app.statekeeper

import android.os.Bundle
import com.arkivanov.essenty.statekeeper.DefaultStateKeeperDispatcher
import q2.c_2.b_2

class BundleStateProvider(
    val isSavingAllowed: () -> Boolean,
    val dispatcher: DefaultStateKeeperDispatcher,
) : b_2 {

    override fun a(): Bundle =
        Bundle().also {
            // When saving is not allowed, an empty Bundle is still returned, never null.
            if (isSavingAllowed()) {
                it.putParcelable("STATE_KEEPER_STATE", dispatcher.save())
            }
        }
}
