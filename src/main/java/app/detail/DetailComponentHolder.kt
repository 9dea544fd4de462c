package app.detail

import ru.dalvoza.detail.presentation.LinkPushProcessor

/**
 * Supplies LinkPushProcessor.PresenterArgs for the detail screen's presenter.
 */
interface DetailComponentHolder {
    fun detailComponent(): LinkPushProcessor.PresenterArgs
}
