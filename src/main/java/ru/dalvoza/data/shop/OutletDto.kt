package ru.dalvoza.data.shop

/** A shop (outlet) as the API sends it: the same JSON as app.delivery.Outlet. */
typealias OutletDto = app.delivery.Outlet
