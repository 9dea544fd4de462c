/*
 * Represents an operation on an existing transaction item and derives its allowed input types from
 * that item. getInputTypes builds the set lazily, once, from the item's reverse input types or
 * else from its single input type, turning CHIP and NFC into SWIPE. canProceed, canRetry and
 * isAvailable each test one type in that set. Many getters throw NullPointerException
 * unconditionally, and processAction returns a result only for a PELNELIN reader, by loading
 * history under the rrn that onPinEntered stored. onError stores into pinData, which getAuxData
 * returns and throws on while it is null.
 */
package ibox.pro.sdk.external;

import android.content.Context;

import ibox.pro.sdk.external.entities.APIPaymentActionResult;
import ibox.pro.sdk.external.entities.AbstractEntity;
import ibox.pro.sdk.external.entities.TransactionItem;
import ibox.pro.sdk.external.hardware.reader.IReaderHandler;

import java.io.Serializable;
import java.util.HashSet;

public final class PendingPaymentRequest extends PaymentOperation
{
    public TransactionItem transactionItem;
    public HashSet<PaymentController.PaymentInputType> inputTypes;
    public String rrn;
    public String pinData;

    @Override
    public boolean canProceed()
    {
        // Each capability tests one type: CHIP here, NFC for canRetry, SWIPE for isAvailable; a
        // null set, e.g. with no item, answers false.
        return getInputTypes() != null && getInputTypes().contains(PaymentController.PaymentInputType.CHIP);
    }

    @Override
    public boolean canRetry()
    {
        return getInputTypes() != null && getInputTypes().contains(PaymentController.PaymentInputType.NFC);
    }

    @Override
    public boolean isAvailable()
    {
        return getInputTypes() != null && getInputTypes().contains(PaymentController.PaymentInputType.SWIPE);
    }

    @Override
    public String getTitle()
    {
        return null;
    }

    @Override
    public double getAmountValue()
    {
        throw new NullPointerException();
    }

    @Override
    public IReaderHandler.ChipTransactionType getChipTransactionType()
    {
        throw new NullPointerException();
    }

    @Override
    public PaymentController.Currency getCurrency()
    {
        throw new NullPointerException();
    }

    @Override
    public String getTransactionId()
    {
        // Returns null with no item, the Description string when it is present and not JSON null,
        // and an empty string when it is missing, null or reading it throws.
        final AbstractEntity item = transactionItem;
        if (item == null)
        {
            return null;
        }
        try
        {
            if (item.getJSON().has("Description") && !item.getJSON().isNull("Description"))
            {
                return item.getJSON().getString("Description");
            }
        }
        catch (Exception e)
        {
            /* noop */
        }
        return "";
    }

    @Override
    public int getPaymentMethodCode()
    {
        throw new NullPointerException();
    }

    @Override
    public String getPhoneNumber()
    {
        throw new NullPointerException();
    }

    @Override
    public String getCardHash()
    {
        return rrn;
    }

    @Override
    public String getSignatureData()
    {
        throw new NullPointerException();
    }

    @Override
    public Serializable getPayload()
    {
        return null;
    }

    @Override
    public String getAuxData()
    {
        // getClass makes this throw NullPointerException until onError has stored details.
        pinData.getClass();
        return pinData;
    }

    /**
     * @return false when only non-card input types are allowed and a non-card input type is chosen
     */
    @Override
    public boolean isNfcEnabled()
    {
        // With a transaction item the input types are built from it first.
        if (transactionItem != null)
        {
            getInputTypes();
        }
        final HashSet<PaymentController.PaymentInputType> inputTypes = this.inputTypes;
        if (inputTypes != null)
        {
            // False needs both one of these five non-card types in the set and a chosen input type
            // whose isCardInput is false; a null inputType always gives true.
            if ((inputTypes.contains(PaymentController.PaymentInputType.CASH) ||
                    inputTypes.contains(PaymentController.PaymentInputType.PREPAID) ||
                    inputTypes.contains(PaymentController.PaymentInputType.CREDIT) ||
                    inputTypes.contains(PaymentController.PaymentInputType.OUTER_CARD) ||
                    inputTypes.contains(PaymentController.PaymentInputType.OTHER))
                    && (inputType != null && !inputType.isCardInput()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * The value is stored as rrn and later used for the PELNELIN history lookup.
     */
    @Override
    public void onPinEntered(String pinData)
    {
        this.rrn = pinData;
    }

    @Override
    public void onError(String details)
    {
        // Details are kept in pinData, the value getAuxData returns.
        this.pinData = details;
    }

    /**
     * Execute payment action
     */
    @Override
    public APIPaymentActionResult processAction(Context activity)
    {
        // Only the PELNELIN history path returns. TTK and all other paths end in
        // NullPointerException, as does a null transactionItem.
        if (isNfcEnabled())
        {
            if (getReaderType() == PaymentController.ReaderType.TTK)
            {
                throw new NullPointerException();
            } else if (getReaderType() == PaymentController.ReaderType.PELNELIN)
            {
                final String rrn = this.rrn;
                return APIPaymentActionResult.fromHistory(APIClient.HistoryLoader.loadHistory(activity, sessionData, rrn));
            }
        }

        getReaderTypeName();
        final String transactionGuid = transactionItem.getId();
        if (transactionGuid == null || transactionGuid.length() == 0)
        {
            getReaderTypeName();
        }
        throw new NullPointerException();
    }

    public HashSet<PaymentController.PaymentInputType> getInputTypes()
    {
        // Built only once: once the set is non-null, later changes to transactionItem do not
        // rebuild it.
        if (inputTypes == null && transactionItem != null)
        {
            inputTypes = new HashSet<PaymentController.PaymentInputType>();
            if (transactionItem.getReverseInputTypes() != null)
            {
                inputTypes.addAll(transactionItem.getReverseInputTypes());
            }
            else
            {
                // Example: an item with CHIP input and no reverse types gives {SWIPE}; one with
                // CASH input gives {CASH}.
                if (transactionItem.getInputType() != PaymentController.PaymentInputType.CHIP &&
                        transactionItem.getInputType() != PaymentController.PaymentInputType.NFC)
                {
                    inputTypes.add(transactionItem.getInputType());
                }
                else
                {
                    inputTypes.add(PaymentController.PaymentInputType.SWIPE);
                }
            }
        }
        return inputTypes;
    }

    protected PendingPaymentRequest()
    {
        super(null);
    }
}
