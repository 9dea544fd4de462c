/*
 * Draws the empty check screen: a headline and a centered subtitle above two full-width buttons,
 * one for barcode scanning and one for catalog choice, with an "or" divider between them. The
 * composable holds no state. The caller passes in both click handlers, and CheckEmptyStateView
 * forwards its properties here. The JvmName annotation sets the generated class name that Java
 * callers see.
 */
@file:JvmName("CheckEmptyStateViewKt")

package ru.dalvoza.retail.presentation.check

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.retail.R
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize as BaseButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle as BaseButtonStyle
import ru.pridano.design.compose.designsystem.HorizontallyDividingText

@Composable
fun CheckEmptyStateContent(
    onScannerClick: () -> Unit,
    onChooseInCatalogClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so color6 also fills the 16dp side margins.
    // spacedBy with CenterVertically keeps 24dp between the text block and the button block and
    // centers the pair vertically.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.color6)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The headline and subtitle sit 8dp apart, centered horizontally.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.check_empty_headline),
                style = LocalQaNewTypography.current.title3Medium,
            )
            // TextAlign.Center keeps wrapped subtitle lines centered. The column alignment only
            // centers the text box as a whole.
            Text(
                text = stringResource(R.string.check_empty_subtitle),
                textAlign = TextAlign.Center,
                color = LocalQaNewColors.current.color14,
                style = LocalQaNewTypography.current.body1,
            )
        }
        // The buttons fill the maximum width inside the padded column. The column then takes full
        // width, so each button spans the screen minus 16dp on each side.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            BaseButton(
                style = BaseButtonStyle.Primary,
                size = BaseButtonSize.Large,
                onClick = onScannerClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.check_empty_scan_barcode),
            )
            // Both buttons share the same style and size. Only their labels and click handlers
            // tell them apart.
            HorizontallyDividingText(stringResource(R.string.check_empty_or))
            BaseButton(
                style = BaseButtonStyle.Primary,
                size = BaseButtonSize.Large,
                onClick = onChooseInCatalogClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.check_empty_choose_in_catalog),
            )
        }
    }
}
