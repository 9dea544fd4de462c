/*
 * Supplies fixed composable lambdas for a top app bar: an empty RowScope slot, a short title, an
 * overlong title and two identical back buttons whose clicks do nothing.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

val topAppBarLambda: @Composable RowScope.() -> Unit = {
}

val topAppBarTitleLambda: @Composable () -> Unit = {
    Text("Title")
}

val topAppBarBackButtonLambda: @Composable () -> Unit = {
    QaBackButton(onClick = {})
}

/**
 * Limited to one line with an ellipsis, so this long text gets cut off at the bar's width.
 */
val topAppBarLongTitleLambda: @Composable () -> Unit = {
    Text(
            "Title is extra super puper yoba long. You have never seen that long title ever.",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
    )
}

val topAppBarSecondBackButtonLambda: @Composable () -> Unit = {
    QaBackButton(onClick = {})
}
