/*
 * Sets the music stream volume to a share of its maximum, chosen from the device brand and model.
 * adjustVolume picks a level out of 10. It takes overrideLevel when that is non-empty. Otherwise
 * it uses a brand chain with per-model cases. A few model names then replace that choice whatever
 * the brand, and the scaled level is written through AudioManager. Nothing happens until the
 * static context is set.
 */
package app.bluetooth;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * Adjusts STREAM_MUSIC volume based on device-specific defaults.
 */
public final class VolumeHelper {

    public static final String TAG = "VolumeHelper";
    public static final String MODEL = Build.MODEL;
    public static final String BRAND = Build.BRAND;

    public static Context context = null;

    /** Optional default-level override; empty = none. */
    public static final String overrideLevel = "";

    public static boolean enabled = true;

    public static final byte[][] volumeTable = {
            {0x09, 0x01, 0x12, 0x01, 0x00, 0x7f, 0x20, 0x02, 0x09, 0x10},
            {0x09, 0x01, 0x12, 0x01, 0x00, 0x03, 0x03, 0x02, 0x09, 0x10},
            {0x09, 0x01, 0x12, 0x01, 0x01, 0x7f, 0x7f, 0x02, 0x09, 0x10},
            {0x12, 0x01, 0x24, 0x01, 0x00, 0x7f, 0x7f, 0x04, 0x12, 0x20},
    };

    public static void adjustVolume() {
        if (context == null) {
            return;
        }

        int i;
        AudioManager audioService = (AudioManager) context.getSystemService("audio");
        int maxVolume = audioService.getStreamMaxVolume(3);
        int currentVolume = audioService.getStreamVolume(3);

        if (!"".equals(overrideLevel) && overrideLevel != null) {
            // A non-numeric override would make parseInt throw NumberFormatException.
            i = Integer.parseInt(overrideLevel);
        } else if (BRAND.toUpperCase().equals("MOTO")
                || BRAND.toUpperCase().equals("MOTO_RTEU")
                || BRAND.toLowerCase().equals("motorola")) {
            // Brand names are case-folded before each compare, so any letter case of "moto",
            // "moto_rteu" or "motorola" ends up here.
            i = 4;
        } else if (BRAND.toLowerCase().equals("google")) {
            i = 8;
        } else if (BRAND.toLowerCase().equals("samsung")) {
            if (MODEL.equals("OMAP_SS")) {
                i = 6;
            } else if (MODEL.equals("GT-N7000")) {
                i = 8;
            } else {
                i = (MODEL.equals("GT-N7100") || MODEL.equals("GT-S5570") || MODEL.equals("SM-N9008")) ? 10
                        : MODEL.equals("SM-N9109W") ? 8 : 9;
            }
        } else if (BRAND.toUpperCase().equals("ZTE")) {
            i = (MODEL.equals("ZTE U970") || MODEL.equals("ZTE U930")) ? 4 : 6;
        } else if (BRAND.toUpperCase().equals("LENOVO")) {
            i = MODEL.equals("Lenovo A366t") ? 10 : MODEL.equals("Lenovo A66t") ? 8 : 9;
        } else if (BRAND.toLowerCase().equals("coolpad")) {
            i = MODEL.equals("Coolpad W706") ? 8 : 10;
        } else if (BRAND.toLowerCase().equals("alps")) {
            i = 8;
        } else if (BRAND.toLowerCase().equals("xiaomi")) {
            i = MODEL.startsWith("MI 1S") ? 8 : 8;
        } else if (BRAND.toLowerCase().equals("lge")) {
            i = 10;
        } else if (BRAND.toLowerCase().equals("huawei")) {
            i = MODEL.equals("PE-TL20") ? 9 : 10;
        } else {
            // A brand not matched above gets 10, the full maximum. The only exception is Honor's
            // Che1-CL20, which gets 8.
            i = (BRAND.toLowerCase().equals("honor") && MODEL.equals("Che1-CL20")) ? 8 : 10;
        }

        // Per-model overrides
        if (MODEL.equals("U9200")) {
            i = 8;
        } else if (MODEL.equals("LG-P970")) {
            i = 10;
        } else if (MODEL.equals("HUAWEI T8600")) {
            i = 4;
        } else if (MODEL.equals("C8500")) {
            i = 8;
        } else if (MODEL.equals("MT887")) {
            i = 4;
        }

        // Integer division truncates. With a maximum of 15, level 8 gives 120 / 10 = 12 and level
        // 4 gives 60 / 10 = 6.
        int newVolume = (i * maxVolume) / 10;
        // Reads the volume again and calls setStreamVolume only when the target differs.
        if (newVolume != audioService.getStreamVolume(3)) {
            audioService.setStreamVolume(3, newVolume, 4);
        }
    }
}
