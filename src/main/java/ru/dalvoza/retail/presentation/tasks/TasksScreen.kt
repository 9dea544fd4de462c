/*
 * Navigation screen for the tasks list; each createFragment call returns a new TasksFragment.
 */
package ru.dalvoza.retail.presentation.tasks

import androidx.fragment.app.Fragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

object TasksScreen : SupportAppScreen() {
	override fun createFragment(): Fragment = TasksFragment()
}
