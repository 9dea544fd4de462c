package ru.dalvoza.order.payment.new_payment.ui

import androidx.fragment.app.Fragment
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

/** The payment screen's way of setting up an alert sheet (see AlertBottomSheetFragment's setters). */
internal fun AlertBottomSheetFragment.title(title: String) = AlertBottomSheetFragment.setTitle(this, title)

internal fun AlertBottomSheetFragment.okButtonText(text: String) = AlertBottomSheetFragment.setPositiveButton(this, text)

internal fun AlertBottomSheetFragment.cancelButtonText(text: String) = AlertBottomSheetFragment.setNegativeButton(this, text)

/** The sheet may be closed with back, a swipe or a touch outside. */
internal fun AlertBottomSheetFragment.enableSwipeGestures() = AlertBottomSheetFragment.setCancelable(this)

/**
 * Calls [onResult] whenever an alert sheet shown with the result key [key] closes (whichever control
 * closed it); registered with this fragment as the owner.
 */
internal fun Fragment.listenControlResult(key: String, onResult: () -> Unit) {
    parentFragmentManager.setFragmentResultListener(key, this) { _, _ -> onResult() }
}
