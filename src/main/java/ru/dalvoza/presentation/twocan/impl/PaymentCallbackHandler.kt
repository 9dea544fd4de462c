/*
 * Turns the payment SDK's callbacks into PaymentStatus values for the caller. Each handler is
 * built with a PaymentContext, a status sink and a stop hook. Errors, completed payments, prompts,
 * resets, cancellations and reader events each emit a status through onStateChanged. Errors,
 * completed payments and the cancelled, completed and declined reader events then call onStop, so
 * the caller can end the flow after that final status. Callbacks the flow does not use are left
 * empty.
 */
package ru.dalvoza.presentation.twocan.impl

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import ibox.pro.sdk.external.PaymentCallbacks
import ibox.pro.sdk.external.PaymentContext
import ibox.pro.sdk.external.PaymentController
import ibox.pro.sdk.external.PaymentException
import ibox.pro.sdk.external.PaymentResultContext
import java.util.Hashtable
import logging.Logger as Logger2
import app.payment.PaymentStatus
import app.payment.PaymentStep
import ru.dalvoza.retail.R

/**
 * Holds no mutable state: every result leaves through the two lambdas, and paymentContext is only
 * read when NFC must be started.
 */
class PaymentCallbackHandler(
    private val context: Context, 
    private val gson: Gson,
    private val paymentContext: PaymentContext, 
    private val onStateChanged: (PaymentStatus) -> Unit,
    private val onStop: () -> Unit
) : PaymentCallbacks {

    override fun onConfig(config: String) {}

    /**
     * Either argument may be null. Any text that is present is appended after a newline, and the
     * combined text is wrapped in the twocan_payment_error resource. For example, e null and msg
     * "timeout" gives errorMessage "\ntimeout".
     */
    override fun onError(e: PaymentController.PaymentError?, msg: String?) {
        // Stays empty when both arguments are null, so the outer resource is then formatted with
        // an empty string.
        var errorMessage = ""
        e?.let {
            // Message resource for each PaymentError, by ordinal
            val text = when (e.ordinal) {
                0 -> R.string.twocan_error_server
                1 -> R.string.twocan_error_connection
                2 -> R.string.twocan_error_emv
                3 -> R.string.twocan_error_emv_cancel
                4 -> R.string.twocan_error_emv_declined
                5 -> R.string.twocan_error_emv_timeout
                6 -> R.string.twocan_error_emv_card
                7 -> R.string.twocan_error_emv_device
                8 -> R.string.twocan_error_emv_card_blocked
                9 -> R.string.twocan_error_emv_card_not_supported
                10 -> R.string.twocan_error_nfc_not_allowed
                11 -> R.string.twocan_error_nfc_limit
                12 -> R.string.twocan_error_no_transaction
                13 -> R.string.twocan_error_empty_transaction
                14 -> R.string.twocan_error_input_type
                15 -> R.string.twocan_error_amount
                16 -> R.string.twocan_error_currency
                17 -> R.string.twocan_error_reader_disconnected
                18 -> R.string.twocan_error_reader_timeout
                19 -> R.string.twocan_error_online
                20 -> R.string.twocan_error_online_declined
                21 -> R.string.twocan_error_schedule
                22 -> R.string.twocan_error_signature
                23 -> R.string.twocan_error_fiscal
                24 -> R.string.twocan_error_unknown
                else -> throw NoWhenBranchMatchedException()
            }
            // The PaymentError itself is passed as a format argument, so a placeholder in the
            // chosen resource shows the enum value. An ordinal above 24 throws before any status
            // is sent.
            context.getString(text, e)
        }?.let { text ->
            errorMessage += ("\n$text")
        }
        msg?.let { message -> errorMessage += ("\n$message") }
        // ErrorStatus must go out before onStop, so the caller has the reason before it tears the
        // flow down.
        onStateChanged(PaymentStatus.ErrorStatus(context.getString(R.string.twocan_payment_error, errorMessage)))
        onStop()
    }

    override fun onReceiptData(data: Hashtable<String, String>) {}

    override fun onPaymentCompleted(paymentResultContext: PaymentResultContext) {
        // The full result is logged before parsing, so it is kept even when the payload below
        // fails to parse.
        val logger = Logger2.apply { setTag("TwoCan") }
        logger.log(
            """
            tranId: ${paymentResultContext.tranId}
            cardHash: ${paymentResultContext.cardHash}
            deferredData: ${paymentResultContext.deferredData}
            emvData: {
            ${paymentResultContext.emvData?.map { "  ${it.key}: ${it.value}" }}
            }
            terminalName: ${paymentResultContext.terminalName}
            isRequiresSignature: ${paymentResultContext.isRequiresSignature}
            attachedCard: ${paymentResultContext.attachedCard?.json?.toString(2)}
            transactionItem: ${paymentResultContext.transactionItem?.json?.toString(2)}
        """.trimIndent()
        )
        val tranId = paymentResultContext.tranId
        // A missing transaction item gives a null string, which Gson turns into null. Malformed
        // JSON is logged and also becomes null, so a confirmed payment is never lost to a parse
        // failure.
        val payload = try {
            gson.fromJson(paymentResultContext.transactionItem?.json?.toString(), JsonObject::class.java)
        } catch (throwable: Throwable) {
            logger.error(throwable)
            null
        }
        // The transaction id is sent even when the payload is null.
        onStateChanged(PaymentStatus.ConfirmedStatus(tranId, payload))
        onStop()
    }

    override fun onPromptText(msg: String?) {
        onStateChanged(PaymentStatus.StartedStatus(msg))
    }

    override fun onApplicationSelection(apps: List<*>) {}

    override fun onReset() {
        onStateChanged(PaymentStatus.ProcessingStatus)
    }

    override fun onApdu(apdu: String) {}

    override fun onDisplayMessage(message: String?) {}

    override fun onPrompt(prompt: String?) {}

    override fun onReaderEvent(event: PaymentController.ReaderEvent) {
        // Reader events are told apart by ordinal
        when (event.ordinal) {
            0, 2 -> onStateChanged(PaymentStatus.StateChangedStatus(PaymentStep.IdleStep))
            1 -> onStateChanged(PaymentStatus.StateChangedStatus(PaymentStep.CardSelectStep))
            // NFC is started with the PaymentContext this handler was built with, and
            // ConfirmingStep is emitted only if that start succeeds.
            3 -> onStateChanged(
                PaymentStatus.StateChangedStatus(
                    try {
                        PaymentController.getInstance().initNfc(context, paymentContext)
                        PaymentStep.ConfirmingStep
                    } catch (exception: PaymentException) {
                        // onError already emits ErrorStatus and calls onStop. The return leaves
                        // onReaderEvent so that no step status follows the error.
                        onError(null, exception.message.orEmpty())
                        return
                    }
                )
            )

            4 -> onStateChanged(PaymentStatus.StateChangedStatus(PaymentStep.LoadingStep))
            5 -> {}
            // Several ordinals share one step, and ordinal 5 deliberately emits nothing. Only
            // ordinals 10, 14 and 16 also stop the flow.
            6, 7, 8 -> onStateChanged(PaymentStatus.StateChangedStatus(PaymentStep.ReadyStep))
            9 -> onStateChanged(PaymentStatus.StateChangedStatus(PaymentStep.ValidatingStep))
            10 -> {
                onStateChanged(PaymentStatus.StateChangedStatus(PaymentStep.CancelledStep))
                onStop()
            }

            11 -> onStateChanged(PaymentStatus.StateChangedStatus(PaymentStep.AnsweredStep))
            12 -> onStateChanged(PaymentStatus.StateChangedStatus(PaymentStep.AuthorizedStep))
            13 -> onStateChanged(PaymentStatus.StateChangedStatus(PaymentStep.ProcessingStep))
            14 -> {
                onStateChanged(PaymentStatus.StateChangedStatus(PaymentStep.CompletedStep))
                onStop()
            }

            15 -> onStateChanged(PaymentStatus.StateChangedStatus(PaymentStep.ActivatedStep))
            16 -> {
                onStateChanged(PaymentStatus.StateChangedStatus(PaymentStep.DeclinedStep))
                onStop()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onCancelled() {
        // SDK cancellation returns the caller to IdleStatus without calling onStop, unlike the
        // terminal reader events.
        onStateChanged(PaymentStatus.IdleStatus)
    }

    override fun onStatus(data: String) {}

    override fun onFailure(error: PaymentController.PaymentError, errorMsg: String) {}

    override fun onResponseData(data: Hashtable<String, String>) {}

    override fun onCardData(cardData: Hashtable<String, String>) {}

    override fun onTransactionItems(steps: ArrayList<*>) {}

    interface PaymentCallbackHandlerFactory {

        /**
         * A new handler is made for each payment, because the context and both callbacks belong to
         * that one payment.
         */
        fun create(paymentContext: PaymentContext, onStateChanged: (PaymentStatus) -> Unit, onStop: () -> Unit): PaymentCallbackHandler
    }
}
