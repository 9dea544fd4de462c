/*
 * Holds one prebuilt composable lambda that draws the qan_ic_arrow_back_24px icon tinted with
 * color22 from LocalQaNewColors; its null contentDescription gives accessibility services no
 * label.
 */
package ru.dalvoza.presentation.deliveries.pass.cancelproduct

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalQaNewColors

object ProblemDetailsComposableSingletons {

    object ProblemDetailsScreenKt {
        val problemDetailsScreenLambda: @Composable () -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.qan_ic_arrow_back_24px),
                contentDescription = null,
                tint = LocalQaNewColors.current.color22
            )
        }
    }
}
