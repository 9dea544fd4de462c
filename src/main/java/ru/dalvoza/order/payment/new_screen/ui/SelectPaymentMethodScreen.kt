/*
 * Renders the order checkout screen for choosing payment and delivery. Depending on the state, it
 * shows a loader, an error screen with retry, or a scrollable form. The form holds products,
 * delivery, recipient, payment methods, promocodes, bonuses, the order summary and an optional
 * consultant card. Each block that can show an error records its on-screen y position as it is
 * laid out. Those positions drive automatic scrolling to the first error, both when an error flag
 * turns on and after an order attempt. A floating order button sits over the content and hides
 * once the inline summary block has scrolled into view.
 */
package ru.dalvoza.order.payment.new_screen.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.delivery.target.DeliveryBlock
import delivery.DeliverySection
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalvoza.cart.bonus.SpendBonusesContent
import ru.dalvoza.cart.promocodes.PromocodesContent
import kotlin.math.roundToInt
import ru.dalvoza.order.R
import ru.dalvoza.order.payment.new_screen.presentation.PaymentMethodViewModel as PaymentMethodItem
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodState
import ru.dalvoza.order.payment.new_screen.ui.delivery.DeliveryMethodContent
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.ui.strings.LocalizedAnnotatedString
import ru.dalvoza.ui.strings.buildLocalizedAnnotatedString as localizedAnnotatedString
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoaderScreen as LoaderScreen
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.QaCloseButton
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.ColoredSpacer
import ru.pridano.design.compose.designsystem.BaseCard
import ru.pridano.design.compose.designsystem.CardContent as BaseCardModel
import ru.pridano.design.compose.designsystem.BaseMessage
import ru.pridano.design.compose.designsystem.summary.SummaryButton
import ru.pridano.design.compose.designsystem.summary.SummaryContent

/**
 * Draws the top app bar in every state, then swaps the body by the state subtype, so closing the
 * screen stays possible while loading or after a failure.
 */
@Composable
internal fun SelectPaymentMethodScreen(
    onCloseClick: () -> Unit,
    state: SelectPaymentMethodState
) = Column(modifier = Modifier
    .fillMaxSize()
    .background(LocalQaNewColors.current.color7, RectangleShape),
    verticalArrangement = Arrangement.Top
) {
    QaTopAppBar(
        title = {
            Text(text = stringResource(R.string.qa_select_payment_method_title))
        },
        navigationIcon = {
            QaCloseButton(onClick = onCloseClick)
        },
        actions = {
            if (state is SelectPaymentMethodState.Ready) {
                // The help icon needs both a Ready state and the isConsultantVisible flag. Unlike
                // the consultant card below, it does not also require consultantLink to be
                // non-null.
                if (state.isConsultantVisible) {
                    IconButton(
                        onClick = state.onConsultantClick,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.qa_help_info_24),
                                contentDescription = "Help Icon",
                                tint = LocalQaNewColors.current.color13
                            )
                        }
                    )
                }
            }
        },
        elevation = 0.dp
    )
    // Loading and Error delegate entirely to shared design-system screens, and only Error wires a
    // callback, the state's onRetry.
    when (state) {
        is SelectPaymentMethodState.Loading -> LoadingScreen()
        is SelectPaymentMethodState.Ready -> ReadyState(state)
        is SelectPaymentMethodState.Error -> {
            ErrorScreen(throwable = state.throwable, onRetryClick = state.onRetry)
        }
    }
}

/**
 * Builds the scrollable form for the Ready state and keeps the scroll-to-error and
 * summary-visibility logic local to this composition.
 */
