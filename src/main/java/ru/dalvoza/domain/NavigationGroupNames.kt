package ru.dalvoza.domain

/** Short names of the navigation group store's types, as its factory and executor use them. */
typealias NavigationGroupState = NavigationGroupStore.State

/** The store's message: a whole new state (the reducer replaces the state with it). */
typealias NavigationGroupStatePartial = NavigationGroupStore.State

/** The login type the web pages sign in with: the build's service type (primary or secondary). */
internal fun appinfo.ApplicationInfo.getLoginType(): app.core.ServiceType = serviceType
