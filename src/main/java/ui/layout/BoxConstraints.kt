/*
 * Turns a BoxWithConstraints scope's minimum and maximum width and height into a Modifier that
 * bounds size to those same ranges, width first, then height.
 */
package ui.layout

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.Modifier

fun constrainedSize(boxConstraints: BoxWithConstraintsScope): Modifier {
    return Modifier.widthIn(boxConstraints.minWidth, boxConstraints.maxWidth)
        .then(Modifier.heightIn(boxConstraints.minHeight, boxConstraints.maxHeight))
}
