/*
 * Draws a header strip for a banner block, with an optional title on the left and a rounded
 * secondary button on the right. The button reports its BannerNavigationItem to onClick.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import promotion.Banner
import app.promotion.BannerNavigationItem
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.ButtonStyle
import ru.pridano.design.compose.QaButtonRounded

@Composable
internal fun NavigationItemContent(
    title: String?,
    onClick: (BannerNavigationItem) -> Unit,
    navigationItem: BannerNavigationItem?,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn when the title is null or empty, or when the item's action is a
    // Banner.Action.Link. So a navigation item without a title never produces the strip.
    if (title.isNullOrEmpty() || navigationItem?.action is Banner.Action.Link) return
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(16.dp, 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (title.isNotEmpty()) {
            Text(
                text = title,
                style = LocalQaNewTypography.current.title4Medium,
            )
        }
        // The weighted spacer takes all free width, which pushes the button to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        // A null navigationItem leaves the title alone in the row.
        if (navigationItem != null) {
            QaButtonRounded(
                style = ButtonStyle.Secondary,
                text = navigationItem.name,
                isEnable = true,
                onClick = {
                    onClick(navigationItem)
                }
            )
        }
    }
}
