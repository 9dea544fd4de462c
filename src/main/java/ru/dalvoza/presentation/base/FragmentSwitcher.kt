/*
 * Adds, shows and hides fragments in one FragmentManager by tag, with the selected tag read from a
 * supplier on each query.
 */
package ru.dalvoza.presentation.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentSwitcher(
    val fragmentManager: FragmentManager,
    val selectedTag: () -> String
) {
    fun add(id: Int, fragment: Fragment, tag: String) {
        fragmentManager.beginTransaction().run {
            add(id, fragment, tag)
            // commit() schedules the transaction, so the fragment is not findable by tag until it
            // executes.
            commit()
        }
    }

    fun visibleFragments(): ArrayList<Fragment> {
        // selectedTag is invoked once per fragment; a fragment counts only if it is visible and
        // tagged with that value.
        return fragmentManager.fragments.filterTo(ArrayList()) { fragment ->
            fragment.isVisible && fragment.tag == selectedTag()
        }
    }

    fun setHidden(tag: String, hidden: Boolean) {
        fragmentManager.beginTransaction().run {
            // An unknown tag queues no operation, but commit() is still called on the empty
            // transaction.
            fragmentManager.findFragmentByTag(tag)?.let { fragment ->
                if (hidden) {
                    hide(fragment)
                } else {
                    show(fragment)
                }
            }
            commit()
        }
    }
}
