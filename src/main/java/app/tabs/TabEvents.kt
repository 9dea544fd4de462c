/*
 * Models tab navigation events as a sealed hierarchy in which each TabEvent carries a tab name and
 * the source that opened it.
 */
package app.tabs

import app.deeplink2.OpenSource

sealed class TabEvents {
    sealed class TabEvent : TabEvents() {
        abstract val tabName: String
        abstract val source: OpenSource

        data class TabSwitched private constructor(
            override val tabName: String,
            override val source: OpenSource
        ) : TabEvent() {
            /**
             * This is the only public way to build TabSwitched, and it fixes tabName to PROMOTION.
             */
            constructor(source: OpenSource.Unspecified) : this("PROMOTION", source)
        }

        data class SwitchTab(
            override val tabName: String,
            override val source: OpenSource
        ) : TabEvent()
    }
}
