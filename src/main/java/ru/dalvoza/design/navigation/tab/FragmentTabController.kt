package ru.dalvoza.design.navigation.tab

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.retail.presentation.main.EmployeeTab

/**
 * [TabNavigator] с указанием фрагмента(контейнера для табов)
 * @property tabsFragment фрагмент, управляющий табами
 */
class FragmentTabController<T : Enum<T>, F : BaseTabFragment<T, *>>(
	val tabsFragment: F
) : TabNavigator<T, F> {

	/**
	 * Main-looper handler: posted callbacks run on the UI thread only after the current call,
	 * including selectTab, has returned.
	 */
	private val handler = Handler(Looper.getMainLooper())

	init {
		// Observes the activity lifecycle, not the fragment's, so pending callbacks are dropped
		// only when the activity is destroyed.
		tabsFragment.requireActivity().lifecycle.addObserver(object : DefaultLifecycleObserver {
			override fun onDestroy(owner: LifecycleOwner) {
				handler.removeCallbacksAndMessages(null)
			}
		})
	}

	override fun showTab(tab: EmployeeTab, source: DeepRoute.DeepRouteSource, force: Boolean, callback: ((TabFlowFragment) -> Unit)?) {
		showTabInternal(tab, source, force, callback)
	}

	override fun showTasksTab(source: DeepRoute.DeepRouteSource, callback: ((TabFlowFragment) -> Unit)?) {
		showTabInternal(EmployeeTab.TASKS, source, true, callback)
	}

	override fun showTabWithoutCallback(tab: EmployeeTab, source: DeepRoute.DeepRouteSource) {
		showTab(tab, source, true, null)
	}

	fun showTabInternal(tab: EmployeeTab, source: DeepRoute.DeepRouteSource, force: Boolean, callback: ((TabFlowFragment) -> Unit)?) {
		with(tabsFragment) {
			// Таб выбирается заново, если он не текущий, его флоу ещё не создан или переход принудительный
			if (currentTab != tab || (currentTab?.let { findTabFragment(this, it)?.root() } == null) || force) {
				// The callback is posted rather than called directly, so it runs after the tab
				// switch has been handled.
				selectTab(tab, source)
				callback?.let { postCallback(tab, it) }
			} else {
				callback?.let { postCallback(tab, it) }
			}
		}
	}

	/**
	 * Runs the callback with the tab's flow fragment once the tab switch is handled; it is
	 * skipped when that flow fragment is not there.
	 */
	private fun postCallback(tab: EmployeeTab, callback: (TabFlowFragment) -> Unit) {
		handler.post {
			findTabFragment(tabsFragment, tab)?.let(callback)
		}
	}

	companion object {
		/**
		 * Matches the enum name against tabName; returns null until that tab's flow fragment is
		 * added.
		 */
		fun findTabFragment(parent: BaseTabFragment<*, *>, tab: Enum<*>): TabFlowFragment? {
			return parent.childFragmentManager.fragments
				.filterIsInstance<TabFlowFragment>()
				.firstOrNull { it.tabName == tab.name }
		}
	}
}
