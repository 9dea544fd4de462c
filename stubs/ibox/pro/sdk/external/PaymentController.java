package ibox.pro.sdk.external;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ibox.pro.sdk.external.entities.APIAuthResult;
import ibox.pro.sdk.external.entities.AbstractEntity;
import ibox.pro.sdk.external.entities.TransactionItem;
import ibox.pro.sdk.external.hardware.reader.ReaderListener;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the card-reader SDK's payment controller (the SDK is not served by any registry): a
 * plain device stand-in with the members the app calls. The reader that the app chose reports
 * itself connected; when the reader is ready it takes the amount of the payment context that the
 * app handed over and reports back a completed transaction with that amount through the app's
 * PaymentCallbacks. Nothing is sent to a card processor.
 */
public class PaymentController {

    public enum ReaderType {
        QPOS, TTK, PELNELIN, P17;

        public boolean isSerial() { return this == TTK; }
    }

    public enum Currency { AED,AFN,ALL,AMD,ANG,AOA,ARS,AUD,AWG,AZN,BAM,BBD,BDT,BGN,BHD,BIF,BMD,BND,BOB,BRL,BSD,BTN,BWP,BYR,BZD,CAD,CDF,CHF,CLP,CNY,COP,CRC,CUP,CVE,CZK,DJF,DKK,DOP,DZD,EGP,ERN,ETB,EUR,FJD,FKP,GBP,GEL,GHC,GIP,GMD,GNF,GTQ,GYD,HKD,HNL,HRK,HTG,HUF,IDH,IDR,ILS,INR,IQD,IRR,ISK,JMD,JOD,JPY,KES,KGS,KHR,KMF,KPW,KRW,KWD,KYD,KZT,LAK,LBP,LKR,LRD,LSL,LTL,LVL,LYD,MAD,MDL,MGA,MKD,MMK,MNT,MOP,MRO,MUR,MVR,MWK,MXN,MXV,MYR,MZN,NAD,NGN,NIO,NOK,NPR,NZD,OMR,PAB,PEN,PGK,PHP,PKR,PLN,PYG,QAR,RON,RUB,RWF,SAR,SBD,SCR,SEK,SGD,SHP,SLL,SOS,SRD,STD,SVC,SYP,THB,TJS,TMT,TND,TOP,TRY,TTD,TWD,TZS,UAH,UGX,USD,UYU,UZS,VND,VUV,WST,XAF,XCD,XOF,XPF,YER,ZMK,ZWD }

    public enum PaymentMethod { CARD, CASH, LINKED_CARD, PREPAID, CREDIT, OTHER }

    public enum PaymentInputType {
        SWIPE, CHIP, NFC, CASH, PREPAID, CREDIT, OUTER_CARD, OTHER, MANUAL, LINKED_CARD;

        public static PaymentInputType fromValue(int value) {
            return value >= 0 && value < values().length ? values()[value] : null;
        }

        public boolean isCardInput() { return this == SWIPE || this == CHIP || this == NFC || this == MANUAL; }

        /** The code the server knows the input type by. */
        public int getValue() { return ordinal(); }
    }

    public enum RegularRepeatType {
        Never, Weekly, Monthly, Quarterly, Annual, ArbitraryDates;

        /** The code the server knows the repeat type by. */
        public int getValue() { return ordinal(); }
    }

    public enum RegularEndType { Never, ByDate, ByCount }

    public enum RequestType { URLENCODED, MULTIPART }

    /** The errors a payment can end with, in the order the app's messages list them. */
    public enum PaymentError {
        SERVER_ERROR, CONNECTION_ERROR, EMV_ERROR, EMV_CANCEL, EMV_DECLINED, EMV_TIMEOUT, EMV_CARD_ERROR,
        EMV_DEVICE_ERROR, EMV_CARD_BLOCKED, EMV_CARD_NOT_SUPPORTED, NFC_NOT_ALLOWED, NFC_LIMIT_EXCEEDED,
        NO_SUCH_TRANSACTION, TRANSACTION_NULL_OR_EMPTY, INVALID_INPUT_TYPE, INVALID_AMOUNT, INVALID_CURRENCY,
        READER_DISCONNECTED, READER_TIMEOUT, ONLINE_PROCESS_ERROR, ONLINE_DECLINED, SCHEDULE_NOT_ALLOWED,
        SIGNATURE_ERROR, FISCAL_ERROR, UNKNOWN
    }

