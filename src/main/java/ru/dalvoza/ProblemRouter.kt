/*
 * Contract for building problem input screens and reading their outcome from a result Intent: an
 * issue report, a comment, a cancel reason and photo paths.
 */
package ru.dalvoza

import android.content.Intent

import java.util.ArrayList

import cancellation.CancelReason2
import app.collecting.IssueReport

import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.presentation.deliveries.pass.CanceledProduct
import ru.dalvoza.presentation.problem.ProblemFragment

interface ProblemRouter {

    val resultRouter: ProblemResultScreensImpl
    val subRouter: ReturnProblemScreensImpl

    /** The returns problem screens (the same [subRouter]), as the return task screen reads them. */
    fun getReturnsRouter(): ReturnsRouter = subRouter

    /**
     * Packaging problem screens; its parseProblem combines the comment, photo and cancel reason
     * getters below into one report.
     */
    val problemFactory: ProblemScreenFactory

    fun createIssuingProblemScreen(type: IssuingProductProblemType): ProblemFragment

    fun createCollectScreen(): ProblemFragment

    fun createUncollectScreen(): ProblemFragment
    fun createCanceledProductScreen(product: CanceledProduct?): ProblemFragment

    /**
     * Each getter takes a nullable Intent, so callers may pass a missing result straight in.
     */
    fun getResult(intent: Intent?): IssueReport?

    fun getComment(intent: Intent?): String?

    fun getCancelReason(intent: Intent?): CancelReason2?

    fun getPhotos(intent: Intent?): ArrayList<String>?

}
