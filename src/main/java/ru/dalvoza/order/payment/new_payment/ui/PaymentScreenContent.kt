/*
 * Renders a payment screen whose body depends on the runtime type of PaymentState: a loading
 * indicator, a list of payment options, a QR code with share actions, or an error view.
 * PaymentScreenContent always draws a top bar with a close button, then hands the state to the
 * matching composable. ChoosePaymentOption and QrCodeScreen only read values from their state and
 * send user actions back through its callbacks. The only state kept here is the order-not-found
 * notice visibility and the cached QR bitmap, and each is keyed to a state value so it resets when
 * that value changes.
 */
package ru.dalvoza.order.payment.new_payment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.delay
import ru.dalvoza.R
import ru.dalvoza.order.payment.new_payment.presentation.PaymentState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.util.barcodes.createQrCode
import ru.pridano.courier.presentation.deliveries.pass.pay.select.PaymentOptionItem
import ru.pridano.design.compose.NoticeType
import ru.pridano.design.compose.designsystem.BaseButton as QaButton
import ru.pridano.design.compose.QaCloseButton
import ru.pridano.design.compose.QaDivider
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaNotice
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle
import ru.pridano.design.compose.util.KeepBrightnessAt
import ru.pridano.design.compose.util.KeepScreenOn

/**
 * Stacks three layers in one Box: the scrolling option list, an optional bottom button, and the
 * error notice. Later children draw over earlier ones, so the button and the notice sit on top of
 * the list.
 */
@Composable
internal fun ChoosePaymentOption(
    state: PaymentState.ContentState
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Only this column scrolls. The button is outside it, so the button stays fixed at the
        // bottom while the options scroll underneath.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {

            Spacer(Modifier.height(16.dp))
            state.options.forEachIndexed { index, paymentOption ->
                PaymentOptionItem(
                    icon = {
                        with(LocalDensity.current) {
                            // Computed for every option but applied only when the option is
                            // unavailable; available options get a null filter and keep their own
                            // colours.
                            val disabledTint = ColorFilter.tint(LocalQaNewColors.current.color24)
                            // The requestOptions lambda is inside the Density scope, so roundToPx
                            // turns 24.dp into device pixels. At density 3.0 Glide is asked for a
                            // 72×72 image, which matches the 24.dp box it is shown in.
                            GlideImage(
                                imageModel = { paymentOption.icon },
                                modifier = Modifier
                                    .size(24.dp),
                                requestOptions = {
                                    val iconSize = 24.dp.roundToPx()
                                    RequestOptions().override(iconSize, iconSize)
                                },
                                imageOptions = ImageOptions(
                                    colorFilter = if (paymentOption.isAvailable) null else disabledTint
                                )
                            )
                        }
                    },
                    title = paymentOption.text,
                    description = paymentOption.details,
                    error = paymentOption.time,
                    active = paymentOption.isAvailable,
                    onClick = { state.onOptionSelected(paymentOption) }
                )
                // Dividers go only between items. With three options, dividers follow index 0 and
                // index 1 but not index 2. An empty list draws neither items nor dividers.
                if (index != state.options.lastIndex) {
                    QaDivider(withPadding = true)
                }
            }
            // Adds 80.dp at the end of the scrolling content so the last option can scroll above
            // the pinned button instead of staying hidden under it.
            if (state.showBeepToClientButton) {
                Spacer(modifier = Modifier.height(80.dp))
            }
        }
        // The same flag controls both this overlay and the spacer above, so the reserved space and
        // the button always appear together.
        if (state.showBeepToClientButton) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                QaButton(
                    text = stringResource(R.string.payment_beep_to_client),
                    onClick = state.onBeepClick
                )
            }
        }
        // Seeded from showOrderNotFound whenever it changes; between changes only the effect
        // below changes it, and only to false.
        var noticeVisible by remember(state.showOrderNotFound) { mutableStateOf(state.showOrderNotFound) }
        // Hides the notice two seconds after it has been shown.
        LaunchedEffect(state.showOrderNotFound) {
            // When showOrderNotFound turns false, remember re-seeds the notice as false and the
            // effect restarts with nothing to do. If the key changes during the delay, the old
            // coroutine is cancelled and never sets the flag.
            if (noticeVisible) {
                delay(2000L)
                noticeVisible = false
            }
        }
        // Drawn last in the Box, so the notice overlays both the list and the bottom button.
        QaNotice(
            type = NoticeType.ERROR,
            message = stringResource(R.string.payment_order_not_found),
            isVisible = noticeVisible
        )
    }
}

