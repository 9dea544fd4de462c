/*
 * Wraps a volatile state string and an untyped owner: createMarker casts the owner to
 * MarkerDirectory and creates an empty file named by state, while waitForAmount casts it to
 * QPOSService and spins until another thread changes state, so each instance must be built with
 * the owner type that the called method expects.
 */
package app.bluetooth;

import android.util.Log;

import com.gardazo.xpos.M_2;
import com.gardazo.xpos.QPOSService;

import java.io.File;
import java.io.IOException;

import storage.MarkerDirectory;

// Holds either a marker name with its directory, or the amount state with its QPOSService.
public final class AmountState {
    public volatile String state;

    public AmountState(MarkerDirectory obj, String str) {
        this.state = str;
        this.owner = obj;
    }

    public Object owner;

    public final void createMarker() {
        try {
            MarkerDirectory markerDirectory = (MarkerDirectory) this.owner;
            String str = this.state;
            // An existing file is left as it is; only an IOException is logged.
            new File(markerDirectory.directory, str).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + this.state, e);
        }
    }

    // Asks the service for an amount and blocks until it is set or cancelled.
    public final boolean waitForAmount() {
        if (state.equals("SET_AMOUNT")) {
            return true;
        }
        state = "WAITING_AMOUNT";
        QPOSService service = (QPOSService) this.owner;
        service.d.post(new M_2(service));
        // Polls every 20 ms, and an interrupt is only printed, so the wait ends solely when
        // another thread moves state off WAITING_AMOUNT.
        while (state.trim().equals("WAITING_AMOUNT")) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (state.equals("CANCEL_AMOUNT")) {
            return false;
        }
        if (state.equals("SET_AMOUNT")) {
            state = "WAITING_AMOUNT";
            return true;
        }
        return false;
    }

    public AmountState() {}
}
