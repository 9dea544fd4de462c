/*
 * Lays out the region confirmation content as a centred column: a title with the region name, a
 * line of explanatory text, and two full-width buttons, primary to accept and secondary to
 * decline. It holds no state of its own. Each callback goes straight to its button, and colours
 * and text styles come from the current composition locals. The caller's modifier is applied to
 * the column only.
 */
package ru.dalvoza.shops.dialogs.region

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyle
import ru.dalvoza.shops.R

@Composable
fun RegionCheckScreenContent(
    region: Region,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, and fillMaxWidth and the 24dp horizontal padding are
    // added after it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ){
        // The region name fills the placeholder in the title string resource, and the title is
        // centred.
        Text(
            text = stringResource(R.string.shops_region_check_title, region.name),
            color = LocalQaNewColors.current.color13,
            textAlign = TextAlign.Center,
            style = LocalQaNewTypography.current.title2SemiBold
        )
        VerticalSpacer(8.dp)
        // This text sets no textAlign, so its lines use the default alignment, while the column
        // still centres the block horizontally.
        Text(
            text = stringResource(R.string.shops_region_check_text),
            color = LocalQaNewColors.current.color14,
            style = LocalQaNewTypography.current.body1
        )
        VerticalSpacer(24.dp)
        // The buttons start from a fresh Modifier rather than the caller's, so they fill the
        // padded column width.
        BaseButton(
            style = ButtonStyle.Primary,
            modifier = Modifier.fillMaxWidth(),
            onClick = onAccept,
            text = stringResource(R.string.shops_region_check_accept)
        )
        VerticalSpacer(4.dp)
        BaseButton(
            style = ButtonStyle.Secondary,
            modifier = Modifier.fillMaxWidth(),
            onClick = onDecline,
            text = stringResource(R.string.shops_region_check_decline)
        )
    }
}
