/*
 * Draws a rounded sign-in button whose background, icon and label all come from an
 * OAuthButtonStyle. Content color and text style come from the current theme locals instead. The
 * caller's modifier is applied to the Button itself, and the click callback is passed through
 * unchanged.
 */
package ru.pridano.design.compose.designsystem.oauth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * Any OAuthButtonStyle works here without branching, because every case exposes the same three
 * properties.
 */
@Composable
fun OAuthButton(
    style: OAuthButtonStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Default elevation and content padding are both set to zero. The button stays flat, and only
    // the Row's 24dp horizontal and 16dp vertical padding sets the space around the icon and
    // label.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = style.buttonColor,
            contentColor = LocalQaNewColors.current.color21,
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
        contentPadding = PaddingValues(0.dp),
        content = {
            Row(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // contentDescription is null, so the icon is treated as decorative and the
                // adjacent label names the action.
                Image(
                    painter = painterResource(style.iconId),
                    contentDescription = null,
                )
                // The label is resolved from style.textId during composition, so it uses the
                // current resource configuration.
                Text(
                    text = stringResource(style.textId),
                    style = LocalQaNewTypography.current.body1SemiBold,
                )
            }
        }
    )
}
