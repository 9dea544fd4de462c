package app.gms.factories

import android.content.Context
import di.Provider
import di.Provider2
import inject.InstanceProvider
import ru.dalvoza.platform.gms.sms.GoogleSmsRetriever

/**
 * The provider of the SMS Retriever API
 */
class SmsRetrieverProvider(
    context: Provider2<Context>
): Provider<Any> {
    @JvmField
    val contextProvider: InstanceProvider<Context> = context

    /**
     * The retriever gets a context resolved on each call, not at construction.
     */
    override fun get(): Any {
        return GoogleSmsRetriever(
            contextProvider.get()
        )
    }
}
