/*
 * Implements ShippingRegistryRepository on top of ShippingRegistriesApi and turns response DTOs
 * into domain types. Rx methods pass their Single or Completable through network.execute, and most
 * of them also subscribe on the io scheduler. Suspend methods run inside safeApiCallOn with the
 * injected RxHolder and return a Result2. The class keeps no state beyond its injected
 * collaborators, so its methods may be called in any order.
 */
package ru.dalvoza.data.task.courier.packages.acquiring

import app.delivery.SendEmailBody
import io.reactivex.Completable
import io.reactivex.Single
import app.shipping.PackageToUnpack
import app.shipping.PackedDelivery
import app.shipping.PendingShippingRegistryInvoice
import app.shipping.ShippingRegistry
import app.shipping.ShippingRegistryId
import app.shipping.ShippingRegistryRepository
import unpacking.UnpackedItem
import shipment.AcquiringShipping
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import delivery.DeliveryId
import delivery.InvoiceNumber
import delivery.PackageNumber
import app.shipping.OrderDeliveryPackageId
import ru.dalvoza.data.check.CheckProductResponse as OrderItemResponse
import ru.dalvoza.data.check.toDomain
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.network.callAdapter.safeApiCallOn
import ru.dalvoza.domain.Result2

class ShippingsRepository(
    private val schedulers: SchedulerProvider,
    private val dispatchers: RxHolder,
    private val network: NetworkClient2,
    private val shippingRegistriesApi: ShippingRegistriesApi,
) : ShippingRegistryRepository {
    /**
     * Each pattern string is compiled with Regex inside map, so an invalid pattern throws there
     * and RxJava delivers it as an error of the Single.
     */
    override fun getPackageNumberRegexes() = network.execute(shippingRegistriesApi.fetchPackageNumberRegexes())
        .map { pattern -> pattern.map { regex -> Regex(regex) } }
        .subscribeOn(schedulers.ioScheduler)

    override fun getPackageContents(packageNumber: String): Single<PackageToUnpack> {
        return network.execute(
            shippingRegistriesApi.fetchPackageByNumber(packageNumber).map { data ->
                PackageToUnpack(
                    id = OrderDeliveryPackageId(data.id),
                    number = PackageNumber(data.number),
                    delivery = PackedDelivery(
                        id = data.delivery.id,
                        number = data.delivery.number,
                        orderItems = data.delivery.orderItems.map(OrderItemResponse::toDomain),
                    ),
                )
            }
        )
    }

    override fun getRegistry(registryId: String): Single<ShippingRegistry> {
        return network.execute(shippingRegistriesApi.fetchRegistry(registryId))
            .map(ShippingRegistryResponse::toDomain)
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * Sends the unpacked items for the given package id and returns the id from the response as a
     * ShippingRegistryId inside Result2.
     */
    suspend override fun unpackShipping(id: String, items: Collection<UnpackedItem>): Result2<ShippingRegistryId> {
        return safeApiCallOn(dispatchers) {
            val request = ShippingUnpackItemsRequestBody(items = items)
            val response = shippingRegistriesApi.unpackPackage(packageId = id, body = request)

            ShippingRegistryId(response.value)
        }
    }

    suspend override fun createRegistry(
        courierId: String?,
        invoices: ArrayList<PendingShippingRegistryInvoice>
    ): Result2<ShippingRegistryId> {
        return safeApiCallOn(dispatchers) {
            // Builds one request item per pending invoice, keeping list order, so an empty list
            // sends an empty items array; the courier id is forwarded as given, including null.
            val request = CreateShippingRegistryRequest(
                courierId = courierId,
                deliveries = invoices.map { invoice ->
                    CreateShippingRegistryInvoiceRequest(
                        invoice = invoice.invoiceNumber,
                        packageNumber = invoice.packageNumber,
                    )
                },
            )
            val response = shippingRegistriesApi.submitShippingRegistry(request = request)

            ShippingRegistryId(response.value)
        }
    }

    /**
     * Posts a default SendEmailBody to the registry's send-email endpoint and completes when that
     * call completes; nothing is read from the response.
     */
    override fun cancelRegistry(registryId: String): Completable = network
        .execute(shippingRegistriesApi.sendRegistryEmail(registryId = registryId, request = SendEmailBody()))
        .subscribeOn(schedulers.ioScheduler)

    /**
     * Each file path becomes one ImageBody, so two paths produce a two-element images list, and
     * the updated registry in the response is mapped to the domain type.
     */
    override fun uploadRegistryPhoto(
        registryId: String,
        registryPhotoFilePaths: ArrayList<String>
    ): Single<ShippingRegistry> = network
        .execute(
            shippingRegistriesApi.uploadRegistryImages(
                registryId = registryId,
                images = registryPhotoFilePaths.map(::ImageBody),
                // write timeout for the photo upload, sent as a request header
                timeout = 180,
            )
        )
        .map(ShippingRegistryResponse::toDomain)
        .subscribeOn(schedulers.ioScheduler)

    suspend override fun getShippingDeliveries(courierId: String?): Result2<List<AcquiringShipping>> {
        return safeApiCallOn(dispatchers) {
            // A null courier id selects the unassigned-deliveries endpoint; any other value is
            // sent as the courier query parameter.
            val response = if (courierId == null) {
                shippingRegistriesApi.fetchUnassignedDeliveries()
            } else {
                shippingRegistriesApi.fetchCourierDeliveries(courierId = courierId)
            }

            // Both invoiceNumber and invoicePrintNumber are wrapped as InvoiceNumber, so only the
            // field names tell them apart.
            response.map { summary ->
                AcquiringShipping(
                    id = DeliveryId(summary.id),
                    invoiceNumber = InvoiceNumber(summary.invoiceNumber),
                    invoicePrintNumber = InvoiceNumber(summary.invoicePrintNumber),
                    packageNumber = PackageNumber(summary.packageNumber),
                )
            }
        }
    }
}
