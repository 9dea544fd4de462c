package courier

/** Gives the courier's reasons to cancel a product (the problem screen's name). */
typealias CancelProductInteractor = app.delivery3.DeliverySourceHolderB
