package ru.dalvoza

import android.content.Intent
import app.packaging.ProblemReport
import ru.dalvoza.presentation.problem.ProblemFragment

/** The problem screens of packaging a delivery, and reading their result. */
interface ProblemScreens {

    /** Picking the reason of a new problem. */
    fun createDefaultProblemScreen(): ProblemFragment

    /** Editing the comment and photos of [problem]. */
    fun createProblemScreen(problem: ProblemReport): ProblemFragment

    /** The problem the screen returned, or null when there is none. */
    fun parseProblem(intent: Intent?): ProblemReport?
}
