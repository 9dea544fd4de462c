/*
 * Renders a bonus-spending section from a SpendBonusesState: a title above a bordered row with an
 * amount label and a switch. Colors and text styles come from the LocalQaNewColors and
 * LocalQaNewTypography composition locals. The switch sends toggles to state.onCheckedChange, and
 * state.enabled drives both the switch and the label color.
 */
package ru.dalvoza.cart.bonus

import ru.dalvoza.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.BaseSwitch

@Composable
fun SpendBonusesContent(state: SpendBonusesState, modifier: Modifier = Modifier) {
    val colors = LocalQaNewColors.current
    val typography = LocalQaNewTypography.current
    // Background is applied before padding, so the 24dp vertical padding is also painted in
    // color6.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.color6, RectangleShape)
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Insets the content 16dp horizontally and puts 16dp of space between the title and the
        // switch row.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.cart_spend_bonuses_title),
                color = colors.color13,
                style = typography.title2SemiBold
            )

            // Border comes before padding, so the rounded outline sits at the row's outer edge and
            // the 16dp/13dp padding lies inside it.
            Row(
                modifier = Modifier
                    .border(1.dp, colors.color8, RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 13.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // state.amount fills the format argument of the string resource, and a disabled
                // state turns the label color14.
                Text(
                    text = stringResource(R.string.cart_spend_bonuses_switch, state.amount),
                    color = if (state.enabled) colors.color13 else colors.color14,
                    style = typography.body1Medium
                )

                // Nothing here stores the switch value: it shows state.isChecked and passes each
                // toggle to state.onCheckedChange for the caller to handle.
                BaseSwitch(
                    modifier = Modifier.width(32.dp),
                    isSwitchChecked = state.isChecked,
                    onCheckedChange = state.onCheckedChange,
                    enabled = state.enabled
                )
            }
        }
    }
}
