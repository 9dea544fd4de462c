package app.factory

import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnTaskDetailsPresenter
import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnTaskDetailsView

/** Builds the return task details screen's presenter for the task that the holder carries. */
fun interface ReturnTaskDetailsPresenterFactory {
    fun createPresenter(returnTaskHolder: ReturnTaskDetailsView.ReturnTaskHolder): ReturnTaskDetailsPresenter
}
