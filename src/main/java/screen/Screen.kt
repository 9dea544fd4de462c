package screen

import ru.dalvoza.presentation.base.LifecyclePresenter

/** The screens that hold no presenter of their own: the fragment keeps one of these in its place. */
enum class Screen : LifecyclePresenter {
    TWO_CAN_PAYMENT;

    override fun start() {}

    override fun stop() {}
}
