package app.gms.factories

import android.content.Context
import javax.inject.Provider
import logging.LogTree
import ru.dalvoza.platform.gms.inappupdate.GoogleInAppUpdater

class InAppUpdaterProvider(context: Provider<Context>) : Provider<Any> {
    @JvmField
    val contextProvider: Provider<Context> = context

    /**
     * A new updater and a new LogTree are built on every call.
     */
    override fun get(): Any {
        return GoogleInAppUpdater(
            context = contextProvider.get(),
            logger = LogTree("GoogleInAppUpdater")
        )
    }
}
