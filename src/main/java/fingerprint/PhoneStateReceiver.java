/*
 * Turns ACTION_PHONE_STATE_CHANGED broadcasts into call events for a PhoneStateListener. onReceive
 * maps the state extra to a TelephonyManager call state. Only when that state differs from
 * lastState does it choose an event, based on the previous state and the ringingActive flag. It
 * then records the new state.
 */
package fingerprint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public final class PhoneStateReceiver extends BroadcastReceiver {

    public interface PhoneStateListener {

        void onRinging(@NonNull Date date);
        void onAnswered(@NonNull Date date);
        void onIdle(@NonNull Date date);
        void onMissed(@NonNull Date date);
        void onHangup(@NonNull Date date);
        void onOutgoingStart(@NonNull Date date);

    }

    @NonNull
    public final PhoneStateListener listener;

    /**
     * Starts at idle, so a first idle broadcast produces no event.
     */
    public int lastState = TelephonyManager.CALL_STATE_IDLE;
    @Nullable
    public Date lastStateTime;
    /**
     * Set by ringing or by answering an incoming call and cleared when an outgoing call starts; on
     * the return to idle it decides between onHangup and onIdle.
     */
    public boolean ringingActive;

    public PhoneStateReceiver(@NonNull final PhoneStateListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String stateStr;

        if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);

            final int state;

            if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                state = TelephonyManager.CALL_STATE_OFFHOOK;
            } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                state = TelephonyManager.CALL_STATE_RINGING;
            } else {
                // Any other state string, including the idle one, is treated as idle.
                state = TelephonyManager.CALL_STATE_IDLE;
            }

            // Only changes of the call state are reported
            if (lastState != state) {
                final Date date = new Date();
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        ringingActive = true;
                        lastStateTime = date;
                        listener.onRinging(date);
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        lastStateTime = date;
                        // Off-hook reached from idle is taken as an outgoing call; off-hook
                        // reached from ringing is taken as an answered incoming call.
                        if (lastState != TelephonyManager.CALL_STATE_RINGING) { // outgoing call
                            ringingActive = false;
                            listener.onOutgoingStart(date);
                        } else { // incoming call answered
                            ringingActive = true;
                            listener.onAnswered(date);
                        }
                        break;
                    default:
                        // Ringing followed by idle is reported as a missed call dated at the
                        // ringing time. For example, ringing then idle gives onRinging and
                        // onMissed with the same date. Ringing, off-hook, idle gives onRinging,
                        // onAnswered, onHangup. Idle, off-hook, idle gives onOutgoingStart then
                        // onIdle.
                        if (lastState == TelephonyManager.CALL_STATE_RINGING) { // missed
                            listener.onMissed(lastStateTime);
                        }
                        else if (ringingActive) {
                            listener.onHangup(date);
                        }
                        else {
                            listener.onIdle(date);
                        }
                }
                // Updated only on a change, so repeated broadcasts of the same state are ignored.
                lastState = state;
            }
        }
    }

}
