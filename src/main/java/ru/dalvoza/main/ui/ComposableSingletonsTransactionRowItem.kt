/*
 * Supplies fallback content for a failed Glide image load: it draws a fixed 64 by 64 dp drawable
 * inside the box, with a null content description, so accessibility services treat it as
 * decorative.
 */
package ru.dalvoza.main.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.skydoves.landscapist.glide.GlideImageState
import ru.dalvoza.main.R

val transactionRowItemLambda: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    val modifier = Modifier.size(64.dp)
    Image(
        painter = painterResource(R.drawable.md_halyava),
        contentDescription = null,
        modifier = modifier,
    )
}
