/*
 * Shows a confirmation screen for a scanned code: a heading, the code drawn as a CODE128 image as
 * wide as its slot, the formatted code as text, an optional warning and a full-width button. The
 * caller passes in the texts, the warning and the click handler. The only thing the screen keeps
 * is the cached bitmap.
 */
package ru.dalvoza.codescanner.verify

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.codescanner.R
import ru.dalvoza.domain.promotion.BarcodeEncodingType
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.util.barcodes.BarcodeUtils
import ru.pridano.design.compose.designsystem.BaseMessage
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle

@Composable
fun ConfirmBarcodeScreen(
    barcode: String,
    warning: String?,
    buttonText: String,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 24dp side and bottom padding comes after fillMaxWidth, so the content sits inset within
    // the full width. Children are centred and spaced 16dp apart.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = stringResource(R.string.confirmed_barcode_scanning),
            style = LocalQaNewTypography.current.title3SemiBold
        )

        // BoxWithConstraints provides maxWidth, so the bitmap is generated at the width this slot
        // can show.
        BoxWithConstraints {
            val density = LocalDensity.current

            // The bitmap is keyed on barcode, so recompositions with the same code reuse it
            // instead of encoding it again.
            val barcodeBitmap = remember(barcode) {
                // Dp sizes become pixels through the current density. For example, 48dp at density
                // 2.0 gives a bitmap 96 pixels high.
                BarcodeUtils.generateBarcode(
                    barcode = barcode,
                    width = with(density) { maxWidth.roundToPx() },
                    height = with(density) { 48.dp.roundToPx() },
                    type = BarcodeEncodingType.CODE128
                )?.asImageBitmap()
            }

            // Generation may return null. In that case no image is drawn, but the formatted text
            // below still shows the code.
            barcodeBitmap?.let {
                Image(
                    it,
                    null
                )
            }

        }

        Text(
            text = BarcodeUtils.formatBarcode(barcode),
            style = LocalQaNewTypography.current.title1Bold
        )

        // With a null warning the box is not added, and spacedBy leaves no gap for it.
        if (warning != null) {
            BaseMessage(
                iconColor = LocalQaNewColors.current.color29,
                backgroundColor = LocalQaNewColors.current.color30,
                textColor = LocalQaNewColors.current.color13,
                message = warning,
            )
        }

        BaseButton(
            modifier = Modifier.fillMaxWidth(),
            size = ButtonSize.Large,
            style = ButtonStyle.Primary,
            onClick = onButtonClick,
            text = buttonText
        )
    }

}
