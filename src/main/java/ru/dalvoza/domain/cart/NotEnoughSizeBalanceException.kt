package ru.dalvoza.domain.cart

/** The cart would hold more items of a size than are in stock. */
class NotEnoughSizeBalanceException : RuntimeException("Not enough items of this size in stock")
