package com.gardazo.xpos;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the QPOS card-reader SDK's service (no registry serves the SDK): a plain device
 * stand-in with only the members the app's reader classes call. It keeps the trade settings the
 * app hands it and reports a link as connected once the app asks it to open one.
 */
public class QPOSService {

    /** The callbacks of the reader that drives the service. */
    public interface v_2 {
        /** The link to the device is open. */
        void onRequestQposConnected();
    }

    public enum TransactionType { GOODS, REFUND }

    public enum CardTradeMode {
        ONLY_SWIPE_CARD, ONLY_TAP_CARD, ONLY_INSERT_CARD, SWIPE_INSERT_CARD, SWIPE_TAP_INSERT_CARD,
        SWIPE_TAP_INSERT_CARD_NOTUP
    }

    public enum CommunicationMode { BLUETOOTH, USB_OTG_CDC_ACM }

    /** The amount prompt's state ("WAITING_AMOUNT", "SET_AMOUNT", "CANCEL_AMOUNT"). */
    public static final class AmountPrompt {
        public String a = "";
    }

    private static QPOSService instance;
    /** The last service made (null until one is). */
    public static QPOSService i0;

    public v_2 c;
    public Handler d;
    public Context b;
    public boolean F;
    public final b0_2 L = new b0_2();
    public bf_2 q = new bf_2.DeviceLink();
    public String D = "";
    public final r_2 J = new r_2();
    public boolean l;
    public int z;
    public final AmountPrompt e = new AmountPrompt();
    public boolean r;
    public boolean c0;
    public boolean g0;
    /** Whether a link to the device is open. */
    public boolean h_4;
    public CardTradeMode tradeMode;
    public final CommunicationMode mode;

    public QPOSService(CommunicationMode mode) {
        this.mode = mode;
    }

    /** The service for [mode]; one per process, as the SDK keeps it. */
    public static synchronized QPOSService a0(CommunicationMode mode) {
        if (instance == null || instance.mode != mode) {
            instance = new QPOSService(mode);
            i0 = instance;
        }
        return instance;
    }

    /** Sets the card trade mode of the next trade. */
    public void A0(CardTradeMode mode) { tradeMode = mode; }

    /** Starts a trade. */
    public void V() { e.a = "WAITING_AMOUNT"; }

    /** Cancels the trade in progress. */
    public void A() { e.a = "CANCEL_AMOUNT"; }

    public void w0() { l = false; }

    public void x0() { D = ""; }

    /** Closes the audio link. */
    public void v0() { r = false; }

    /** Closes the USB link. */
    public void m0() { h_4 = false; }

    /** Opens the link to the device at [address] (null for the last one) within [timeoutSeconds]. */
    public void p(String address, int timeoutSeconds) {
        h_4 = address != null || q.f();
        if (h_4 && c != null) c.onRequestQposConnected();
    }

    /** Asks the device for its information. */
    public void b0() { g0 = h_4; }

    /** The device pushed an answer ([command], its data and extra bytes); the stand-in takes no trade from a device. */
    public void h0(int command, String data, String extra) {}

    /** Resets the device. */
    public void c0() { z = 0; }
}
