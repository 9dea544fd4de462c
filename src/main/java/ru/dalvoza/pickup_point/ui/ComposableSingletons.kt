/*
 * Defines two reusable composable lambdas: one shows the localized your-location label, the other
 * shows the geolocation icon tinted with a theme color.
 */
package ru.dalvoza.pickup_point.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.dalvoza.pickup_point.R
import ru.dalvoza.presentation.ui.QaTheme

internal val textLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.yandex_map_your_location))
}

/**
 * The icon has no content description, so accessibility services do not announce it apart from
 * nearby text.
 */
internal val iconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_geolocation),
        contentDescription = null,
        tint = QaTheme.colors.color18
    )
}
