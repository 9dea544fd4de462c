/*
 * Renders a screen from a MotivationState: a top bar whose title and filter menu depend on whether
 * the state is ready, then a body chosen by the state's subtype (loading, error or content). The
 * ready body is a pull-to-refresh LazyColumn: first a header item, which is either the accruals
 * totals or the no-accruals block, then summary rows that animate in and out, then paged
 * transaction rows. A private items extension adapts LazyPagingItems to the lazy list.
 * noAccrualsSubtitle builds an annotated string whose annotated span is checked on each tap to
 * decide whether to call the tasks callback. Every user action is forwarded to a callback carried
 * by the state objects, and the composables keep only the dropdown's expanded flag as local state.
 */
package ru.dalvoza.main.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import ru.dalvoza.main.R
import ru.dalvoza.main.presentation.MotivationState
import ru.dalvoza.main.presentation.NoAccrualsState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.presentation.ui.QaTheme
import ru.pridano.design.compose.QaDivider as DividerSpacer
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.VerticalSpacer as HeightSpacer
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.HorizontalSpacer as WidthSpacer

/**
 * The top bar is drawn for every state, and only the body below it changes. Passing null for
 * onCloseClick removes the back button entirely.
 */
@Composable
fun MotivationScreen(
    state: MotivationState,
    onCloseClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its constraints apply before the full-size fill and
    // the background.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.color4),
    ) {
        // A ready state supplies its own title and shows it lowercased. Every other state falls
        // back to the acquiring_title resource.
        QaTopAppBar(
            title = {
                if (state is MotivationState.ReadyState) {
                    Text(
                        text = state.title.asString().lowercase()
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.acquiring_title)
                    )
                }
            },
            navigationIcon = if (onCloseClick != null) {
                { QaBackButton(onClick = onCloseClick) }
            } else {
                // A null navigationIcon tells the app bar to leave the navigation slot empty.
                null
            },
            actions = {
                if (state is MotivationState.ReadyState) {
                    // This flag is remembered inside the ready branch. If the state leaves
                    // ReadyState, the slot is dropped, and the menu starts closed when the state
                    // becomes ready again.
                    var expanded by remember { mutableStateOf(false) }
                    val accentBrandRetail = LocalQaNewColors.current.accentBrandRetail
                    // Toggling rather than setting to true means a second tap on the icon closes
                    // an open menu.
                    IconButton(onClick = { expanded = !expanded }) {
                        Icon(
                            painter = painterResource(ru.dalvoza.design.R.drawable.ic_filter_horizontal),
                            contentDescription = null,
                            tint = accentBrandRetail
                        )
                    }

                    // The menu's visibility is bound to the local flag. Tapping outside it clears
                    // the flag through onDismissRequest.
                    DropdownMenu(
                        expanded,
                        onDismissRequest = { expanded = false }
                    ) {
                        // Each entry runs its own callback first and then closes the menu. The
                        // menu shows exactly as many rows as filterMenus has entries, and none
                        // when the list is empty.
                        state.filterMenus.forEach { menuItem ->
                            DropdownMenuItem(
                                onClick = {
                                    menuItem.onClick()
                                    expanded = false
                                },
                            ) {
                                Text(
                                    text = menuItem.title.asString(),
                                    style = LocalQaNewTypography.current.body1,
                                    color = LocalQaNewColors.current.color27State.value
                                )
                            }
                        }
                    }
                }
            },
            elevation = 0.dp
        )

        // EmptyState shows the loading screen, not empty content. Any other subtype falls to else,
        // so only the top bar is shown.
        when (state) {
            is MotivationState.EmptyState -> LoadingScreen()
            is MotivationState.ReadyState -> ReadyState(state)
            is MotivationState.ErrorState -> ErrorScreen(throwable = state.error, onRetryClick = state.onRetryClick)
            else -> Unit
        }
    }
}

