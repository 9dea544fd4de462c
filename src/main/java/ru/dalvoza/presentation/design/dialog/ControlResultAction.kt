package ru.dalvoza.presentation.design.dialog

/**
 * Уведомляет слушателя кнопок управления об их нажатии.
 *
 * @property controlResultListener слушатель нажатий.
 */
class ControlResultAction(
    private val controlResultListener: (AlertBottomSheetFragment.ControlResult) -> Unit,
    private val which: AlertBottomSheetFragment.ControlResult,
) : () -> Unit {

    /**
     * Binds one ControlResult so the listener can be used as a no-argument action.
     */
    override fun invoke() {
        controlResultListener(which)
    }
}
