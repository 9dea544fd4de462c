/*
 * Navigates back when a touch lifts; only ACTION_UP is consumed, and other touch actions return
 * false to the view.
 */
package ru.dalvoza.presentation.catalog.search

import android.view.MotionEvent
import android.view.View
import app.navigation.BackCommand2

class SearchTouchListener2(
    private val fragment: SearchFragment
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            fragment.findRouter().execute(BackCommand2)
            return true
        }
        return false
    }
}
