/*
 * Builds the delivery tab: a delivery-method row, then an animated block that can show the chosen
 * address and an address prompt. Whether delivery is available controls the row's state and
 * whether the prompt appears. Both the address card and the prompt call the same
 * onButtonChangeAddress callback.
 */
package ru.dalvoza.order.payment.new_screen.ui.delivery

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.dalvoza.order.payment.R
import ru.dalvoza.presentation.ui.QaTheme
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.icons
import ru.pridano.design.compose.widgets.AddressCard
import app.delivery.target.DeliveryMethod
import app.delivery.target.PickupInfo

@Composable
fun DeliveryTab(
    isDeliveryAvailable: Boolean,
    address: PickupInfo?,
    onSelectedState: (DeliveryMethod) -> Unit,
    onButtonChangeAddress: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // isDeliveryAvailable drives isSelected, enabled and the subtitle together, so an
        // unavailable delivery shows as an unselected row that cannot be tapped.
        DeliveryMethodRow(
            isSelected = isDeliveryAvailable,
            label = stringResource(R.string.delivery_tab),
            subtitle = deliveryTitle(
                isDeliveryAvailable = isDeliveryAvailable
            ),
            icon = painterResource(QaTheme.icons.v2.delivery),
            onSelected = { onSelectedState(DeliveryMethod.Pickup) },
            enabled = isDeliveryAvailable
        )

        // Any change of address animates, including null to non-null. The lambda reads
        // contentAddress, not address, so outgoing content keeps its own value during the
        // transition.
        AnimatedContent(
            targetState = address,
            label = "Address card visibility"
        ) { contentAddress ->
            Column(
                modifier = Modifier
            ) {
                // Each 16 spacer sits inside its branch, so no gap is drawn when that item is
                // absent.
                if (contentAddress != null) {
                    VerticalSpacer(16)
                    AddressCard(
                        title = contentAddress.title,
                        subtitle = contentAddress.subtitle,
                        onButtonChangeAddress = onButtonChangeAddress
                    )
                }

                // The prompt shows whenever delivery is available, with or without an address.
                if (isDeliveryAvailable) {
                    VerticalSpacer(16)
                    DeliveryIssuingCourierScannerPresenter(
                        title = if (contentAddress == null) {
                            stringResource(R.string.delivery_enter_address)
                        } else {
                            stringResource(R.string.delivery_enter_address_short)
                        },
                        onButtonClick = onButtonChangeAddress
                    )
                }
            }
        }
    }
}
