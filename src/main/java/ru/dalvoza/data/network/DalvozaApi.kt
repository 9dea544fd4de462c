package ru.dalvoza.data.network

/** The back end's API that an order repository (ru.dalvoza.data.order.OrderRepositoryImpl) is built on; no calls are named. */
interface DalvozaApi
