/*
 * Builds the packaging problem screens and turns a screen's result Intent into a ProblemReport,
 * using the owning router's extra getters.
 */
package ru.dalvoza

import android.content.Intent

import app.packaging.ProblemReport

import ru.dalvoza.presentation.problem.InputScreenParams
import ru.dalvoza.presentation.problem.PresenterType
import ru.dalvoza.presentation.problem.ProblemFragment

class ProblemScreenFactory internal constructor(
    private val router: ProblemRouter
) : ProblemScreens {
    override fun createDefaultProblemScreen(): ProblemFragment = ProblemFragment.Factory.create(
        InputScreenParams(
            R.string.problem_default_title, null, false, false,
            PresenterType.Packaging.SelectReason, false, 0, true, null
        )
    )

    /**
     * Passes no title resource, puts the report's reason value in the next slot, and uses the
     * edit-save label.
     */
    override fun createProblemScreen(problem: ProblemReport): ProblemFragment = ProblemFragment.Factory.create(
        InputScreenParams(
            null, problem.reason.value, true, true,
            PresenterType.Packaging.Details(problem), false, R.string.pr_problem_packaging_edit_save, false, null
        )
    )

    /**
     * A report exists only when a cancel reason is present. The comment falls back to "" and the
     * photos to an empty list, but an intent with comment "x" and no reason gives null.
     */
    override fun parseProblem(intent: Intent?): ProblemReport? = with(router) {
        val comment = getComment(intent) ?: ""
        val photos = getPhotos(intent) ?: emptyList()
        getCancelReason(intent)?.let { ProblemReport(it, comment, photos) }
    }
}
