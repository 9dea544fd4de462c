package app.share

import u8.c_2
import u8.g_2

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
