package ru.dalvoza.order.payment.referral

import scanner.BasePresenter2
import scanner.ScannerView

/** The scanner screen a presenter drives, under the name this package's presenters use. */
internal val BasePresenter2<*>.viewState: ScannerView
    get() = view
