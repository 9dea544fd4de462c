/*
 * Contract for the unpacking problem flow: reading a chosen UnpackProblem from a result Intent and
 * building the reason and detail screens.
 */
package ru.dalvoza

import unpacking.UnpackProblem
import android.content.Intent
import ru.dalvoza.presentation.problem.ProblemFragment

interface ProblemResultScreens {

    fun parseProblemResult(intent: Intent?): UnpackProblem?

    fun createProblemForReasons(usedReasonIds: List<String>): ProblemFragment
    fun createProblemDetailScreen(
        problem: UnpackProblem,
    ): ProblemFragment
}
