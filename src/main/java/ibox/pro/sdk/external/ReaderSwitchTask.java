/*
 * Moves a reader session from its current reader to a requested reader type and connection name.
 * If the session already has that type and the name equals the owner's connection mode, run
 * returns without changes. Otherwise it marks the session inactive and detaches and stops any
 * attached Qpos reader, TTK client or PelneLin manager. It then clears the session's reader fields
 * and pending data and attaches a new reader chosen by the type's ordinal. The TTK client and
 * PelneLin manager are process-wide singletons created on first use, while the Qpos reader is
 * created fresh on each switch.
 */
package ibox.pro.sdk.external;

import android.content.Context;
import android.os.Build;

import ibox.pro.sdk.external.hardware.reader.ttk.TtkClient;
import app.qpos.reader.QposReader;
import app.qpos.reader.UsbQposReader;
import app.pelnelin.notification.PelneLinNotificationManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Switching context to reader.
 */
public final class ReaderSwitchTask implements Runnable
{
    public final PaymentController.ReaderCallback session;
    public final PaymentController.ReaderType readerType;
    public final String readerName;
    public final String modelName;
    public final Context context;



    public ReaderSwitchTask(Context context, PaymentController.ReaderCallback session, PaymentController.ReaderType readerType, String readerName, String modelName)
    {
        this.session = session;
        this.readerType = readerType;
        this.readerName = readerName;
        this.modelName = modelName;
        this.context = context;
    }

    /**
     * Switch context to reader.
     */
    public void run()
    {
        // A null readerName never matches, so it always forces a full switch.
        if (session.readerType == readerType &&
                readerName != null &&
                readerName.equals(session.owner.connectionMode))
        {
            if (session.readerType == PaymentController.ReaderType.TTK)
                session.owner.connectionMode = readerName;
            return;
        }
        // Set to false before teardown; nothing in this method sets it back to true.
        session.active = false;

        // The handler is cast to QposReader, so a handler of any other type throws
        // ClassCastException here.
        if (session.handler != null)
        {
            ((QposReader) session.handler).listener = null;
            ((QposReader) session.handler).stopDetection();
        }

        if (session.ttkClient != null)
        {
            final TtkClient client = (TtkClient) session.ttkClient;
            client.listener = null;
            client.stop();
        }

        if (session.paymentListener != null)
        {
            final PelneLinNotificationManager manager = (PelneLinNotificationManager) session.paymentListener;
            manager.readerListener = null;
            // Unregisters only when a receiver is both registered and non-null; the static
            // initialized flag is cleared either way.
            if (manager.receiverRegistered && manager.notificationReceiver != null)
            {
                manager.unregisterNotifications();
            }
            PelneLinNotificationManager.initialized = false;
        }

        if (modelName == null && session.entity != null)
        {
            final String manuf = Build.MANUFACTURER;
            final String model = Build.MODEL;
            try
            {
                final JSONObject manufData = session.entity.getJSON().has(manuf) && !session.entity.getJSON().isNull(manuf) ? session.entity.getJSON().getJSONObject(manuf) : null;
                if (manufData != null && manufData.has(model) && !manufData.isNull(model))
                {
                    manufData.getJSONObject(model).getString("InitString");
                }
            }
            catch (JSONException e)
            {
                /* noop */
            }
        }

        session.readerType = readerType;
        session.handler = null;
        session.ttkClient = null;
        session.paymentListener = null;
        session.pendingData = null;
        // connectionMode takes the new name even when it is null.
        session.owner.connectionMode = readerName;
        // For a non-serial type, "usb_mode" in any case becomes an empty string, so the USB flag
        // below can be true only for a serial type; e.g. a serial type with "USB_MODE" keeps it
        // and passes true.
        if (readerType != null && !readerType.isSerial() &&
                session.owner.connectionMode != null &&
                session.owner.connectionMode.equalsIgnoreCase("usb_mode"))
        {
            session.owner.connectionMode = "";
        }
        if (readerType != null)
        {
            // Ordinals 0, 1 and 2 attach a UsbQposReader, the TTK client or the PelneLin manager;
            // any other type attaches nothing and leaves all three null.
            switch (readerType.ordinal())
            {
                case 0:
                    session.handler = new UsbQposReader(context, session.owner.connectionMode, session, session.owner.connectionMode != null && session.owner.connectionMode.equalsIgnoreCase("usb_mode"));
                    break;
                case 1:
                    // Double-checked creation under the class lock yields one TtkClient per
                    // process; it keeps the session it was first built with even when later
                    // sessions reuse it.
                    if (TtkClient.instance == null)
                    {
                        synchronized (TtkClient.class)
                        {
                            if (TtkClient.instance == null)
                            {
                                TtkClient.instance = new TtkClient(session);
                            }
                        }
                    }
                    session.ttkClient = TtkClient.instance;
                    break;
                case 2:
                    if (PelneLinNotificationManager.instance == null)
                    {
                        synchronized (PelneLinNotificationManager.class)
                        {
                            if (PelneLinNotificationManager.instance == null)
                            {
                                // The shared manager keeps the context passed when it was first
                                // created.
                                PelneLinNotificationManager.instance = new PelneLinNotificationManager(context);
                            }
                        }
                    }
                    session.paymentListener = PelneLinNotificationManager.instance;
                    break;
            }
        }
        else
        {
            session.handler = null;
        }
    }
}
