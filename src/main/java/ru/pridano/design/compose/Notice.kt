package ru.pridano.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A notice banner that is shown at once (QaNotice, visible). QaNotice has one look per type, so
 * [light] does not change it.
 */
@Composable
fun Notice(
    noticeType: NoticeType,
    message: String,
    light: Boolean = false,
    modifier: Modifier = Modifier,
) {
    QaNotice(type = noticeType, message = message, isVisible = true, modifier = modifier)
}
