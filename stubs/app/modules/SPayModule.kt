// The SberPay SDK's Dagger module stand-in (modules.SPayModule) under the name some of its factories import.
package app.modules

typealias SPayModule = modules.SPayModule
