package app.share

import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2

class ShareTextUseCaseProvider(
    private val dataSource: g_2<ReferralRepository>
) : c_2<ShareTextUseCase> {

    /**
     * Every call builds a new use case and asks the repository provider again.
     */
    override fun get(): ShareTextUseCase {
        return ShareTextUseCase(dataSource.get())
    }
}
