package com.gardazo.xpos;

/** Stand-in for the QPOS SDK's pending answer to the device: what to do and the data sent. */
public final class r_2 {
    public enum a_2 { SET, CANCEL }

    public a_2 b;
    public String c;
}
