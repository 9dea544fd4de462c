package app.di10

/** The SberPay SDK's features handler is the [PaymentState] (ScopedProviderFactory kind 0 makes it). */
typealias FeaturesHandler = PaymentState
