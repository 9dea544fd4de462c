/*
 * Turns payment requests into cold RxJava streams of PaymentStatus and runs them on the SDK's
 * PaymentController singleton. Both create methods wrap a subscriber object in ObservableCreate.
 * payInternal builds a PaymentContext from a PaymentDescription, installs a listener that forwards
 * states into the emitter, then binds and starts whichever reader the controller holds: a
 * QposReader, a TtkClient or a PelneLinNotificationManager. Every lifecycle method delegates to
 * the companion, which reads and writes the same process-wide controller, so these methods act on
 * shared state rather than on one instance. shutdown clears
 * PelneLinNotificationManager.initialized, which payInternal reads to decide whether a reader is
 * already connected.
 */
package ru.dalvoza.presentation.twocan.impl

import android.content.Context
import android.os.Bundle
import app.payment.PaymentDescription
import app.payment.PaymentStatus
import app.payment.PaymentUseCaseFactory
import app.qpos.reader.QposReader
import app.qpos.reader.UsbQposReader
import app.pelnelin.notification.PelneLinNotificationManager
import io.reactivex.ObservableEmitter
import ibox.pro.sdk.external.PaymentContext
import ibox.pro.sdk.external.PaymentController
import ibox.pro.sdk.external.PaymentController.Currency
import ibox.pro.sdk.external.hardware.reader.ttk.TtkClient
import io.reactivex.internal.operators.observable.ObservableCreate
import java.util.Locale
import java.util.regex.Pattern
import ru.dalvoza.domain.order.Credentials

/**
 * Implements PaymentUseCaseFactory and holds the Android context, exposed as host, and the factory
 * that payInternal uses to build one controller listener per payment.
 */
