package ru.pridano.design.compose.designsystem

/**
 * One tab of BaseTabRow: its title, a tag naming it (e.g. for tests and analytics) and what a
 * click on it does.
 */
data class TabItem(
    val title: String,
    val tag: String,
    val onTabClick: () -> Unit,
)
