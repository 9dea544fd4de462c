/*
 * Keeps reader properties as string pairs in a private Hashtable copied from the caller's table.
 * Getters read fixed keys such as "firmwareVersion", setPosId adds a "posId" entry, and
 * getReaderInfo hands out a HashMap copy of everything.
 */
package ibox.pro.sdk.external.hardware.reader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;

public class ReaderInfo implements Serializable {

    private Hashtable<String, String> readerInfo;

    public ReaderInfo(final Hashtable readerInfo) {
        // The copy means later changes to the caller's table do not show up here.
        this.readerInfo = new Hashtable<>(readerInfo);
    }

    public final void clear() {
        if (null != readerInfo) {
            readerInfo.clear();
        }
    }

    public final String getBootloaderVersion() {
        return readerInfo == null ? null : readerInfo.get("bootloaderVersion");
    }

    public final String getFirmwareVersion() {
        return readerInfo == null ? null : readerInfo.get("firmwareVersion");
    }

    public final String getHardwareVersion() {
        return readerInfo == null ? null : readerInfo.get("hardwareVersion");
    }

    public final void setPosId(String posId) {
        if (null != readerInfo) {
            // Hashtable rejects null values, so posId must not be null.
            readerInfo.put("posId", posId);
        }
    }

    public final HashMap getReaderInfo() {
        // A fresh copy on each call, so changes to the returned map never reach the stored table.
        return readerInfo == null ? null : new HashMap(readerInfo);
    }


}
