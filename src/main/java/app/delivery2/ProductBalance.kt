package app.delivery2

/** A product's balance at a shop (id, barcode, quantity, prices): the same as app.tasks.Balance. */
typealias ProductBalance = app.tasks.Balance
