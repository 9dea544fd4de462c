package app.navigation.resolve

/** The UI-aware clients' request-code storage, as ResolvableUiAwareClient names it. */
typealias ComponentIdStorage = ru.dalvoza.uiaware.presentation.ComponentIdStorage
