package ru.dalvoza.secure

import android.os.Bundle
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.fragmentcreator.FragmentCreator
import ru.dalvoza.secure.ui.SecureAuthFragment

/**
 * The PIN lock screen; the creator goes in the "fragment_creator" argument that
 * SecureAuthFragment reads.
 */
class SecureAuthRouterImpl : SecureAuthRouter {

    override fun createScreen(fragmentCreator: FragmentCreator): ComposeFragment {
        val fragment = SecureAuthFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelable("fragment_creator", fragmentCreator)
        fragment.arguments = arguments
        return fragment
    }
}
