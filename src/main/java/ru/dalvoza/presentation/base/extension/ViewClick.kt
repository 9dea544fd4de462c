package ru.dalvoza.presentation.base.extension

import android.view.View

/** Runs [action] on clicks of this view, ignoring repeated clicks (see setOnDebouncedClickListener). */
fun View.click(action: () -> Unit) = setOnDebouncedClickListener(action)
