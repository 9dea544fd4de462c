/*
 * Reads tabName back as an EmployeeTab; an unknown name throws.
 */
package ru.dalvoza.retail.presentation.main

import ru.dalvoza.design.navigation.tab.TabFlowFragment

fun TabFlowFragment.toEmployeeTab(): EmployeeTab {
    return EmployeeTab.valueOf(tabName)
}
