package ru.pridano.design.compose.designsystem

import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.retail.R

/** The theme's drawable icons by design version, as screens name them (`QaTheme.icons.v2.delivery`). */
class QaThemeIcons {
    val v2 = V2()

    class V2 {
        /** The courier delivery's icon: the app's delivery task art. */
        val delivery: Int = R.drawable.ic_task_deliver
    }
}

private val themeIcons = QaThemeIcons()

val QaTheme.icons: QaThemeIcons get() = themeIcons
