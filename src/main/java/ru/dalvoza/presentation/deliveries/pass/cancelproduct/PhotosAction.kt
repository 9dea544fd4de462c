/*
 * Two-argument callback that opens a photo preview dialog: the file paths become ProductImage
 * values, the fragment's photoPreviewFactory builds a preview starting at the given index, and the
 * router dispatches it via ShowDialogCommand2.
 */
package ru.dalvoza.presentation.deliveries.pass.cancelproduct

import app.delivery2.ProductImage
import app.navigation.route
import app.navigation.ShowDialogCommand2
import ru.dalvoza.presentation.base.getRouter

internal class PhotosAction(
    private val fragment: ProblemDetailsFragment
) : Function2<Int, List<String>, Unit> {

    override fun invoke(
        index: Int,
        photos: List<String>
    ) {
        fragment.getRouter().dispatch(
            ShowDialogCommand2(
                null,
                fragment.photoPreviewFactory.createPreviewFragment(
                    index,
                    ProductImage.ProductImageFactory.fromFilePaths(photos)
                ).route()
            )
        )
    }
}
