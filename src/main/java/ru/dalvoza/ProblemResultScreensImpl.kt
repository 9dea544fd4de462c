/*
 * Builds the unpacking problem screens as ProblemFragment instances described by
 * InputScreenParams, and reads a finished problem back from an Intent. The reason-selection screen
 * starts from a fresh UnpackProblem together with the reason ids already used. The detail screen
 * shows an existing problem with a text field and photos.
 */
package ru.dalvoza

import unpacking.UnpackProblem
import android.content.Intent
import java.util.UUID
import ru.dalvoza.presentation.problem.InputScreenParams
import ru.dalvoza.presentation.problem.PresenterType
import ru.dalvoza.presentation.problem.ProblemFragment

class ProblemResultScreensImpl : ProblemResultScreens {

    /**
     * Returns null when the intent is null or has no EXTRA_PROBLEM extra; the key must match the
     * one the result was stored under.
     */
    override fun parseProblemResult(intent: Intent?) = intent?.getParcelableExtra<UnpackProblem>("EXTRA_PROBLEM")

    override fun createProblemForReasons(usedReasonIds: List<String>): ProblemFragment {
        // Each call makes a new random UUID, so problems started here get distinct ids; the other
        // constructor arguments start as null, an empty string and an empty list.
        val problemPresenter = ProblemFragment.create(
            params = InputScreenParams(
                titleId = R.string.pr_problem_unpack_title,
                presenterType = PresenterType.Unpack.SelectReason(
                    UnpackProblem(UUID.randomUUID().toString(), null, "", emptyList()),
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

    override fun createProblemDetailScreen(
        problem: UnpackProblem,
    ): ProblemFragment {
        // titleId is null and the subtitle is the reason's value, which is itself null when the
        // problem has no reason.
        return ProblemFragment.create(
            params = InputScreenParams(
                titleId = null,
                subtitle = problem.reason?.value,
                showTextField = true,
                showPhotos = true,
                presenterType = PresenterType.Unpack.Details(problem),
                mainButtonTitleId = R.string.pr_problem_details_done
            )
        )
    }
}
