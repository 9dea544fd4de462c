package com.gardazo.xpos;

import app.bluetooth.FrameView;

/** Stand-in for the QPOS SDK's answer checker: an answer frame is accepted when its result is OK. */
public final class b0_2 {
    public static final class Check {
        public boolean v(FrameView response) {
            return response != null && response.isOk();
        }
    }

    public final Check a = new Check();
}
