package ru.dalvoza.retail.presentation.tasks.issuing.pick

/**
 * What the product picker hands back to the order screen: the command the order presenter
 * applies in onPickerResult.
 */
typealias IssuingPickResult = IssuingPickCommand
