package ru.dalvoza.retail.presentation.tasks.packaging.pack

/** A product row of the pack delivery screen, under the name its click listener uses. */
typealias DeliveryProductItem = PackProductItem
