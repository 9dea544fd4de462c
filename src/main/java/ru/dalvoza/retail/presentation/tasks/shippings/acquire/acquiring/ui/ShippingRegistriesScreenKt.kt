package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalColors
import ru.dalvoza.presentation.ui.LocalTypography
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation.DeliveryIssuingCourierScannerPresenter
import ru.pridano.design.compose.ErrorScreen
import ru.pridano.design.compose.LoadingScreen
import ru.pridano.design.compose.QaCloseButton
import ru.pridano.design.compose.QaDivider
import ru.pridano.design.compose.QaHorizontalDivider
import ru.pridano.design.compose.QaInfoButton
import ru.pridano.design.compose.designsystem.BaseButton as QaPrimaryButton
import ru.pridano.design.compose.QaTopAppBar

/**
 * Shows the close button and the title in all states. The info button appears only in
 * LoadingState2 when its scanner callback is not null. The body below follows the state.
 */
@Composable
fun ShippingRegistriesScreen(
    onCloseClick: () -> Unit,
    title: String,
    state: DeliveryIssuingCourierScannerPresenter
) {

    Column(
        Modifier
            .fillMaxSize()
            .background(
                LocalColors.current.color5,
                RectangleShape
            )
    ) {
        QaTopAppBar(
            navigationIcon = {
                QaCloseButton(onClick = onCloseClick)
            },
            title = {
                Text(
                    text = title
                )
            },
            actions = {
                updateTransition(
                    targetState = if (state is DeliveryIssuingCourierScannerPresenter.LoadingState2) {
                        // The scanner value is the info button's click callback, so null means
                        // there is no button.
                        state.scanner
                    } else {
                        null
                    },
                    label = "scanner button visibility"
                ).AnimatedContent(
                    // Animates only when the button appears or disappears
                    contentKey = { it != null },
                ) {
                    // A null target draws nothing, so the transition animates the button out
                    // instead of leaving an empty slot.
                    if (it != null) {
                        QaInfoButton(onClick = it)
                    }
                }
            }
        )

        when (state) {
            is DeliveryIssuingCourierScannerPresenter.EmptyState -> LoadingScreen()
            is DeliveryIssuingCourierScannerPresenter.LoadingState2 -> ReadyState(state)
            is DeliveryIssuingCourierScannerPresenter.ErrorState -> ErrorScreen(
                onRepeat = state.onRepeat,
                message = state.message
            )
        }
    }
}

/**
 * Package rows sit in a full-size list, and the primary button is overlaid on the list's bottom
 * edge.
 */
@Composable
fun ReadyState(
    state: DeliveryIssuingCourierScannerPresenter.LoadingState2
) {
    Box(
        Modifier
            .fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            item(
                key = "header"
            ) {
                QaHorizontalDivider(
                    lineColor = LocalColors.current.color20Light.copy(alpha = 0.4f),
                )
            }
            // Each key joins the two texts with no separator. LazyColumn throws on duplicate keys,
            // and joins can collide: "ab"+"c" and "a"+"bc" both give "abc".
            itemsIndexed(
                state.packages,
                key = { _, packageVm ->
                    packageVm.primaryText + packageVm.secondaryText
                },
                itemContent = { index, item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(48.dp)
                            .background(
                                color = LocalColors.current.color18,
                                shape = RectangleShape
                            )
                            .alpha(
                                if (item.isDimmed) {
                                    // The background modifier comes before alpha, so the row fill
                                    // stays opaque and only the texts and icon fade to half.
                                    0.5f
                                } else {
                                    1f
                                }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 16.dp),
                            text = item.primaryText,
                            color = LocalColors.current.color20,
                            style = LocalTypography.current.caption1Medium
                        )
                        // This and the primary text each have weight 1f, which splits the row
                        // width in half.
                        Row(
                            modifier = Modifier
                                .weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                modifier = Modifier
                                    .weight(1f),
                                text = item.secondaryText,
                                color = LocalColors.current.color20,
                                style = LocalTypography.current.caption1Medium
                            )
                            IconButton(
                                onClick = item.onIconClick
                            ) {
                                // A 24dp size with 4dp padding leaves a 16dp glyph inside the
                                // IconButton's touch target.
                                Icon(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .padding(4.dp),
                                    painter = painterResource(id = R.drawable.ic_info_circle),
                                    tint = LocalColors.current.color20Light,
                                    contentDescription = null
                                )
                            }
                        }
                    }
                    if (index != state.packages.lastIndex) {
                        // Dividers go only between rows, so the last row has none. An empty list
                        // draws no rows and no dividers.
                        QaDivider(horizontal = true)
                    }
                }
            )
            item(
                key = "bottom-spacer"
            ) {
                Spacer(
                    modifier = Modifier
                        .windowInsetsBottomHeight(
                            WindowInsets.navigationBars
                        )
                )
            }
        }
        // The when is used as a value, so it must cover every status. A new status fails to
        // compile until it gets a label here.
        val buttonText = when (state.status) {
            DeliveryIssuingCourierScannerPresenter.AcquirePresentStatus.HAS_ALL -> {
                stringResource(id = R.string.accept)
            }

            DeliveryIssuingCourierScannerPresenter.AcquirePresentStatus.HAS_NO_PACKAGES -> {
                stringResource(id = R.string.cancel)
            }
        }
        // Drawn after the list in the Box, so it stays above the rows. It is always enabled, and
        // both labels run the same state.action.
        QaPrimaryButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
            text = buttonText,
            enabled = true,
            onClick = state.action,
        )
    }
}
