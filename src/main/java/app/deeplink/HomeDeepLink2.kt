package app.deeplink

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

/**
 * Route of a cart link ([CartDeepLinkParser]); carries no data, the navigator opens the profile
 * tab for it.
 */
@Parcelize
class HomeDeepLink2 : DeepRoute()
