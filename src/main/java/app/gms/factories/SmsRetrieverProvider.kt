package app.gms.factories

import android.content.Context
import javax.inject.Provider
import ru.dalvoza.platform.gms.sms.GoogleSmsRetriever

/**
 * The provider of the SMS Retriever API
 */
class SmsRetrieverProvider(
    context: Provider<Context>
): Provider<Any> {
    @JvmField
    val contextProvider: Provider<Context> = context

    /**
     * A new retriever is created on every call, and the context provider is read each time.
     */
    override fun get(): Any {
        return GoogleSmsRetriever(
            contextProvider.get()
        )
    }
}
