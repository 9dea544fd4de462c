package ru.dalvoza.presentation.deliveries.details

import android.view.View
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener

/** Runs [action] on a click, with the project's debounce. */
internal fun View.clicks(action: () -> Unit) = setOnDebouncedClickListener(action)
