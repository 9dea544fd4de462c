/*
 * Connects a fragment to results from the short employee scanner and tells that scanner how to
 * build its presenter. When the fragment's lifecycle reaches onCreate, the caller's listener is
 * registered with the scanner router under a fixed result key. The nested key is a parcelable
 * presenter factory, and it builds the presenter from app-wide and domain singletons.
 */
package ru.dalvoza.order.payment.referral

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import core.AppComponent
import di.ServiceLocator
import app.di2.DomainComponent
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.assist.AssistantProfile
import ru.dalvoza.domain.order.assist.GetAssistantCodeByUsername
import scanner.BasePresenter2 as BasePresenter
import scanner.CodeScannerRouter
import scanner.ScannerConfiguration.Presentation.PresenterFactory

class ShortEmployeeResultHandler(
    private val fragment: Fragment,
    private val resultListener: (AssistantProfile) -> Unit
) {

    init {
        // Subscribes the listener to results of the short employee scanner once the fragment is created
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The router is looked up only when onCreate fires, not when this handler is
                // built, and the listener is bound to the result key string given here.
                ServiceLocator.get(CodeScannerRouter::class.java)
                    .setResultListener(
                        fragment,
                        "short_employee_result",
                        resultListener
                    )
            }
        })
    }

    /**
     * Parcelize lets the key travel inside a Bundle; it holds no fields, so a new presenter is
     * built through createPresenter when it is needed.
     */
    @Parcelize
    class ShortEmployeeScannerKey : PresenterFactory() {
        override fun createPresenter(): BasePresenter<*> {
            // Both singletons are read each time a presenter is created, not when the key is made.
            val appComponent = AppComponent.Holder.INSTANCE
            val orderComponent = DomainComponent.INSTANCE

            return ShortEmployeeScannerPresenter(
                getShortEmployeeByUsername = GetAssistantCodeByUsername(
                    orderDataSource = orderComponent.getOrderDomainRepository()
                ),
                schedulers = appComponent.schedulerProvider
            )
        }
    }
}
