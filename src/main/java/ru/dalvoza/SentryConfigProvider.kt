package ru.dalvoza

import providers.Provider

object SentryConfigProvider : Provider<io.sentry.config.b_2> {

    /**
     * Returns a new instance on every get call and caches nothing.
     */
    override fun get(): io.sentry.config.b_2 = io.sentry.config.b_2()
}