/**
 * Opts in to the experimental pull-refresh APIs. The paging flow, the refresh flag and every
 * callback come from the ready state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReadyState(
    state: MotivationState.ReadyState,
    modifier: Modifier = Modifier
) {
    // Collects the state's paging flow for as long as this composable stays in composition. The
    // result is read below as a count plus indexed access.
    val transactionStatesItems =
        state.transactionStates.collectAsLazyPagingItems()

    // The refreshing flag is driven only by the state, so the spinner stays until the state
    // reports isRefreshing false. onRefresh is handed to the gesture as-is.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = state.onRefresh
    )

    // The Box lets the refresh indicator and the bottom sheet draw over the list. The pullRefresh
    // modifier captures the drag gesture for the whole area.
    Box(
        modifier = modifier
            .pullRefresh(pullRefreshState),
    ) {
        LazyColumn(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
            )
        ) {
            // This header is always the list's first item. A null noAccrualsState selects the
            // accruals totals, and a non-null one renders that state instead.
            item {
                if (state.noAccrualsState == null) {
                    AccrualsScreen(state)
                } else {
                    NoAccrualsScreen(state.noAccrualsState)
                }
            }
            // Each summary item is its own key, so the items in summaryStates must be distinct for
            // the lazy list's keys to be unique.
            itemsIndexed(
                items = state.summaryStates,
                key = { _, item -> item },
            ) { idx, summaryItem ->
                AnimatedVisibility(
                    visible = state.summaryVisible,
                    enter = slideInVertically() + fadeIn(),
                    exit = slideOutVertically() + fadeOut(),
                ) {
                    // A divider follows every row except the last. With three rows, dividers
                    // appear after indices 0 and 1 only.
                    SummaryRowItem(summaryItem)
                    if (idx != state.summaryStates.lastIndex) {
                        DividerSpacer(1.dp, LocalQaNewColors.current.color9)
                    }
                }
            }
            // Resolves to the private LazyPagingItems overload below. Transactions are keyed by
            // id, and each one is drawn by motivationScreenLambda.
            items(transactionStatesItems, key = { it.id }, itemContent = motivationScreenLambda)
        }

        // The sheet stays up while the state's flag is true. Dismissal and the chosen start and
        // end are only forwarded, so the state must clear the flag itself.
        if (state.showDateRangePicker) {
            DateRangeBottomSheet(
                { state.onDateRangePickerDismiss() },
                { start, end -> state.onSelectedDate(start, end) }
            )
        }

        // Placed last in the Box so it draws above the list, pinned to the top centre.
        PullRefreshIndicator(
            state.isRefreshing, pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

// Paging items with a stable key; null placeholders are skipped.
private fun <T : Any> LazyListScope.items(
    items: LazyPagingItems<T>,
    key: ((item: T) -> Any)?,
    itemContent: @Composable LazyItemScope.(value: T) -> Unit,
) {
    // itemKey applies the given key to loaded items and gives placeholders an index-based key.
    // Reading items[index] also lets Paging load pages near that index. A null placeholder emits
    // nothing, so it takes no height until its data arrives.
    items(
        count = items.itemCount,
        key = items.itemKey(key),
        contentType = items.itemContentType(null),
    ) { index ->
        items[index]?.let { itemContent(it) }
    }
}

/**
 * Lays out two bottom-aligned columns side by side. The left column shows the withdrawn total with
 * its label. The right column shows the pending total with an info icon, the succeeded total in a
 * colour taken from the state, and the accruals label with a show or hide toggle.
 */
@Composable
fun AccrualsScreen(state: MotivationState.ReadyState, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Bottom alignment lines up the baselines of the two columns' last rows, even though the
        // right column is taller.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Bottom,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    state.totalWithdrawPrice.asString(),
                    style = QaTheme.typography.title1Bold,
                    color = QaTheme.colors.color27,
                )
                Text(
                    text = stringResource(R.string.withdraw),
                    style = QaTheme.typography.body1,
                    color = QaTheme.colors.color27,
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = state.totalPendingPrice.asString(),
                        style = QaTheme.typography.body1,
                        color = QaTheme.colors.color14,
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .padding(1.dp),
                        contentScale = ContentScale.Inside,
                    )
                }
                // The colour comes from totalSucceededPriceColor instead of a fixed theme colour,
                // so the state decides how the total is tinted.
                Text(
                    state.totalSucceededPrice.asString(),
                    style = QaTheme.typography.title1Bold,
                    color = state.totalSucceededPriceColor.asColor(),
                )
                Row {
                    Text(
                        text = stringResource(R.string.accruals_title),
                        style = QaTheme.typography.body1,
                        color = QaTheme.colors.color27,
                    )
                    WidthSpacer(16.dp)
                    // The label is picked from two hardcoded strings by summaryVisible. A tap only
                    // calls summaryVisibleClick, so the summary rows expand or collapse only after
                    // the state flips summaryVisible. The ripple is unbounded, so it may spread
                    // past the text.
                    Text(
                        modifier = Modifier
                            .clickable(
                                indication = ripple(bounded = false),
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = state.summaryVisibleClick,
                            ),
                        text = if (state.summaryVisible) "Скрыть" else "Показать",
                        style = QaTheme.typography.body1,
                        color = QaTheme.colors.accentBrandRetail,
                    )
                }
            }
        }
    }
}

