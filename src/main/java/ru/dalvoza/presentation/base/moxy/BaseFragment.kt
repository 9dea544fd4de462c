/*
 * Base class for Moxy fragments. It gives each instance a scope name that survives state saving
 * and restoring, keeps the fragment registered with FragmentResultDispatcher from onCreate to
 * onDestroy, and calls onFinishing only when the fragment is leaving for good. The router comes
 * from the nearest parent fragment that provides root commands, or from the activity if no parent
 * does.
 */
package ru.dalvoza.presentation.base.moxy

import android.os.Bundle
import app.fragment.FragmentResultDispatcher
import moxy.MvpAppCompatFragment
import app.navigation.RootCommand
import app.navigation.RootCommandProvider as RouterProvider
import androidx.fragment.app.Fragment

open class BaseFragment : MvpAppCompatFragment {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    open fun onFinishing() {}

    open fun onBeforeCreate() {}

    lateinit var fragmentScopeName: String

    /**
     * This is resolved on first read and then cached. It is null when the parent is not a
     * BaseFragment. Read it only after the parent has set its lateinit scope name.
     */
    val parentScopeName: String? by lazy { (parentFragment as? BaseFragment)?.fragmentScopeName }

    fun getRouter(): RootCommand {
        // The cast to the activity is unchecked, so this throws when neither the parent fragment
        // nor the activity provides a router.
        return ((parentFragment as? RouterProvider) ?: (activity as RouterProvider)).root()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A restored name keeps the same scope after the fragment is recreated. A new fragment
        // gets a name such as "ProfileFragment_1234", built from its class name and hash code.
        fragmentScopeName = savedInstanceState?.getString(KEY_SCOPE_NAME)
            ?: "${javaClass.simpleName}_${hashCode()}"

        // This runs before super.onCreate, so subclass setup happens before the base class does
        // its own creation work.
        onBeforeCreate()
        super.onCreate(savedInstanceState)

        FragmentResultDispatcher.register(this)
    }

    final override fun onDestroy() {
        FragmentResultDispatcher.unregister(this)
        super.onDestroy()
        // Finish only when the fragment goes away for good, not on a configuration change
        if (activity?.isChangingConfigurations != true &&
            (activity?.isFinishing == true || isRemovingFragment(this))
        ) onFinishing()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SCOPE_NAME, fragmentScopeName)
    }

    companion object {
        private const val KEY_SCOPE_NAME = "argument_scope_name"
    }
}

/**
 * True while [fragment] or one of its parent fragments is being removed.
 */
private fun isRemovingFragment(fragment: Fragment): Boolean {
    var current: Fragment? = fragment
    // Ancestors are checked too, because a child that is removed along with its parent may not be
    // marked as removing itself.
    while (current != null) {
        if (current.isRemoving) return true
        current = current.parentFragment
    }
    return false
}
