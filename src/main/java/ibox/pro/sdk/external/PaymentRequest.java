/*
 * Adapts a PaymentContext to the PaymentOperation interface and sends the payment to the server.
 * Most getters forward to context fields under other names: the title is the acquirer code, the
 * transaction id is the description, and the method code is the ern. onPinEntered and onError
 * store values into rrn and into the context's transaction ID. processAction sends a
 * Payment.ReSubmit with the stored rrn for TTK, loads history for PELNELIN, and otherwise builds a
 * full Payment.Submit from context data, product fields and compressed images. Set the reader and
 * input type before processAction, because the Submit body reads them.
 */
package ibox.pro.sdk.external;

import android.content.Context;

import ibox.pro.sdk.external.entities.APIPaymentActionResult;
import ibox.pro.sdk.external.hardware.reader.ReaderInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentRequest extends PaymentOperation
{
    /**
     * Source of nearly every value; no method here checks it for null, so it must be assigned
     * before any getter, setter or processAction is used.
     */
    public PaymentContext paymentContext;
    /**
     * Set by onPinEntered; returned by getCardHash, sent as RRN in ReSubmit and used as the key
     * for the PELNELIN history lookup.
     */
    public String rrn;

    @Override
    public boolean canProceed()
    {
        // Both proceeding and availability are refused for NFC-only contexts; isAvailable below
        // uses the same test.
        return
                !paymentContext.isNfcOnly();
    }

    @Override
    public boolean isAvailable()
    {
        return
                !paymentContext.isNfcOnly();
    }

    @Override
    public String getTitle()
    {
        return paymentContext.getAcquirerCode();
    }

    @Override
    public double getAmountValue()
    {
        return paymentContext.getAmountValue();
    }

    @Override
    public PaymentController.Currency getCurrency()
    {
        return paymentContext.getCurrency();
    }

    @Override
    public String getTransactionId()
    {
        // Returns the description, not the context's transaction ID; getAuxData is the method that
        // returns that ID.
        return paymentContext.getDescription();
    }

    @Override
    public int getPaymentMethodCode()
    {
        return paymentContext.getErn();
    }

    @Override
    public String getPhoneNumber()
    {
        return paymentContext.getExtID();
    }

    @Override
    public String getCardHash()
    {
        return rrn;
    }

    @Override
    public String getSignatureData()
    {
        return paymentContext.getExtTranData();
    }

    @Override
    public Serializable getPayload()
    {
        return paymentContext;
    }

    @Override
    public String getAuxData()
    {
        return paymentContext.getTransactionID();
    }

    /**
     * True only for deferred contexts on a P17 reader. processAction then returns null without a
     * Submit request, unless an earlier TTK or PELNELIN branch has already returned.
     */
    @Override
    public boolean isFiscalized()
    {
        return paymentContext.isDeferred() && getReaderType() != null && PaymentController.ReaderType.P17 == getReaderType();
    }

    @Override
    public boolean isNfcEnabled()
    {
        final PaymentController.PaymentMethod method = paymentContext.method;
        // A null method counts as card, so a context with no method still reaches the TTK and
        // PELNELIN branches of processAction.
        return method == null || method == PaymentController.PaymentMethod.CARD;
    }


    @Override
    public void onPinEntered(String rrn)
    {
        // Kept only on this operation, not on the context; the next processAction reads it.
        this.rrn = rrn;
    }

    @Override
    public void setInputType(PaymentController.PaymentInputType inputType)
    {
        this.inputType = inputType;
        // Stored both here, where the Submit body reads it, and on the context.
        paymentContext.setInputType(inputType);
    }

    @Override
    public void setReader(PaymentController.ReaderType readerType, ReaderInfo readerInfo, String readerData)
    {
        // The reader type goes only to the context; data and info are also kept here because
        // Submit sends them as ReaderData and through putReaderInfo.
        this.readerData = readerData;
        this.readerInfo = readerInfo;
        paymentContext.setReader(readerType, readerInfo, readerData);
    }


    @Override
    public void onError(String details)
    {
        // Error details overwrite the context's transaction ID, which Submit later sends as
        // TransactionID and getAuxData returns.
        paymentContext.setTransactionID(details);
    }

    /**
     * Execute payment action
     */
    @Override
    public APIPaymentActionResult processAction(Context activity)
    {
        // There are three paths. A card or unset method on TTK resubmits by RRN. On PELNELIN it
        // reads history. Everything else builds a full Payment.Submit.
        if (isNfcEnabled())
        {
            if (getReaderType() == PaymentController.ReaderType.TTK)
            {
                final SessionData session = sessionData;
                final String pinBlock = rrn;
                final String productCode = paymentContext.getPaymentProductCode();
                final Map productTextData = paymentContext.getPaymentProductTextData();
                final Map productImageData = paymentContext.getPaymentProductImageData();

                final JSONObject auxData = paymentContext.getAuxJson();
                final String photoPath = paymentContext.getImageFilePath();

                final String receiptEmail = paymentContext.getReceiptEmail();
                final String receiptPhone = paymentContext.getReceiptPhone();

                final String extID = paymentContext.getExtID();
                final String extTranData = paymentContext.getExtTranData();

                boolean suppressSignatureWaiting = paymentContext.isSuppressSignatureWaiting();
                boolean skipFiscalization = paymentContext.isSkipFiscalization();
                String fiscalRouteProfileCode = paymentContext.getFiscalRouteProfile();

                APIPaymentActionResult result = null;
                try
                {
                    // args carries the method name, the JSON Args object, and raw byte entries for
                    // the photo and for each product image under its GUID key.
                    final HashMap<String, Object> args = new HashMap<String, Object>();
                    args.put("Name", "Payment.ReSubmit");
                    {
                        JSONObject rootArgs = new JSONObject();
                        // rootArgs carries an empty nested Args object next to its own fields.
                        rootArgs.put("Args", new JSONObject());
                        rootArgs.put("RRN", pinBlock);
                        // org.json removes a key that is put with a null value, so a missing email
                        // or phone is left out of the request.
                        rootArgs.put("ReceiptEmail", receiptEmail);
                        rootArgs.put("ReceiptPhone", receiptPhone);
                        if (auxData != null)
                        {
                            // If this put throws, the same object is tried under AuxDataFailed; a
                            // second failure falls to the outer catch and leaves the result null.
                            try
                            {
                                rootArgs.put("AuxData", auxData);
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                                rootArgs.put("AuxDataFailed", auxData);
                            }
                        }
                        if (extID != null)
                        {
                            rootArgs.put("ExtID", extID);
                        }
                        if (extTranData != null)
                        {
                            rootArgs.put("ExtTranData", extTranData);
                        }

                        //products data
                        if (productCode != null)
                        {
                            final JSONArray products = new JSONArray();
                            final JSONObject product = new JSONObject();
                            product.put("ProductCode", productCode);
                            // Fields is added whenever at least one map is given, even if every
                            // entry is then skipped, which sends an empty array.
                            if (productTextData != null || productImageData != null)
                            {
                                final JSONArray productFields = new JSONArray();
                                if (productTextData != null)
                                {
                                    for (Object o : productTextData.entrySet())
                                    {
                                        Map.Entry<String, String> entry = (Map.Entry<String, String>)o;
                                        // Null and empty text values are skipped.
                                        if (entry != null && entry.getValue() != null && entry.getValue().length() > 0)
                                        {
                                            JSONObject field = new JSONObject();
                                            field.put("FieldCode", entry.getKey());
                                            field.put("TextVal", entry.getValue());
                                            productFields.put(field);
                                        }
                                    }
                                }
                                if (productImageData != null)
                                {
                                    for (Object o : productImageData.entrySet())
                                    {
                                        Map.Entry<String, String> entry = (Map.Entry<String, String>)o;
                                        // Image entries need only a non-null path; unlike text
                                        // values, empty strings are not filtered.
                                        if (entry != null && entry.getValue() != null)
                                        {
                                            JSONObject field = new JSONObject();
                                            // Each image gets a fresh upper-case UUID. The field
                                            // holds only that GUID and the bytes go into args
                                            // under the same key, so the two must match for the
                                            // server to pair them.
                                            final String imageBytesGuid = UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH);
                                            field.put("FieldCode", entry.getKey());
                                            field.put("ImageBytesGuid", imageBytesGuid);

                                            args.put(imageBytesGuid, APIClient.ImageCompressor.loadCompressedBytes(entry.getValue()));

                                            productFields.put(field);
                                        }
                                    }
                                }
                                product.put("Fields", productFields);
                            }
                            products.put(product);
                            rootArgs.put("Products", products);
                        }

                        if (suppressSignatureWaiting)
                        {
                            // Suppressing signature waiting is sent as ForceSignatureRequirement
                            // 0; when the flag is false the key is omitted.
                            rootArgs.put("ForceSignatureRequirement", 0);
                        }

                        if (skipFiscalization)
                        {
                            // Sent only when set; no SkipFiscalization key means the default
                            // applies.
                            rootArgs.put("SkipFiscalization", 1);
                        }

                        if (fiscalRouteProfileCode != null)
                        {
                            rootArgs.put("FiscalRouteProfileCode", fiscalRouteProfileCode);
                        }

                        args.put("Args", rootArgs);

                        if (photoPath != null)
                        {
                            args.put("Photo", APIClient.ImageCompressor.loadCompressedBytes(photoPath));
                        }
                        // A null response leaves the result null, as does any exception while
                        // building, compressing or sending.
                        final String rawResult = APIClient.sendRequest(activity, args, session);
                        if (rawResult != null)
                        {
                            result = new APIPaymentActionResult(new APIClient.MethodResponseParser(rawResult).getFirstMethod());
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                return result;
            } else if (getReaderType() == PaymentController.ReaderType.PELNELIN)
            {
                // Fetches history by the stored rrn; no ReSubmit or Submit request is sent on this
                // path.
                return APIPaymentActionResult.fromHistory(APIClient.HistoryLoader.loadHistory(activity, sessionData, rrn));
            }
        }

        // The derived type is local and is not written back to this operation or the context. With
        // no input type set, a null method throws NullPointerException to the caller. Ordinal 0 or
        // one above 6 leaves it null, so getValue below throws inside the try and the method
        // returns null.
        PaymentController.PaymentInputType inputType = this.inputType;
        // Ordinals 1 to 6 map in order to CREDIT, CASH, OTHER, SWIPE, OUTER_CARD and PREPAID; e.g.
        // a method whose ordinal is 2 gives CASH.
        if (inputType == null)
        {
            switch (paymentContext.method.ordinal())
            {
                case 1:
                    inputType = PaymentController.PaymentInputType.CREDIT;
                    break;
                case 2:
                    inputType = PaymentController.PaymentInputType.CASH;
                    break;
                case 3:
                    inputType = PaymentController.PaymentInputType.OTHER;
                    break;
                case 4:
                    inputType = PaymentController.PaymentInputType.SWIPE;
                    break;
                case 5:
                    inputType = PaymentController.PaymentInputType.OUTER_CARD;
                    break;
                case 6:
                    inputType = PaymentController.PaymentInputType.PREPAID;
                    break;
                default:
                    break;
            }
        }
        // Tested after the input type is derived, so a null method with no input type throws
        // before this return can happen.
        if (isFiscalized())
        {
            return null;
        }
        final SessionData session = sessionData;
        final String transactionId = paymentContext.getTransactionID();
        final String currencyId = paymentContext.getCurrency().name();
        final String description = paymentContext.getDescription();
        final BigDecimal amount = paymentContext.getAmount();
        // Cash received is read only for a CASH method and is otherwise zero; it is sent only when
        // the input type is CASH, which may differ from the method.
        final BigDecimal amountCashGot = paymentContext.method == PaymentController.PaymentMethod.CASH ? paymentContext.getAmountCashGot() : BigDecimal.ZERO;
        // The reader type name is sent only for CARD methods; with a null method, ReaderType is
        // left out.
        final String readerTypeName = paymentContext.method == PaymentController.PaymentMethod.CARD ? getReaderTypeName() : null;
        final String readerData = this.readerData;
        final ReaderInfo readerInfo = this.readerInfo;
        // Only a LINKED_CARD method sends LinkedCardID; for any other method it stays null and is
        // skipped.
        final Integer linkedCardId = paymentContext.method == PaymentController.PaymentMethod.LINKED_CARD ? paymentContext.getLinkedCardId() : null;
        // flagged comes from the base class; together with SWIPE input it adds AllowSwipeOverChip
        // 1.
        final boolean allowSwipeOverChip = inputType == PaymentController.PaymentInputType.SWIPE && flagged;
        final String photoPath = paymentContext.getImageFilePath();
        final String productCode = paymentContext.getPaymentProductCode();
        final Map productTextData = paymentContext.getPaymentProductTextData();
        final Map productImageData = paymentContext.getPaymentProductImageData();
        // Read from the PaymentController singleton each call; it is sent as 1 only for CHIP or
        // NFC input.
        final int singleStepAuthMode = PaymentController.get().singleStepAuthMode ? 1 : 0;
        final JSONObject auxData = paymentContext.getAuxJson();
        final String acquirerCode = paymentContext.getAcquirerCode();
        final String receiptEmail = paymentContext.getReceiptEmail();
        final String receiptPhone = paymentContext.getReceiptPhone();
        final String extID = paymentContext.getExtID();
        final String extTranData = paymentContext.getExtTranData();
        boolean suppressSignatureWaiting = paymentContext.isSuppressSignatureWaiting();
        boolean skipFiscalization = paymentContext.isSkipFiscalization();
        String fiscalRouteProfileCode = paymentContext.getFiscalRouteProfile();

        APIPaymentActionResult result = null;
        try
        {
            final HashMap<String, Object> args = new HashMap<String, Object>();
            args.put("Name", "Payment.Submit");
            JSONObject rootArgs = new JSONObject();
            rootArgs.put("Args", new JSONObject());
            rootArgs.put("CurrencyID", currencyId);
            // A missing transaction ID is replaced by a new upper-case random UUID for this
            // request only; it is not written back to the context.
            rootArgs.put("TransactionID", transactionId == null ? UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH) : transactionId);
            rootArgs.put("ServiceID", "CARDPORT-PRO.ACCEPT-PAYMENT");
            rootArgs.put("Description", description);
            rootArgs.put("Amount", amount);
            rootArgs.put("ReceiptEmail", receiptEmail);
            rootArgs.put("ReceiptPhone", receiptPhone);
            if (inputType == PaymentController.PaymentInputType.SWIPE && allowSwipeOverChip)
            {
                rootArgs.put("AllowSwipeOverChip", 1);
            }
            if ((inputType == PaymentController.PaymentInputType.CHIP || inputType == PaymentController.PaymentInputType.NFC) && singleStepAuthMode != 0)
            {
                rootArgs.put("SingleStepAuthMode", singleStepAuthMode);
            }
            if (inputType == PaymentController.PaymentInputType.CASH)
            {
                rootArgs.put("AmountCashGot", amountCashGot);
            }
            if (readerTypeName != null)
            {
                rootArgs.put("ReaderType", readerTypeName);
            }
            if (readerData != null)
            {
                rootArgs.put("ReaderData", readerData);
            }
            if (readerInfo != null)
            {
                APIClient.putReaderInfo(rootArgs, readerInfo);
            }
            if (linkedCardId != null)
            {
                rootArgs.put("LinkedCardID", linkedCardId);
            }
            rootArgs.put("InputType", inputType.getValue());
            if (auxData != null)
            {
                try
                {
                    rootArgs.put("AuxData", auxData);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                    rootArgs.put("AuxDataFailed", auxData);
                }
            }
            if (extID != null)
            {
                rootArgs.put("ExtID", extID);
            }
            if (extTranData != null)
            {
                rootArgs.put("ExtTranData", extTranData);
            }
            if (acquirerCode != null)
            {
                // Only Submit sends AcquirerCode; the ReSubmit body never includes it.
                rootArgs.put("AcquirerCode", acquirerCode);
            }

            //products data
            if (productCode != null)
            {
                final JSONArray products = new JSONArray();
                final JSONObject product = new JSONObject();
                product.put("ProductCode", productCode);
                if (productTextData != null || productImageData != null)
                {
                    final JSONArray productFields = new JSONArray();
                    if (productTextData != null)
                    {
                        for (Object o : productTextData.entrySet())
                        {
                            Map.Entry<String, String> entry = (Map.Entry<String, String>)o;
                            if (entry != null && entry.getValue() != null && entry.getValue().length() > 0)
                            {
                                JSONObject field = new JSONObject();
                                field.put("FieldCode", entry.getKey());
                                field.put("TextVal", entry.getValue());
                                productFields.put(field);
                            }
                        }
                    }
                    if (productImageData != null)
                    {
                        for (Object o : productImageData.entrySet())
                        {
                            Map.Entry<String, String> entry = (Map.Entry<String, String>)o;
                            if (entry != null && entry.getValue() != null)
                            {
                                JSONObject field = new JSONObject();
                                final String imageBytesGuid = UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH);
                                field.put("FieldCode", entry.getKey());
                                field.put("ImageBytesGuid", imageBytesGuid);

                                args.put(imageBytesGuid, APIClient.ImageCompressor.loadCompressedBytes(entry.getValue()));

                                productFields.put(field);
                            }
                        }
                    }
                    product.put("Fields", productFields);
                }
                products.put(product);
                rootArgs.put("Products", products);
            }

            if (suppressSignatureWaiting)
            {
                rootArgs.put("ForceSignatureRequirement", 0);
            }

            if (skipFiscalization)
            {
                rootArgs.put("SkipFiscalization", 1);
            }

            if (fiscalRouteProfileCode != null)
            {
                rootArgs.put("FiscalRouteProfileCode", fiscalRouteProfileCode);
            }

            args.put("Args", rootArgs);

            if (photoPath != null)
            {
                args.put("Photo", APIClient.ImageCompressor.loadCompressedBytes(photoPath));
            }
            // The whole args map, including byte entries, is sent with the session; the first
            // method in the response becomes the result.
            final String rawResult = APIClient.sendRequest(activity, args, session);
            if (rawResult != null)
            {
                result = new APIPaymentActionResult(new APIClient.MethodResponseParser(rawResult).getFirstMethod());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public PaymentRequest(SessionData data)
    {
        // The session goes to the base constructor; paymentContext stays null until assigned.
        super(data);
    }
}
