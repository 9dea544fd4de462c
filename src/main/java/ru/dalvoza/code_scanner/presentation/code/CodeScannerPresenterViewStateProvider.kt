/*
 * Supplies Moxy a new CodeScreenViewState each time CodeScannerPresenter's view state is
 * requested.
 */
package ru.dalvoza.code_scanner.presentation.code

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CodeScannerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>? {
        return CodeScreenViewState()
    }
}
