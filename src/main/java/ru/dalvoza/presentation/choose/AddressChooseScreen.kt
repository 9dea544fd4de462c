package ru.dalvoza.presentation.choose

/** Where an address was chosen: on the map or in the search. */
enum class AddressChooseScreen {
    MAP,
    SEARCH,
}
