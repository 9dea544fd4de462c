package instancekeeper

import androidx.fragment.app.Fragment
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.instanceKeeper

/** The fragment's InstanceKeeper (kept in its ViewModelStore, so it survives configuration changes). */
val Fragment.retainedInstance: InstanceKeeper
    get() = instanceKeeper()
