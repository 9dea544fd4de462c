package ru.dalvoza.design.navigation.tab

import androidx.fragment.app.Fragment
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.retail.presentation.main.EmployeeTab

/**
 * Таб навигация в корневом фрагменте, который управляет отображением табов
 */
interface TabNavigator<T : Enum<T>, F : Fragment> {

	/**
	 * Открыть таб [tab],
	 * [callback] будет результатом при открытии таб-флоу связанного с [tab]
	 */
	fun showTab(
		tab: EmployeeTab,
		source: DeepRoute.DeepRouteSource,
		force: Boolean,
		callback: ((TabFlowFragment) -> Unit)?
	)

	/**
	 * Открыть таб задач,
	 * [callback] будет результатом при открытии таб-флоу связанного с табом задач
	 */
	fun showTasksTab(
		source: DeepRoute.DeepRouteSource,
		callback: ((TabFlowFragment) -> Unit)?
	)

	/**
	 * Открыть таб без результата
	 */
	fun showTabWithoutCallback(
		tab: EmployeeTab,
		source: DeepRoute.DeepRouteSource,
	)
}
