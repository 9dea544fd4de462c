package ru.dalvoza.retail.presentation.tasks.collecting

import ru.dalvoza.retail.presentation.tasks.design.SlidingPlateView

/**
 * Retry from the plate triggers the same getTasks(true) call as the debounced refresh.
 */
class OnRetryListener(private val view: CollectingTasksAndroidView) : SlidingPlateView.PlateClickCallback {

    override fun onPlateClick() {
        view.presenter.getTasks(true)
    }
}
