/*
 * Wraps one untyped object and casts it as each method needs: to a Frame for the byte, result and
 * status readers, to a SessionSource for newSession and to a SparseArray for lookupChild. Calling
 * a method that doesn't match the wrapped object's real type throws ClassCastException.
 */
package app.bluetooth;

import android.util.SparseArray;

import ids.IdCounter;
import nodes.ChildNode;
import pos.util.PosCardUtils;
import session.Session;
import source.SessionSource;

public final class FrameView {
    public final Object frame;

    public FrameView(Object frame) {
        this.frame = frame;
    }

    // Data bytes start at offset 9; out-of-range reads give 0
    public byte byteAt(int index) {
        // Index 0 maps to bytes[9] and index 2 to bytes[11].
        int position = index + 9;
        byte[] bytes = ((Frame) this.frame).bytes;
        return position < bytes.length ? bytes[position] : (byte) 0;
    }

    /**
     * Uses the same mapping as byteAt, shifted by offset: offset 2 with count 3 reads bytes[11] to
     * bytes[13], filling 0 past the end.
     */
    public byte[] readBytes(int offset, int count) {
        byte[] result = new byte[count];
        for (int index = 0; index < count; index++) {
            int position = offset + index + 9;
            result[index] = position < ((Frame) this.frame).bytes.length ? ((Frame) this.frame).bytes[position] : (byte) 0;
        }
        return result;
    }

    public Session newSession() {
        // Each call takes the current value of the shared IdCounter and advances it.
        return new Session(((SessionSource) this.frame).create(), IdCounter.counter.getAndIncrement());
    }

    public boolean isOk() {
        return ((Frame) this.frame).result == 0;
    }

    public ChildNode lookupChild(int key) {
        Object obj = this.frame;
        // A null wrapped object gives null instead of a cast failure, and SparseArray.get also
        // gives null for a key it lacks.
        if (obj == null) {
            return null;
        }
        return (ChildNode) ((SparseArray) obj).get(key);
    }

    public byte getCommand() {
        return ((Frame) this.frame).byteAt(2);
    }

    public byte getStatus() {
        Frame frame = (Frame) this.frame;
        // Reads header byte 3, the slot where FrameBuilder stores the frame type.
        return frame.bytes[3];
    }

    public int getCode() {
        return PosCardUtils.bytesToInt(new byte[]{((Frame) this.frame).byteAt(3), ((Frame) this.frame).byteAt(4)});
    }
}
