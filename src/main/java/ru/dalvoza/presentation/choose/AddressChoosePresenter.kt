package ru.dalvoza.presentation.choose

/**
 * The address chooser's presenter, as AddressChooseComponent names it. The chooser screen that
 * would drive it exists nowhere in the project, so nothing calls a member of it: a bare type.
 */
class AddressChoosePresenter
