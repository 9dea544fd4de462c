package ru.dalvoza.retail.presentation.tasks.issuing

/**
 * The presenter API the order screen (IssuingOrderFragment) talks to.
 */
typealias IssuingOrderContractPresenter = IssuingOrderPresenter2
