package retaildi

import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnTaskDetailsPresenter
import ru.dalvoza.retail.presentation.tasks.returns.details.ReturnTaskDetailsView

/** Builds the return task details screen's presenter for one task. */
fun interface PresenterFactory {
    fun create(holder: ReturnTaskDetailsView.ReturnTaskHolder): ReturnTaskDetailsPresenter
}
