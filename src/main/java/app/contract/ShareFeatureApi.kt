package app.contract

import app.platform.PlatformServices

/**
 * Шаринг.
 */
interface ShareFeatureApi : PlatformServices
