// The SberPay SDK's data contract stand-in (app.payment2.SPayDataContract) under the name some of its files import.
package app.core

typealias SPayDataContract = app.payment2.SPayDataContract
