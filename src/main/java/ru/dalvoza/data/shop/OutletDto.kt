package ru.dalvoza.data.shop

/** A shop (outlet) as the API sends it: the same JSON as app.delivery.Outlet. */
typealias OutletDto = app.delivery.Outlet

/** One entry of the outlets list (api/outlets/): the same outlet JSON. */
typealias OutletListItem = app.delivery.Outlet