@Composable
private fun ReadyState(state: SelectPaymentMethodState.Ready) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Starts false, so the floating order button is shown on the first frame until the summary
    // block is laid out and reports that it fits on screen.
    var summaryVisible = remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    // Screen height in pixels, compared against the pixel layout coordinates in the summary
    // visibility check.
    val screenHeightPx = with(LocalDensity.current) { configuration.screenHeightDp.dp.toPx() }
    // Each of these holds the last root-relative y reported by onGloballyPositioned for its block.
    // A value stays 0f until that block is laid out, and keeps its last value if the block later
    // leaves the composition.
    val deliveryMethodErrorPosition = remember { mutableFloatStateOf(0f) }
    val recipientErrorPosition = remember { mutableFloatStateOf(0f) }
    val selectPaymentErrorPosition = remember { mutableFloatStateOf(0f) }
    val isAddedConsultantPosition = remember { mutableFloatStateOf(0f) }

    // Can only be true when deliveryBlock exists, which is also the only case where the delivery
    // block is composed and its position recorded.
    val deliveryMethodErrorVisible = state.deliveryBlock?.deliveryMethod != null
    val recipientErrorVisible = state.recipientState.isError
    val selectPaymentErrorVisible = state.isPaymentError
    val isSummary = !summaryVisible.value
    // Holds consultantLink itself, not the isConsultantVisible flag. It serves as the effect key
    // below and as the null check for showing the card.
    val isConsultantVisible = state.consultantLink

    // Прокручивает экран к первому видимому блоку с ошибкой
    fun navigateToNextError() {
        // The error flags are read from this composition. A click handler that calls this after
        // onPlaceOrder therefore sees errors shown before the click; errors raised by that click
        // are handled by the LaunchedEffects once their flags turn true.
        coroutineScope.launch {
            // Order is fixed as delivery, recipient, payment, and the first non-null entry wins by
            // array order, not by the smallest y.
            val errorPositions = arrayOf(
                if (deliveryMethodErrorVisible) deliveryMethodErrorPosition.floatValue else null,
                if (recipientErrorVisible) recipientErrorPosition.floatValue else null,
                if (selectPaymentErrorVisible) selectPaymentErrorPosition.floatValue else null
            )
            // With no visible error the coroutine ends without scrolling.
            val firstError = errorPositions.filterNotNull().firstOrNull() ?: return@launch
            // The target was read before this wait, so a position updated during these 100 ms does
            // not change where the scroll lands.
            delay(100)
            scrollState.scrollTo(firstError.roundToInt())
        }
    }

    // Each effect restarts only when its flag changes and scrolls only on a change to true. A flag
    // that is already true on first composition also triggers one scroll.
    LaunchedEffect(deliveryMethodErrorVisible) { if (deliveryMethodErrorVisible) navigateToNextError() }
    LaunchedEffect(recipientErrorVisible) { if (recipientErrorVisible) navigateToNextError() }
    LaunchedEffect(selectPaymentErrorVisible) { if (selectPaymentErrorVisible) navigateToNextError() }
    // Keyed on consultantLink, so the scroll runs on first composition and whenever the link
    // changes. It scrolls to the stored card position, which is still 0f if the card has not been
    // positioned yet.
    LaunchedEffect(isConsultantVisible) {
        if (state.isConsultantVisible && isConsultantVisible != null) {
            scrollState.scrollTo(isAddedConsultantPosition.floatValue.roundToInt())
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // As the first child of the Box, the loader is drawn beneath the scrolling form and the
        // floating button, and the form stays in the composition while loading.
        if (state.isLoading) {
            LoaderScreen()
        }

        // spacedBy puts 16 dp between every child, including spacers, so an extra 16 dp spacer
        // yields a 48 dp gap between its neighbours.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState), // Прокрутка содержимого
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            ProductItemsContent(
                state.productsTitle.resolve(),
                state.products,
                state.productsInfo,
                modifier = Modifier.background(
                    LocalQaNewColors.current.color6,
                    RectangleShape
                )
            )

            // Composed only when deliveryBlock is non-null. Section clicks are forwarded unchanged
            // to the state.
            state.deliveryBlock?.let { deliveryBlock: DeliveryBlock ->
                DeliveryMethodContent(
                    block = deliveryBlock,
                    tabs = state.deliveryTabs,
                    onSectionClick = { section: DeliverySection ->
                        state.onDeliverySectionClick(
                            section
                        )
                    },
                    content = state.deliveryContent,
                    modifier =
                    Modifier
                        .onGloballyPositioned { coordinates: LayoutCoordinates ->
                            deliveryMethodErrorPosition.floatValue =
                                coordinates.positionInRoot().y
                        }
                )
            }

            // Always composed, so its error position is always recorded once the first layout pass
            // has run.
            RecipientContent(
                state = state.recipientState,
                modifier =
                Modifier
                    .background(LocalQaNewColors.current.color6, RectangleShape)
                    .onGloballyPositioned { coordinates: LayoutCoordinates ->
                        recipientErrorPosition.floatValue = coordinates.positionInRoot().y
                    }
            )

            // With an empty list the whole block, including the error message, is skipped. Its
            // stored position then keeps its last value, or 0f if it was never laid out.
            if (state.paymentMethods.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .background(LocalQaNewColors.current.color6, RectangleShape)
                        .padding(vertical = 16.dp)
                        .onGloballyPositioned { coordinates: LayoutCoordinates ->
                            selectPaymentErrorPosition.floatValue = coordinates.positionInRoot().y
                        }
                ) {
                    Text(
                        text = stringResource(R.string.qa_select_payment_method),
                        style = LocalQaNewTypography.current.title2SemiBold,
                        color = LocalQaNewColors.current.color13,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(vertical = 8.dp)
                    )

                    // The message and its 16 dp spacer appear only while isPaymentError is true,
                    // which shifts the item list down by their height.
                    if (state.isPaymentError) {
                        BaseMessage(
                            messageText = stringResource(R.string.type_subtitle_choose_payment_options),
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )

                        VerticalSpacer(height = 16.dp)
                    }

                    // Every item, including the last, is followed by 8 dp, which adds to the
                    // column's 16 dp bottom padding.
                    state.paymentMethods.forEach { vm: PaymentMethodItem ->
                        PaymentMethodView(item = vm, onClick = { state.onPaymentMethodClick(vm) })

                        VerticalSpacer(height = 8.dp)
                    }
                }
            }

            // Adds to the column's 16 dp spacing on both sides, so payment and promocodes end up
            // 48 dp apart; the coloured spacer below does the same for promocodes and bonuses.
            VerticalSpacer(height = 16.dp)

            PromocodesContent(state.promocodes)

            ColoredSpacer(height = 16.dp)

            SpendBonusesContent(state.bonuses)

            // Reports visibility on each change of its global position, which includes scrolling.
            // Example: scroll 0, screen 2000 px, summary top at y 1800 with height 200 gives 2000
            // >= 1800 + 200 - 56 = 1944. That is true, so the floating button hides.
            SummaryContent(
                summaryViewModel = state.summary,
                onClick = {
                    state.onPlaceOrder()
                    navigateToNextError()
                },
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .padding(top = 24.dp)
                    .onGloballyPositioned { coordinates: LayoutCoordinates ->
                        summaryVisible.value =
                            scrollState.value + screenHeightPx >= coordinates.positionInRoot().y + coordinates.size.height - 56
                    }
            )

            // Only the recipient link argument is coloured and clickable; tapping it calls
            // onRecipientClick.
            LocalizedAnnotatedString(
                text = localizedAnnotatedString(textRes = R.string.qa_select_payment_method_hint) {
                    withStyle(style = SpanStyle(color = LocalQaNewColors.current.color13)) {
                        withStringArgument(text = stringResource(R.string.qa_select_payment_method_recipient_link)) {
                            onClick(state.onRecipientClick)
                        }
                    }
                },
                style = LocalQaNewTypography.current.caption1.copy(
                    color = LocalQaNewColors.current.color14,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 40.dp)
            )

            // Requires both the flag and a non-null link, and only then records the position used
            // by the consultant scroll effect.
            if (state.isConsultantVisible && isConsultantVisible != null) {
                Box(
                    modifier = Modifier
                        .background(LocalQaNewColors.current.color6, RectangleShape)
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .onGloballyPositioned { coordinates: LayoutCoordinates ->
                            isAddedConsultantPosition.floatValue =
                                coordinates.positionInRoot().y
                        }
                ) {
                    // The card's content is built from the consultant link, a localized
                    // description and onConsultantClick, with fixed values in the other positional
                    // slots.
                    BaseCard(
                        modifier = Modifier, content = BaseCardModel(
                            state.consultantLink,
                            stringResource(id = R.string.qa_select_payment_method_consultant_description),
                            null,
                            true,
                            null,
                            emptyList(),
                            true,
                            state.onConsultantClick
                        )
                    )
                }
            }
        }

        // Кнопка оформления заказа поверх контента, пока блок итогов не виден
        AnimatedVisibility(
            visible = isSummary,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp), // Отступы от краев
            enter = fadeIn() + slideInVertically(initialOffsetY = { 400 }), // Анимация появления
            exit = fadeOut() + slideOutVertically(targetOffsetY = { 400 }) // Анимация исчезновения
        ) {
            // Runs the same order-then-scroll sequence as the inline summary, and uses the
            // summary's isEnabled, title and button text, so both controls behave alike. It enters
            // and leaves with a fade combined with a 400 px vertical slide.
            SummaryButton(
                title = state.summary.title.resolve(),
                text = state.summary.buttonText.resolve(),
                onClick = {
                    state.onPlaceOrder()
                    navigateToNextError()
                },
                enabled = state.summary.isEnabled
            )
        }
    }
}
