package deliveryusecases

/*
 * The names DeliveryDetailsFragment's hand-built graph gives to the details presenter's use cases.
 * Each stands for the class DeliveryDetailsPresenter takes at that position; all are built over
 * the employee's delivery data source.
 */

/** DeliveryDetailsPresenter's fourth argument (completes the order by its id). */
typealias CancelDeliveryUseCase = app.delivery3.DeliveryByOrderUseCase

/** DeliveryDetailsPresenter's fifth argument (reads the current delivery id). */
typealias StartDeliveryUseCase = app.delivery3.DeliverySourceHolderC

/** DeliveryDetailsPresenter's sixth argument (sets the current delivery id). */
typealias CallClientUseCase = app.delivery3.CloseDeliveryUseCase

/** The GetDeliveryUseCase provider over the delivery data source (the pass presenter's third provider). */
typealias UpdateProductsUseCase = usecase.ObserveDeliveryDetails
