/*
 * Builds a numeric PIN keypad in Jetpack Compose from clickable keys that all share a fixed 96 by
 * 64 dp size. A digit key reports its digit as a string, and an icon key calls a callback that
 * takes no arguments. PinKeyboard stacks four rows of these keys in a centered column and passes
 * its callbacks down unchanged. It holds no state, so the caller must collect the entered symbols
 * and handle erasing them.
 */
package ru.dalvoza.secure.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.secure.R
import ru.pridano.design.compose.designsystem.R as DesignR

/**
 * Each press sends digit.toString(), so 7 yields "7". Nothing limits digit to 0..9, and a value
 * such as 12 would reach the caller as "12".
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PinNumberElement(
    digit: Int,
    onNewSymbol: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The onClick overload of Surface needs the experimental Material opt-in above. CircleShape
    // rounds the corners by half the shorter side, so a 96 by 64 key is drawn as a pill, not a
    // circle.
    Surface(
        onClick = {
            onNewSymbol(digit.toString())
        },
        modifier = modifier
            .width(96.dp)
            .height(64.dp),
        shape = CircleShape
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = digit.toString(),
                textAlign = TextAlign.Center,
                color = LocalQaNewColors.current.color13,
                fontSize = 30.sp,
                style = LocalQaNewTypography.current.caption1
            )
        }
    }
}

/**
 * iconSize is a Float turned into dp, so 32f draws a 32 dp image inside the 96 by 64 key.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PinIconElement(
    onElementClicked: () -> Unit,
    icon: Painter,
    iconSize: Float,
    modifier: Modifier = Modifier
) {
    Surface(
        onClick = onElementClicked,
        modifier = modifier
            .width(96.dp)
            .height(64.dp),
        shape = CircleShape
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = icon,
                modifier = Modifier.size(iconSize.dp),
                contentDescription = "",
                colorFilter = ColorFilter.tint(LocalQaNewColors.current.color19)
            )
        }
    }
}

/**
 * The keys come out as 1-9 in three rows, then a bottom row holding the biometric slot, 0 and
 * erase. onBiometric can only fire when enableBiometric is true.
 */
@Composable
fun PinKeyboard(
    onRemove: () -> Unit,
    onBiometric: () -> Unit,
    onInput: (String) -> Unit,
    enableBiometric: Boolean,
    modifier: Modifier = Modifier
) {
    // Every row is three 96 dp keys, which is 288 dp wide, and the four rows are 256 dp tall.
    // Horizontal centering only shows when the modifier makes the column wider than that.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row {
            // Ascending loops put 1 2 3 on the top row, with 0 alone in the bottom row.
            for (i in 1..3) {
                PinNumberElement(i, onNewSymbol = onInput)
            }
        }
        Row {
            for (i in 4..6) {
                PinNumberElement(i, onNewSymbol = onInput)
            }
        }
        Row {
            for (i in 7..9) {
                PinNumberElement(i, onNewSymbol = onInput)
            }
        }
        Row {
            // Without biometrics an empty box of key size keeps the zero key centered
            if (enableBiometric) {
                PinIconElement(
                    onElementClicked = onBiometric,
                    icon = painterResource(id = R.drawable.fingerprint),
                    iconSize = 32f
                )
            } else {
                // The spacer must match PinIconElement's 96 by 64 size. If one size changes
                // without the other, the zero key no longer lines up with the column above.
                Box(modifier = Modifier.width(96.dp).height(64.dp))
            }
            PinNumberElement(0, onNewSymbol = onInput)
            // Erase is drawn at 24 dp and the fingerprint at 32 dp, but both take the same key
            // slot, so the bottom row stays 288 dp wide.
            PinIconElement(onRemove, painterResource(id = DesignR.drawable.backspace), 24f)
        }
    }
}
