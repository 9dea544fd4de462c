/*
 * Builds each problem input screen through ProblemFragment.Factory. The InputScreenParams passed
 * in differ by title, presenter type and a few flags. The screen's outcome is read back from
 * Intent extras under "extra.*" keys. It also owns the packaging screen factory, the return
 * problem screens and the result screens; the first two receive this router when they are
 * constructed.
 */
package ru.dalvoza

import android.content.Intent

import java.util.ArrayList

import cancellation.CancelReason2
import app.collecting.IssueReport

import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.presentation.deliveries.pass.CanceledProduct
import ru.dalvoza.presentation.problem.InputScreenParams
import ru.dalvoza.presentation.problem.PresenterType
import ru.dalvoza.presentation.problem.ProblemFragment

class ProblemRouterImpl : ProblemRouter {

    /**
     * Receives this router during construction; ProblemScreenFactory only stores the reference and
     * calls its getters later, from parseProblem.
     */
    override val problemFactory: ProblemScreenFactory = ProblemScreenFactory(this)

    override val subRouter: ReturnProblemScreensImpl = ReturnProblemScreensImpl(this)

    override val resultRouter: ProblemResultScreensImpl = ProblemResultScreensImpl()

    override fun createIssuingProblemScreen(type: IssuingProductProblemType): ProblemFragment {
        // This when is exhaustive, so a new IssuingProductProblemType constant fails to compile
        // until it gets a title here.
        val titleRes = when (type) {
            IssuingProductProblemType.PROBLEM -> R.string.theme_of_issue
            IssuingProductProblemType.NO_KIT -> R.string.lacking_content
            IssuingProductProblemType.CANCEL -> R.string.pr_problem_issuing_cancel_title
            IssuingProductProblemType.REJECT -> R.string.pr_problem_issuing_reject_title
        }
        // Unlike the collect, uncollect and canceled product screens, this passes true as the
        // sixth argument.
        return ProblemFragment.Factory.create(
            InputScreenParams(
                titleRes, null, false, true,
                PresenterType.Issuing(type), true, 0, true, null
            )
        )
    }

    override fun createCollectScreen(): ProblemFragment = ProblemFragment.Factory.create(
        InputScreenParams(
            R.string.enter_comment, null, false, true,
            PresenterType.Collection(PresenterType.Collection.Type.COLLECT), false, 0, true, null
        )
    )

    override fun createUncollectScreen(): ProblemFragment = ProblemFragment.Factory.create(
        InputScreenParams(
            R.string.enter_cancellation_reason, null, false, true,
            PresenterType.Collection(PresenterType.Collection.Type.UNCOLLECT), false, 0, true, null
        )
    )

    override fun createCanceledProductScreen(product: CanceledProduct?): ProblemFragment = ProblemFragment.Factory.create(
        InputScreenParams(
            R.string.canceled_product_reason_title, null, false, true,
            PresenterType.Courier(product), false, 0, true, null
        )
    )

    /*
     * Result Handling
     */

    override fun getResult(intent: Intent?): IssueReport? = intent?.getParcelableExtra("extra.RESULT")

    /**
     * These getters, like getResult, return null when either the intent or the extra is missing.
     */
    override fun getComment(intent: Intent?): String? = intent?.getStringExtra("extra.COMMENT")

    override fun getCancelReason(intent: Intent?): CancelReason2? = intent?.getParcelableExtra("extra.CANCEL_REASON")

    override fun getPhotos(intent: Intent?): ArrayList<String>? = intent?.getStringArrayListExtra("extra.PHOTOS")

}
