/*
 * Performs back navigation through the fragment's router on click, at most once per 500 ms window
 * kept in the LongRef.
 */
package ru.dalvoza.presentation.catalog.search

import android.os.SystemClock
import android.view.View
import app.navigation.BackCommand2
import kotlin.jvm.internal.Ref

class DebouncedNavigationClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: SearchFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Any listener holding the same Ref shares this window.
        if (now > lastClickTime.element) {
            lastClickTime.element = now + 500L
            fragment.findRouter().execute(BackCommand2)
        }
    }
}
