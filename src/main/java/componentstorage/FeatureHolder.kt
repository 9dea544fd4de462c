package componentstorage

/** The UI-aware clients' request-code storage, under the name UiAwarePermissionsClient imports. */
typealias FeatureHolder = ru.dalvoza.uiaware.presentation.ComponentIdStorage
