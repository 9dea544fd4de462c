package ru.dalvoza.auth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.dalvoza.auth.R
import ru.pridano.design.compose.designsystem.ErrorMessage as BaseErrorMessage

// Message shown inside AnimatedVisibility when no login options are available
internal val LoginOptionsStateContent: @Composable AnimatedVisibilityScope.() -> Unit = {
  BaseErrorMessage(
    message = stringResource(R.string.auth_options_empty),
    modifier = Modifier.fillMaxWidth(),
  )
}
