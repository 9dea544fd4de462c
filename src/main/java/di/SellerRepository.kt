/*
 * Holds a sellers API and a scheduler provider as public properties.
 */
package di

import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2

class SellerRepository(
    network: NetworkClient2,
    val sellersApi: SellersApi,
    val schedulers: SchedulerProvider
) {
}
