/*
 * Writes command values to an OutputStream and polls a PacketBuffer for the matching reply.
 * sendCommand stamps a rolling sequence number into each command and waits about five seconds.
 * awaitReply repeats one fixed command until the reply starts with 51 or about ten seconds pass.
 * The out, packets and time fields must be set before either call.
 */
package app.bluetooth;

import android.annotation.SuppressLint;
import android.text.format.Time;

import java.io.IOException;
import java.io.OutputStream;

@SuppressLint({"NewApi"})
public final class Transceiver {
    public PacketBuffer packets;
    public OutputStream out;
    public Time time;
    public int sendStartSecond;
    public int waitStartSecond;
    public int sequence;
    public int reserved;

    public final synchronized int[] sendCommand(int... commands) {
        int[] ints = new int[3];
        this.time.setToNow();
        this.sendStartSecond = this.time.second;
        try {
            // The command array needs at least 8 entries: index 3 is overwritten with the
            // sequence's low byte, and index 7 is the reply's command to match. Sequence 256 is
            // stamped as 0.
            commands[3] = this.sequence & 255;
            this.packets.sequence = commands[3];
            this.sequence = this.sequence + 1;
            for (int command : commands) {
                // OutputStream.write(int) sends only the low 8 bits of each value.
                this.out.write(command);
                StringBuilder append = new StringBuilder(" ").append(Integer.toHexString(command));
            }
            // Poll for the reply for up to 5 seconds
            while (true) {
                int found = this.packets.findPacket(255 & this.packets.sequence, commands[7]);
                if (found > 0) {
                    ints = this.packets.takePayload();
                    break;
                }
                Time time = this.time;
                time.setToNow();
                int second = time.second;
                // time.second wraps from 59 to 0, so a start of 58 and a reading of 3 counts as 63
                // - 58 = 5 seconds.
                if (second < this.sendStartSecond) {
                    second += 60;
                }
                if (second - this.sendStartSecond > 5) {
                    break;
                }
                try {
                    Thread.sleep(50L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // On timeout or IOException the caller gets the zero-filled three-element array.
            return ints;
        } catch (IOException e2) {
            e2.printStackTrace();
            return ints;
        }
    }

    public final boolean awaitReply() {
        Time time = this.time;
        time.setToNow();
        this.waitStartSecond = time.second;
        while (true) {
            // Each sendCommand call can itself poll for several seconds, so the total wait can run
            // past ten seconds.
            if (sendCommand(CommandTables.commandD)[0] == 51) {
                return true;
            }
            try {
                Thread.sleep(5L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            time.setToNow();
            int second = time.second;
            if (second < this.waitStartSecond) {
                second += 60;
            }
            if (second - this.waitStartSecond > 10) {
                return false;
            }
        }
    }
}