class TwoCanPaymentImpl(
    val context: Context,
    val paymentListenerFactory: PaymentCallbackHandler.PaymentCallbackHandlerFactory,
) : PaymentUseCaseFactory {

    /**
     * No work happens here. ObservableCreate calls the subscriber's subscribe once per observer,
     * so each subscription starts its own run, and nothing runs before one. The subscriber
     * receives this instance along with the credentials, access code and description.
     */
    override fun createPayment(
        credentials: Credentials,
        accessCode: String,
        paymentDescription: PaymentDescription,
    ): ObservableCreate<PaymentStatus> {
        val subscriber = PelneLinPaymentSubscriber(
            this@TwoCanPaymentImpl,
            credentials,
            accessCode,
            paymentDescription
        )
        return ObservableCreate<PaymentStatus>(subscriber)
    }

    /**
     * Same pattern as createPayment, but the subscriber also receives readerType and
     * deviceAddress. This method does not check those strings.
     */
    override fun createPaymentWithCard(
        credentials: Credentials,
        paymentDescription: PaymentDescription,
        readerType: String,
        deviceAddress: String,
    ): ObservableCreate<PaymentStatus> {
        val subscriber = ReaderPaymentSubscriber(
            this@TwoCanPaymentImpl,
            readerType,
            deviceAddress,
            credentials,
            paymentDescription
        )
        return ObservableCreate<PaymentStatus>(subscriber)
    }

    /**
     * Steps run in a fixed order: build the context, create and install the listener, then connect
     * a reader, so the listener is in place before any reader is touched. When c, d and e on the
     * controller's m are all null, the listener is installed but no reader is started.
     */
    fun payInternal(
        emitter: ObservableEmitter<PaymentStatus>,
        paymentDescription: PaymentDescription,
    ) {
        val paymentListenerFactory = this.paymentListenerFactory

        // I() is called first and K() last inside apply. The calls between them receive the
        // amount, the paymentId twice (through F and G) and the mapped currency.
        val paymentContext = PaymentContext().apply {
            I()
            C(paymentDescription.amount)
            F(paymentDescription.paymentId)
            G(paymentDescription.paymentId)

            // Input is trimmed and upper-cased, so " usd" and "Usd" both reach the USD case.
            val currencyName = paymentDescription.currency.trim().uppercase(Locale.getDefault())
            // Codes match only as listed, so "BYR" is accepted and "BYN" is not. Any other value,
            // including an empty string after trimming, throws IllegalArgumentException from
            // inside apply. payInternal then exits before the listener is created and before any
            // reader is touched.
            D(when (currencyName.uppercase(Locale.getDefault())) {
                "AED" -> Currency.AED
                "AFN" -> Currency.AFN
                "ALL" -> Currency.ALL
                "AMD" -> Currency.AMD
                "ANG" -> Currency.ANG
                "AOA" -> Currency.AOA
                "ARS" -> Currency.ARS
                "AUD" -> Currency.AUD
                "AWG" -> Currency.AWG
                "AZN" -> Currency.AZN
                "BAM" -> Currency.BAM
                "BBD" -> Currency.BBD
                "BDT" -> Currency.BDT
                "BGN" -> Currency.BGN
                "BHD" -> Currency.BHD
                "BIF" -> Currency.BIF
                "BMD" -> Currency.BMD
                "BND" -> Currency.BND
                "BOB" -> Currency.BOB
                "BRL" -> Currency.BRL
                "BSD" -> Currency.BSD
                "BTN" -> Currency.BTN
                "BWP" -> Currency.BWP
                "BYR" -> Currency.BYR
                "BZD" -> Currency.BZD
                "CAD" -> Currency.CAD
                "CDF" -> Currency.CDF
                "CHF" -> Currency.CHF
                "CLP" -> Currency.CLP
                "CNY" -> Currency.CNY
                "COP" -> Currency.COP
                "CRC" -> Currency.CRC
                "CUP" -> Currency.CUP
                "CVE" -> Currency.CVE
                "CZK" -> Currency.CZK
                "DJF" -> Currency.DJF
                "DKK" -> Currency.DKK
                "DOP" -> Currency.DOP
                "DZD" -> Currency.DZD
                "EGP" -> Currency.EGP
                "ERN" -> Currency.ERN
                "ETB" -> Currency.ETB
                "EUR" -> Currency.EUR
                "FJD" -> Currency.FJD
                "FKP" -> Currency.FKP
                "GBP" -> Currency.GBP
                "GEL" -> Currency.GEL
                "GHC" -> Currency.GHC
                "GIP" -> Currency.GIP
                "GMD" -> Currency.GMD
                "GNF" -> Currency.GNF
                "GTQ" -> Currency.GTQ
                "GYD" -> Currency.GYD
                "HKD" -> Currency.HKD
                "HNL" -> Currency.HNL
                "HRK" -> Currency.HRK
                "HTG" -> Currency.HTG
                "HUF" -> Currency.HUF
                "IDH" -> Currency.IDH
                "IDR" -> Currency.IDR
                "ILS" -> Currency.ILS
                "INR" -> Currency.INR
                "IQD" -> Currency.IQD
                "IRR" -> Currency.IRR
                "ISK" -> Currency.ISK
                "JMD" -> Currency.JMD
                "JOD" -> Currency.JOD
                "JPY" -> Currency.JPY
                "KES" -> Currency.KES
                "KGS" -> Currency.KGS
                "KHR" -> Currency.KHR
                "KMF" -> Currency.KMF
                "KPW" -> Currency.KPW
                "KRW" -> Currency.KRW
                "KWD" -> Currency.KWD
                "KYD" -> Currency.KYD
                "KZT" -> Currency.KZT
                "LAK" -> Currency.LAK
                "LBP" -> Currency.LBP
                "LKR" -> Currency.LKR
                "LRD" -> Currency.LRD
                "LSL" -> Currency.LSL
                "LTL" -> Currency.LTL
                "LVL" -> Currency.LVL
                "LYD" -> Currency.LYD
                "MAD" -> Currency.MAD
                "MDL" -> Currency.MDL
                "MGA" -> Currency.MGA
                "MKD" -> Currency.MKD
                "MMK" -> Currency.MMK
                "MNT" -> Currency.MNT
                "MOP" -> Currency.MOP
                "MRO" -> Currency.MRO
                "MUR" -> Currency.MUR
                "MVR" -> Currency.MVR
                "MWK" -> Currency.MWK
                "MXN" -> Currency.MXN
                "MXV" -> Currency.MXV
                "MYR" -> Currency.MYR
                "MZN" -> Currency.MZN
                "NAD" -> Currency.NAD
                "NGN" -> Currency.NGN
                "NIO" -> Currency.NIO
                "NOK" -> Currency.NOK
                "NPR" -> Currency.NPR
                "NZD" -> Currency.NZD
                "OMR" -> Currency.OMR
                "PAB" -> Currency.PAB
                "PEN" -> Currency.PEN
                "PGK" -> Currency.PGK
                "PHP" -> Currency.PHP
                "PKR" -> Currency.PKR
                "PLN" -> Currency.PLN
                "PYG" -> Currency.PYG
                "QAR" -> Currency.QAR
                "RON" -> Currency.RON
                "RUB" -> Currency.RUB
                "RWF" -> Currency.RWF
                "SAR" -> Currency.SAR
                "SBD" -> Currency.SBD
                "SCR" -> Currency.SCR
                "SEK" -> Currency.SEK
                "SGD" -> Currency.SGD
                "SHP" -> Currency.SHP
                "SLL" -> Currency.SLL
                "SOS" -> Currency.SOS
                "SRD" -> Currency.SRD
                "STD" -> Currency.STD
                "SVC" -> Currency.SVC
                "SYP" -> Currency.SYP
                "THB" -> Currency.THB
                "TJS" -> Currency.TJS
                "TMT" -> Currency.TMT
                "TND" -> Currency.TND
                "TOP" -> Currency.TOP
                "TRY" -> Currency.TRY
                "TTD" -> Currency.TTD
                "TWD" -> Currency.TWD
                "TZS" -> Currency.TZS
                "UAH" -> Currency.UAH
                "UGX" -> Currency.UGX
                "USD" -> Currency.USD
                "UYU" -> Currency.UYU
                "UZS" -> Currency.UZS
                "VND" -> Currency.VND
                "VUV" -> Currency.VUV
                "WST" -> Currency.WST
                "XAF" -> Currency.XAF
                "XCD" -> Currency.XCD
                "XOF" -> Currency.XOF
                "XPF" -> Currency.XPF
                "YER" -> Currency.YER
                "ZMK" -> Currency.ZMK
                "ZWD" -> Currency.ZWD
                else -> throw IllegalArgumentException("Unknown currency: $currencyName")
            })

            K()
        }

        // The factory receives the context and two lambdas. The first forwards each state it is
        // given to the emitter, and drops the state once the subscriber has disposed, so nothing
        // is pushed into a finished stream.
        val paymentControllerListener = paymentListenerFactory.create(
            paymentContext,
            { state ->
                if (!emitter.isDisposed()) {
                    emitter.onNext(state)
                }
            },
            {
                // Reader-side calls come before completion: l() on m, clearing m.a, then k() on
                // the controller, and only then onComplete. Observers therefore see completion
                // only after those calls return. The singleton is fetched again when the lambda
                // runs rather than captured here.
                val controller = PaymentController.getInstance()
                val readerCallback = controller.m
                readerCallback.l()
                readerCallback.a = false
                controller.k()
                emitter.onComplete()
            }
        )

        // The listener is assigned on the shared singleton, so only one is live at a time. A
        // second payInternal replaces the first payment's listener, and states then reach only the
        // newest emitter.
        PaymentController.getInstance().n.a = paymentControllerListener

//region connect to reader hardware
        val controller = PaymentController.getInstance()
        val readerCallback = controller.m
        with(readerCallback) {
            // The answer depends on which of d() and e() is true. With d() it is the static
            // PelneLinNotificationManager.initialized, which shutdown resets to false. With e() it
            // asks the TtkClient held in d. Otherwise it asks the UsbQposReader in c, and a null c
            // counts as not connected.
            val alreadyConnectedToReadr = when {
                d() ->
                    (e as PelneLinNotificationManager).let { PelneLinNotificationManager.initialized }

                e() ->
                    (d as TtkClient).isConnected()

                else -> c?.let { reader ->
                    (reader as UsbQposReader).isConnected
                } ?: false
            }

            // For an already connected reader, the controller's m becomes the reader's listener
            // and the reader is resumed, not detected again. Precedence is c, then e(), then d().
            // The else branch differs: it tries the fields c, d, e in that order by null checks.
            if (alreadyConnectedToReadr) {
                with(controller.m) {
                    val reader = c
                    if (reader != null) {
                        (reader as QposReader).listener = this
                        (c as QposReader).resume()
                        // a is set to true in each branch that binds a reader. The completion
                        // lambda and shutdown both set it back to false.
                        a = true
                    } else if (e()) {
                        val client = d as TtkClient
                        client.listener = this
                        // A connected TtkClient is not restarted. k(null) is called on m instead,
                        // and start() runs only when the client reports it is not connected.
                        if (client.isConnected()) {
                            k(null)
                        } else {
                            (d as TtkClient).start()
                        }
                        a = true
                    } else if (d()) {
                        val notifier = e as PelneLinNotificationManager
                        notifier.readerListener = this
                        notifier.attachReader()
                        a = true
                    }
                }
            } else {
                // When no reader is connected, the first non-null of c, d and e is bound. A
                // QposReader gets startDetection here instead of resume. Each let returns Unit,
                // not null, so the elvis chain stops at the first reader present. If all three are
                // null, nothing starts and a keeps its old value.
                with(controller.m) {
                    c?.let { reader ->
                        (reader as QposReader).listener = this
                        (c as QposReader).startDetection()
                        a = true
                    } ?: d?.let { device ->
                        val client = device as TtkClient
                        client.listener = this
                        // The same connected check as in the branch above: k(null) runs for a live
                        // client, and start() runs for one that is not connected.
                        if (client.isConnected()) {
                            k(null)
                        } else {
                            (d as TtkClient).start()
                        }
                        a = true
                    } ?: e?.let { notifier ->
                        (notifier as PelneLinNotificationManager).readerListener = this
                        notifier.attachReader()
                        a = true
                    }
                }
            }
        }
//endregion
    }

    /** The context the SDK runs in, as the payment screen hands it to the SDK. */
    val host: Context
        get() = context

    /** The SDK's controller, which the payment screen starts. */
    fun paymentSdk(): PaymentController = controller

    /**
     * Because it delegates to the companion, this stops the readers held by the singleton,
     * including readers bound through another instance.
     */
    fun shutdown() = Companion.shutdown()

    fun saveSession(savedInstanceState: Bundle) = Companion.saveSession(savedInstanceState)

    /**
     * Both this and saveSession end in Companion.saveSession, and neither adds any per-instance
     * data.
     */
    fun onSaveInstanceState(outState: Bundle) = saveSession(outState)

    /** The payment screen's view is gone: the readers are stopped. */
    fun onDestroyView() = shutdown()

    companion object {
        /** The SDK's controller, which the registration screen starts. */
        fun paymentManager(): PaymentController = controller

        init {
            // Compiled once when the class is loaded; the result is not kept.
            Pattern.compile("\\d{6}", 0)
        }

        // The getter runs on every access, so it returns whatever getInstance() gives at that
        // moment instead of a cached reference.
        val controller: PaymentController
            get() = PaymentController.getInstance()

        // Teardown runs in a fixed order: PELNELIN notifications, Qpos detection, the TtkClient,
        // then the PelneLin receiver and flag. After that, a is cleared and m(null) is called on
        // the controller, last of all, once every reader step has run.
        fun shutdown() {
            PaymentController.getInstance().also { controller ->
                with(controller.m) {
                    // When f is PELNELIN, unregistration here is unconditional. The d() branch
                    // below unregisters again only when registered is true and receiver is
                    // non-null.
                    if (f == PaymentController.ReaderType.PELNELIN) {
                        (e as PelneLinNotificationManager).unregisterNotifications()
                    }

                    // Each step checks its own condition, so one call can stop several readers,
                    // and a null c is simply skipped.
                    c?.let { reader ->
                        (reader as QposReader).stopDetection()
                    }

                    if (e()) {
                        (d as TtkClient).stop()
                    }

                    if (d()) {
                        val notifier = e as PelneLinNotificationManager
                        if (notifier.receiverRegistered && notifier.notificationReceiver != null) {
                            notifier.unregisterNotifications()
                        }
                        // Resetting this flag makes the next payInternal treat the reader as not
                        // connected when d() is true, so it takes the attachReader path again.
                        PelneLinNotificationManager.initialized = false
                    }

                    a = false
                    controller.m(null)
                }
            }
        }

        // Writes controller state into the Bundle under keys that begin with the controller's
        // class name. The reader key holds the enum name of m.f, or null when f is null. b and e
        // are stored as Serializable values.
        fun saveSession(savedInstanceState: Bundle) {
            with(controller) {
                savedInstanceState.putSerializable(
                    "ibox.pro.sdk.external.PaymentController.session",
                    b
                )
                savedInstanceState.putString(
                    "ibox.pro.sdk.external.PaymentController.reader",
                    m.f?.name
                )
                savedInstanceState.putString("ibox.pro.sdk.external.PaymentController.address", f)
                savedInstanceState.putString("ibox.pro.sdk.external.PaymentController.config", g)
                savedInstanceState.putBoolean("ibox.pro.sdk.external.PaymentController.singlestep", c)
                savedInstanceState.putBoolean("ibox.pro.sdk.external.PaymentController.repeat_on_error", d)
                savedInstanceState.putString(
                    "ibox.pro.sdk.external.PaymentController.productcode",
                    PaymentController.o
                )
                savedInstanceState.putSerializable(
                    "ibox.pro.sdk.external.PaymentController.nfc_limit",
                    e
                )
            }
        }
    }
}
