package ru.dalvoza.presentation.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes

/**
 * The Material "content copy" icon (two overlapping sheets), which material-icons-extended
 * holds; that library is not in the build, so the filled 24dp vector is built here.
 */
val Icons.Filled.ContentCopy: ImageVector
    get() = contentCopy ?: materialIcon(name = "Filled.ContentCopy") {
        addPath(
            pathData = addPathNodes(
                "M16,1L4,1c-1.1,0 -2,0.9 -2,2v14h2L4,3h12L16,1zM19,5L8,5c-1.1,0 -2,0.9 -2,2v14" +
                    "c0,1.1 0.9,2 2,2h11c1.1,0 2,-0.9 2,-2L21,7c0,-1.1 -0.9,-2 -2,-2zM19,21L8,21L8,7h11v14z"
            ),
            fill = SolidColor(Color.Black),
        )
    }.also { contentCopy = it }

private var contentCopy: ImageVector? = null
