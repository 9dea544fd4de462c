package presenter

import ru.dalvoza.presentation.base.LifecyclePresenter

/**
 * The terminal choice screen's presenter slot: the screen is driven by its view model
 * (ChooseTerminalViewModel), so there is nothing to start or stop here.
 */
object ChooseTerminalPresenter : LifecyclePresenter {
    override fun start() = Unit

    override fun stop() = Unit
}
