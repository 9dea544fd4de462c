package ru.dalvoza.presentation.base.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard opened for this view's window.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Hides the soft keyboard of the activity's window, whichever view has the focus.
 */
fun Activity.hideKeyboard() {
    (currentFocus ?: window?.decorView)?.hideKeyboard()
}

/**
 * Hides the soft keyboard of the fragment's window; nothing happens while detached.
 */
fun Fragment.hideKeyboard() {
    view?.hideKeyboard() ?: activity?.hideKeyboard()
}

/**
 * Focuses this view and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
