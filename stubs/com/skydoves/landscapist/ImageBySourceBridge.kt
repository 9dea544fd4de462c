// Stand-in for landscapist 2.3.4's ImageBySourceKt.ImageBySource: the served placeholder plugin (2.3.4) calls it
// under that class name, while landscapist 2.1.0 (the version that landscapist-glide 2.1.0 links against) holds the
// same function in its ImageWithSource class. This hands the call on to it.
@file:JvmName("ImageBySourceKt")

package com.skydoves.landscapist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale

@JvmName("ImageBySource")
@Composable
fun imageBySourceBridge(
    source: Any,
    modifier: Modifier,
    alignment: Alignment,
    contentScale: ContentScale,
    contentDescription: String? = null,
    colorFilter: ColorFilter? = null,
    alpha: Float = 1f,
) = ImageBySource(source, modifier, alignment, contentScale, contentDescription, colorFilter, alpha)
