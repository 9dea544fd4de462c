// The SberPay SDK's Dagger module stand-in (modules.SPayModule) under the name app.di10.ServiceProvider imports.
package app.spay

typealias SPayUseCaseModule = modules.SPayModule