    /** The reader's events, in the order the app's callbacks tell them apart. */
    public enum ReaderEvent {
        DISCONNECTED, CARD_SELECT, CONNECTED, START_NFC, START_INIT, INIT_SUCCESSFULLY, WAITING_FOR_CARD,
        CARD_INSERTED, CARD_SWIPED, PIN_ENTERED, TRANSACTION_CANCELLED, ONLINE_ANSWERED, AUTHORIZED,
        PAYMENT_PROCESSING, PAYMENT_COMPLETED, READER_ACTIVATED, PAYMENT_DECLINED
    }

    public interface ActionCallback {
        void invoke();
    }

    /** Carries the app's PaymentCallbacks; messages to it run on the main thread. */
    public static final class CallbackHandler extends Handler {
        public PaymentCallbacks a;

        public CallbackHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {}
    }

    /** The holder of the SDK's listeners, under the name the SDK's tasks read. */
    public static final class Callbacks {
        public PaymentCallbacks listener;
    }

    /** The chosen reader and what the reader reports. */
    public static class ReaderCallback implements ReaderListener {
        public PaymentController owner;
        public PaymentController paymentController;
        public ReaderType readerType;
        public boolean active;
        public Object handler;
        public Object ttkClient;
        public Object paymentListener;
        public AbstractEntity entity;
        public String pendingData;

        public void onConnectionChanged(boolean connected) {
            if (!connected) active = false;
        }

        public void onInitCompleted(Object info) {}

        public void onTransactionResult(ReaderListener.TransactionResult result, String data) {
            if (owner == null) return;
            if (result == ReaderListener.TransactionResult.APPROVED) {
                owner.complete();
            } else {
                owner.onReaderEvent(result == ReaderListener.TransactionResult.DECLINED
                        ? ReaderEvent.PAYMENT_DECLINED : ReaderEvent.TRANSACTION_CANCELLED, null);
            }
        }

        /** The card processor's answer to the reader's online request: approved. */
        public String processOnline(String data) {
            return "8A023030";
        }
    }

    public static class d_2 extends ReaderCallback {
        public PaymentController this$0;

        /** The reader tells whether it could be attached. */
        public void f(boolean attached) {
            active = attached;
            if (!attached && this$0 != null) this$0.onReaderEvent(ReaderEvent.DISCONNECTED, null);
        }

        /** A connected reader is ready at once. */
        @Override
        public void onConnectionChanged(boolean connected) {
            super.onConnectionChanged(connected);
            if (connected) k(null);
        }

        /** The reader is ready: the payment in progress runs on it. */
        public void k(Object info) {
            if (this$0 != null && this$0.paymentInProgress) this$0.complete();
        }
    }

    /** The reader handler of the controller, under the names its callers use. */
    public static final class ReaderHandler extends d_2 {
        public boolean getA() { return active; }
        public void setA(boolean value) { active = value; }
        public boolean getActive() { return active; }
        public void setActive(boolean value) { active = value; }
        public Object getC() { return handler; }
        public Object getD() { return ttkClient; }
        public Object getE() { return paymentListener; }
        public ReaderType getF() { return readerType; }

        /** Whether the tap-to-phone reader is the chosen one and attached. */
        public boolean d() { return paymentListener != null; }

        /** Whether the TTK terminal is the chosen one. */
        public boolean e() { return ttkClient != null; }

        /** Leaves the reader idle. */
        public void l() {}

        public void stop() {
            active = false;
        }

        /** Chooses the reader of [type] at [address], as the SDK's reader switch does. */
        public static void setup(Context context, ReaderHandler handler, ReaderType type, String address, String model) {
            new ReaderSwitchTask(context, handler, type, address, model).run();
        }
    }

    private static PaymentController instance;
    public static String o;
    public static String clientProductCode;

    public final ReaderHandler m = new ReaderHandler();
    public final CallbackHandler n = new CallbackHandler();
    public final Callbacks callbacks = new Callbacks();
    public Serializable b;
    public String f;
    public String g;
    public boolean c;
    public boolean d;
    public Integer e;
    public boolean l;
    public boolean singleStepAuthMode;
    /** Whether the reader's initialisation was reported. */
    public boolean initStarted;
    public String connectionMode;
    private Object activeSession;
    private boolean paymentInProgress;
    private PaymentContext paymentContext;
    private Hashtable<String, Object> parameters = new Hashtable<>();
    private String login;
    private boolean started;
    private boolean stopped;
    private boolean finished;

