package barcode

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.barcode.BarcodeScannerType
import ru.dalvoza.domain.common.CommonDataSource
import usecase.BaseUseCase

/** Which barcode scanner implementation the scanner screen uses, as the remote settings give it. */
class BarcodeScannerTypeConfig(
    private val commonDataSource: CommonDataSource,
) : BaseUseCase<NoParams, Single<BarcodeScannerType>>() {

    override fun execute(params: NoParams): Single<BarcodeScannerType> = commonDataSource.getBarcodeScannerType()
}
