package di

import ru.dalvoza.code_scanner.presentation.code.CodeScannerPresenter
import scanner.BasePresenter2

/** The code scanner screen's graph: it builds the screen presenter around a feature's presenter. */
interface CodeScannerComponent {

    fun presenterFactory(): PresenterFactory

    fun interface PresenterFactory {
        fun create(outerPresenter: BasePresenter2<*>): CodeScannerPresenter
    }
}
