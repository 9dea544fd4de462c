/*
 * Implemented by the parent fragment or activity that shows or hides the tab bar.
 */
package ru.dalvoza.design.navigation.tab

interface TabBarHost {
    fun setTabBarVisible(isVisible: Boolean)
}
