/*
 * Listens for broadcast notifications from an external payment app and turns them into results and
 * callbacks for a PaymentController reader listener. attachReader marks the manager initialized,
 * registers the receiver and drives the listener through its startup calls. The receiver acts only
 * when the controller's reader type is PELNELIN and the intent has an action and a non-empty
 * Notification extra. Payment and attach notifications produce a PaymentEventResult stored in
 * pendingResult under lock with notifyAll, while config notifications post a bundle through the
 * listener's controller. A registration notification unregisters the receiver while the static
 * initialized flag is still false.
 */
package app.pelnelin.notification;

import app.pelnelin.event.PaymentEventListener;
import org.apache.commons.lang3.StringUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;

import ibox.pro.sdk.external.PaymentController;
import ibox.pro.sdk.external.hardware.reader.ReaderListener;
import ibox.pro.sdk.external.hardware.reader.external_app.pelnelin.Settings;

import java.util.Hashtable;

public final class PelneLinNotificationManager implements PaymentEventListener {

    // ----    Static fields   -------------------------------------------------------------------

    public static PelneLinNotificationManager instance;
    /**
     * Static, so one attachReader call marks every instance initialized; the receiver checks it
     * before handling payment, config or attach notifications.
     */
    public static volatile boolean initialized;

    // ----    Instance fields  ------------------------------------------------------------------

    public final Object lock = new Object();
    public Hashtable<String, Object> pendingValues;
    /**
     * Latest outcome from a payment or attach notification. It is written only while holding lock
     * and followed by notifyAll, so a thread waiting on lock wakes after the assignment is in
     * place.
     */
    public PaymentEventListener.PaymentEventResult pendingResult;
    /**
     * Once set, this must be a PaymentController.d_2, because attachReader and the receiver cast
     * it to that type without checking and would otherwise throw ClassCastException.
     */
    public ReaderListener readerListener;
    public Settings settings;
    /**
     * The volatile flag and the synchronized register and unregister methods keep the receiver
     * from being registered twice or unregistered when absent; Android's unregisterReceiver throws
     * IllegalArgumentException for a receiver it does not know.
     */
    public volatile boolean receiverRegistered;
    public final Context context;

    public PelneLinNotificationManager(Context context) {
        this.context = context;
    }

    @Override
    public void attachReader() {
        // Does nothing while no listener is set. With a context, it sets initialized before
        // registering, so broadcasts arriving right after registration are not dropped. It then
        // calls f(true), sends START_INIT through j only when the controller's l flag is false,
        // and finishes with k(null). Without a context it only calls f(false).
        ReaderListener listener = this.readerListener;
        if (listener != null) {
            if (this.context != null) {
                initialized = true;
                this.registerNotifications();
                ((PaymentController.d_2) this.readerListener).f(true);
                PaymentController.d_2 callback = (PaymentController.d_2) this.readerListener;
                // The config handler below resets l to false on both outcomes, so after a finished
                // or failed config a later attachReader sends START_INIT again.
                if (!callback.this$0.l) {
                    callback.this$0.j(PaymentController.ReaderEvent.START_INIT, null);
                }

                ((PaymentController.d_2) this.readerListener).k(null);
            } else {
                ((PaymentController.d_2) listener).f(false);
            }
        }
    }

    public synchronized void registerNotifications() {
        if (!this.receiverRegistered) {
            // All four action strings go into one filter, so a single receiver instance handles
            // payment, config, attach and registration notifications.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.tap2go.pelnelin.payment.NOTIFICATION");
            filter.addAction("com.tap2go.pelnelin.config.NOTIFICATION");
            filter.addAction("com.tap2go.pelnelin.attach.NOTIFICATION");
            filter.addAction("com.tap2go.pelnelin.registration.NOTIFICATION");
            this.context.registerReceiver(this.notificationReceiver, filter);
            this.receiverRegistered = true;
        }

    }

    public synchronized void unregisterNotifications() {
        if (this.receiverRegistered) {
            this.context.unregisterReceiver(this.notificationReceiver);
            this.receiverRegistered = false;
        }

    }


    /**
     * Created by the field initializers before the constructor body runs, so registerNotifications
     * and unregisterNotifications always pass the same receiver object to the context.
     */
    public final PelneLinNotificationManager.NotificationReceiver notificationReceiver = new PelneLinNotificationManager.NotificationReceiver();

