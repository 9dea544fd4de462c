package com.gardazo.xpos;

/**
 * Stand-in for the QPOS SDK's audio modem kernel (native code in the SDK): it sends nothing,
 * decodes nothing and reports itself idle.
 */
public final class A01Kernel {
    public void java_mobile_init() {}
    public void java_mobile_init_receive() {}
    public void java_mobile_conntinue_receive() {}
    public void java_mobile_continue_send_data() {}
    public void java_mobile_para_cfg(byte[] params) {}
    public void java_mobile_send_data(byte[] data) {}
    public void java_set_jump_threshold_positive(int positive, int negative) {}
    public void java_mobile_decode_audio(byte[] samples) {}
    public byte[] java_mobile_get_string() { return new byte[0]; }
    public byte[] java_mobile_pull_audio_data() { return new byte[0]; }
    public int java_mobile_pull_status() { return 0; }
}
