package app.shipment.factories

import io.reactivex.Observable
import usecase.UseCase
import ru.dalvoza.domain.shipment.ShipmentDataSource
import ru.dalvoza.domain.NoParams

class ShipmentCountFunction(shipmentDataSource: ShipmentDataSource) : UseCase<NoParams, Observable<Any>>(0) {
    @JvmField
    val dataSource: ShipmentDataSource = shipmentDataSource

    /**
     * Passes the data source's change stream straight through; each emission means the shipments
     * changed and should be fetched again.
     */
    override fun execute(params: NoParams): Observable<Any> = dataSource.getChanges()
}
