package com.gardazo.xpos;

import android.content.Context;

import app.bluetooth.FrameBuilder;
import app.bluetooth.FrameView;

/**
 * Stand-in for the QPOS SDK's link base (audio, Bluetooth, serial, USB): the calls the SDK makes on
 * a link, which each of the app's links implements. [DeviceLink] is the stand-in's own link that
 * reports itself open once opened.
 */
public abstract class bf_2 {
    /** Set when a waiting read must end. */
    public volatile boolean b_5;
    public boolean l;
    public QPOSService q;
    public int j;
    public int i;
    public Context context;
    /** Whether the link logs what it sends and reads. */
    public boolean d;
    /** Whether an answer frame has come in since the last request. */
    public volatile boolean e;
    /** Whether the link pairs with the device before it connects. */
    public boolean f;
    /** Whether the link's reader has handled the received data. */
    public volatile boolean r;

    /** The view of a received frame. */
    public static FrameView u(byte[] data) {
        return new FrameView(new app.bluetooth.Frame(data));
    }

    /** Whether the link is open. */
    public abstract boolean f();

    /** Opens the link. */
    public abstract boolean i();

    /** Closes the link. */
    public abstract void m();

    public abstract void n();

    /** Names the port or address to open. */
    public abstract void o(String portName);

    /** The link's name. */
    public abstract String g();

    /** Reads one reply. */
    public abstract byte[] s();

    /** Writes one request. */
    public abstract void t(byte[] data);

    public void l() {}

    public void a(int length, byte[] data) {}

    public void a() {}

    public void k(Context context) { this.context = context; }

    /** Sends the frame that [builder] built. */
    public void j(FrameBuilder builder) {
        t(builder.frame.bytes);
    }

    /** Waits up to [timeoutSeconds] for the device's answer frame. */
    public FrameView q(int timeoutSeconds) {
        return new FrameView(new app.bluetooth.Frame(s()));
    }

    /** The stand-in's link: open after i(), closed after m(); it reads nothing. */
    public static final class DeviceLink extends bf_2 {
        private boolean open;
        private String port = "";

        @Override public boolean f() { return open; }
        @Override public boolean i() { open = true; return true; }
        @Override public void m() { open = false; }
        @Override public void n() {}
        @Override public void o(String portName) { port = portName; }
        @Override public String g() { return port; }
        @Override public byte[] s() { return new byte[0]; }
        @Override public void t(byte[] data) {}
    }
}
