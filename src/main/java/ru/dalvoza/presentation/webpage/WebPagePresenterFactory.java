/*
 * Creates a WebPagePresenter by resolving nine services from WebPageDependencies on each call and
 * adding the open source, page source and auth type the caller supplies. Resolution follows field
 * order.
 */
package ru.dalvoza.presentation.webpage;

import app.deeplink2.OpenSource;

import ru.dalvoza.common.webpage.source.WebPageSource;

import webview.WebViewAuthType;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.design.ViewFormatter;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.AuthStateObservable;
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource;
import ru.dalvoza.domain.profile.ProfileRepository2;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;

import app.analytics2.EventSink;

import appinfo.ApplicationInfo;

public final class WebPagePresenterFactory implements WebPagePresenter.Factory {
    public final WebPageDependencies dependencies;

    public WebPagePresenterFactory(WebPageDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final WebPagePresenter create(OpenSource source, WebPageSource router, WebViewAuthType authType) {
        WebPageDependencies instance = this.dependencies;
        // Every get runs on each create call, so a failing provider makes create throw before any
        // presenter exists.
        SchedulerProvider schedulerProvider = instance.rxScheduler.get();
        EventSink eventSink = instance.tracker.get();
        ProfileRepository2 profileRepository2 = instance.profile.get();
        ProfileDataSource profileDataSource = instance.employeeProfile.get();
        AuthDataSource authDataSource = instance.auth.get();
        EmployeeAuthDataSource employeeAuthDataSource = instance.employeeAuth.get();
        AuthStateObservable authStateObservable = instance.session.get();
        // Gives a new ViewFormatter on each call, because that provider builds one every time.
        ViewFormatter viewFormatter = instance.designTheme.get();
        ApplicationInfo applicationInfo2 = instance.messages.get();
        // The nine resolved services come first in field order, followed by the three per-call
        // arguments. The order must match the presenter constructor, because several services
        // share base types only by name.
        return new WebPagePresenter(schedulerProvider, eventSink, profileRepository2, profileDataSource, authDataSource, employeeAuthDataSource, authStateObservable, viewFormatter, applicationInfo2, source, router, authType);
    }
}
