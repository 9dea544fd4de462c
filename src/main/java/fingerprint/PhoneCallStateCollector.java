/*
 * Reports for parameter R0 whether a call seems active: 0 means unknown, 1 audio in use and 2
 * idle. Two inputs feed it. collectValue reads the AudioManager mode, and the PhoneStateReceiver
 * registered by startListening delivers call events whose callbacks update the shared state and
 * lastEventTime fields. During a call, collectValue prefers the event state when READ_PHONE_STATE
 * is granted. When the audio mode gives no answer, it falls back to the remembered state for 15
 * minutes after the last event.
 */
package fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import app.device.CallStateListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class PhoneCallStateCollector extends BaseCollector implements CallStateListener, PhoneStateReceiver.PhoneStateListener {

    /**
     * How long a remembered state outlives its last event when the audio mode alone gives an
     * unknown result.
     */
    public static final long idleTimeoutMillis = TimeUnit.MINUTES.toMillis(15);
    @NonNull
    public final Context context;

    /**
     * Last known non-unknown result, written both by the event callbacks and by collectValue.
     */
    public int state = STATE_UNKNOWN;
    @Nullable
    public Date lastEventTime;

    public PhoneCallStateCollector(@NonNull final Context context) {
        super(ParameterType.R0);
        this.context = context;
    }

    @Override
    @SuppressLint("MissingPermission")
    @NonNull
    public Serializable collectValue() {
        int result;
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            switch(audioManager.getMode()) {
                case AudioManager.MODE_RINGTONE: // The audio stream for phone calls is ringing
                    result = STATE_AUDIO_IN_USE;
                    break;
                case AudioManager.MODE_IN_CALL: // A phone call is established and connected
                case AudioManager.MODE_IN_COMMUNICATION:
                case AudioManager.MODE_CALL_SCREENING:
                    final boolean phoneStatePermissionGranted = (androidx.core.content.ContextCompat.checkSelfPermission(context, Permission.READ_PHONE_STATE.getPermissionName()) == android.content.pm.PackageManager.PERMISSION_GRANTED);
                    // During a call, the receiver's state is used only when the permission is
                    // granted and an event has already set it; otherwise the call counts as audio
                    // in use.
                    result = phoneStatePermissionGranted && state != STATE_UNKNOWN ? state : STATE_AUDIO_IN_USE;
                    break;
                default:
                    // MODE_NORMAL = The audio stream for phone calls is connected in normal operating mode
                    // MODE_INVALID = Invalid audio mode
                    result = STATE_UNKNOWN;
            }
        } else {
            result = STATE_UNKNOWN;
        }

        // A definite result refreshes the timestamp. An unknown result is replaced by the
        // remembered state unless its event is over 15 minutes old. For example, with state 2 set
        // by onIdle 5 minutes ago and a normal audio mode, the result is 2; after 20 minutes it is
        // 0. With no event yet, lastEventTime is null, callLongAgo is false and the stored state,
        // initially 0, is returned.
        if (result != STATE_UNKNOWN) {
            lastEventTime = new Date();
        } else {
            final boolean callLongAgo = lastEventTime != null
                    && lastEventTime.getTime() + idleTimeoutMillis < System.currentTimeMillis();
            if (!callLongAgo) {
                result = state;
            }
        }

        // Unknown never overwrites the remembered state, which stays until the next event or
        // definite reading.
        if (result != STATE_UNKNOWN) {
            state = result;
        }

        return result;
    }

    /**
     * The answered, missed, hangup and ringing events map to audio in use; the idle and
     * outgoing-start events map to idle.
     */
    @Override
    public void onAnswered(@NonNull final Date date) {
        lastEventTime = date;
        state = STATE_AUDIO_IN_USE;
    }

    @Override
    public void onIdle(@NonNull final Date date) {
        lastEventTime = date;
        state = STATE_IDLE;
    }

    @Override
    public void onMissed(@NonNull final Date date) {
        lastEventTime = date;
        state = STATE_AUDIO_IN_USE;
    }

    @Override
    public void onHangup(@NonNull final Date date) {
        lastEventTime = date;
        state = STATE_AUDIO_IN_USE;
    }

    @Override
    public void onOutgoingStart(@NonNull final Date date) {
        lastEventTime = date;
        state = STATE_IDLE;
    }

    @Override
    public void onRinging(@NonNull final Date date) {
        lastEventTime = date;
        state = STATE_AUDIO_IN_USE;
    }

    @Nullable
    public PhoneStateReceiver receiver;

    @Override
    public void startListening() {
        final boolean
                phoneStatePermissionGranted =
                (androidx.core.content.ContextCompat.checkSelfPermission(context, Permission.READ_PHONE_STATE.getPermissionName()) == android.content.pm.PackageManager.PERMISSION_GRANTED);
        if (phoneStatePermissionGranted) {
            if (receiver != null) {
                // Replace a receiver that is still registered.
                stopListening();
            }
            receiver = new PhoneStateReceiver(this);
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            // The receiver is registered on the collector's context and stays registered until
            // stopListening unregisters it.
            context.registerReceiver(this.receiver, intentFilter);
        }
    }

    @Override
    public void stopListening() {
        // With no receiver registered this only clears the field, so repeated calls do not
        // unregister twice.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = null;
    }

    // ***************************************** States *********************************************
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_IDLE = 2;
    private static final int STATE_AUDIO_IN_USE = 1;

}
