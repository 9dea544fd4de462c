/*
 * Renders an order summary from an OrderSummaryState as a column of label/value rows, a divider, a
 * total line and one action button. SummaryContent passes each state field to SummaryRow, which
 * drops any row whose value text is empty, so which rows show depends on which fields the state
 * fills. The total goes through TotalPriceRow. The useSberPay flag picks which button is drawn,
 * and both buttons share the same onClick and enabled flag.
 */
package ru.pridano.design.compose.designsystem.summary

import ru.pridano.design.compose.VerticalSpacer

import ru.pridano.design.compose.designsystem.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaDivider as Divider
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyle

@Composable
fun SummaryContent(
    summaryViewModel: OrderSummaryState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // itemsCount is passed twice: once to pick the plural form and once as its format
        // argument. For example, 3 selects the form for 3 with "3" filled in, and that text
        // becomes the argument of the products header string.
        SummaryRow(
            title = stringResource(
                R.string.summary_products_header,
                pluralStringResource(
                    R.plurals.summary_products_header_template,
                    summaryViewModel.itemsCount,
                    summaryViewModel.itemsCount
                )
            ),
            value = summaryViewModel.itemsLabel.asString()
        )
        SummaryRow(
            title = stringResource(R.string.summary_delivery),
            value = summaryViewModel.deliveryValue.asString(),
            valueColor = LocalQaNewColors.current.color1,
        )
        SummaryRow(
            title = stringResource(R.string.summary_payment),
            value = summaryViewModel.paymentValue.asString(),
            valueColor = LocalQaNewColors.current.color13,
        )

        // Reading color32State.value here subscribes this composable to that State, so a change of
        // the discount color triggers recomposition.
        SummaryRow(
            title = stringResource(R.string.summary_discounts),
            value = summaryViewModel.discountValue.asString(),
            valueColor = LocalQaNewColors.current.color32State.value,
        )
        SummaryRow(
            title = stringResource(R.string.summary_services),
            value = summaryViewModel.servicesValue.asString()
        )

        VerticalSpacer(16.dp)
        Divider(1.dp, color = LocalQaNewColors.current.color8)
        VerticalSpacer(16.dp)

        TotalPriceRow(totalPrice = summaryViewModel.totalPrice.asString())

        VerticalSpacer(16.dp)

        // Only one of the two buttons is drawn. Both get full width, the same click callback and
        // isEnabled.
        if (summaryViewModel.useSberPay) {
            SberPayButton(
                buttonModifier = Modifier.fillMaxWidth(),
                isEnable = summaryViewModel.isEnabled,
                onClick = onClick
            )
        } else {
            BaseButton(
                style = ButtonStyle.Primary,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = summaryViewModel.isEnabled,
                text = summaryViewModel.buttonText.asString(),
            )
        }
        VerticalSpacer(24.dp)
    }
}

/**
 * The style and color defaults read the theme locals from the caller's composition, so callers
 * override only what differs, as the delivery, payment and discount rows do with valueColor.
 */
@Composable
fun SummaryRow(
    title: String,
    value: String,
    titleStyle: TextStyle = LocalQaNewTypography.current.body2,
    titleColor: Color = LocalQaNewColors.current.color13,
    valueStyle: TextStyle = LocalQaNewTypography.current.body2Medium,
    valueColor: Color = LocalQaNewColors.current.color13
) {
    // Rows without a value are not shown
    if (value.isEmpty()) return
    // The 10dp gap comes after the empty check, so a hidden row leaves no gap either. For example,
    // an empty discount value removes both the row and its spacer.
    VerticalSpacer(10.dp)
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            color = titleColor,
            style = titleStyle,
        )

        // The weighted spacer takes the leftover width, so the value sits at the far end of the
        // row, opposite the title.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = value,
            color = valueColor,
            style = valueStyle,
        )
    }
}

/**
 * Unlike SummaryRow, this row is drawn even when totalPrice is empty and adds no spacing of its
 * own, since the caller puts 16dp above and below it. Both texts share one color and the bold
 * title style.
 */
@Composable
fun TotalPriceRow(totalPrice: String) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.summary_total),
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.title4Bold,
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = totalPrice,
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.title4Bold,
        )
    }
}
