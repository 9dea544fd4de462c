/*
 * Renders the shipments screen from the view model's screen state: a top bar with the title, then
 * a loading view, an error view with retry, or a swipe-to-refresh list of sections, with a success
 * notice drawn on top. ShipmentsScreen reads screenState and also subscribes to the notices
 * stream. Each Show event sets the notice text and starts a coroutine that shows the notice for
 * two seconds. The list walks the sections in order. Title sections become sticky headers and
 * shipment sections become cards, and spacing items that depend on the index are added around
 * them.
 */
package ru.dalvoza.presentation.shipments

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.NoticeType
import ru.pridano.design.compose.QaDivider
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaNotice
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.designsystem.ShopGroups
import ru.pridano.design.compose.designsystem.metroItem

/**
 * Full-width transparent clickable row with start-aligned text. ShipmentItem uses it for an
 * optional bottom button.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QaButtonStartBorderless(text: String, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        color = Color.Transparent,
    ) {
        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = text,
                color = LocalQaNewColors.current.color1,
                style = LocalQaNewTypography.current.body1SemiBold,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShipmentsScreen(
    viewModel: ShipmentsViewModel,
    showActionBar: Boolean
) {
    // subscribeAsState turns the view model's observable value into Compose state, so every new
    // ScreenState recomposes this screen.
    val screenState: ShipmentsViewModel.ScreenState by viewModel.screenState.subscribeAsState()
    val coroutineScope = rememberCoroutineScope()
    // Both notice values are remembered so they survive recompositions. The notice starts hidden
    // with an empty message, and only a Show event changes either value.
    var noticeVisible by remember { mutableStateOf(false) }
    var noticeMessage by remember { mutableStateOf("") }
    // The effect is keyed on the notices instance. If that instance changes, the old subscription
    // is disposed and a new one is made. The pending notice job lives inside the effect so that
    // later events in the same subscription can cancel it.
    DisposableEffect(viewModel.notices) {
        var launchNoticeShowing: Job? = null

        val disposable = viewModel.notices.subscribe { event ->
            when (event) {
                is ShipmentsViewModel.NoticeEvent.Show -> {
                    noticeMessage = event.message
                    // A new message restarts the two-second display of the notice
                    launchNoticeShowing?.cancel()
                    // The scope comes from rememberCoroutineScope and is tied to this composition.
                    // Its jobs are cancelled when the screen leaves composition, so a hide that is
                    // still pending does not run afterwards.
                    launchNoticeShowing = coroutineScope.launch {
                        noticeVisible = true
                        delay(2000)
                        noticeVisible = false
                    }
                }

                else -> {}
            }
        }
        // Disposing the subscription stops events from writing into state that no longer belongs
        // to a live composition.
        onDispose {
            disposable.dispose()
        }
    }
    Scaffold(
        modifier = Modifier
            .background(LocalQaNewColors.current.color4),
        topBar = {
            if (showActionBar) {
                // The top bar appears only when showActionBar is true. A long title is cut to one
                // line with an ellipsis, and 32dp is kept clear at its end.
                QaTopAppBar(
                    title = {
                        Text(
                            text = screenState.title.resolve(),
                            modifier = Modifier.padding(end = 32.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    },
                )
            }
        },
    ) { _ ->
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // screenState is copied into a local val so each branch can smart-cast it. Any other
            // state draws no content, but the notice below is still drawn.
            when (val state: ShipmentsViewModel.ScreenState = screenState) {
                is ShipmentsViewModel.ScreenState.Content -> {
                    ShipmentsState(
                        sections = state.sections,
                        isSwipeRefreshInProgress = state.isRefreshing,
                        onSwipeRefreshPulled = state.onRefresh,
                    )
                }

                is ShipmentsViewModel.ScreenState.Loading -> QaLoadingScreenState()
                is ShipmentsViewModel.ScreenState.Error -> {
                    QaErrorScreenState(
                        throwable = state.throwable,
                        onRetryClick = state.onRetry
                    )
                }

                else -> {}
            }
            // The notice is placed after the content inside the Box, so it is drawn above
            // whichever state is showing.
            QaNotice(
                type = NoticeType.SUCCESS,
                message = noticeMessage,
                isVisible = noticeVisible
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ShipmentsState(
    sections: List<ShipmentsViewModel.Section>,
    isSwipeRefreshInProgress: Boolean,
    onSwipeRefreshPulled: () -> Unit,
) {
    // The refresh state is built from the view model's isRefreshing flag, so the spinner follows
    // that flag. A pull only calls onRefresh and does not change the flag here.
    val pullRefreshState: SwipeRefreshState = rememberSwipeRefreshState(isSwipeRefreshInProgress)
    SwipeRefresh(
        state = pullRefreshState,
        onRefresh = { onSwipeRefreshPulled() },
        indicator = { state, trigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
            )
        },
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalQaNewColors.current.color4),
        ) {
            // Each section adds a top spacer, its own item and two spacer items, and any of these
            // may draw nothing. For example, with [Title, Ship, Ship], index 0 adds an 8dp gap and
            // a sticky header. Index 1 adds a shipment and a divider because the next entry is
            // also a shipment. Index 2 adds a shipment, no divider and a 40dp bottom gap.
            sections.forEachIndexed { index, section ->
                item { TopListSpace(index) }
                when (section) {
                    is ShipmentsViewModel.SectionTitle -> stickyHeader {
                        SectionTitleItem(
                            section
                        )
                    }
                    is ShipmentsViewModel.ShipmentItem -> item { ShipmentItem(section) }
                }
                item { SpaceBetweenShipments(sections, index) }
                item { BottomListSpace(index, sections) }
            }
        }
    }
}

@Composable
private fun SpaceBetweenShipments(
    sections: List<ShipmentsViewModel.Section>,
    index: Int,
) {
    // A divider is drawn only between two shipments in a row. getOrNull returns null past the end,
    // so the last entry never gets one, and a shipment followed by a title gets none either.
    if (sections[index] is ShipmentsViewModel.ShipmentItem &&
        sections.getOrNull(index + 1) is ShipmentsViewModel.ShipmentItem
    ) {
        QaDivider(withPadding = true)
    }
}

@Composable
private fun TopListSpace(index: Int) {
    // The 8dp gap is drawn above the first section only. An empty list adds no items, so no gap is
    // drawn.
    if (index == 0) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
        )
    }
}

@Composable
private fun BottomListSpace(
    index: Int,
    sections: List<ShipmentsViewModel.Section>,
) {
    // The 40dp gap is drawn after the last section only, which leaves room at the end of the
    // scroll.
    if (index == sections.lastIndex) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SectionTitleItem(item: ShipmentsViewModel.SectionTitle) {
    // A count of zero or less disables clicks and switches the text, count and arrow to the grey
    // color9.
    val isEnabled = item.count > 0
    Surface(
        modifier = Modifier.fillMaxWidth(),
        enabled = isEnabled,
        color = LocalQaNewColors.current.color4,
        onClick = { item.onClick() },
    ) {
        Column {
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val textColor: Color =
                    if (isEnabled) LocalQaNewColors.current.color13 else LocalQaNewColors.current.color9
                val countColor: Color =
                    if (isEnabled) LocalQaNewColors.current.color3 else LocalQaNewColors.current.color9
                // An expanded, enabled header turns the arrow upside down. A disabled header
                // always shows the arrow at 0°, even if isExpanded is true.
                val rotateAngle =
                    if (item.isExpanded && isEnabled) -180f else 0f
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = buildAnnotatedString {
                        // Builds the title, two spaces, then the count in its own color. For
                        // example, an enabled header with count 3 reads "title  3", with the 3 in
                        // color3 and the rest in color13.
                        append(item.title.resolve())
                        append("  ")
                        withStyle(SpanStyle(color = countColor)) {
                            append(item.count.toString())
                        }
                    },
                    color = textColor,
                    style = LocalQaNewTypography.current.title3Medium,
                )
                // SrcIn tinting paints the arrow in the same color as the title text, so it greys
                // out together with the title.
                Image(
                    painter = painterResource(R.drawable.ic_drop_down),
                    contentDescription = "drop down",
                    modifier = Modifier
                        .padding(top = 2.dp, end = 16.dp)
                        .rotate(rotateAngle),
                    colorFilter = ColorFilter.tint(textColor, BlendMode.SrcIn),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

@Composable
private fun ShipmentItem(item: ShipmentsViewModel.ShipmentItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalQaNewColors.current.color6),
    ) {
        Spacer(Modifier.height(14.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the details row does not use, which
            // keeps the details pinned to the end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = item.title,
                    color = LocalQaNewColors.current.color13,
                    style = LocalQaNewTypography.current.body1SemiBold,
                )
                // The subtitle is skipped when it matches the title, so the same text is not shown
                // twice.
                if (item.title != item.subtitle) {
                    Text(
                        text = item.subtitle,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = LocalQaNewColors.current.color13,
                        style = LocalQaNewTypography.current.body2,
                    )
                }
            }
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.line),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(LocalQaNewColors.current.color5, BlendMode.SrcIn),
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = item.details.resolve(),
                    color = LocalQaNewColors.current.color14,
                    style = LocalQaNewTypography.current.caption2,
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // Each entry of item.items is turned into a display item through metroItem, in the same
        // order, before ShopGroups lays them out.
        ShopGroups(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            items = item.items.map { metroItem(it) },
        )
        Spacer(Modifier.height(8.dp))
        // The borderless button is shown only when the shipment has a bottomButton. Otherwise the
        // card ends with the 8dp spacer.
        item.bottomButton?.let { bottomButton ->
            QaButtonStartBorderless(
                text = bottomButton.title.resolve(),
                onClick = { bottomButton.onClick() },
            )
        }
    }
}
