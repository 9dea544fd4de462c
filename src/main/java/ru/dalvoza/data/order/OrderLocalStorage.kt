package ru.dalvoza.data.order

/** Where an order repository (OrderRepositoryImpl) keeps orders on the device; no calls are named. */
interface OrderLocalStorage
