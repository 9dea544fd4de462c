/*
 * Base for a fragment that hosts tab flows as child fragments: subclasses report the selected tab
 * and switch tabs, and a tab controller calls both.
 */
package ru.dalvoza.design.navigation.tab

import androidx.annotation.LayoutRes
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.LifecyclePresenter
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.retail.presentation.main.EmployeeTab

/**
 * Класс фрагмента, управляющего табами
 */
abstract class BaseTabFragment<T : Enum<T>, P : LifecyclePresenter> : AbsBaseFragment<P> {

	constructor() : super()

	/**
	 * Текущий выбранный таб
	 */
	abstract val currentTab: EmployeeTab?

	/**
	 * Выбрать таб [tab]
	 */
	abstract fun selectTab(tab: EmployeeTab, source: DeepRoute.DeepRouteSource)

	/**
	 * Hands the layout resource id to the base fragment.
	 */
	constructor(@LayoutRes layoutId: Int) : super(layoutId)
}
