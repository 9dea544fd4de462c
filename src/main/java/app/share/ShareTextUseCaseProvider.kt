package app.share

import ru.dalvoza.di.CheckoutProviders
import dagger.internal.Factory as c_2

class ShareTextUseCaseProvider(
    private val dataSource: CheckoutProviders.SettingsProvider
) : c_2<ShareTextUseCase> {

    /**
     * Every call builds a new use case from what the settings provider returns.
     */
    override fun get(): ShareTextUseCase {
        return ShareTextUseCase(dataSource.get())
    }
}
