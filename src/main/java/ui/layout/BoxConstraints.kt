package ui.layout

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.Modifier as g_2

fun constrainedSize(boxConstraints: BoxWithConstraintsScope): g_2 {
    return g_2.widthIn(boxConstraints.minWidth, boxConstraints.maxWidth)
        .then(g_2.heightIn(boxConstraints.minHeight, boxConstraints.maxHeight))
}
