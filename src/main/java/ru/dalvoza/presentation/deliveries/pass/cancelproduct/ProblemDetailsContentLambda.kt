/*
 * Composable entry that builds the problem details screen from the fragment's arguments and wires
 * its close, edit and photo callbacks to BackAction, ReasonPickerAction and PhotosAction.
 */
package ru.dalvoza.presentation.deliveries.pass.cancelproduct

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import products.Product2
import ru.dalvoza.R
import ru.dalvoza.presentation.deliveries.pass.CanceledProduct

/**
 * Holds only the fragment, so all screen state comes from its arguments at call time.
 */
internal class ProblemDetailsContentLambda(
    private val fragment: ProblemDetailsFragment
) {

    /**
     * Each run rereads the arguments and creates fresh action objects.
     */
    @Composable
    operator fun invoke() {
        // The product is read twice, once for the formatted title and once as productView; a
        // missing product or canceled_product argument throws IllegalArgumentException during
        // composition.
        ProblemDetailsScreen(
            state = ProblemDetailsScreenViewModel(
                title = stringResource(
                    R.string.pass_delivery_canceled_product_name_title,
                    (fragment
                        .requireArguments()
                        .getParcelable<Product2?>(
                            "product"
                        )
                        ?: throw IllegalArgumentException(
                            "Product required"
                        ))
                        .title
                ),
                productView = fragment
                    .requireArguments()
                    .getParcelable<Product2?>(
                        "product"
                    )
                    ?: throw IllegalArgumentException(
                        "Product required"
                    ),
                problem = fragment
                    .requireArguments()
                    .getParcelable<CanceledProduct?>(
                        "canceled_product"
                    )
                    ?: throw IllegalArgumentException(
                        "Canceled product required"
                    )
            ),
            onCloseClick = BackAction(
                fragment
            ),
            onEditClick = ReasonPickerAction(
                fragment
            ),
            onPhotoClick = PhotosAction(
                fragment
            )
        )
    }
}
