package repository

/** The GetDeliveryUseCase provider over the delivery data source, as DordaNoFragment names it. */
typealias DeliveryRepository = usecase.ObserveDeliveryDetails
