package ru.dalvoza.presentation.base

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

/**
 * A click on the toolbar of a SwitchActionBarFragment opens a sheet listing its screens, with the
 * current one marked. The choice comes back to the fragment's onActivityResult with request code
 * -1234. Clicks within 500 ms of the last accepted one are ignored; [lastClickTime] holds the end
 * of that window.
 */
class ToolbarClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: SwitchActionBarFragment<*>,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now <= lastClickTime.element) return
        lastClickTime.element = now + 500L
        if (fragment.parentFragmentManager.findFragmentByTag(TAG_SELECT_SCREEN) != null) return

        val dialog = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setItems(dialog, fragment.actions.map { it.getTag() }, fragment.selectedIndex, true)
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(fragment, -1234)
        dialog.show(fragment.parentFragmentManager, TAG_SELECT_SCREEN)
    }

    private companion object {
        const val TAG_SELECT_SCREEN = "select_screen"
    }
}
