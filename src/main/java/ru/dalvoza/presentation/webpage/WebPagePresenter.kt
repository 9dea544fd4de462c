package ru.dalvoza.presentation.webpage

import android.webkit.WebView
import app.analytics2.EventSink
import app.deeplink2.OpenSource
import appinfo.ApplicationInfo
import io.reactivex.Single
import ru.dalvoza.common.webpage.source.WebPageSource
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.presentation.base.BasePresenter2
import webview.WebViewAuthType

/**
 * Loads the page of [source] into the web view. A page that needs the customer signed in
 * ([WebViewAuthType.WithAuth]) first opens the customer auth flow when nobody is signed in, and
 * loads once [onAuthorized] reports the sign-in. tel: links open the dialer; the page's CLOSE
 * message closes the screen.
 */
class WebPagePresenter(
    private val rxSchedulers: SchedulerProvider,
    @Suppress("unused") private val analytics: EventSink,
    @Suppress("unused") private val profileRepository: ProfileRepository2,
    @Suppress("unused") private val employeeProfile: ProfileDataSource,
    @Suppress("unused") private val authDataSource: AuthDataSource,
    @Suppress("unused") private val employeeAuth: EmployeeAuthDataSource,
    private val authState: AuthStateObservable,
    @Suppress("unused") private val viewFormatter: ViewFormatter,
    @Suppress("unused") private val applicationInfo: ApplicationInfo,
    val routeSource: OpenSource,
    private val source: WebPageSource,
    private val authType: WebViewAuthType,
) : BasePresenter2<WebPageView>(), WebPagePresenterContract {

    interface Factory {
        fun create(routeSource: OpenSource, source: WebPageSource, authType: WebViewAuthType): WebPagePresenter
    }

    /** The page already shown; a reload after clearing the cache goes to it again. */
    private var loadedUrl: String? = null

    override fun start() {
        // A popup's page is loaded by the web view that opened it.
        if (source is WebPageSource.Popup) return
        val authorization: Single<Boolean> =
            if (authType == WebViewAuthType.WithAuth) authState.observeAuthorized() else Single.just(true)
        authorization
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .subscribe({ authorized ->
                if (authorized) load() else view.openCustomerAuth()
            }, view::showError)
            .also { disposables.add(it) }
    }

    override fun onAuthorized() = load()

    override fun onBroadcast(json: String) {
        view.close()
    }

    override fun onBackClicked() = view.close()

    override fun onOverrideUrlLoading(url: String): Boolean {
        if (url.startsWith(TEL_SCHEME)) {
            view.dialPhone(url.removePrefix(TEL_SCHEME))
            return true
        }
        return false
    }

    override fun clearCache(webView: WebView) {
        webView.clearCache(true)
        loadedUrl?.let(view::loadUrl)
    }

    private fun load() {
        source.getUrl()
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .subscribe({ url ->
                loadedUrl = url
                view.showContent()
                view.loadUrl(url)
            }, view::showError)
            .also { disposables.add(it) }
    }

    private companion object {
        const val TEL_SCHEME = "tel:"
    }
}
