/*
 * Adapts an UnpackProblem into a defect list row: its reason text (empty when there is no reason),
 * its comment, and images built from its photo paths.
 */
package app.unpack

import app.delivery2.ProductImage
import ru.dalvoza.retail.presentation.tasks.base.pick.DefectItemAdapter
import unpacking.UnpackProblem

class ProblemItem(val problem: UnpackProblem) : DefectItemAdapter.DefectItem(
    problem.reason?.value ?: "",
    problem.comment,
    ProductImage.ProductImageFactory.fromFilePaths(problem.photoPaths)
)
