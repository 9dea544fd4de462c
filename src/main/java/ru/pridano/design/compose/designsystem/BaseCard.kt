package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.domain.shop.Metro
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * What a BaseCard shows: title, optional subtitle, optional schedule line (shown with a clock),
 * an optional badge and the nearby metro stations. When buttonClickable the whole card is a
 * button calling onButtonClick.
 */
data class CardContent(
    val title: String,
    val subtitle: String?,
    val subtitleIcon: String?,
    val borderVisible: Boolean,
    val badge: CardBadge?,
    val metro: List<MetroData> = emptyList(),
    val buttonClickable: Boolean = false,
    val onButtonClick: () -> Unit = {},
)

/**
 * The card of a shop, pickup point or address in lists and on maps.
 */
@Composable
fun BaseCard(
    content: CardContent,
    modifier: Modifier = Modifier,
) {
    val colors = LocalQaNewColors.current
    val typography = LocalQaNewTypography.current
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colors.color6, shape)
            .let { if (content.borderVisible) it.border(BorderStroke(1.dp, colors.color9), shape) else it }
            .clickable(enabled = content.buttonClickable, onClick = content.onButtonClick)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        content.badge?.let { badge ->
            BaseBadge(style = badge.style, size = BadgeSize.Default, text = badge.text)
        }
        Text(text = content.title, color = colors.color13, style = typography.body1SemiBold)
        content.subtitle?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it, color = colors.color14, style = typography.body2)
        }
        content.subtitleIcon?.takeIf { it.isNotEmpty() }?.let {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Icon(
                    painter = painterResource(R.drawable.ic_clock),
                    contentDescription = null,
                    tint = colors.color24,
                    modifier = Modifier.size(16.dp),
                )
                Text(text = it, color = colors.color14, style = typography.caption1)
            }
        }
        content.metro.forEach { MetroView(metro = it) }
    }
}

/**
 * A shop's metro station as MetroData: the station name, the line's name as badge and the line's
 * colour (grey when the colour can't be read).
 */
fun metroItem(metro: Metro): MetroData {
    val color = runCatching { Color(android.graphics.Color.parseColor(metro.line.color)) }
        .getOrDefault(Color(0xFF9AA0A8))
    return MetroData(text = metro.station, badge = metro.line.name, color = color)
}
