/*
 * Renders a header followed by a vertical list of delivery options, with one tappable row per
 * recognised delivery type and dividers between rows. DeliveryCompaniesListScreen picks an icon
 * and title for each DeliveryCompanyType and hands them to the private DeliveryCompanyView. That
 * view draws the row and forwards a tap, which the screen reports through onDeliveryCompanyClick
 * with the matched type.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.PersistentList
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.DeliveryCompanyType
import ru.pridano.design.compose.QaDivider

@Composable
fun DeliveryCompaniesListScreen(
    deliveryCompanies: PersistentList<DeliveryCompanyType>,
    onDeliveryCompanyClick: (DeliveryCompanyType) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxHeight()
    ) {
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(R.string.delivery_companies),
            style = LocalQaNewTypography.current.body2,
            color = LocalQaNewColors.current.color14,
        )
        // An empty list shows only the header, because lastIndex is -1 and the loop never runs.
        deliveryCompanies.forEachIndexed { index, deliveryCompany ->
            when (deliveryCompany) {
                // Only SelfDelivery and CourierDelivery produce a row. Any other type draws
                // nothing, yet the divider check below still counts it by its position in the
                // list.
                DeliveryCompanyType.SelfDelivery -> {
                    DeliveryCompanyView(
                        icon = painterResource(R.drawable.ic_pickup_2),
                        title = stringResource(R.string.self_delivery)
                    ) {
                        // The matched constant is passed back, so the caller receives the same
                        // value that was listed.
                        onDeliveryCompanyClick(DeliveryCompanyType.SelfDelivery)
                    }
                }

                DeliveryCompanyType.CourierDelivery -> {
                    DeliveryCompanyView(
                        icon = painterResource(R.drawable.ic_courier_fill_24),
                        title = stringResource(R.string.courier_delivery)
                    ) {
                        onDeliveryCompanyClick(DeliveryCompanyType.CourierDelivery)
                    }
                }

                else -> Unit
            }
            // No divider after the last item
            if (index != deliveryCompanies.lastIndex) {
                // With three items, dividers appear after indices 0 and 1, so they sit only
                // between rows.
                QaDivider(withPadding = false)
            }
        }
    }
}

/**
 * Surface with an onClick parameter is marked experimental in Material, so this opt-in is required
 * for the call to compile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DeliveryCompanyView(
    icon: Painter,
    title: String,
    onClick: () -> Unit
) {
    // The Surface receives the click, so the whole padded row is the tap target, not just the
    // text.
    Surface(
        onClick = onClick
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title beside the icon carries the meaning, so a null description leaves the
            // image out of accessibility readouts.
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Spacer(
                modifier = Modifier.width(16.dp)
            )
            Text(
                text = title,
                style = LocalQaNewTypography.current.title3Medium,
                color = LocalQaNewColors.current.color13,
            )
        }
    }
}
