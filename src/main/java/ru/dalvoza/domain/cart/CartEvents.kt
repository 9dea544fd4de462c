package ru.dalvoza.domain.cart

/** What the add-to-cart sheet's store reports about the cart; it reports through none of these yet. */
interface CartEvents
