package ru.dalvoza.main.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.skydoves.landscapist.glide.d_2
import ru.dalvoza.main.R

/**
 * Ignores its argument and always draws the same local drawable, hidden from accessibility by a
 * null description.
 */
val transactionRowItemLambda: @Composable g_2.(d_2.a_2) -> Unit = {
    val modifier = N_2.j(Modifier, 64f)
    Image(
        painter = painterResource(R.drawable.md_halyava),
        contentDescription = null,
        modifier = modifier,
    )
}
