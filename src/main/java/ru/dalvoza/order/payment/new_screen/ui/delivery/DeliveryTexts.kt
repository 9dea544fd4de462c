package ru.dalvoza.order.payment.new_screen.ui.delivery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.dalvoza.order.payment.R
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyle

/** The courier row's line under its title: whether the cart can be delivered. */
@Composable
internal fun deliveryTitle(isDeliveryAvailable: Boolean): String = stringResource(
    if (isDeliveryAvailable) R.string.delivery_by_courier else R.string.text_no_delivery
)

/** The delivery tab's button that opens the address entry, with [title] on it. */
@Composable
internal fun DeliveryIssuingCourierScannerPresenter(
    title: String,
    onButtonClick: () -> Unit,
) {
    BaseButton(
        text = title,
        onClick = onButtonClick,
        modifier = Modifier.fillMaxWidth(),
        style = ButtonStyle.Secondary,
    )
}
