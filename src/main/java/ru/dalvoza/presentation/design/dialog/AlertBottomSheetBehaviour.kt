package ru.dalvoza.presentation.design.dialog

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom-sheet behaviour of AlertBottomSheetFragment that can refuse dragging: while [canDrag] is
 * false the sheet ignores drag gestures, so a list inside it scrolls instead.
 */
class AlertBottomSheetBehaviour<V : View> : BottomSheetBehavior<V>() {

    var canDrag = true

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        canDrag && super.onInterceptTouchEvent(parent, child, event)

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        canDrag && super.onTouchEvent(parent, child, event)

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean = canDrag && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
}
