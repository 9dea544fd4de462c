/*
 * Adapts a ReturnProblem into the shared defect list item, using the reason value as the title
 * (empty when there is no reason), its comment, and photos built from its image file paths.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.pick

import app.delivery2.ProductImage
import app.returns.model.ReturnProblem
import ru.dalvoza.retail.presentation.tasks.base.pick.DefectItemAdapter

class ReturnProblemItem(
        val problem: ReturnProblem
) : DefectItemAdapter.DefectItem(
        title = problem.reason?.value ?: "",
        comment = problem.comment,
        photos = ProductImage.ProductImageFactory.fromFilePaths(problem.images)
)
