package ru.dalvoza.retail.presentation.tasks.collecting.pick

import android.content.Intent
import ru.dalvoza.ProblemRouter
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

// The alert sheet's setters under the names the pick screen calls them.

internal fun AlertBottomSheetFragment.title(title: String) = AlertBottomSheetFragment.setTitle(this, title)

internal fun AlertBottomSheetFragment.message(message: CharSequence) = AlertBottomSheetFragment.setMessage(this, message)

internal fun AlertBottomSheetFragment.positiveButton(text: String) = AlertBottomSheetFragment.setPositiveButton(this, text)

internal fun AlertBottomSheetFragment.negativeButton(text: String) = AlertBottomSheetFragment.setNegativeButton(this, text)

/** The sheet can be closed with back, a swipe or a touch outside, as by default. */
internal fun AlertBottomSheetFragment.applyDefaults() = AlertBottomSheetFragment.setCancelable(this)

/** The problem (reason) chosen on the problem screen, from its result Intent. */
internal fun ProblemRouter.getProblem(intent: Intent?): CancelReason? = getCancelReason(intent)
