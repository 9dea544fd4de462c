/*
 * Keeps the given delivery data source in a public property; declares no operations.
 */
package app.delivery3

import interactor.Interactor
import ru.dalvoza.domain.delivery.DeliveryDataSource

class DeliverySourceHolderB(val deliverySource: DeliveryDataSource) : Interactor(0)
