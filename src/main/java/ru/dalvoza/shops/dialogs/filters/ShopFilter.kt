package ru.dalvoza.shops.dialogs.filters

import ru.dalvoza.domain.shop.ShopCategory

/** A filter of the shops list: a shop category (id and name), which each shop may have. */
typealias ShopFilter = ShopCategory
