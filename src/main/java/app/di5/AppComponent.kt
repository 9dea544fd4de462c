/*
 * Declares what the app-level dependency graph exposes to the rest of the app: the catalog
 * component factory inherited from CatalogComponentProvider, navigation, permission, analytics,
 * session, update, navigator and auth objects read as properties, a method that fills an
 * EmployeeApp, and a factory method for the review action handler. AppComponentImpl supplies each
 * value when it is accessed.
 */
package app.di5

import app.ai.FeatureHolder
import appcore.ActionHandler
import app.analytics2.EventSink
import app.catalog.CatalogComponentProvider
import app.referral2.EmployeeNavEntryNavigator
import app.session.SessionTimeoutTracker
import ru.dalvoza.ImmediateInAppUpdater
import ru.dalvoza.domain.auth.employee.EmployeeAuthWrapper
import app.navigation.resolve.ResolvableResultHandler
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponent
import ru.dalvoza.retail.presentation.EmployeeApp
import ru.dalvoza.uiaware.permissions.UiAwarePermissions

interface AppComponent : CatalogComponentProvider {

    override fun catalogComponent(): CatalogComponent.Factory

    val router: ResolvableResultHandler

    val permissions: UiAwarePermissions

    val analytics: FeatureHolder

    val settingsStorage: EventSink

    val addressSelection: SessionTimeoutTracker.TrackerProvider

    val inAppUpdater: ImmediateInAppUpdater.Provider

    val feedback: EmployeeNavEntryNavigator

    val employeeAuth: EmployeeAuthWrapper

    /**
     * In AppComponentImpl this assigns a newly built presenter to app.presenter on every call.
     */
    fun inject(app: EmployeeApp)

    /**
     * Handler of the in-app review action, built anew on every call.
     */
    fun quickReviewActionHandler(): ActionHandler

}
