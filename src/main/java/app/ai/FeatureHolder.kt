package app.ai

/** The UI-aware clients' request-code storage, under the name the screen component gives it. */
typealias FeatureHolder = ru.dalvoza.uiaware.presentation.ComponentIdStorage
