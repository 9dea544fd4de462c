/*
 * Renders a shop detail screen from a DetailState. A top bar with a close button sits above a body
 * chosen by the state's subtype, and the bar adds a share icon only in the ready state. Loading
 * and error states use shared design-system screens, with error retry wired to the state's
 * onRetry, and any other subtype leaves the body empty. The ready body shows a compact shop card
 * and, when the shop has promotions, a cashback heading and a promotion slider, above a bottom bar
 * with two buttons. Close comes from the caller, while the other live actions are callbacks held
 * by the state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.dalvoza.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.toImmutableList

import ru.dalvoza.detail.R
import ru.dalvoza.detail.presentation.DetailState
import ru.dalvoza.presentation.ui.LocalQaNewColors as QaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography as QaNewTypography
import ru.dalvoza.shops.ui.ShopCardCompact
import ru.pridano.design.compose.QaCloseButton as CloseButton
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.QaTopAppBar as BaseTopAppBar
import ru.pridano.design.compose.designsystem.ButtonSize

@Composable
internal fun ShopDetailScreenContent(
    onCloseClick: () -> Unit,
    state: DetailState,
    modifier: Modifier = Modifier,
) {
    // The background uses the same color6 as the top app bar below, so the bar and the body read
    // as one surface.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = QaNewColors.current.color6, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BaseTopAppBar(
            title = {},
            navigationIcon = {
                CloseButton(onClick = onCloseClick)
            },
            actions = {
                if (state is DetailState.ReadyState) {
                    // The handler exists only on ReadyState, so the share button can appear only
                    // once the shop data is loaded.
                    IconButton(onClick = state.onActionClick) {
                        Icon(painter = painterResource(id = R.drawable.ic_share), contentDescription = null)
                    }
                }
            },
            backgroundColor = QaNewColors.current.color6,
        )
        // Subtypes not listed here fall to the else branch, which keeps the top bar but draws no
        // body.
        when (state) {
            is DetailState.LoadingState2 -> {
                LoadingScreen()
            }

            is DetailState.ReadyState -> {
                ReadyState(
                    state = state,
                )
            }

            is DetailState.ErrorState -> {
                ErrorScreen(throwable = state.throwable, onRetryClick = state.onRetry)
            }

            else -> Unit
        }
    }
}

@Composable
private fun ReadyState(
    state: DetailState.ReadyState,
    modifier: Modifier = Modifier,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier,
    ) {
        // The 60 dp bottom padding matches the height of the bottom Surface aligned to
        // BottomCenter, so the bar does not cover the end of this column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(bottom = 60.dp)
                .align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Several arguments are passed by position up to the map callback, so their order must
            // follow ShopCardCompact's parameter list. Link and favourite clicks are given empty
            // lambdas, so tapping them does nothing here.
            ShopCardCompact(
                state.shop,
                Modifier
                    .padding(horizontal = 16.dp),
                null,
                true,
                state.openMapWay,
                false,
                false,
                onLinkClick = {},
                onFavouriteButtonClicked = {},
                onPhotoClick = state.onPhotoClick,
            )
            VerticalSpacer(24)
            // With an empty promotions list, both the cashback heading and the slider are skipped,
            // leaving only the card and the spacer.
            if (state.shop.promotions.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.cashback),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = QaNewColors.current.color13,
                    style = QaNewTypography.current.title3SemiBold,
                )
                VerticalSpacer(12)
                // The promotions are copied into an immutable list for the slider, and a tap on a
                // promotion goes to openPromotionMapWay.
                SliderPromotion(promotions = state.shop.promotions.toImmutableList(), onClick = state.openPromotionMapWay)
            }
        }

        // Bottom bar with the two action buttons
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        ) {
            // SpaceEvenly divides the free width into equal gaps before, between and after the two
            // buttons.
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // This button's label is the create_selfie string, and it calls the state's
                // first-button handler.
                BaseButton(
                    size = ButtonSize.Small,
                    onClick = state.onFirstButtonClick,
                    text = stringResource(R.string.create_selfie),
                )

                // This button's label is the support_service string, and it calls the state's
                // second-button handler.
                BaseButton(
                    size = ButtonSize.Small,
                    onClick = state.onSecondButtonClick,
                    text = stringResource(R.string.support_service),
                )
            }
        }
    }
}
