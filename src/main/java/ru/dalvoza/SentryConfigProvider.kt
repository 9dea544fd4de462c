/*
 * Returns whatever PropertiesProviderFactory.create produces, calling it again on every get.
 */
package ru.dalvoza

import io.sentry.config.PropertiesProvider
import io.sentry.config.PropertiesProviderFactory
import provider.Provider

object SentryConfigProvider : Provider<PropertiesProvider> {

    override fun get(): PropertiesProvider = PropertiesProviderFactory.create()
}
