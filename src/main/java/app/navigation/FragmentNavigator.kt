/*
 * Applies navigation commands to a FragmentManager as fragment transactions in R.id.app_container.
 * Pending transactions are flushed first, then commands run in array order. Replace commands hide
 * the visible fragment and add the new one to the back stack, and root commands pop every entry
 * and replace the container. Conditional back commands ask the topmost visible BackHandler before
 * popping or exiting, and dialog commands show a DialogFragment. Any other command type throws
 * UnsupportedOperationException.
 */
package app.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import app.tabs.BackHandler
import ru.dalvoza.retail.R

class FragmentNavigator(
    val fragmentManager: FragmentManager,
    val exitAction: () -> Unit,
) : Navigator {
    @IdRes
    val containerId: Int = R.id.app_container

    override fun applyCommands(commands: Array<out Command>?) {
        // A null command array is a no-op, and no pending transactions are flushed.
        if (commands == null) return

        with(fragmentManager) {
            // Flushes queued transactions so that fragments and backStackEntryCount reflect
            // earlier commits before any command inspects them.
            executePendingTransactions()

            commands.forEach { command ->
                when (command) {
                    is ReplaceAction -> {
                        // Screens that are not a SupportAppScreen are skipped without error.
                        val supportScreen = command.screen as? SupportAppScreen
                        if (supportScreen != null) {
                            val deliveryScreen = command.screen as? DeliveryDetailsScreen
                            // The tag is null unless the screen is a DeliveryDetailsScreen; the
                            // same tag names both the added fragment and its back-stack entry.
                            val tag: String? = deliveryScreen?.tag

                            val transaction = beginTransaction()

                            // The currently visible fragment is passed to the transaction before the new one is added
                            fragments.firstOrNull { it.isVisible }?.let {
                                transaction.hide(it)
                            }

                            val fragment = supportScreen.fragment
                            transaction.add(containerId, fragment, tag)
                            transaction.addToBackStack(tag)
                            transaction.commit()
                        }
                    }
                    is BackToRootCommand -> {
                        val supportScreen = command.screen as? SupportAppScreen
                        if (supportScreen != null) {
                            val transaction = beginTransaction()

                            // The count is read once and popBackStack only enqueues each pop. With
                            // three entries, three pops are queued ahead of the replace
                            // transaction, which is committed afterwards.
                            val backStackCount: Int = backStackEntryCount
                            var i = 0
                            while (i < backStackCount) {
                                popBackStack()
                                i++
                            }
                            val fragment = supportScreen.fragment
                            transaction.replace(containerId, fragment)
                            transaction.commit()
                        }
                    }
                    is ConditionalBackAction -> {
                        val backHandler: BackHandler? =
                            fragments.findLast { it.isVisible && it is BackHandler }
                                    as? BackHandler

                        // A missing BackHandler counts as unhandled; only an explicit true from
                        // onBackPressed stops the fallback below.
                        val handled = backHandler?.onBackPressed() == true
                        if (!handled) {
                            // If back-stack entries remain, one is popped; on an empty stack
                            // exitAction runs instead.
                            if (backStackEntryCount > 0) {
                                popBackStack()
                            } else {
                                exitAction()
                            }
                        }
                    }
                    is ShowDialogCommand -> {
                        val supportScreen = command.screen as? SupportAppScreen
                        if (supportScreen != null) {
                            val fragment: Fragment = supportScreen.fragment
                            val dialogFragment = fragment as? DialogFragment
                                ?: throw IllegalArgumentException(
                                    "Fragment is " +
                                            "not a FragmentDialog"
                                )
                            // showNow commits synchronously, so the dialog is attached before the
                            // next command is applied.
                            dialogFragment.showNow(fragmentManager, command.tag)
                        }
                    }
                    else -> throw UnsupportedOperationException("Command $command")
                }
            }
        }
    }
}
