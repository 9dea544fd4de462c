package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

/** Builds the courier-handover presenter of one delivery company's screen. */
interface DeliveryIssuingPresenterFactory {
    fun createDeliveryIssuingPresenter(args: DeliveryIssuingPresenter.Args): DeliveryIssuingPresenter
}
