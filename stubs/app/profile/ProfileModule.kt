// Stand-in for the SberPay SDK's profile Dagger module (spay.sdk is not served): its account
// binding (app.di10.ProfileProvider) takes it and reads nothing of it.
package app.profile

class ProfileModule
