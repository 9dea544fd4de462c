package ru.dalvoza.presentation.promotion.promocode.apply

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Empty vertical gap of [space] dp. */
@Composable
internal fun verticalSpacer(space: Float) {
    Spacer(modifier = Modifier.height(space.dp))
}

/** Empty square gap of [space] dp on each side. */
@Composable
internal fun spacer(space: Float) {
    Spacer(modifier = Modifier.size(space.dp))
}

/** Painters from drawable resources, under the name the previews use. */
internal object PainterResources {
    @Composable
    fun load(id: Int): androidx.compose.ui.graphics.painter.Painter = androidx.compose.ui.res.painterResource(id)
}

/** The sign-in block ([NoAuthTille]) under its intended name. */
@Composable
internal fun NoAuthTitle(onClick: () -> Unit) = NoAuthTille(onClick)
