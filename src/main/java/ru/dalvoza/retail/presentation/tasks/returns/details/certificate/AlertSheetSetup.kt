package ru.dalvoza.retail.presentation.tasks.returns.details.certificate

import android.os.Bundle
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

/*
 * The certificate screen sets up its bottom sheets in the receiver style
 * (with(AlertBottomSheetFragment) { dialog.setTitle(..) }); each call is the companion's setter of
 * the same name.
 */

internal fun AlertBottomSheetFragment.setTitle(title: String) = AlertBottomSheetFragment.setTitle(this, title)

internal fun AlertBottomSheetFragment.setMessage(message: CharSequence) = AlertBottomSheetFragment.setMessage(this, message)

internal fun AlertBottomSheetFragment.setPositiveButton(text: String) = AlertBottomSheetFragment.setPositiveButton(this, text)

internal fun AlertBottomSheetFragment.setNegativeButton(text: String) = AlertBottomSheetFragment.setNegativeButton(this, text)

/** The sheet may be closed without choosing (back, tap outside). */
internal fun AlertBottomSheetFragment.setCloseable() = AlertBottomSheetFragment.setCancelable(this)

/** Extras put into the sheet's result, e.g. the position of the photo the question is about. */
internal fun AlertBottomSheetFragment.withData(block: Bundle.() -> Unit) = AlertBottomSheetFragment.withData(this, block)

/**
 * Shows [titles] as a choice list (choosing one closes the sheet with the chosen position);
 * [selectedPosition] -1 marks none. The sheet draws its rows the same way whatever [hasDividers].
 */
internal fun AlertBottomSheetFragment.setItems(titles: List<String>, selectedPosition: Int, hasDividers: Boolean) =
    AlertBottomSheetFragment.setItems(this, titles, selectedPosition, markSelected = selectedPosition >= 0)

/** The sheet's arguments, where the setters above keep their values. */
internal val AlertBottomSheetFragment.args: Bundle
    get() = arguments ?: Bundle().also { arguments = it }

/** Ends the setup: the sheet keeps its arguments bundle even when no setter wrote to it. */
internal fun AlertBottomSheetFragment.finish() {
    args
}
