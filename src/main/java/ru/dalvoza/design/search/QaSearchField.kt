/*
 * Draws a rounded 40 dp search bar whose text belongs to the caller. Each keystroke leaves through
 * onValueChange and only shows once the caller passes it back as value. The search key reports
 * value as it stood at the last composition. A placeholder shares a box with the text field and
 * appears only while value is empty. An optional end icon closes the row.
 */
package ru.dalvoza.design.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.HorizontalSpacer

/**
 * The one-line search field of the search bars: a magnifier, the text (placeholderText while it is
 * empty) and an optional icon at the end. The keyboard's search key hands the text to
 * onSearchAction.
 */
@Composable
fun QaSearchField(
    value: String,
    placeholderText: String,
    onValueChange: (String) -> Unit,
    onSearchAction: (String) -> Unit,
    modifier: Modifier = Modifier,
    endIcon: (@Composable () -> Unit)? = null,
) {
    // Colours and the text style come from composition locals, so the field takes on whatever
    // theme surrounds it.
    val colors = LocalQaNewColors.current
    val textStyle = LocalQaNewTypography.current.body1.copy(color = colors.color13)
    // The row has a fixed 40 dp height and centred alignment, which keep the icon, the text and
    // the end icon on one line. The start padding is 12 dp and the end padding is 4 dp.
    Row(
        modifier = modifier
            .height(40.dp)
            .background(colors.color5, RoundedCornerShape(10.dp))
            .padding(start = 12.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(ru.dalvoza.design.R.drawable.ic_search),
            contentDescription = null,
            tint = colors.color14,
            modifier = Modifier.size(20.dp),
        )
        HorizontalSpacer(8)
        // weight(1f) gives the text box all the width left after the icon and the end icon. A long
        // query therefore scrolls inside the single-line field instead of pushing the end icon
        // out.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            // The placeholder is drawn before the text field in the same Box, so the field lies on
            // top of it. The placeholder leaves the composition as soon as value holds a
            // character.
            if (value.isEmpty()) {
                Text(text = placeholderText, style = textStyle.copy(color = colors.color14), maxLines = 1)
            }
            // This is a controlled field: if the caller does not feed the new string back into
            // value, typing shows no change.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                textStyle = textStyle,
                cursorBrush = SolidColor(colors.color1),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearchAction(value) }),
            )
        }
        // With no endIcon nothing is added, and the weighted text box takes the freed width.
        endIcon?.invoke()
    }
}
