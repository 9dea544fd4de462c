/*
 * View contract whose single call asks the host to restart the app.
 */
package ru.dalvoza.retail.presentation

import ru.dalvoza.presentation.base.BaseView

interface AppRestartView : BaseView {
    fun restartApp()
}
