package app.scanner.config

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.common.CommonDataSource
import usecase.BaseUseCase

/**
 * The scanner flags of every flow (which screens allow typing a code by hand), as the remote
 * settings give them.
 */
class GetScannerConfigs(
    private val commonDataSource: CommonDataSource,
) : BaseUseCase<NoParams, Single<ScannerConfigs>>() {

    override fun execute(params: NoParams): Single<ScannerConfigs> = commonDataSource.getScannerConfigs()
}
