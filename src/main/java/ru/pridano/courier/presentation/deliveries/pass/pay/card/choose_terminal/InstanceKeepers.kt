package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal

import androidx.fragment.app.Fragment
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.instanceKeeper

/** The fragment's instance keeper (kept across configuration changes in its ViewModelStore). */
object InstanceKeepers {
    fun get(fragment: Fragment): InstanceKeeper = fragment.instanceKeeper()
}
