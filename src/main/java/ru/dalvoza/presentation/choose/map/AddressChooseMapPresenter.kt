package ru.dalvoza.presentation.choose.map

/**
 * The address chooser's map presenter, as AddressChooseComponent names it. The map screen that
 * would drive it exists nowhere in the project, so nothing calls a member of it: a bare type.
 */
class AddressChooseMapPresenter
