package ru.dalvoza.presentation.design.dialog

import android.content.Intent

/** Whether an [AlertBottomSheetFragment] was closed with its confirm button (or a choice). */
fun isPositiveResult(data: Intent?): Boolean =
    AlertBottomSheetFragment.getControlResult(data) == AlertBottomSheetFragment.ControlResult.OK