/**
 * Shown in place of the accruals header when the state carries a NoAccrualsState. It shows the
 * succeeded and pending totals, a nearest payout date line, and a subtitle in which only the link
 * part reacts to taps.
 */
@Composable
fun NoAccrualsScreen(state: NoAccrualsState, modifier: Modifier = Modifier) {
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(top = 24.dp, bottom = 16.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Bottom,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        state.totalSucceededPrice.asString(),
                        style = LocalQaNewTypography.current.title1Bold,
                        color = state.totalSucceededPriceColor.asColor(),
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = state.totalPendingPrice.asString(),
                            style = LocalQaNewTypography.current.body1,
                            color = LocalQaNewColors.current.color14,
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_info),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .padding(1.dp),
                            contentScale = ContentScale.Inside,
                        )
                    }
                }
            }
        }
        // These spacers take the place of spacedBy, because this outer Column arranges its
        // children with no gaps.
        HeightSpacer(16.dp)
        Text(
            text = stringResource(R.string.nearest_payout_date),
            style = LocalQaNewTypography.current.body2,
            color = LocalQaNewColors.current.color27State.value,
        )
        HeightSpacer(4.dp)
        // The same link string is used to build the annotation and to test it on tap, so both
        // always agree.
        val linkText = stringResource(R.string.no_accruals_subtitle_link)
        val annotatedString = noAccrualsSubtitle(linkText = linkText)
        // onClick receives the character offset of the tap. getStringAnnotations(it, it) returns
        // only annotations whose range covers that offset. Only the link span carries one, so taps
        // on the plain text find nothing and do nothing.
        ClickableText(
            text = annotatedString,
            style = LocalQaNewTypography.current.body2,
            onClick = {
                annotatedString.getStringAnnotations(it, it)
                    .firstOrNull()
                    ?.let { string ->
                        if (string.item == linkText) {
                            // The callback runs only when the annotation found holds the link
                            // text.
                            state.onTasksClick()
                        }
                    }
            })
    }
}

// Subtitle text with the link part highlighted and annotated by its own text.
@Composable
private fun noAccrualsSubtitle(linkText: String): AnnotatedString {
    // Both halves of the subtitle are read from resources on every composition. They are joined
    // around the link, with spaces added here.
    val textBefore = stringResource(R.string.no_accruals_subtitle_1)
    val textAfter = stringResource(R.string.no_accruals_subtitle_2)
    val linkColor = LocalQaNewColors.current.accentBrandRetail
    val textColor = LocalQaNewColors.current.color14
    return buildAnnotatedString {
        withStyle(SpanStyle(color = textColor)) {
            // The trailing space keeps the leading text from running into the link. A 10-character
            // textBefore becomes 11 characters, so the link starts at offset 11.
            append("$textBefore ")
        }
        // The annotation's value is the link text. It is pushed just before the link is appended
        // and popped just after, so its range covers exactly the link's characters and no others.
        pushStringAnnotation(tag = "", annotation = linkText)
        withStyle(SpanStyle(color = linkColor)) {
            append(linkText)
        }
        pop()
        // The leading space separates the link from the closing text. This span carries no
        // annotation, so taps on it are ignored.
        withStyle(SpanStyle(color = textColor)) {
            append(" $textAfter")
        }
    }
}
