/*
 * Applies Cicerone command arrays to a FragmentManager that uses two containers: containerId for
 * root screens that get replaced, and pushContainerId for screens pushed on top. Each batch first
 * flushes pending transactions. It then handles the commands one by one according to their type,
 * mixing queued commits and pops with immediate ones. Pushed fragments are flagged through their
 * arguments, and later pushes read those flags back. When a back command finds the back stack
 * empty, it calls the exitAction callback instead of popping.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.support.SupportAppScreen

class FragmentNavigator2(
        private val fragmentManager: FragmentManager,
        private val containerId: Int,
        private val pushContainerId: Int,
        private val exitAction: () -> Unit
) : Navigator {
    /**
     * Commands run in array order. A screen that is not a SupportAppScreen turns its command into a
     * no-op.
     */
    override fun applyCommands(commands: Array<out Command>) {
        // Flushes commits left over from earlier batches, so that the back stack counts and
        // fragment lists read below are current.
        fragmentManager.executePendingTransactions()
        commands.forEach { command ->
            when (command) {
                is ReplaceAction -> (command.screen as? SupportAppScreen)?.let {
                    // Only a DeliveryDetailsScreen supplies a tag; any other screen is added, and
                    // put on the back stack, with a null tag.
                    val tag = (command.screen as? DeliveryDetailsScreen)?.tag
                    val transaction = fragmentManager.beginTransaction()
                    // Hides the visible fragment inside the same transaction rather than removing
                    // it, so popping this entry shows that fragment again.
                    transaction.replaceTopFragment()
                    transaction.add(containerId, it.getFragment(), tag)
                    transaction.addToBackStack(tag)
                    transaction.commit()
                }
                is BackToRootCommand -> {
                    val screen = command.screen as? SupportAppScreen ?: return@forEach
                    val transaction = fragmentManager.beginTransaction()
                    // popBackStack only queues its pop, so these pops run ahead of the commit
                    // below, in queue order. Example: with 3 entries, three pops are queued, then
                    // the replace runs. With 0 entries the range is empty and only the replace
                    // runs. The replace is not added to the back stack.
                    for (i in 0..(fragmentManager.backStackEntryCount - 1)) {
                        fragmentManager.popBackStack()
                    }
                    transaction.replace(containerId, screen.getFragment(), null)
                    transaction.commit()
                }
                is ForwardAction -> {
                    pushForward(command)
                }
                is ForwardCommand -> (command.screen as? SupportAppScreen)?.let {
                    (0..(fragmentManager.backStackEntryCount - 1)).forEach { index ->
                        fragmentManager.popBackStackImmediate()
                    }
                    // After the immediate clear, the screen is pushed as an ordinary non-root
                    // forward. The flush makes that commit take effect before the next command is
                    // handled.
                    pushForward(ForwardAction(it, false))
                    fragmentManager.executePendingTransactions()
                }
                is PopAllAction -> {
                    // The count is read once, so the loop pops every entry present when it starts.
                    // Example: 2 entries give two immediate pops.
                    for (i in 0 until fragmentManager.backStackEntryCount) {
                        fragmentManager.popBackStackImmediate()
                    }
                }
                is ResetCommand -> {
                    // Pop while a fragment remains in the push container.
                    while (fragmentManager.findFragmentById(pushContainerId) != null) {
                        fragmentManager.popBackStackImmediate()
                    }
                }
                is ConditionalBackAction -> {
                    // inclusive chooses between an immediate pop and a queued one. An empty back
                    // stack calls exitAction instead of popping.
                    if (fragmentManager.backStackEntryCount > 0) {
                        if (command.inclusive) {
                            fragmentManager.popBackStackImmediate()
                        } else {
                            fragmentManager.popBackStack()
                        }
                    } else {
                        exitAction()
                    }
                }
                is BackAction -> fragmentManager.popBackStackImmediate()
                is ShowDialogCommand -> {
                    (command.screen as? SupportAppScreen)?.let {
                        (it.getFragment() as? DialogFragment)?.showNow(fragmentManager, command.tag)
                                ?: throw IllegalArgumentException("Fragment is not a FragmentDialog")
                    }
                }
                is DismissDialogAction -> {
                    ((fragmentManager.findFragmentByTag(command.tag) ?: fragmentManager.fragments.lastOrNull { it is DialogFragment }) as? DialogFragment)?.dismiss()
                }
                is BackToRootAction -> {
                    val fragment = fragmentManager.findFragmentByTag(null) ?: return@forEach
                    val fragments = fragmentManager.fragments
                    val index = fragments.indexOf(fragment)
                    val stackSize = fragments.size - index
                    for (i in 0 until stackSize) {
                        fragmentManager.popBackStackImmediate()
                    }
                    // The command carries no screen to open once the stack is popped.
                    throw NullPointerException()
                }
                is AtScreenCommand -> {
                    // If no fragment has the tag, the command is skipped. Otherwise the branch
                    // pops from the top down to the tagged fragment, including it, and counts only
                    // fragments that are not dialogs.
                    val fragment = fragmentManager.findFragmentByTag(command.atScreenTag) ?: return@forEach
                    val fragments = fragmentManager.fragments.filter { it !is DialogFragment }
                    val index = fragments.indexOf(fragment)
                    // Example: the non-dialog fragments are [A, B, T, C] and T has the tag. That
                    // gives index 2 and stackSize 4 - 2 = 2, so there are two immediate pops, one
                    // each for C and T.
                    val stackSize = fragments.size - index
                    for (i in 0 until stackSize) {
                        fragmentManager.popBackStackImmediate()
                    }
                }
                is BackCommand -> {
                    val fragment = fragmentManager.findFragmentByTag(null)
                    val fragments = fragmentManager.fragments
                    val index = fragments.indexOf(fragment)

                    val fragment2 = fragmentManager.findFragmentByTag(null) ?: return@forEach
                    val fragments2 = fragmentManager.fragments
                    val index2 = fragments2.indexOf(fragment2)
                    // The command carries no target screen tag.
                    throw NullPointerException()

                    val fragment3 = fragmentManager.findFragmentByTag(null) ?: return@forEach
                    val fragments3 = fragmentManager.fragments.filter { it !is DialogFragment }
                    val index3 = fragments3.indexOf(fragment3)
                    val stackSize3 = fragments3.size - index3
                    for (i in 0 until stackSize3) {
                        fragmentManager.popBackStackImmediate()
                    }
                }
                is SyncAction -> fragmentManager.executePendingTransactions()
            }
        }
    }

    private fun FragmentTransaction.replaceTopFragment() {
        // Reversing twice restores list order, so this picks the first visible fragment in manager
        // order. Example: with visible [A, B], A is hidden.
        val topFragment = fragmentManager.fragments.asReversed().reversed().firstOrNull { it.isVisible }
        if (topFragment != null) {
            hide(topFragment)
        }
    }

    /**
     * Adds the screen's fragment to the push container as a new back stack entry, hiding what is
     * on screen unless the push replaces the root. A screen that is not a SupportAppScreen is
     * ignored.
     */
    fun pushForward(command: ForwardAction) {
        val screen = command.screen as? SupportAppScreen ?: return

        val tag = (command.screen as? DeliveryDetailsScreen)?.tag
        val replaceRoot = command.replaceRoot

        val transaction = fragmentManager.beginTransaction()
        // The last visible fragment in manager order is treated as the one on screen.
        val active = fragmentManager.fragments.lastOrNull { it.isVisible }
        if (!replaceRoot && active != null) {
            transaction.hide(active)
        }
        // A route that returns a null fragment fails here with NullPointerException.
        val fragment = screen.getFragment()!!
        val args = fragment.arguments ?: Bundle()
        // Every pushed fragment is flagged, and any existing arguments are kept and extended
        // rather than replaced.
        args.putBoolean("app_modal_marker", true)
        fragment.arguments = args
        // Root pushes are also flagged as transparent; a later push checks this flag on the active
        // fragment.
        if(replaceRoot){
            val args = fragment.arguments ?: Bundle()
            args.putBoolean("app_transparent_marker", true)
            fragment.arguments = args
        }
        // A transparent top fragment leaves the one below it visible, so that one is hidden too.
        if(active != null && active.arguments?.getBoolean("app_transparent_marker") == true){
            // Example: visible fragments are [R, T] and T is transparent. activeIndex is 1, so
            // next is R at index 0 and is hidden as well. If activeIndex is 0, getOrNull(-1) gives
            // null and nothing extra is hidden.
            var activeIndex = fragmentManager.fragments.indexOfLast { it.isVisible }
            val next = fragmentManager.fragments.getOrNull(activeIndex - 1)
            if(next != null) {
                transaction.hide(next)
            }
        }
        transaction.add(pushContainerId, fragment, tag)
        // Popping this entry reverses the add together with the hides made in the same
        // transaction.
        transaction.addToBackStack(null)
        transaction.commit()
    }
}
