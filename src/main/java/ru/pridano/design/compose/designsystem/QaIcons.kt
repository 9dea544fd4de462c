package ru.pridano.design.compose.designsystem

import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes

/**
 * The design system's icons that the screens name. No art ships with the project: each is a plain
 * placeholder shape, tinted by the [androidx.compose.material.Icon] that draws it.
 */
object QaIcons {
    /** The stories screen's progress icon: a solid dot. */
    val storiesProgressIcon: ImageVector by lazy {
        materialIcon(name = "Qa.StoriesProgress") {
            addPath(pathData = addPathNodes("M12,4a8,8 0,1 1,0 16a8,8 0,1 1,0 -16z"), fill = SolidColor(Color.Black))
        }
    }
}
