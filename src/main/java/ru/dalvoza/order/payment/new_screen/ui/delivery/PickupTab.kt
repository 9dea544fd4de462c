/*
 * Draws the two tabs of the delivery choice. PickupTab shows the shop and pickup-point rows, then
 * the chosen place's card or a button to choose one. DeliveryTab shows the courier row, then the
 * address card or a button to enter one. Choosing a row hands its DeliveryMethod to
 * onPickupMethodSelectionChange; the card's and the button's taps both go to
 * onButtonChangeAddress.
 */
package ru.dalvoza.order.payment.new_screen.ui.delivery

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.delivery.target.CourierInfo
import app.delivery.target.DeliveryMethod
import delivery.DeliveryOption.Pickup.Place
import ru.dalvoza.order.payment.R
import ru.dalvoza.presentation.ui.QaTheme
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.icons
import ru.pridano.design.compose.widgets.AddressCard

/**
 * The pickup tab: in a shop or at a pickup point ([method]: the place chosen), then that shop's or
 * point's card, or the button to choose one.
 */
@Composable
internal fun PickupTab(
    method: Place,
    isAvailable: Boolean,
    onPickupMethodSelectionChange: (DeliveryMethod) -> Unit,
    onButtonChangeAddress: () -> Unit,
) = Column(modifier = Modifier.fillMaxWidth()) {
    // Which row is marked follows the type of method; when pickup isn't available, both rows are
    // disabled.
    DeliveryMethodRow(
        isSelected = method is Place.Store,
        label = stringResource(R.string.pickup_in_shop),
        subtitle = null,
        icon = painterResource(R.drawable.ic_shop),
        onSelected = { onPickupMethodSelectionChange(DeliveryMethod.Store) },
        enabled = isAvailable,
    )
    DeliveryMethodRow(
        isSelected = method is Place.Point,
        label = stringResource(R.string.pickup_at_point),
        subtitle = null,
        icon = painterResource(R.drawable.ic_pickup_2),
        onSelected = { onPickupMethodSelectionChange(DeliveryMethod.PickupPoint) },
        enabled = isAvailable,
    )
    VerticalSpacer(16)
    // For a shop the card shows its name and address, for a point its address and metro line;
    // null, when nothing is chosen yet, leaves the button.
    val card = when (method) {
        is Place.Store -> method.shop?.let { it.name to it.address }
        is Place.Point -> method.info?.let { it.title to it.subtitle }
    }
    if (card != null) {
        AddressCard(title = card.first, subtitle = card.second, onButtonChangeAddress = onButtonChangeAddress)
    } else {
        // The same button composable as the courier tab, here with the choose-place text.
        DeliveryIssuingCourierScannerPresenter(stringResource(R.string.pickup_choose_place), onButtonChangeAddress)
    }
}

/** The delivery tab for a courier: its row, then the chosen address's card or the button to enter one. */
@Composable
fun DeliveryTab(
    address: CourierInfo?,
    isDeliveryAvailable: Boolean,
    onPickupMethodSelectionChange: (DeliveryMethod) -> Unit,
    onButtonChangeAddress: () -> Unit,
) = Column(modifier = Modifier.fillMaxWidth()) {
    // This row is marked and enabled exactly when delivery is available; its subtitle says which.
    DeliveryMethodRow(
        isSelected = isDeliveryAvailable,
        label = stringResource(R.string.delivery_tab),
        subtitle = deliveryTitle(isDeliveryAvailable = isDeliveryAvailable),
        icon = painterResource(QaTheme.icons.v2.delivery),
        onSelected = { onPickupMethodSelectionChange(DeliveryMethod.Courier) },
        enabled = isDeliveryAvailable,
    )
    // A known address is shown even when delivery isn't available; the enter-address button
    // appears only when it is, and otherwise nothing follows the row.
    if (address != null) {
        VerticalSpacer(16)
        AddressCard(address = address.address, details = address.deliveryTerms, onButtonChangeAddress = onButtonChangeAddress)
    } else if (isDeliveryAvailable) {
        VerticalSpacer(16)
        DeliveryIssuingCourierScannerPresenter(stringResource(R.string.delivery_enter_address), onButtonChangeAddress)
    }
}
