package ru.dalvoza.presentation.design.dialog

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * @property container родительский контейнер, относительно которого
 * вычисляется доступная высота.
 * @property fragment сам диалог.
 * @property list список, который может оказаться больше, чем отведено для него места в шторке.
 * @property header отдельно вынесенная шапка, которая тоже занимает место.
 */
class SheetLayoutListener(
    private val container: View,
    private val header: View,
    private val fragment: AlertBottomSheetFragment,
    private val list: RecyclerView,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Space left for the list under the header. For example, a container of 800 and a header
        // of 200 give 600.
        val availableHeight = container.height - header.height
        val behaviour = fragment.sheetBehavior as AlertBottomSheetBehaviour<*>
        with(fragment) {
            with(list) {
                if (height > availableHeight) {
                    // Список не помещается: ограничиваем его высоту и разрешаем
                    // тянуть шторку, только когда список прокручен в начало.
                    addOnScrollListener(RecyclerScrollListener(this, behaviour))
                    layoutParams.height = availableHeight
                    requestLayout()
                } else {
                    behaviour.canDrag = true
                }
            }
            // The sheet is expanded in both branches, after the list height is settled.
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Unregistering makes this run only once. Otherwise every pre-draw would add another
        // scroll listener.
        container.viewTreeObserver.removeOnPreDrawListener(this)
        // Returning true lets the current draw go ahead.
        return true
    }
}