    public final class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The reader type is checked first, so every broadcast, registration included, is
            // ignored while another reader type is selected. The non-empty action check also keeps
            // the equals calls below from seeing null.
            if (PaymentController.f().h() == PaymentController.ReaderType.PELNELIN && intent != null
                    && StringUtils.isNotEmpty(intent.getAction())) {
                String notification = intent.getStringExtra("Notification");
                if (StringUtils.isNotEmpty(notification)) {
                    String data = intent.getStringExtra("Data");
                    // A missing ErrorCode extra yields 0.
                    int errorCode = intent.getIntExtra("ErrorCode", 0);
                    // Before attachReader sets initialized, only the registration branch further
                    // down can act.
                    if (initialized) {
                        PelneLinNotificationManager manager = PelneLinNotificationManager.this;
                        if (intent.getAction().equals("com.tap2go.pelnelin.payment.NOTIFICATION")) {
                            // OperationDetails may be absent; the FINISHED case reads PANHash only
                            // when the bundle is present.
                            Bundle details = intent.getBundleExtra("OperationDetails");
                            if (manager.readerListener != null) {
                                switch (notification) {
                                    case "ERROR":
                                        // An error result carries the Data extra as its message
                                        // along with the error code, and success is false.
                                        synchronized (manager.lock) {
                                            PaymentEventListener.PaymentEventResult result = new PaymentEventListener.PaymentEventResult();
                                            result.success = false;
                                            result.errorMessage = data;
                                            result.errorCode = errorCode;
                                            manager.pendingResult = result;
                                            manager.lock.notifyAll();
                                        }
                                        break;

                                    case "FINISHED":
                                        synchronized (manager.lock) {
                                            PaymentEventListener.PaymentEventResult result = new PaymentEventListener.PaymentEventResult();
                                            result.data = data;
                                            result.panHash = details != null ? details.getString("PANHash") : null;
                                            // Counts as a success only when Data is non-empty.
                                            // Data "" or missing gives success false with no error
                                            // message or code set.
                                            result.success = StringUtils.isNotEmpty(data);
                                            manager.pendingResult = result;
                                            manager.lock.notifyAll();
                                        }
                                        break;

                                    default:
                                        break;
                                }
                            }
                        } else if (intent.getAction().equals("com.tap2go.pelnelin.config.NOTIFICATION")) {
                            if (manager.readerListener != null) {
                                switch (notification) {
                                    case "ERROR": {
                                        // Clears the controller's l flag and posts message 8
                                        // through n with autoconfigSuccess false and a null
                                        // autoconfigString.
                                        PaymentController.d_2 callback = (PaymentController.d_2) manager.readerListener;
                                        callback.this$0.l = false;
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("autoconfigSuccess", false);
                                        bundle.putString("autoconfigString", null);
                                        bundle.putBoolean("autoconfigDefault", false);
                                        Message message = callback.this$0.n.obtainMessage(8);
                                        message.setData(bundle);
                                        callback.this$0.n.sendMessage(message);
                                        break;
                                    }

                                    case "FINISHED": {
                                        // Same message as the error case, except autoconfigSuccess
                                        // is true and autoconfigString is empty rather than null;
                                        // autoconfigDefault is false in both.
                                        PaymentController.d_2 callback = (PaymentController.d_2) manager.readerListener;
                                        callback.this$0.l = false;
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("autoconfigSuccess", true);
                                        bundle.putString("autoconfigString", "");
                                        bundle.putBoolean("autoconfigDefault", false);
                                        Message message = callback.this$0.n.obtainMessage(8);
                                        message.setData(bundle);
                                        callback.this$0.n.sendMessage(message);
                                        break;
                                    }

                                    default:
                                        break;
                                }
                            }
                        } else if (intent.getAction().equals("com.tap2go.pelnelin.attach.NOTIFICATION")) {
                            if (manager.readerListener != null) {
                                switch (notification) {
                                    case "ERROR":
                                        synchronized (manager.lock) {
                                            PaymentEventListener.PaymentEventResult result = new PaymentEventListener.PaymentEventResult();
                                            result.success = false;
                                            result.errorMessage = data;
                                            result.errorCode = errorCode;
                                            manager.pendingResult = result;
                                            manager.lock.notifyAll();
                                        }
                                        break;

                                    case "FINISHED":
                                        synchronized (manager.lock) {
                                            // Mirrors the payment FINISHED case but leaves panHash
                                            // unset.
                                            PaymentEventListener.PaymentEventResult result = new PaymentEventListener.PaymentEventResult();
                                            result.data = data;
                                            result.success = StringUtils.isNotEmpty(data);
                                            manager.pendingResult = result;
                                            manager.lock.notifyAll();
                                        }
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }
                    }

                    // Handled whatever the value of initialized, unlike the three actions above.
                    if (intent.getAction().equals("com.tap2go.pelnelin.registration.NOTIFICATION")) {
                        if ("FINISHED".equals(notification)) {
                            Bundle details = intent.getBundleExtra("RegistrationDetails");
                            if (details != null) {
                                details.getString("AccessCode", data);
                            }
                        }

                        // While initialized is false, the receiver unregisters itself after any
                        // registration notification, finished or not; once initialized is true it
                        // stays registered.
                        if (!initialized) {
                            PelneLinNotificationManager.this.unregisterNotifications();
                        }
                    }
                }
            }
        }
    }
}
