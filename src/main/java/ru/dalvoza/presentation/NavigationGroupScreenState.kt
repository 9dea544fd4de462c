package ru.dalvoza.presentation

import ru.dalvoza.navgroup.NavGroupItem

data class NavigationGroupScreenState(
    val title: String,
    val navGroupItems: k9.b_2<NavGroupItem>
)
