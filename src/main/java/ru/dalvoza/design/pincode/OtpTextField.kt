/*
 * Draws a one-time-code entry as a row of cells over a single text field whose value the caller
 * holds and updates through onOtpTextChange. Each cell shows its entered digit, or a placeholder
 * at the cursor and after it, above an underline that is larger on the cursor cell. Colors are
 * read from LocalQaNewColors.
 */
package ru.dalvoza.design.pincode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalvoza.design.R
import ru.dalvoza.presentation.ui.LocalQaNewColors

@Composable
fun OtpTextField(
    otpText: String,
    otpCount: Int,
    onOtpTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The decorationBox draws the cells in place of the field's own text, so the screen reflects
    // only otpText. An edit longer than otpCount is dropped without calling onOtpTextChange: with
    // otpCount 4 and "1234", a fifth digit leaves the value as it was.
    BasicTextField(
        value = otpText,
        modifier = modifier,
        onValueChange = {
            if (it.length <= otpCount)
                onOtpTextChange.invoke(it)
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
        ),
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                // The number of cells is fixed by otpCount, not by how many digits are entered.
                repeat(otpCount) { index ->
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.padding(8.dp)
                    ) {
                        // The next cell to fill is the one whose index equals the entered length.
                        // With "12" and four cells, index 2 is focused and index 3 is after it.
                        // With a full code, no cell is focused.
                        val isFocused = otpText.length == index
                        val isAfterCursor = index > otpText.length
                        // Entered cells show their digit; the cursor cell and the cells after it stay empty
                        if (!isFocused && !isAfterCursor) {
                            // On this branch index is below otpText.length, so the character
                            // lookup stays in range.
                            OtpCodeView(
                                text = otpText[index],
                            )
                        } else {
                            EmptyView()
                        }
                        UnderScoreView(isFocused = isFocused)
                    }
                }
            }
        }
    )
}

@Composable
fun EmptyView() {
    // Fixed 8 by 40 dp size, so empty cells keep a steady height next to cells that hold digits.
    Image(
        painterResource(id = R.drawable.ico_empty_state),
        modifier = Modifier
            .width(8.dp)
            .height(40.dp),
        colorFilter = ColorFilter.tint(LocalQaNewColors.current.color8),
        contentDescription = null
    )
}

@Composable
fun OtpCodeView(
    text: Char,
) {
    Text(
        text = text.toString(),
        modifier = Modifier.padding(4.dp),
        color = LocalQaNewColors.current.color13,
        fontSize = 24.sp,
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}

@Composable
fun UnderScoreView(isFocused: Boolean) {
    // Only the cursor cell gets the big underline, so it marks where the next digit goes.
    Image(
        painter =
        if (isFocused) {
            painterResource(id = R.drawable.ic_under_line_big)
        } else {
            painterResource(id = R.drawable.ic_under_line)
        },
        contentDescription = null
    )
}
