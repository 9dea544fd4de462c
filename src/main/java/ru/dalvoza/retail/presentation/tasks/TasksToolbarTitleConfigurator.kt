/*
 * Replaces the toolbar's title with the value the fragment's appendDropDownSpan returns for it,
 * using whatever title is set when styleToolbar runs.
 */
package ru.dalvoza.retail.presentation.tasks

import android.content.Context

import androidx.appcompat.widget.Toolbar

import app.ui.spans.ToolbarStyler

internal class TasksToolbarTitleConfigurator(
	private val fragment: TasksFragment,
) : ToolbarStyler {
	override fun styleToolbar(context: Context, toolbar: Toolbar) {
		toolbar.title = fragment.appendDropDownSpan(toolbar.title)
	}
}
