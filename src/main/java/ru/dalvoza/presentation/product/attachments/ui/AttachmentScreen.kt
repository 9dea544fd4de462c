/*
 * Renders a product's attachment list in Jetpack Compose from a ViewState. AttachmentScreen paints
 * a full-screen background and shows content only for the Ready state. ReadyState places a title
 * above a lazy list. AttachmentItem draws each entry as a clickable row: the whole surface opens
 * the file, and a trailing icon downloads it. Nothing is remembered here; every action is a
 * callback carried by AttachmentItemState.
 */
package ru.dalvoza.presentation.product.attachments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.dalvoza.presentation.R
import ru.dalvoza.presentation.product.attachments.presentation.ViewState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

@Composable
internal fun AttachmentScreen(
    state: ViewState,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.color4)
    ) {
        // Any other state leaves only the empty background box.
        if (state is ViewState.Ready) {
            ReadyState(state = state)
        }
    }
}

@Composable
private fun ReadyState(
    state: ViewState.Ready,
    modifier: Modifier = Modifier
) {
    // Only start padding is applied, so text and icons run to the right edge.
    Column(
        modifier = modifier.padding(start = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(R.string.documents_title),
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.title4SemiBold
        )
        // The interop connection passes this list's scroll deltas to an enclosing Android View
        // scrolling parent.
        LazyColumn(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // No key is passed, so items are tracked by position.
            items(items = state.attachments) { attachment ->
                AttachmentItem(state = attachment)
            }
        }
    }
}

@Composable
private fun AttachmentItem(
    state: AttachmentItemState,
    modifier: Modifier = Modifier
) {
    // The inner IconButton consumes its own clicks, so tapping the icon calls only onDownloadFile,
    // not onOpenFile.
    Surface(
        onClick = state.onOpenFile,
        modifier = modifier,
        color = LocalQaNewColors.current.color4
    ) {
        // With Arrangement.Start and no weight, the icon sits right after the title rather than at
        // the row's end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = state.attachment.title,
                color = LocalQaNewColors.current.color13,
                style = LocalQaNewTypography.current.body1
            )
            IconButton(
                onClick = state.onDownloadFile
            ) {
                // A null content description gives the icon no spoken label.
                Icon(ImageVector.vectorResource(R.drawable.ic_download), null)
            }
        }
    }
}
