/*
 * Builds ProblemFragment screens for return problems and rebuilds a ReturnProblem from a result
 * Intent with ProblemRouter's extractors. Every screen is described by InputScreenParams. The
 * selection screen takes its title from the problem type and starts from an empty ReturnProblem of
 * that type. The edit and detail screens both wrap an existing problem in
 * PresenterType.Returns.Details and differ in title, subtitle and main button.
 */
package ru.dalvoza

import android.content.Intent
import app.returns.model.ReturnProblem
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.presentation.problem.InputScreenParams
import ru.dalvoza.presentation.problem.PresenterType
import ru.dalvoza.presentation.problem.ProblemFragment

class ReturnProblemScreensImpl(private val router: ProblemRouter) : ReturnProblemScreens {

    /**
     * Inside with(router), getCancelReason, getComment and getPhotos are router calls, and each is
     * passed the possibly null intent.
     */
    override fun parseReturnProblem(intent: Intent?): ReturnProblem? = with(router) {
        // A missing comment becomes "" and missing photos an empty list. A null intent or a
        // missing RETURN_TYPE extra makes the whole method return null. A value of another type
        // under that key throws ClassCastException at the cast.
        ReturnProblem(
            reason = getCancelReason(intent),
            comment = getComment(intent) ?: "",
            images = getPhotos(intent) ?: emptyList(),
            type = intent?.getSerializableExtra("extra.RETURN_TYPE") as ReturnProblemType? ?: return null
        )
    }

    override fun createProblemForType(
        problemType: ReturnProblemType,
        usedReasonIds: List<String>,
    ): ProblemFragment {
        // The draft problem has no reason, an empty comment and no photos, and carries the same
        // type that is also passed to SelectReason; usedReasonIds is passed on unchanged.
        val problemPresenter = ProblemFragment.create(
            params = InputScreenParams(
                titleId = when (problemType) {
                    ReturnProblemType.DEFECT -> R.string.pr_problem_return_defect_title
                    ReturnProblemType.RETURN -> R.string.pr_problem_return_return_title
                    ReturnProblemType.REJECTED -> R.string.pr_problem_return_rejected_title
                    ReturnProblemType.LOST -> R.string.pr_problem_return_lost_title
                },
                presenterType = PresenterType.Returns.SelectReason(
                    problemType,
                    ReturnProblem(
                        reason = null,
                        comment = "",
                        images = emptyList(),
                        type = problemType,
                    ),
                    usedReasonIds
                ),
                buttons = InputScreenParams.Buttons(
                    mainButtonTitleId = R.string.pr_problem_select_next,
                    closeButtonTitleId = R.string.pr_problem_select_close
                )
            ),
        )
        return problemPresenter
    }

    /**
     * Uses the edit title and save button with no subtitle; createProblemDetailScreen passes the
     * same presenter type but no title id, the reason as subtitle and a done button.
     */
    override fun createProblemEditScreen(problem: ReturnProblem): ProblemFragment {
        return ProblemFragment.create(
            params = InputScreenParams(
                titleId = R.string.pr_problem_edit_title,
                subtitle = null,
                showTextField = true,
                showPhotos = true,
                presenterType = PresenterType.Returns.Details(problem),
                mainButtonTitleId = R.string.pr_problem_edit_save
            )
        )
    }

    override fun createProblemDetailScreen(problem: ReturnProblem): ProblemFragment {
        return ProblemFragment.create(
            params = InputScreenParams(
                titleId = null,
                subtitle = problem.reason?.value,
                showTextField = true,
                showPhotos = true,
                presenterType = PresenterType.Returns.Details(problem),
                mainButtonTitleId = R.string.pr_problem_details_done,
            )
        )
    }
}
