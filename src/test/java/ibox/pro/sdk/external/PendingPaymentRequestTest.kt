/*
 * Checks that a PendingPaymentRequest holding a TransactionItem reports NFC as enabled for an NFC
 * transaction and not for a cash one.
 */
package ibox.pro.sdk.external

import android.app.Application
import ibox.pro.sdk.external.entities.TransactionItem
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingPaymentRequestTest {

    /**
     * The transaction is parsed from JSON holding an id and the numeric value of the input type.
     */
    private fun pending(inputType: PaymentController.PaymentInputType) = PendingPaymentRequest().apply {
        transactionItem = TransactionItem(JSONObject().put("ID", "T-1").put("InputType", inputType.value))
    }

    @Test
    fun aPendingRequestOfATransactionAnswersByTheTransactionsInputTypes() {
        assertTrue(pending(PaymentController.PaymentInputType.NFC).isNfcEnabled())

        val cash = pending(PaymentController.PaymentInputType.CASH)
        // The request's own input type is set to CASH too, matching its transaction.
        cash.setInputType(PaymentController.PaymentInputType.CASH)
        assertFalse(cash.isNfcEnabled())
    }
}
