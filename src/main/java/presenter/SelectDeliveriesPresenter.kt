package presenter

import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.base.BaseView

/**
 * The presenter slot of the select-deliveries fragment. The screen's own component does the work,
 * so [Default] only satisfies the fragment base: it does nothing on start and clears its
 * disposables on stop.
 */
abstract class SelectDeliveriesPresenter : BasePresenter2<BaseView>() {

    object Default : SelectDeliveriesPresenter() {
        override fun start() = Unit
    }
}
