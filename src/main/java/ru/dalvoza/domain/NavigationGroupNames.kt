package ru.dalvoza.domain

/** Short names of the navigation group store's types, as its factory and executor use them. */
typealias NavigationGroupState = NavigationGroupStore.State

typealias NavigationGroupIntent = NavigationGroupStore.NavigationGroupIntent

typealias NavigationGroupLabel = NavigationGroupStore.NavigationGroupLabel

/** The store's message: a whole new state (the reducer replaces the state with it). */
typealias NavigationGroupStatePartial = NavigationGroupStore.State
