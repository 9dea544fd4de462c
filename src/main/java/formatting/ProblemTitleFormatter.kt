package formatting

import android.content.Context
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.retail.R

/**
 * Title and icon of an issued item's problem, as the issuing list shows them in its status row:
 * [format] returns (icon drawable, title).
 */
class ProblemTitleFormatter(private val context: Context) {

    fun format(type: IssuingProductProblemType): Pair<Int, String> = when (type) {
        IssuingProductProblemType.CANCEL -> R.drawable.ic_cancel to context.getString(R.string.issuing_problem_cancel)
        IssuingProductProblemType.REJECT -> R.drawable.ic_cancel to context.getString(R.string.issuing_problem_reject)
        IssuingProductProblemType.PROBLEM -> R.drawable.ic_warn to context.getString(R.string.issuing_problem_problem)
        IssuingProductProblemType.NO_KIT -> R.drawable.ic_warn to context.getString(R.string.issuing_problem_no_kit)
    }
}
