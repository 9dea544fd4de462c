package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.runtime.Composable
import appinfo.ApplicationInfo
import core.AppComponent
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogState

/** The catalog screen under the name CatalogFragment calls it by. */
@Composable
internal fun catalogScreen(state: CatalogState, toolbarTitle: String, onBackPressed: () -> Unit) {
    CatalogScreen(state = state, title = toolbarTitle, onBackPressed = onBackPressed)
}

/** The build's application info (its application type decides the cart tab). */
internal fun AppComponent.buildVars(): ApplicationInfo = applicationInfo
