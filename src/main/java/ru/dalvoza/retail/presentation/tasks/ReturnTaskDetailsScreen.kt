/*
 * Navigation screen that opens ReturnTaskDetailsFragment for one return order.
 */
package ru.dalvoza.retail.presentation.tasks

import android.os.Bundle

import androidx.fragment.app.Fragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

import app.returns.model.ReturnOrder

import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnTaskDetailsFragment

internal class ReturnTaskDetailsScreen(
	private val task: ReturnOrder,
) : SupportAppScreen() {
	override fun createFragment(): Fragment {
		val fragment: Fragment = ReturnTaskDetailsFragment()
		// Existing arguments are kept and the order is added under the key task; each
		// createFragment call builds a new fragment.
		val arguments = fragment.arguments ?: Bundle()
		arguments.putParcelable("task", task)
		fragment.arguments = arguments
		return fragment
	}
}
