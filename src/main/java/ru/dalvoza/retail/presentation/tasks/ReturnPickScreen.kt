/*
 * Navigation screen that opens ReturnPickProductFragment with a return item and an optional return
 * result.
 */
package ru.dalvoza.retail.presentation.tasks

import android.os.Bundle

import androidx.fragment.app.Fragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

import app.returns.model.ReturnItemViewModel
import app.returns.model.ReturnResultView

import ru.dalvoza.retail.presentation.tasks.returns.details.pick.ReturnPickProductFragment

internal class ReturnPickScreen(
	private val returnItem: ReturnItemViewModel,
	private val returnResult: ReturnResultView?,
) : SupportAppScreen() {
	override fun createFragment(): Fragment {
		val fragment: Fragment = ReturnPickProductFragment()
		// Keeps any arguments the new fragment already has and adds both values under the keys
		// return_item and return_result; a null returnResult is stored as null.
		val arguments = fragment.arguments ?: Bundle()
		arguments.putParcelable("return_item", returnItem)
		arguments.putParcelable("return_result", returnResult)
		fragment.arguments = arguments
		return fragment
	}
}
