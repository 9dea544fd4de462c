/*
 * Gathers nine providers for WebPagePresenterFactory: eight come from the constructor and one is
 * built here. Several parameter types differ from their field types. Each such parameter must
 * itself implement the matching Provider interface, which the compiler checks at the assignments.
 */
package ru.dalvoza.presentation.webpage;

import javax.inject.Provider;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.auth.AuthStateObservable;
import ru.dalvoza.domain.auth.IsCustomerAuthorized;
import ru.dalvoza.di.DiComponent;
import ru.dalvoza.design.ViewFormatter;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource;
import ru.dalvoza.domain.profile.ProfileRepository2;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;

import app.analytics2.EventSink;

import appinfo.ApplicationInfo;

/**
 * Field names do not always match their types. tracker yields an EventSink, session an
 * AuthStateObservable, designTheme a ViewFormatter and messages an ApplicationInfo.
 */
public final class WebPageDependencies {
    public final Provider<SchedulerProvider> rxScheduler;
    public final Provider<EventSink> tracker;
    public final Provider<ProfileRepository2> profile;
    public final Provider<ProfileDataSource> employeeProfile;
    public final Provider<AuthDataSource> auth;
    public final Provider<EmployeeAuthDataSource> employeeAuth;
    public final Provider<AuthStateObservable> session;
    public final Provider<ViewFormatter> designTheme;
    public final Provider<ApplicationInfo> messages;

    /**
     * Takes eight arguments for nine fields; the formatter provider has no parameter.
     */
    public WebPageDependencies(DiComponent.CoreRxProvider rxScheduler, DiComponent.SettingsProvider tracker, DiComponent.ProfileProvider profile, DiComponent.EmployeeProfileProvider employeeProfile, DiComponent.AuthProvider auth, DiComponent.EmployeeAuthProvider employeeAuth, IsCustomerAuthorized session, DiComponent.ApiProvider messages) {
        // Always a plain ViewFormatter (it keeps no state), so it cannot be replaced through
        // the constructor.
        Provider<ViewFormatter> designTheme = ViewFormatter::new;
        // Each parameter is stored as it is, with no wrapping, so its get is called directly
        // whenever a presenter is created.
        this.rxScheduler = rxScheduler;
        this.tracker = tracker;
        this.profile = profile;
        this.employeeProfile = employeeProfile;
        this.auth = auth;
        this.employeeAuth = employeeAuth;
        // IsCustomerAuthorized is stored as the AuthStateObservable provider, so presenters get
        // their auth-state stream from its get.
        this.session = session;
        // Because the provider is a constructor reference, every get call builds a new
        // ViewFormatter, so each presenter has its own.
        this.designTheme = designTheme;
        // The ApiProvider parameter fills the ApplicationInfo slot.
        this.messages = messages;
    }
}
