/*
 * Renders the QR variant of the referral sheet: a title first, then a loading indicator, an error
 * with retry, or the share link encoded as a QR image, depending on the state. In the ready case
 * it forces full brightness and keeps the screen on. It also builds the QR bitmap at a fixed
 * density-independent size and caches it per link.
 */
package ru.dalvoza.presentation.referral.qr

import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.rememberDrawablePainter
import ru.dalvoza.R
import ru.dalvoza.presentation.referral.ReferralSharingState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.util.barcodes.BarcodeUtils
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.util.KeepBrightnessAt
import ru.pridano.design.compose.util.KeepScreenOn

@Composable
fun ReferralSharingQrScreenContent(
    state: ReferralSharingState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.tell_friends),
            style = LocalQaNewTypography.current.title3Medium,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = LocalQaNewColors.current.color13
        )
        when (state) {
            is ReferralSharingState.LoadingState -> {
                LoadingScreen(modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp))
            }

            is ReferralSharingState.ErrorState -> {
                ErrorScreen(
                    throwable = state.error,
                    onRetryClick = state.onRetryClick,
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp)
                )
            }

            is ReferralSharingState.ReadyState -> {
                // Full brightness and screen kept on while the QR code is shown
                KeepBrightnessAt(1f)
                KeepScreenOn()

                // Passing resources to BitmapDrawable ties the bitmap to the display density, so
                // it is not rescaled as a default-density image.
                val resources = LocalContext.current.resources

                val density = LocalDensity.current

                // Converts 128 dp to whole pixels for the bitmap; at a density of 2.0 this gives a
                // 256 by 256 px code, keeping the same physical size across screens.
                val pixelSize = with(density) { 128.dp.roundToPx() }

                // Generating the QR code runs inside this block during composition, so keying it
                // on shareLink rebuilds the bitmap only when the link changes, not on every
                // recomposition.
                val drawable = remember(state.shareLink) {
                    BitmapDrawable(
                        resources,
                        BarcodeUtils.createQrCode(
                            pixelSize,
                            pixelSize,
                            state.shareLink
                        )
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // contentDescription is null, so accessibility services get no text for the QR
                // image.
                Image(
                    painter = rememberDrawablePainter(drawable),
                    contentDescription = null,
                    modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally)
                )

                Spacer(modifier = Modifier.height(8.dp))
            }
            else -> Unit
        }
    }
}
