package barcode

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.barcode.BarcodeType
import ru.dalvoza.domain.common.CommonDataSource
import usecase.BaseUseCase

/** The barcode types the scanner looks for, as the remote settings give them. */
class SupportedBarcodeTypesConfig(
    private val commonDataSource: CommonDataSource,
) : BaseUseCase<NoParams, Single<List<BarcodeType>>>() {

    override fun execute(params: NoParams): Single<List<BarcodeType>> = commonDataSource.getSupportedBarcodeTypes()
}
