/*
 * Draws a PromoCodeSection as a padded column on the color6 background: the title, one row per
 * item, an optional expand button, and a full-width button for entering a code. It holds no state
 * of its own. Which items exist, which are applied and whether the list is collapsed all come from
 * the section, so the caller changes them by passing a new section. Every item in section.items is
 * drawn, so limiting the rows is up to whoever builds the list.
 */
package ru.dalvoza.cart.promocodes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyle

/**
 * The checkout's promo codes: each code with its discount and expiry (a tap applies it, an applied
 * one has its remove button), the button that shows the rest while collapsed, and code entry.
 */
@Composable
fun PromocodesContent(section: PromoCodeSection) {
    val colors = LocalQaNewColors.current
    val typography = LocalQaNewTypography.current
    Column(
        Modifier.fillMaxWidth().background(colors.color6).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(stringResource(R.string.promo_codes_title), style = typography.title2SemiBold, color = colors.color13)
        section.items.forEach { item ->
            Row(Modifier.fillMaxWidth().clickable(onClick = item.onClick), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(item.code, style = typography.body1SemiBold, color = colors.color13)
                    // The discount part always holds the label, a space and the number, so it is
                    // never filtered out. Only an empty expiration is dropped, which gives "label
                    // 15" rather than a trailing " · ".
                    Text(
                        listOf("${stringResource(R.string.cart_item_discount)} ${item.discount}", item.expiration)
                            .filter { it.isNotEmpty() }.joinToString(" · "),
                        style = typography.caption1,
                        color = colors.color14,
                    )
                }
                if (item.isApplied) {
                    BaseButton(stringResource(R.string.promocode_remove), item.onRemoveClick, style = ButtonStyle.Tertiary)
                }
            }
        }
        // The expand button shows only while collapsed with three or more items, so it also
        // appears when there are exactly three.
        if (section.isCollapsed && section.items.size >= 3) {
            BaseButton(section.showAllText.resolve(), section.onExpandClick, style = ButtonStyle.Tertiary)
        }
        BaseButton(stringResource(R.string.enter_promo_code), section.onApplyClick, Modifier.fillMaxWidth(), ButtonStyle.Secondary)
    }
}
