package ru.dalvoza.retail.presentation.tasks

import androidx.fragment.app.Fragment

import navigation.SupportScreen

object TasksScreen : SupportScreen() {
	override fun createFragment(): Fragment = TasksFragment()
}
