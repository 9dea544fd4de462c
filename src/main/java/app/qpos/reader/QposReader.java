/*
 * Holds the shared state of a card reader session and drives its lifecycle: startDetection,
 * stopDetection and resume set the stopped and paused flags that the helper tasks check before
 * touching the service, while connect, disconnect and isConnected are left to subclasses. Amount,
 * transaction type and the swipe, insert and tap flags are stored here and read when
 * requestInsertCard picks a card trade mode. Service callbacks report connection changes and
 * cancellations to the listener, and a failed detection retries connect after 2.5 seconds.
 */
package app.qpos.reader;

import app.bluetooth.AudioLink;
import app.bluetooth.VolumeHelper;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;

import com.gardazo.xpos.QPOSService;
import com.gardazo.xpos.r_2;

import ibox.pro.sdk.external.PaymentController;
import ibox.pro.sdk.external.hardware.reader.IReaderHandler;
import ibox.pro.sdk.external.hardware.reader.ReaderInfo;
import ibox.pro.sdk.external.hardware.reader.ReaderListener;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class QposReader implements IReaderHandler, QPOSService.v_2 {

    public Context context;
    /**
     * Volatile because task threads read it; every use casts it to
     * PaymentController.ReaderCallback, so a listener of another type fails with
     * ClassCastException.
     */
    public volatile ReaderListener listener = null;
    public QPOSService qposService;

    public int amountScale;
    public double amount;
    public String amountCurrency;

    public QPOSService.TransactionType transactionType;
    /**
     * Starts true, so startDetection must run before anything else; most callbacks and tasks
     * return early while stopped or paused.
     */
    public volatile boolean stopped = true;
    public volatile boolean paused;
    // true while a reset of the reader is in progress
    public volatile boolean resetting;
    /**
     * Set while a Bluetooth connect attempt is in flight so only one starts; cleared by the
     * connection callbacks and by DelayedConnectTask when it gives up.
     */
    public volatile boolean connecting;
    /**
     * When set, the next requestInsertCard clears D and sets J.b to CANCEL before starting the new
     * trade.
     */
    public volatile boolean cancelPending;
    public String address;
    public Handler handler;
    public ReaderInfo readerInfo;
    public String info;

    /**
     * Delayed termination scheduled on timer by SelectAppTask; onTradeCancelled cancels it.
     */
    public TimerTask timeoutTask;
    public final Timer timer = new Timer();
    /**
     * Splits a candidate such as "CARD-0123456789" into group 1 "CARD", the text before the
     * hyphen, and group 2 "0123456789", a run of at least 10 hex digits ending the string.
     */
    public final Pattern aidPattern = Pattern.compile("^(.*)[-]([0-9a-fA-F]{10,})$");

    /**
     * Counts insert requests since the last start or resume, capped at 5.
     */
    public int retryCount = 0;
    public boolean insertRequested;
    public boolean terminationPending;
    public boolean swipeEnabled = true;
    public boolean insertEnabled = false;
    public boolean tapEnabled = false;
    public boolean noUpload = false;
    /**
     * Held by DelayedConnectTask and WaitTask during their two-second sleeps, so the two never run
     * their sleeps at the same time.
     */
    public final Object lock = new Object();

    public String pendingResult = null;
    public String pendingAid = null;

    public QposReader () {
        amountCurrency = null;
        amount = 0.0d;
        amountScale = 2;

        new Date ();
    }

    /**
     * Throws NullPointerException unless a subclass overrides it; the same holds for disconnect
     * and isConnected, which the lifecycle methods here call.
     */
    public void connect() {
        throw null; //for overriding
    }
    
    public void disconnect() {
        throw null;  //for overriding
    }

    public boolean isConnected() {
        throw null;  //for overriding
    }

    /**
     * Clears connecting even when stopped or paused so a later connect is not blocked; the
     * listener is told only while running.
     */
    public final void onRequestQposConnected() {
        connecting = false;
        if (stopped || paused) return;
        Log.d("QPOS", "onRequestQposConnected");
        if (listener != null) ((PaymentController.ReaderCallback) listener).onConnectionChanged(true);
    }

    public final void onRequestNoQposDetected() {
        connecting = false;
        if (stopped || paused) return; // stopped or paused
        Log.d("QPOS", "onRequestNoQposDetected");
        if (listener != null) ((PaymentController.ReaderCallback) listener).onConnectionChanged(false);

        // Same steps as NoDeviceCheckTask: after 2.5 seconds it retries connect if the reader is
        // still running, unpaused and disconnected.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (!stopped && !paused && !isConnected()) {
                    connect();
                }
            }
        }).start();
    }

    public final void setAmount (ChipTransactionType transactionType, double amount, String currency, int amountScale) {
        Log.d ("QPOS", "setAmount " + transactionType + " " + amount + ", " + currency + ", " + this.amountScale);
        this.amount = amount;
        this.amountCurrency = currency;
        this.amountScale = amountScale;
        // A null type clears transactionType; startDetection and stopDetection use this to reset
        // the session amount.
        if (transactionType == null) {
            this.transactionType = null;
            return;
        }
        // Maps by position in ChipTransactionType, so reordering that enum changes the result: 0
        // gives GOODS, 1 and 2 give REFUND, anything else gives null.
        switch (transactionType.ordinal ()) {
            case 0:
                this.transactionType = QPOSService.TransactionType.GOODS;
                break;
            case 1:
            case 2:
                this.transactionType = QPOSService.TransactionType.REFUND;
                break;
            default:
                this.transactionType = null;
        }
    }

    public final void requestInsertCard () {
        if (stopped || paused) return;
        Log.d ("QPOS", "requestInsertCard");

        // Incremented on every call, even when disconnected, and held at 5: six calls leave it at
        // 5.
        retryCount = Math.min (5, retryCount + 1);

        // Set before the connection check, so a request made while disconnected is still recorded.
        insertRequested = true;
        if (qposService == null || !isConnected()) return;

        if (cancelPending) {
            qposService.D = "";
            qposService.J.b = r_2.a_2.CANCEL;
            cancelPending = false;
        }

        // Swipe-only is the default, and is used whenever tap and insert are both off. Tap alone
        // gives ONLY_TAP_CARD; tap with swipe or insert gives SWIPE_TAP_INSERT_CARD, or its NOTUP
        // form when noUpload; insert without tap gives ONLY_INSERT_CARD, or SWIPE_INSERT_CARD when
        // swipe is also on.
        QPOSService.CardTradeMode mode = QPOSService.CardTradeMode.ONLY_SWIPE_CARD;
        if (tapEnabled) {
            if (!swipeEnabled && !insertEnabled) {
                // tap mode only
                mode = QPOSService.CardTradeMode.ONLY_TAP_CARD;
            } else {
                // swipe, insert, tap modes
                mode = noUpload ? QPOSService.CardTradeMode.SWIPE_TAP_INSERT_CARD_NOTUP : QPOSService.CardTradeMode.SWIPE_TAP_INSERT_CARD;
            }
        } else if (insertEnabled) {
            if (!swipeEnabled) {
                // insert mode only
                mode = QPOSService.CardTradeMode.ONLY_INSERT_CARD;
            } else {
                // swipe and insert modes
                mode = QPOSService.CardTradeMode.SWIPE_INSERT_CARD;
            }
        }

        qposService.A0(mode);
        qposService.l = true;
        qposService.V();
    }

    /**
     * When stopped it starts detection from scratch with the amount cleared; when running but not
     * paused it does nothing.
     */
    public final void resume () {
        if (stopped) {
            startDetection (); // but no amount!
            return;
        } else if (!paused) return;

        Log.d ("QPOS", "Resume");

        paused = false;

        retryCount = 0;
        // Reconnects if the link dropped while paused; otherwise, unless a termination is pending,
        // QposInfoTask calls c0 on the service after its delay.
        if (!isConnected()) {
            connect ();
        } else if (!terminationPending && qposService != null) {
            new Thread (new QposInfoTask (this), "QposInfoThread").start ();
        }
    }

    /**
     * On a running reader it only resumes a pause; otherwise qposService and its q link must
     * already be set, since both are written before connect.
     */
    public final void startDetection() {
        if (!stopped) {
            if (paused) {
                resume();
            }
            return;
        }
        setAmount (null, 0d, null, 2);
        qposService.c = this;
        qposService.d = handler;

        // Volume is adjusted only for an AudioLink link with a wired headset plugged in and F set
        // on the service.
        if (qposService.q instanceof AudioLink && ((AudioManager) qposService.b.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn() && qposService.F) {
            VolumeHelper.adjustVolume ();
        }

        qposService.q.q = QPOSService.i0;
        paused = false;

        tapEnabled = false;
        retryCount = 0;
        insertRequested = true;
        // Cleared just before connect, after the session fields are reset, so tasks and callbacks
        // see a running reader only once setup is done.
        stopped = false;

        Log.d ("QPOS", "Started");
        connect ();
    }

    /**
     * stopped is set first so callbacks arriving during teardown return early; session flags and
     * amount are then reset before disconnecting.
     */
    public final void stopDetection() {
        if (stopped) return;

        stopped = true;
        retryCount = 0;
        tapEnabled = false;
        insertRequested = false;
        terminationPending = false;
        cancelPending = false;
        pendingAid = null;

        setAmount (null, 0d, null, 2);

        // The cancel sequence is sent to the service only while connected; disconnect runs either
        // way.
        if (isConnected()) {
            qposService.A();
            qposService.D = "";
            qposService.J.b = r_2.a_2.CANCEL;
            qposService.z = 9;
            qposService.J.b = r_2.a_2.CANCEL;
            qposService.e.a = "CANCEL_AMOUNT";
            qposService.w0 ();
            qposService.x0 ();
        }
        disconnect ();

        Log.d ("QPOS", "Stopped");
    }

    /**
     * Cancels any pending timeout before the stopped check, so it cannot fire later into a stopped
     * reader; clearing terminationPending first makes TERMINATED reported once per pending
     * termination.
     */
    public final void onTradeCancelled() {
        TimerTask task = timeoutTask;
        if (task != null) {
            task.cancel ();
        }

        if (stopped || paused) return; // stopped or paused
        Log.i ("QPOS", "onTradeCancelled");

        if (terminationPending) {
            terminationPending = false;
            if (listener != null) ((PaymentController.ReaderCallback) listener).onTransactionResult (ReaderListener.TransactionResult.TERMINATED, null);
        }
    }
}
