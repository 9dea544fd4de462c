/*
 * Submits a recurring payment schedule as a payment operation. The caller fills paymentContext
 * first. processAction then reads the schedule, reader, receipt, external ID and product details
 * from it and builds a Schedule.Submit request whose Args depend on the repeat type. It sends the
 * request through APIClient.sendRequest and wraps the first method of the response in an
 * APIScheduleSubmitResult. The getters report the context's currency, its acquirer code as title
 * and the context itself as payload, with fixed values for the others.
 */
package ibox.pro.sdk.external;

import android.content.Context;

import ibox.pro.sdk.external.PaymentController.RegularRepeatType;
import ibox.pro.sdk.external.entities.APIPaymentActionResult;
import ibox.pro.sdk.external.hardware.reader.ReaderInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CreateSellerOrder extends PaymentOperation {

    public boolean enabled;
    /**
     * Must be set before any getter or processAction runs. getTitle, getCurrency and the field
     * reads at the start of processAction dereference it outside any try, so a null context throws
     * NullPointerException instead of returning null.
     */
    public RegularPaymentContext paymentContext;

    public CreateSellerOrder(SessionData sessionData) {
        super(sessionData);
    }

    @Override
    public final String getTitle() {
        return paymentContext.getAcquirerCode();
    }

    @Override
    public final double getAmountValue() {
        return 1;
    }

    @Override
    public final PaymentController.Currency getCurrency() {
        return paymentContext.getCurrency();
    }

    @Override
    public final String getTransactionId() {
        return null;
    }

    @Override
    public final int getPaymentMethodCode() {
        return 0;
    }

    @Override
    public final Serializable getPayload() {
        // The schedule context itself is the payload, so RegularPaymentContext has to be
        // Serializable.
        return paymentContext;
    }

    @Override
    public final APIPaymentActionResult processAction(Context context) {
        // All context fields are copied into locals before the try block. Any exception inside the
        // try, including a null inputType, repeat type or end type, is printed and the method
        // returns null.
        SessionData sessionData = this.sessionData;
        APIClient.APIScheduleSubmitResult result = null;
        RegularPaymentContext paymentContext = this.paymentContext;
        double amount = paymentContext.getAmountValue();
        String description = paymentContext.getDescription();
        PaymentController.PaymentInputType inputType = this.inputType;
        String readerType = getReaderTypeName();
        String readerData = this.readerData;
        ReaderInfo readerInfo = this.readerInfo;
        String receiptEmail = paymentContext.getReceiptEmail();
        String receiptPhone = paymentContext.getReceiptPhone();
        String photo = paymentContext.getImageFilePath();
        PaymentController.RegularRepeatType type = paymentContext.getRepeatType();
        int monthNumber = paymentContext.getMonth();
        int month = paymentContext.getMonth();
        int day = paymentContext.getDay();
        int hour = paymentContext.getHour();
        int minute = paymentContext.getMinute();
        Date start = paymentContext.getStartDate();
        Date end = paymentContext.getEndDate();
        Integer dayOfWeek = paymentContext.getDayOfWeek();
        List<Date> runs = paymentContext.getArbitraryDates();
        int count = paymentContext.getCount();
        PaymentController.RegularEndType endType = paymentContext.getEndType();
        String productCode = paymentContext.getProductCode();
        Map<String, String> textFields = paymentContext.getProductTextFields();
        Map<String, String> imageFields = paymentContext.getProductImageFields();
        String extId = paymentContext.getExtID();
        String extTranData = paymentContext.getExtTranData();
        try {
            // methodRequest is the outer request map. The method name, Args, the optional Photo
            // path and each compressed image under its GUID key sit side by side at this level,
            // while schedule details go into Args.
            HashMap<String, Object> methodRequest = new HashMap<String, Object>();
            methodRequest.put("Name", "Schedule.Submit");
            JSONObject methodArguments = new JSONObject();
            methodArguments.put("ServiceID", "CARDPORT-PRO.ACCEPT-PAYMENT");
            // JSONObject.put rejects a NaN or infinite double with JSONException, which ends the
            // call with a null result.
            methodArguments.put("Amount", amount);
            // In org.json, putting a null value removes the key. A null description, reader data,
            // receipt email or receipt phone is therefore left out of Args rather than sent as
            // null.
            methodArguments.put("Description", description);
            methodArguments.put("ReaderType", readerType);
            methodArguments.put("ReaderData", readerData);
            if (readerInfo != null) {
                APIClient.putReaderInfo(methodArguments, readerInfo);
            }
            methodArguments.put("InputType", inputType.getValue());
            methodArguments.put("ReceiptEmail", receiptEmail);
            methodArguments.put("ReceiptPhone", receiptPhone);
            methodArguments.put("WithSteps", 1);
            methodArguments.put("Type", type.getValue());
            // Of all repeat types, only Quarterly sends MonthNumber; Annual sends Month just
            // below.
            if (type == RegularRepeatType.Never || type == RegularRepeatType.ArbitraryDates || type == RegularRepeatType.Weekly) {
                // skip
            } else if (type == RegularRepeatType.Quarterly) {
                methodArguments.put("MonthNumber", monthNumber);
            }
            if (type == RegularRepeatType.Annual) {
                methodArguments.put("Month", month);
            }
            // Day carries the context day for Quarterly, Annual and Monthly and is 0 for every
            // other type. For example, Monthly with day 15 sends Day 15, while Weekly sends Day 0
            // and uses DayOfWeek instead.
            methodArguments.put(
                    "Day",
                    (type == RegularRepeatType.Quarterly || type == RegularRepeatType.Annual || type == RegularRepeatType.Monthly) ? day : 0);
            // A negative hour or minute means no time of day, and then both keys are omitted. For
            // example, hour 9 with minute -1 sends neither.
            if (hour >= 0 && minute >= 0) {
                methodArguments.put("Hour", hour);
                methodArguments.put("Minute", minute);
            }
            methodArguments.put("Count", count);
            // EndType is sent as the enum ordinal, so reordering the RegularEndType constants
            // changes the value the server receives.
            methodArguments.put("EndType", endType.ordinal());
            if (start != null) {
                methodArguments.put("Start", APIClient.DATE_FORMAT.format(start));
                // For a one-time Never schedule, the start date also serves as the single run
                // date.
                if (type == RegularRepeatType.Never) {
                    methodArguments.put("Run", APIClient.DATE_FORMAT.format(start));
                }
            }
            if (end != null) {
                methodArguments.put("End", APIClient.DATE_FORMAT.format(end));
            }
            if (type == RegularRepeatType.Weekly) {
                methodArguments.put("DayOfWeek", dayOfWeek);
            }
            // Runs is sent only for ArbitraryDates with at least one date. Each date is formatted
            // with the shared APIClient.DATE_FORMAT, like Start and End.
            if (type == RegularRepeatType.ArbitraryDates && (runs != null) && (runs.size() > 0)) {
                JSONArray runsArray = new JSONArray();
                for (Date d : runs) {
                    runsArray.put(APIClient.DATE_FORMAT.format(d));
                }
                methodArguments.put("Runs", runsArray);
            }
            if (extId != null) {
                methodArguments.put("ExtID", extId);
            }
            if (extTranData != null) {
                methodArguments.put("ExtTranData", extTranData);
            }
            if (photo != null) {
                methodRequest.put("Photo", photo);
            }
            // At most one product is attached, and only when a product code is given. Fields is
            // added only if either field map is non-null, and it may be an empty array when every
            // entry is skipped.
            if (productCode != null) {
                JSONArray productsArray = new JSONArray();
                JSONObject product = new JSONObject();
                product.put("ProductCode", productCode);
                if (textFields != null || imageFields != null) {
                    JSONArray fields = new JSONArray();
                    if (textFields != null) {
                        Iterator<Map.Entry<String, String>> iterator = textFields.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            // Null and empty text values are dropped.
                            if ((entry == null) || (entry.getValue() == null) || (entry.getValue().length() <= 0)) {
                                continue;
                            }
                            JSONObject field = new JSONObject();
                            field.put("FieldCode", entry.getKey());
                            field.put("TextVal", entry.getValue());
                            fields.put(field);
                        }
                    }
                    if (imageFields != null) {
                        Iterator<Map.Entry<String, String>> iterator = imageFields.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            // Unlike text fields, an empty image value is not skipped here; only
                            // null entries and null values are.
                            if ((entry == null) || (entry.getValue() == null)) {
                                continue;
                            }
                            JSONObject field = new JSONObject();
                            // Each image gets a fresh uppercase GUID. The field refers to it
                            // through ImageBytesGuid, and the compressed bytes travel in
                            // methodRequest under the same key, outside Args.
                            String guid = UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH);
                            field.put("FieldCode", entry.getKey());
                            field.put("ImageBytesGuid", guid);
                            methodRequest.put(guid, APIClient.ImageCompressor.loadCompressedBytes(entry.getValue()));
                            fields.put(field);
                        }
                    }
                    product.put("Fields", fields);
                }
                productsArray.put(product);
                methodArguments.put("Products", productsArray);
            }
            methodRequest.put("Args", methodArguments);

            // A null response leaves result null. Otherwise the first method of the parsed
            // response becomes the submit result, returned through the APIPaymentActionResult
            // type.
            String responseString = APIClient.sendRequest(context, methodRequest, sessionData);
            if (responseString != null) {
                APIClient.MethodResponseParser parser = new APIClient.MethodResponseParser(responseString);
                result = new APIClient.APIScheduleSubmitResult(parser.getFirstMethod());
            }
        } catch (Exception e) {
            // Failures are only printed, so callers get null whether building, sending or parsing
            // failed.
            e.printStackTrace();
        }
        return result;
    }

}
