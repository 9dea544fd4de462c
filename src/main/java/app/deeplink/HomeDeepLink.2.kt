package app.deeplink

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

/**
 * Carries no data; Parcelize lets it travel inside an Intent or Bundle.
 */
@Parcelize
class HomeDeepLink : DeepRoute()