    public PaymentController() {
        m.owner = this;
        m.paymentController = this;
        m.this$0 = this;
    }

    public static synchronized PaymentController getInstance() {
        if (instance == null) instance = new PaymentController();
        return instance;
    }

    public static PaymentController get() { return getInstance(); }

    public static PaymentController f() { return getInstance(); }

    /** The chosen reader type. */
    public ReaderType h() { return m.readerType; }

    public ReaderHandler getReaderHandler() { return m; }

    public Object getActiveSession() { return activeSession; }

    public void setActiveSession(Object session) { activeSession = session; }

    public boolean getPaymentInProgress() { return paymentInProgress; }

    public void setParameters(Hashtable<String, Object> parameters) { this.parameters = parameters; }

    /** Signs the employee in; a blank login is refused. */
    public void login(String login, String password) throws PaymentControllerException {
        if (login == null || login.trim().isEmpty()) throw new PaymentControllerException("login required");
        this.login = login;
    }

    /** Authorizes the signed-in employee. */
    public APIAuthResult authorize(Context context) throws PaymentControllerException {
        if (login == null) throw new PaymentControllerException("not logged in");
        try {
            return new APIAuthResult(new JSONObject().put("Result",
                    new JSONObject().put("Error", new JSONObject().put("Code", 0)).put("Login", login)));
        } catch (JSONException e) {
            throw new PaymentControllerException(e.getMessage());
        }
    }

    /** Starts the contactless reading of [context]'s payment. */
    public void initNfc(Context context, PaymentContext paymentContext) throws PaymentException {
        if (paymentContext == null) throw new PaymentException("no payment");
    }

    /** Reports a reader event to the app's callbacks. */
    public void j(ReaderEvent event, Object data) {
        onReaderEvent(event, data);
    }

    public void onReaderEvent(ReaderEvent event, Object data) {
        PaymentCallbacks callbacks = n.a;
        if (callbacks != null) callbacks.onReaderEvent(event);
    }

    /** Starts the payment of [context]. */
    public void start(PaymentContext context) {
        paymentContext = context;
        paymentInProgress = true;
    }

    /** The payment ended: nothing is in progress any more. */
    public void k() {
        paymentInProgress = false;
        paymentContext = null;
    }

    /** Forgets the reader state. */
    public void m(Object state) {
        m.pendingData = null;
    }

    public void cancel() {
        if (!paymentInProgress) return;
        k();
        PaymentCallbacks callbacks = n.a;
        if (callbacks != null) callbacks.onCancelled();
    }

    /** The reader approved the payment in progress: the app gets the transaction with its amount. */
    void complete() {
        PaymentContext context = paymentContext;
        PaymentCallbacks callbacks = n.a;
        if (context == null || callbacks == null) return;
        paymentInProgress = false;
        String tranId = UUID.randomUUID().toString();
        try {
            JSONObject json = new JSONObject()
                    .put("ID", tranId)
                    .put("Amount", context.getAmountValue())
                    .put("Currency", context.getCurrency() == null ? null : context.getCurrency().name())
                    .put("ExtID", context.getExtId())
                    .put("InputType", PaymentInputType.CHIP.ordinal());
            callbacks.onReaderEvent(ReaderEvent.PAYMENT_PROCESSING);
            callbacks.onPaymentCompleted(new PaymentResultContext(tranId, new TransactionItem(json), m.readerType));
        } catch (JSONException e) {
            callbacks.onError(PaymentError.UNKNOWN, e.getMessage());
        }
    }

    /** Restores the session saved under the SDK's keys. */
    public void onCreate(Context context, Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        b = savedInstanceState.getSerializable("ibox.pro.sdk.external.PaymentController.session");
        f = savedInstanceState.getString("ibox.pro.sdk.external.PaymentController.address");
        g = savedInstanceState.getString("ibox.pro.sdk.external.PaymentController.config");
    }

    public boolean isStarted() { return started; }
    public void setStarted(boolean value) { started = value; }
    public boolean isStopped() { return stopped; }
    public void setStopped(boolean value) { stopped = value; }
    public boolean isFinished() { return finished; }
    public void setFinished(boolean value) { finished = value; }
}
