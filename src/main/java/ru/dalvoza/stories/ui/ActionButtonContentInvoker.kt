/*
 * Holds the arguments of one ActionButtonContent call so that Compose can replay it when the group
 * restarts.
 */
package ru.dalvoza.stories.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Повторно вызывает [ActionButtonContent] с сохранёнными аргументами при перезапуске группы.
 */
internal class ActionButtonContentInvoker(
    val changedFlags: Int,
    val defaultFlags: Int,
    val modifier: Modifier?,
    val buttonName: String?,
    val onClick: () -> Unit,
    val isVisible: Boolean
) : Function2<Composer?, Int?, Unit> {
    override fun invoke(composer: Composer?, i: Int?) {
        // The restart sets the lowest changed bit through updateChangedFlags. The default flags,
        // the new composer and the stored values are passed in that order, and the Int argument is
        // ignored.
        ActionButtonContent(
            updateChangedFlags(changedFlags or 0b1),
            defaultFlags,
            composer,
            modifier,
            buttonName,
            onClick,
            isVisible
        )
    }
}
