package com.gardazo.xpos;

/** Stand-in for the QPOS SDK's amount request: posted to the service's handler, it marks the amount set. */
public final class M_2 implements Runnable {
    private final QPOSService service;

    public M_2(QPOSService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.e.a = "SET_AMOUNT";
    }
}
