/*
 * Draws a task-picking screen from a ChooseTaskState: a loader, an error view with retry, or a
 * list of selectable rows. The screen holds no state of its own. ChooseTaskScreen picks the
 * branch, ReadyState turns each task into an Item, and taps go back to the caller through
 * state.onChooseTask, which is expected to emit a new state with the changed selection.
 */
package ru.dalvoza.retail.presentation.tasks.choose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.choose.presentation.ChooseTaskState
import ru.pridano.design.compose.HorizontalSpacer
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoader

@Composable
fun ChooseTaskScreen(
    state: ChooseTaskState,
    modifier: Modifier = Modifier,
) {
    // Any ChooseTaskState subtype other than these three falls to else and draws nothing.
    when (state) {
        is ChooseTaskState.Loading -> {
            // The caller's modifier is used here and in the Ready branch, but not in the Error
            // branch.
            Box(
                modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center,
            ) {
                QaLoader()
            }
        }
        is ChooseTaskState.Error -> {
            // The retry callback comes from the state unchanged, so retry logic stays with whoever
            // built the Error state.
            QaErrorScreenState(throwable = state.error, onRetryClick = state.onRetryClick)
        }
        is ChooseTaskState.Ready -> {
            ReadyState(state = state, modifier = modifier)
        }
        else -> Unit
    }
}

@Composable
fun Item(
    title: String,
    size: String,
    isChecked: Boolean,
    onClick: () -> Unit,
) {
    // Because clickable comes before padding, the 16dp padding is part of the tap area. Because
    // background comes after padding, the colour fills only the area inside that padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .background(LocalQaNewColors.current.color4),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the title the leftover width, which pushes the size text and the radio
        // icon to the end of the row.
        Text(
            text = title,
            style = LocalQaNewTypography.current.body1,
            color = LocalQaNewColors.current.color18,
            modifier = Modifier.weight(1f),
        )
        Text(
            text = size,
            style = LocalQaNewTypography.current.body1,
            color = LocalQaNewColors.current.color19,
        )
        HorizontalSpacer(16.dp)
        Image(
            painter = painterResource(
                if (isChecked) R.drawable.ic_radio_chosen else R.drawable.ic_radio_default
            ),
            contentDescription = ""
        )
    }
}

@Composable
fun ReadyState(
    state: ChooseTaskState.Ready,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        state.chooseTasks.forEach {
            // A row is checked when its type equals isCheckedItem. If two tasks share that type,
            // both rows show the chosen icon.
            Item(
                title = it.title.resolve(),
                size = it.size,
                isChecked = it.type == state.isCheckedItem,
                onClick = { state.onChooseTask(it) },
            )
        }
    }
}
