package app.navigation

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import commands.Command
import routing.Navigator
import screens.SupportScreen

/**
 * Applies commands to fragmentManager. Main screens go into containerId and pushed screens into
 * pushContainerId; exitAction runs only from ConditionalBackAction when E() is not above zero.
 */
class FragmentNavigator2(
        private val fragmentManager: FragmentManager,
        private val containerId: Int,
        private val pushContainerId: Int,
        private val exitAction: () -> Unit
) : Navigator {
    /**
     * Commands run in array order. A screen that is not a SupportScreen turns its command into a
     * no-op.
     */
    override fun applyCommands(commands: Array<out Command>) {
        fragmentManager.A()
        commands.forEach { command ->
            when (command) {
                is ReplaceAction -> (command.screen as? SupportScreen)?.let {
                    // Only a DeliveryDetailsScreen supplies a tag; for every other screen the tag
                    // is null.
                    val tag = (command.screen as? DeliveryDetailsScreen)?.tag
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    transaction.replaceTopFragment()
                    transaction.d(containerId, it.getFragment(), tag, 1)
                    transaction.c(tag)
                    transaction.g(false)
                }
                is BackToRootCommand -> {
                    val screen = command.screen as? SupportScreen ?: return@forEach
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    // The range is built once, so this runs E() times as counted before the loop,
                    // and not at all when E() is zero.
                    for (i in 0..(fragmentManager.E() - 1)) {
                        fragmentManager.v(fragmentManager.p_2(-1, 0), false)
                    }
                    transaction.e(containerId, screen.getFragment(), null)
                    transaction.g(false)
                }
                is ForwardAction -> {
                    pushForward(command)
                }
                is ForwardCommand -> (command.screen as? SupportScreen)?.let {
                    (0..(fragmentManager.E() - 1)).forEach { index ->
                        fragmentManager.P()
                    }
                    // replaceRoot is false here, so the visible fragment is hidden before the new
                    // one is added.
                    pushForward(ForwardAction(it, false))
                    fragmentManager.A()
                }
                is PopAllAction -> {
                    // The bound is read once, so the pop count is fixed at E()'s starting value.
                    for (i in 0 until fragmentManager.E()) {
                        fragmentManager.P()
                    }
                }
                is ResetCommand -> {
                    // Pop while a fragment remains in the push container.
                    while (fragmentManager.B(pushContainerId) != null) {
                        fragmentManager.P()
                    }
                }
                is ConditionalBackAction -> {
                    // inclusive picks P() or the v(p_2(-1, 0), false) call. When E() is not above
                    // zero, nothing is popped and exitAction runs instead.
                    if (fragmentManager.E() > 0) {
                        if (command.inclusive) {
                            fragmentManager.P()
                        } else {
                            fragmentManager.v(fragmentManager.p_2(-1, 0), false)
                        }
                    } else {
                        exitAction()
                    }
                }
                is BackAction -> fragmentManager.P()
                is ShowDialogCommand -> {
                    (command.screen as? SupportScreen)?.let {
                        (it.getFragment() as? DialogFragment)?.showNow(fragmentManager, command.tag)
                                ?: throw IllegalArgumentException("Fragment is not a FragmentDialog")
                    }
                }
                is DismissDialogAction -> {
                    (fragmentManager.C(command.tag) as? DialogFragment)?.dismiss()
                }
                is BackToRootAction -> {
                    val fragment = fragmentManager.C(null) ?: return@forEach
                    val fragments = fragmentManager.c.f()
                    val index = fragments.indexOf(fragment)
                    val stackSize = fragments.size - index
                    for (i in 0 until stackSize) {
                        fragmentManager.P()
                    }
                    // The command carries no screen to open once the stack is popped.
                    throw NullPointerException()
                }
                is AtScreenCommand -> {
                    val fragment = fragmentManager.C(command.atScreenTag) ?: return@forEach
                    // Dialogs are filtered out so they don't add pops. For example, the list [A,
                    // B, C] with tagged B gives index 1 and 3 - 1 = 2 pops.
                    val fragments = fragmentManager.c.f().filter { it !is DialogFragment }
                    val index = fragments.indexOf(fragment)
                    val stackSize = fragments.size - index
                    for (i in 0 until stackSize) {
                        fragmentManager.P()
                    }
                }
                is BackCommand -> {
                    val fragment = fragmentManager.C(null)
                    val fragments = fragmentManager.c.f()
                    val index = fragments.indexOf(fragment)

                    val fragment2 = fragmentManager.C(null) ?: return@forEach
                    val fragments2 = fragmentManager.c.f()
                    val index2 = fragments2.indexOf(fragment2)
                    // The command carries no target screen tag.
                    throw NullPointerException()

                    val fragment3 = fragmentManager.C(null) ?: return@forEach
                    val fragments3 = fragmentManager.c.f().filter { it !is DialogFragment }
                    val index3 = fragments3.indexOf(fragment3)
                    val stackSize3 = fragments3.size - index3
                    for (i in 0 until stackSize3) {
                        fragmentManager.P()
                    }
                }
                is SyncAction -> fragmentManager.A()
            }
        }
    }

    private fun androidx.fragment.app.a_2.replaceTopFragment() {
        // The two reversals restore list order, so this takes the earliest visible fragment,
        // unlike pushForward's lastOrNull.
        val topFragment = fragmentManager.c.f().asReversed().reversed().firstOrNull { it.isVisible }
        if (topFragment != null) {
            j(topFragment)
        }
    }

    /**
     * Adds the screen's fragment to pushContainerId marked modal. With replaceRoot it is also
     * marked transparent and the visible fragment stays shown.
     */
    fun pushForward(command: ForwardAction) {
        val screen = command.screen as? SupportScreen ?: return

        val tag = (command.screen as? DeliveryDetailsScreen)?.tag
        val replaceRoot = command.replaceRoot

        val transaction = androidx.fragment.app.a_2(fragmentManager)
        val active = fragmentManager.c.f().lastOrNull { it.isVisible }
        if (!replaceRoot && active != null) {
            transaction.j(active)
        }
        // Throws NullPointerException if getFragment() returns null.
        val fragment = screen.getFragment()!!
        // Existing arguments are kept; a new Bundle is made only when there are none.
        val args = fragment.arguments ?: Bundle()
        args.putBoolean("app_modal_marker", true)
        fragment.arguments = args
        if(replaceRoot){
            val args = fragment.arguments ?: Bundle()
            args.putBoolean("app_transparent_marker", true)
            fragment.arguments = args
        }
        // A transparent top fragment leaves the one below it visible, so that one is hidden too.
        if(active != null && active.arguments?.getBoolean("app_transparent_marker") == true){
            // With visible fragments at [0, 1], activeIndex is 1 and index 0 is hidden too. An
            // index of 0 or -1 makes getOrNull return null, so nothing more is hidden.
            var activeIndex = fragmentManager.c.f().indexOfLast { it.isVisible }
            val next = fragmentManager.c.f().getOrNull(activeIndex - 1)
            if(next != null) {
                transaction.j(next)
            }
        }
        transaction.d(pushContainerId, fragment, tag, 1)
        transaction.c(null)
        transaction.g(false)
    }
}
