/*
 * Contract for the return problem flow: decoding a ReturnProblem from a result Intent, and
 * building screens that pick a reason for a problem type, edit a problem or show its details.
 */
package ru.dalvoza

import android.content.Intent
import app.returns.model.ReturnProblem
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.presentation.problem.ProblemFragment

interface ReturnProblemScreens {

    fun parseReturnProblem(intent: Intent?): ReturnProblem?

    fun createProblemForType(
        problemType: ReturnProblemType,
        usedReasonIds: List<String>,
    ): ProblemFragment

    fun createProblemEditScreen(problem: ReturnProblem): ProblemFragment
    fun createProblemDetailScreen(problem: ReturnProblem): ProblemFragment
}
