/*
 * Makes the whole tasks toolbar a clickable surface with the theme's selectable background, and
 * clicking it opens the fragment's task-type menu.
 */
package ru.dalvoza.retail.presentation.tasks

import android.content.Context
import android.util.TypedValue

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import app.ui.spans.ToolbarStyler

internal class TasksToolbarStyler(
	private val fragment: TasksFragment,
) : ToolbarStyler {
	override fun styleToolbar(context: Context, toolbar: Toolbar) {
		context.theme.apply {
			val value = TypedValue()
			resolveAttribute(android.R.attr.selectableItemBackground, value, true)
			// resourceId comes from the attribute resolved with references followed; the !! throws
			// if no drawable is found.
			toolbar.background = ContextCompat.getDrawable(context, value.resourceId)!!
		}

		toolbar.setOnClickListener { fragment.showChooseTaskMenu() }
	}
}
