package ru.dalvoza

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.dalvoza.main.ui.MotivationArgs
import ru.dalvoza.main.ui.MotivationFragment

/**
 * The motivation screen with its MotivationArgs in "ARG_ARGUMENTS", where MotivationFragment
 * reads them.
 */
class MotivationRouterImpl : MotivationRouter {

    override fun createMotivationFragment(shouldShowBackButton: Boolean): Fragment {
        val fragment = MotivationFragment()
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            putParcelable("ARG_ARGUMENTS", MotivationArgs(shouldShowBackButton))
        }
        return fragment
    }
}
