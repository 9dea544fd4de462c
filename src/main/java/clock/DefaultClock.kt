package clock

import app.tabs.TabRouter
import app.tabs.TabRouterHolder

/** The app's tab router (one per process), under the name the accepted-order screen reads it by. */
val DefaultClock: TabRouter
    get() = TabRouterHolder.router
