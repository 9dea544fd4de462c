/*
 * Implemented by fragments so that findDeepNavigationHandler can get a handler from them.
 */
package ru.dalvoza.presentation.base.navigation.deep

interface DeepNavigationProvider {
    fun getDeepNavigationHandler(): DeepNavigationHandler
}
