package ru.dalvoza.presentation.base

import androidx.annotation.StringRes

/** What a screen is opened with: its title (a string resource), null for the screen's own. */
class ScreenParams {
    @StringRes
    var titleRes: Int? = null
}
