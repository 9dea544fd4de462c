/*
 * Declares how a CodeScannerPresenter is created from an existing BasePresenter2 of any type.
 */
package app.scanner

import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.code_scanner.presentation.code.CodeScannerPresenter

interface CodeScannerPresenterFactory {

    fun createPresenter(presenter: BasePresenter2<*>): CodeScannerPresenter
}
