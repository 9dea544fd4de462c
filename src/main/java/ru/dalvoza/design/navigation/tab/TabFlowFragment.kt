/*
 * Hosts one tab's own stack of screens as child fragments and keeps the host's tab bar in step
 * with it. Navigation commands go through a Cicerone router of type RootCommand, exposed by
 * root(), to a FragmentNavigator2 that places fragments in either the tab container or the
 * full-screen container. The navigator is attached only between onResume and onPause. On first
 * creation the tab's root fragment is added through that router, and every back-stack change
 * rechecks whether the tab bar should show.
 */
package ru.dalvoza.design.navigation.tab

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation.AddCommand
import app.navigation.FragmentNavigator2
import app.navigation.RootCommand
import app.navigation.RootCommandProvider
import app.navigation.route
import ru.dalvoza.design_common.R
import ru.dalvoza.design_common.databinding.FragmentTabContainerBinding
import ru.dalvoza.presentation.base.extension.dp
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.terrakok.cicerone.Cicerone
import app.tabs.BackHandler

abstract class TabFlowFragment : Fragment(R.layout.fragment_tab_container), RootCommandProvider, BackHandler {

    val views: FragmentTabContainerBinding by viewBinding { fragment: Fragment ->
        FragmentTabContainerBinding.bind(fragment.requireView())
    }

    /**
     * One router per fragment instance; root() hands it to callers such as TabRouterCallback.
     */
    private val ciceroneHolder = Cicerone.create(RootCommand())

    /**
     * Applied to the tab container's bottom margin in onViewCreated; subclasses may override it.
     */
    open val bottomMargin: Int = 56.dp

    val tabName: String
        get() = arguments?.getString(TAB_NAME).orEmpty()

    private var navigator: FragmentNavigator2? = null

    private val backStackListener = FragmentManager.OnBackStackChangedListener { updateTabBarVisibility() }

    override fun root(): RootCommand {
        return ciceroneHolder.router
    }

    abstract fun createRootFragment(tabRoute: String): Fragment

    override fun onPause() {
        super.onPause()
        ciceroneHolder.navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        ciceroneHolder.navigatorHolder
            .setNavigator(navigator ?: getCiceroneNavigator().also { navigator = it })
    }

    private fun getCiceroneNavigator(): FragmentNavigator2 {
        return FragmentNavigator2(
            childFragmentManager,
            R.id.app_tab_container,
            R.id.app_tab_full_fragment
        ) {}
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores whether the topmost child fragment is the one currently in the full-screen
        // container.
        outState.putBoolean(
            KEY_MATCH_CONTAINER,
            childFragmentManager.fragments.lastOrNull() == childFragmentManager.findFragmentById(
                R.id.app_tab_full_fragment
            )
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (views.appTabContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
    }

    /**
     * Вызывает onBackPressed для fragment в tab-стеке, если он им поддерживается; если он не
     * обработал нажатие, выполняет popBackStack.
     */
    override fun onBackPressed(): Boolean {
        val backHandler = childFragmentManager.fragments.lastOrNull() as? BackHandler
        if (backHandler != null && backHandler.onBackPressed()) {
            return true
        }
        // Returns false when the tab stack is empty, leaving the press to the caller.
        val handled = childFragmentManager.backStackEntryCount > 0
        if (handled) {
            childFragmentManager.popBackStack()
        }
        return handled
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the tab is hidden, every dialog shown among its child fragments is dismissed.
        if (hidden) {
            childFragmentManager.fragments.forEach { fragment ->
                (fragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The container is empty only when no child fragment was restored, so the root fragment is
        // added once.
        if (childFragmentManager.findFragmentById(R.id.app_tab_container) == null) {
            val fragment = createRootFragment(tabName)
            root().dispatch(AddCommand(fragment.route(), 0))
        }

        // Removing first keeps the listener from being registered twice if onActivityCreated runs
        // again.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    /**
     * With no non-dialog fragment in the full-screen container the bar shows; if any fragment
     * there lacks the "app_transparent_marker" argument set to true, it hides.
     */
    private fun shouldShowTabBar(): Boolean {
        val fragments = childFragmentManager.fragments
            .filterNot { it is DialogFragment }
            .filter { it.view?.parent == views.appTabFullFragment }

        return when {
            fragments.isEmpty() -> true
            fragments.all { it.arguments?.getBoolean("app_transparent_marker") == true } -> true
            else -> false
        }
    }

    fun updateTabBarVisibility() {
        // The parent fragment is asked before the activity; without either host nothing happens.
        val host = (parentFragment as? TabBarHost) ?: (activity as? TabBarHost) ?: return
        host.setTabBarVisible(shouldShowTabBar())
    }

    companion object {
        private const val TAB_NAME = "tab"
        private const val KEY_MATCH_CONTAINER = "match_container"
    }
}
