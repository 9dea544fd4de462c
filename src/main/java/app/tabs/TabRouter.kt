package app.tabs

import app.common.UnitValue
import app.deeplink2.OpenSource
import app.tabs.TabEvents.TabEvent
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

class TabRouter {

    /**
     * PublishSubject passes only later events to a subscriber. Tabs selected before subscribing
     * are not replayed.
     */
    val tabEvents: PublishSubject<TabEvent> = PublishSubject.create()

    val creationEvents: PublishSubject<UnitValue> = PublishSubject.create()

    init {
        // Subject is created without being kept.
        BehaviorSubject.create<Any>()
    }

    /**
     * Every switch from here is tagged OpenSource.Unspecified.
     */
    fun selectTab(tab: String) {
        tabEvents.onNext(
            TabEvent.SwitchTab(
                tabName = tab,
                source = OpenSource.Unspecified
            )
        )
    }

    companion object {
        /** The same switch on a given router, as callers outside the class write it. */
        @JvmStatic
        fun selectTab(router: TabRouter, tab: String) = router.selectTab(tab)
    }
}
