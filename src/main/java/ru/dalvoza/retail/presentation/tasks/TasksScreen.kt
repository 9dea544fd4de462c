package ru.dalvoza.retail.presentation.tasks

import androidx.fragment.app.Fragment

import ru.terrakok.cicerone.android.support.SupportAppScreen as SupportScreen

object TasksScreen : SupportScreen() {
	override fun createFragment(): Fragment = TasksFragment()
}
