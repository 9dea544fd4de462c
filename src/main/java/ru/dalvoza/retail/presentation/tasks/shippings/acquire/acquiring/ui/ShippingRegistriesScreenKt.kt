/*
 * Renders the shipping-registries screen: a top bar with a close button and an animated scanner
 * action, then a body chosen by the view state. The body is a loading screen, an error screen with
 * retry, or the package list. Every callback and piece of data comes from the caller or from the
 * state object. ReadyState draws the packages as a lazy list keyed by invoice and package number.
 * It overlays a full-width primary button at the bottom whose label follows readyButtonType.
 */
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
import ru.dalvoza.presentation.ui.LocalQaNewColors as LocalColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography as LocalTypography
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation.ShippingRegistriesViewState
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation.ReadyButtonType
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.QaCloseButton
import ru.pridano.design.compose.QaDivider
import ru.pridano.design.compose.QaDivider as QaHorizontalDivider
import ru.pridano.design.compose.QaInfoButton
import ru.pridano.design.compose.designsystem.BaseButton as QaPrimaryButton
import ru.pridano.design.compose.QaTopAppBar

/**
 * Top-level screen; title and onCloseClick feed the top bar, and state selects both the scanner
 * action and the body below it.
 */
@Composable
fun ShippingRegistriesScreen(
    onCloseClick: () -> Unit,
    title: String,
    state: ShippingRegistriesViewState
) {

    // Stacks the top bar above the state-specific body on a color5 background that fills the
    // screen.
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
                    targetState = if (state is ShippingRegistriesViewState.Ready) {
                        // The transition target is the scanner callback itself, so the button gets
                        // the current lambda while staying visible.
                        state.onScannerClick
                    } else {
                        // Empty and Error states give null, which hides the scanner button with an
                        // animated exit.
                        null
                    },
                    label = "scanner button visibility"
                ).AnimatedContent(
                    // Animates only when the button appears or disappears
                    contentKey = { it != null },
                ) {
                    // A null target renders nothing, so the action slot is empty once the exit
                    // animation ends.
                    if (it != null) {
                        QaInfoButton(onClick = it)
                    }
                }
            }
        )

        // Empty shows the loading screen. Error hands its throwable and retry callback to the
        // error screen.
        when (state) {
            is ShippingRegistriesViewState.Empty -> LoadingScreen()
            is ShippingRegistriesViewState.Ready -> ReadyState(state)
            is ShippingRegistriesViewState.Error -> ErrorScreen(
                throwable = state.error,
                onRetryClick = state.onRetryClick
            )
        }
    }
}

/**
 * Draws the package list and the bottom action button for the Ready state.
 */
@Composable
fun ReadyState(
    state: ShippingRegistriesViewState.Ready
) {
    // A Box rather than a Column lets the primary button sit on top of the list's lower edge
    // instead of taking its own space.
    Box(
        Modifier
            .fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The header key is a String, so it cannot equal any package key, which is a Pair.
            item(
                key = "header"
            ) {
                QaHorizontalDivider(
                    color = LocalColors.current.color19.copy(alpha = 0.4f),
                )
            }
            // Each key pairs the two texts rather than joining them. LazyColumn throws on duplicate keys,
            // and joins can collide: "ab"+"c" and "a"+"bc" both give "abc".
            itemsIndexed(
                state.packages,
                key = { _, packageVm ->
                    packageVm.invoiceNumber to packageVm.packageNumber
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
                                if (item.isGrayedOut) {
                                    // Alpha only changes how the row is drawn, so a grayed-out
                                    // row's icon button still receives clicks.
                                    0.5f
                                } else {
                                    1f
                                }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This text and the inner Row each take weight 1f, so invoice number and
                        // package number split the row width in half.
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 16.dp),
                            text = item.invoiceNumber,
                            color = LocalColors.current.color20,
                            style = LocalTypography.current.caption1Medium
                        )
                        Row(
                            modifier = Modifier
                                .weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                modifier = Modifier
                                    .weight(1f),
                                text = item.packageNumber,
                                color = LocalColors.current.color20,
                                style = LocalTypography.current.caption1Medium
                            )
                            // The button calls the item's onDeleteClick even though it shows an
                            // info-circle icon; the icon has no content description.
                            IconButton(
                                onClick = item.onDeleteClick
                            ) {
                                Icon(
                                    modifier = Modifier
                                        .size(24.dp)
                                        .padding(4.dp),
                                    painter = painterResource(id = R.drawable.ic_info_circle),
                                    tint = LocalColors.current.color19,
                                    contentDescription = null
                                )
                            }
                        }
                    }
                    if (index != state.packages.lastIndex) {
                        // Dividers go only between rows. For example, three packages have
                        // lastIndex 2, so dividers follow indexes 0 and 1 only.
                        QaDivider()
                    }
                }
            )
            // The trailing spacer is as tall as the navigation-bar inset, so the last row can
            // scroll clear of the system bar.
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
        // Used as an expression, this when must cover every ReadyButtonType value. Adding a value
        // to that enum will not compile until it gets a branch here.
        val buttonText = when (state.readyButtonType) {
            ReadyButtonType.CREATE_REGISTRY -> {
                stringResource(id = R.string.accept)
            }

            ReadyButtonType.SCAN -> {
                stringResource(id = R.string.shipping_registries_scan)
            }
        }
        // Always enabled and pinned to the bottom center with 16dp padding. The click goes to
        // state.onReadyClick whatever the label says.
        QaPrimaryButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
            text = buttonText,
            enabled = true,
            onClick = state.onReadyClick,
        )
    }
}
