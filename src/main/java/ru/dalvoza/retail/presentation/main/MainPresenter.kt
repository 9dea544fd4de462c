/*
 * Presenter contract for the main screen: its tab set, view and resume callbacks, customer session
 * start, notification checks and tab availability.
 */
package ru.dalvoza.retail.presentation.main

import ru.dalvoza.presentation.base.LifecyclePresenter

interface MainPresenter : LifecyclePresenter {

    val tabs: kotlinx.collections.immutable.ImmutableSet<EmployeeTab>

    fun onViewReady()
    fun onResume()
    fun onCustomerSessionStarted()
    fun ensureNotificationsAvailable()
    fun isTabAvailable(tab: EmployeeTab): Boolean
}
