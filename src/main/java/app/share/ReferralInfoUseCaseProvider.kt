package app.share

import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2

class ReferralInfoUseCaseProvider(
    private val referralDataSource: g_2<ReferralRepository>
) : c_2<ReferralInfoUseCase> {

    /**
     * Every call builds a new use case and asks the repository provider again.
     */
    override fun get(): ReferralInfoUseCase {
        return ReferralInfoUseCase(referralDataSource.get())
    }
}
