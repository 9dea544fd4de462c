/*
 * Links content visibility to the fragment's bottom navigation: shown content leaves the bar
 * visible, hidden content sets bottomNavHiddenFlow to true.
 */
package ru.dalvoza.retail.presentation.main

import ru.dalvoza.presentation.base.ContentViewTracker

class ProgressVisibilityListener(
    private val fragment: PosMainFragment
) : ContentViewTracker.VisibilityListener {
    override fun onShown() {
        fragment.bottomNavHiddenFlow.value = false
    }

    override fun onHidden() {
        fragment.bottomNavHiddenFlow.value = true
    }
}