/**
 * Screen entry point. The caller supplies the title, the close action and the current state, and
 * the body is re-chosen on every state change.
 */
@Composable
fun PaymentScreenContent(
    onCloseClick: () -> Unit,
    title: String,
    state: PaymentState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.color4)
    ) {
        QaTopAppBar(
            title = {
                Text(
                    text = title
                )
            },
            navigationIcon = {
                QaCloseButton(onClick = onCloseClick)
            }
        )
        // Each subtype gets its own composable. The top bar above this block is shared by all of
        // them.
        when (state) {
            is PaymentState.LoadingState -> {
                QaLoadingScreenState()
            }

            is PaymentState.QrCodeState -> {
                QrCodeScreen(state = state)
            }

            is PaymentState.ContentState -> {
                ChoosePaymentOption(state = state)
            }

            is PaymentState.ErrorState -> {
                // Shows the title and description carried by the error state. This view offers no
                // retry action.
                QaErrorScreenState(
                    title = state.title,
                    description = state.description
                )
            }
        }
    }
}

@Composable
fun QrCodeScreen(
    state: PaymentState.QrCodeState,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    KeepBrightnessAt(1f)
    KeepScreenOn()
    // One size is used for both width and height, so the QR bitmap is always square.
    val qrSize = 130.dp
    val qrImage = with(LocalDensity.current) {
        // Built once per payment link and cached, so recompositions don't redraw the QR.
        // Pixel size follows density: 130.dp at density 2.0 gives a 260×260 bitmap.
        remember(state.paymentLink) {
            // Nothing inside reads Compose state, so the bitmap is rebuilt only when the remember
            // key, paymentLink, changes. A change in density alone keeps the bitmap built at the
            // old pixel size.
            derivedStateOf {
                createQrCode(
                    width = qrSize.roundToPx(),
                    height = qrSize.roundToPx(),
                    code = state.paymentLink
                ).asImageBitmap()
            }
        }
    }
    Box(
        modifier = modifier
    ) {
        // With fillMaxSize and SpaceBetween, the QR block sits at the top and the amount and
        // action block is pushed to the bottom. Any leftover height goes between them.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier.background(LocalQaNewColors.current.color5),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.payment_show_qr),
                    modifier = Modifier.padding(16.dp),
                    color = LocalQaNewColors.current.color13,
                    style = LocalQaNewTypography.current.body1
                )
                // Reads the cached bitmap. contentDescription is null, so accessibility services
                // get no text for the QR image.
                Image(
                    bitmap = qrImage.value,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            top = 8.dp,
                            bottom = 24.dp
                        )
                        .align(Alignment.CenterHorizontally)
                )
                // Shares the raw payment link, the same string that is encoded in the QR code.
                BaseButton(
                    style = ButtonStyle.Tertiary,
                    size = ButtonSize.Large,
                    onClick = { state.onShare(state.paymentLink) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.payment_share)
                )
                VerticalSpacer(16.dp)
                // Sends smsText, a separate field of the state, rather than the payment link
                // itself.
                BaseButton(
                    style = ButtonStyle.Tertiary,
                    size = ButtonSize.Large,
                    onClick = { state.onShareSms(state.smsText) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.payment_send_sms)
                )
            }
            Column(
                modifier = Modifier
                    .background(LocalQaNewColors.current.color5)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // state.amount is passed as the format argument of the string resource. How it is
                // displayed depends on that resource's placeholder.
                Text(
                    text = stringResource(R.string.payment_qr_amount, state.amount),
                    color = LocalQaNewColors.current.color14,
                    style = LocalQaNewTypography.current.body1
                )
                // Reuses the same beep callback as the bottom button on the options screen, so
                // both screens send this action through one handler.
                BaseButton(
                    style = ButtonStyle.Primary,
                    size = ButtonSize.Large,
                    onClick = state.onBeepClick,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.payment_beep_to_client)
                )
                // Calls onChangeMethod, which the state's owner uses to leave the QR view. Nothing
                // in this composable changes the screen by itself.
                BaseButton(
                    style = ButtonStyle.Secondary,
                    size = ButtonSize.Large,
                    onClick = state.onChangeMethod,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.payment_other_method)
                )
            }
        }
    }
}
