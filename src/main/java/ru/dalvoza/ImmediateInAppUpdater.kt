package ru.dalvoza

import androidx.fragment.app.FragmentActivity
import appinfo.ApplicationInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logging.Logger
import ru.dalvoza.core.buildvars.PublishMarketType
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.platform.inappupdate.InAppUpdater

/**
 * The launch activity's in-app updates: asks the store for a newer version and, when the update
 * may be made immediate, hands [onUpdateAvailable] the launcher that starts the store's update
 * screen. The activity passes the screen's result back ([ActivityResult]) and shows what a
 * cancelled update means. Only builds published to Google Play check for updates.
 */
class ImmediateInAppUpdater(
    private val activity: FragmentActivity,
    private val inAppUpdater: InAppUpdater,
    private val schedulers: SchedulerProvider,
    private val applicationInfo: ApplicationInfo
) {

    /** Makes the updater of one activity. */
    interface Provider {
        fun create(activity: FragmentActivity): ImmediateInAppUpdater
    }

    /** The result of the store's update screen, from the activity's onActivityResult. */
    enum class ActivityResult {
        RESULT_OK,
        RESULT_CANCELED,
        RESULT_UPDATE_CANCELLED
    }

    /** Called with the launcher of the update screen when an update is to be made now. */
    var onUpdateAvailable: ((InAppUpdateLauncher) -> Unit)? = null

    /**
     * The activity's hook for a failed immediate update. A check that could not ask the store is no
     * update: it is only logged, and the update screen's own result shows the cancelled sheet.
     */
    var onUpdateFailed: (() -> Unit)? = null

    private val disposables = CompositeDisposable()

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.dispose()
        })
    }

    /**
     * Asks the store. With [offerNewUpdate] an update that is out is offered when the store allows
     * it immediately; without, only an immediate update already started is taken up again.
     */
    fun checkForUpdate(offerNewUpdate: Boolean) {
        if (applicationInfo.publishMarketType != PublishMarketType.PLAY_MARKET) return
        var check: Disposable? = null
        val subscription =
            inAppUpdater.checkUpdate()
                .subscribeOn(schedulers.ioScheduler)
                .observeOn(schedulers.mainScheduler)
                .subscribe({ result ->
                    check?.let { disposables.delete(it) }
                    when (result) {
                        is InAppUpdater.CheckResult.Immediate -> offer(result.updateFlow)
                        is InAppUpdater.CheckResult.Flexible ->
                            if (offerNewUpdate && result.updateChecker.isImmediateUpdateAllowed()) {
                                offer(result.updateFlow)
                            }
                        else -> Unit
                    }
                }, { error ->
                    check?.let { disposables.delete(it) }
                    Logger.error(error)
                })
        check = subscription
        disposables.add(subscription)
    }

    /** Back in the foreground: an immediate update left unfinished is shown again. */
    fun onResume() {
        if (!activity.isFinishing) checkForUpdate(false)
    }

    private fun offer(updateFlow: InAppUpdater.UpdateFlow) {
        onUpdateAvailable?.invoke(ImmediateInAppUpdateLauncher(updateFlow))
    }
}
