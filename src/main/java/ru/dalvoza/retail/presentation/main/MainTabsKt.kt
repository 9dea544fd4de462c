/*
 * Maps each EmployeeTab to the fragment that opens it. toFragment builds the tab's plain content,
 * mostly through the service locator. toFlowScreen picks a customer-session screen, that content
 * or a title-only stub, and wraps the result as a route.
 */
package ru.dalvoza.retail.presentation.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.FragmentRoute
import app.navigation.route
import locator.ServiceLocator
import ru.dalvoza.EmployeeScreens
import ru.dalvoza.HomeFragmentFactory
import ru.dalvoza.MotivationRouter
import ru.dalvoza.presentation.base.TextValue
import ru.dalvoza.presentation.base.putTextValue
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.check.CheckScreens
import ru.dalvoza.retail.presentation.main.session.CustomerSessionFragment
import ru.dalvoza.retail.presentation.main.session.CustomerSessionScreen
import ru.dalvoza.retail.presentation.tasks.TasksScreen
import stub.StubFragment

/**
 * Exhaustive over the enum, so a new tab fails to compile until it gets a branch here.
 */
fun EmployeeTab.toFragment(): Fragment = when (this) {
    EmployeeTab.HOME -> ServiceLocator.instance.get<HomeFragmentFactory>().createDefaultHomeFragment()
    EmployeeTab.TASKS -> TasksScreen.createFragment()
    EmployeeTab.CHECKS -> CheckScreens.CheckScreen.createFragment()
    EmployeeTab.MOTIVATION -> ServiceLocator.instance.get<MotivationRouter>().createMotivationFragment(false)
    EmployeeTab.PROFILE -> ServiceLocator.instance.get<EmployeeScreens>().createEmployeeProfile()
}

fun EmployeeTab.toFlowScreen(addTitle: Boolean, isSessionAvailable: Boolean): FragmentRoute {
    // Declared var because the titled stub below may replace it.
    var fragment: Fragment = when {
        // Session tabs open CustomerSessionFragment first when a session can start; it receives a
        // CustomerSessionScreen for this tab under the "screen" argument key.
        this in EmployeeTab.sessionTabs && isSessionAvailable -> {
            val screenFactory = CustomerSessionScreen(this)
            CustomerSessionFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putParcelable("screen", screenFactory)
                }
            }
        }
        else -> toFragment()
    }

    // The tab content is replaced by a placeholder showing only the tab title.
    if (addTitle) {
        val titleRes = when (this) {
            EmployeeTab.HOME -> R.string.title_home
            EmployeeTab.TASKS -> R.string.title_tasks
            EmployeeTab.CHECKS -> R.string.checks_toolbar_title
            EmployeeTab.MOTIVATION -> R.string.title_motivation
            // PROFILE has no stub title, so a titled stub for it throws IllegalArgumentException.
            EmployeeTab.PROFILE -> throw IllegalArgumentException("Stub title for ${this.name} not exist!")
        }

        // The fragment chosen above is discarded here, even a session screen.
        fragment = StubFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                // The stub reads its title as a TextValue from the "title" argument.
                putTextValue("title", TextValue(titleRes))
            }
        }
    }

    return fragment.route()
}
