package ru.dalvoza.feature.company.switcher

/**
 * Builds the company switcher screen; the screens that open it look it up in the ServiceLocator.
 * It is feature.companyswitcher.CompanySwitcherFragmentProvider under the name they import.
 */
typealias CompanySwitcherRouter = feature.companyswitcher.CompanySwitcherFragmentProvider
