package keeper

import androidx.lifecycle.ViewModelStoreOwner
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.instanceKeeper as essentyInstanceKeeper

/** The InstanceKeeper of [owner] (kept in its ViewModelStore, so it survives configuration changes). */
fun instanceKeeper(owner: ViewModelStoreOwner): InstanceKeeper = owner.essentyInstanceKeeper()
