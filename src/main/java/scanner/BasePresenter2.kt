package scanner

import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable
import scan.ScanResult
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.domain.barcode.BarcodeType

abstract class BasePresenter2<C> : FeaturePresenter {

    /**
     * By default every barcode type is kept.
     */
    open fun filterBarcodes(barcodes: List<BarcodeType>): List<BarcodeType> = barcodes

    open fun onResume() = Unit
    open fun onPause() = Unit
    /**
     * Uses the lateinit view, so view must be assigned before onStart runs.
     */
    open fun onStart() {
        view.setHintVisible(true)
    }
    
    open fun shouldHandleBack(): Boolean = false

    abstract fun initialize()

    /** The state a presenter keeps across recreation, if any; see [createPresentation]. */
    open val stateHolder: StateHolder? get() = null

    open fun createPresentation(): StateHolder? = stateHolder

    /** A code came back from the scanner or its input; by default it goes to [onCodeEntered]. */
    open fun showCachedResult(cachedResult: CachedCodeResult) = onCodeEntered(cachedResult)

    /** A scanned or typed code; presenters that look codes up override this. */
    open fun onCodeEntered(result: CachedCodeResult) = Unit

    /** The user pressed the button of the confirm sheet that view.showCodeDialog opened. */
    open fun onConfirmResult(result: confirm.ConfirmBarcodeResult) = Unit

    /** The scanner screen's optional extra button was pressed; a feature that shows it overrides this. */
    open fun onAdditionalButtonClick() = Unit

    lateinit var view: ScannerView

    lateinit var _logicView: ContainerCallbacks
    
    /**
     * This cast is unchecked, so a wrong type fails where the value is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    val logicView: C get() = _logicView as C
    
    val disposables = CompositeDisposable()

    /** The same bag as [disposables], under the name some presenters use. */
    val compositeDisposable: CompositeDisposable get() = disposables

    interface StateHolder {

        fun restoreState(bundle: Bundle?)
        fun saveState(bundle: Bundle)
    }
    
    interface TagProvider {
        
        val tag: String
    }

    /** A code the camera read; a feature that doesn't take scan results itself gets it as an entered code. */
    open fun onCodeResult(result: ScanResult) { if (result is ScanResult.ScanSuccess) showCachedResult(CachedCodeResult(result.code, null)) }
}
