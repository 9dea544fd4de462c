package ru.dalvoza.retail.presentation.scanner.courier

import codescanner.BaseCodeScannerPresenter

import io.reactivex.rxkotlin.plusAssign

import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NotFoundException

import usecase.GetEmployeeByUsername

internal class CourierScannerPresenter(
	private val getEmployeeByUsername: GetEmployeeByUsername,
	private val rxSchedulers: SchedulerProvider,
	private val resourceManager: CourierScannerResourceManager,
) : BaseCodeScannerPresenter<Any>() {

	override fun settings(): BaseCodeScannerPresenter.Settings? = null

	override fun initialize() {
		with(view) {
			isManualInputVisible = false
			showCodeInfo(resourceManager.titleText)
			cameraUseEnabled = true
			showHistory(resourceManager.subtitleText)
		}
	}

	override fun onCodeEntered(result: CachedCodeResult) {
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
					when (throwable) {
						is NotFoundException -> view.showResult(resourceManager.errorText)
						else -> view.showMessage(throwable.message ?: "")
					}
				}
			)
	}
}
