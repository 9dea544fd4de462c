/*
 * Drives the courier scanner screen. On start it hides manual input, turns the camera on and shows
 * a title and subtitle. It then looks up each entered code as an employee username, toggles the
 * loading and hint state on the view around the request, and either returns the found courier or
 * reports the failure.
 */
package ru.dalvoza.retail.presentation.scanner.courier

import scanner.BasePresenter2 as BaseCodeScannerPresenter

import rx.plusAssign

import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NotFoundException

import employee.GetEmployeeByUsername

internal class CourierScannerPresenter(
	private val getEmployeeByUsername: GetEmployeeByUsername,
	private val rxSchedulers: SchedulerProvider,
	private val resourceManager: CourierScannerResourceManager,
) : BaseCodeScannerPresenter<Any>() {

	override val stateHolder: BaseCodeScannerPresenter.StateHolder? = null

	override fun initialize() {
		with(view) {
			isManualInputVisible = false
			showCodeInfo(resourceManager.titleText)
			cameraUseEnabled = true
			showHistory(resourceManager.subtitleText)
		}
	}

	override fun onCodeEntered(result: CachedCodeResult) {
		// The subscription goes into disposables. doFinally clears loading after success, error or
		// disposal, and the hint hidden on subscribe is shown again only on error.
		disposables += getEmployeeByUsername.execute(GetEmployeeByUsername.Params(result.code))
			.observeOn(rxSchedulers.mainScheduler)
			.doOnSubscribe {
				view.isLoading = true
				view.isHintVisible = false
			}
			.doFinally { view.isLoading = false }
			.subscribe(
				{ courier -> view.returnResult(courier, true) },
				{ throwable ->
					view.isHintVisible = true
					// A NotFoundException shows the screen's own not-found text; any other error
					// shows its message, or an empty string when it has none.
					when (throwable) {
						is NotFoundException -> view.showResult(resourceManager.errorText)
						else -> view.showMessage(throwable.message ?: "")
					}
				}
			)
	}
}

// The scanner view's API under the names this presenter calls.
/** Whether a code can be typed in by hand. */
private var scanner.ScannerView.isManualInputVisible: Boolean
	get() = false
	set(value) = setScanEnabled(value)

/**
 * Like the neighbouring properties, the getter returns a constant rather than reading the view;
 * only the setter reaches it.
 */
private var scanner.ScannerView.cameraUseEnabled: Boolean
	get() = true
	set(value) = setCameraVisible(value)

private var scanner.ScannerView.isLoading: Boolean
	get() = false
	set(value) = setLoading(value)

private var scanner.ScannerView.isHintVisible: Boolean
	get() = false
	set(value) = setHintVisible(value)
