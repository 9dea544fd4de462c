/*
 * Serial-port link like SuSerialLink, but opened with SerialPort(true, "/system/xbin/su", path).
 * t() writes a buffer and sets ready on success; s() then calls readFrame, which gathers bytes
 * every 10 ms and returns one "DP" or "M" frame, or an empty array on error. m() tears the port
 * down and ends a pending read, and n() does only that.
 */
package app.bluetooth;

import android_serialport_api.SerialPort;

import com.gardazo.xpos.bf_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import pos.util.PosCardUtils;

public final class XbinSerialLink extends bf_2 {
    public static XbinSerialLink instance;
    public SerialPort port;
    public FileInputStream input;
    public FileOutputStream output;
    public boolean opened;
    public String path;
    public boolean done;
    public boolean ready;
    public int bufferPos;
    public byte[] buffer = new byte[1024];
    public int lastLength;

    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final boolean i() {
        // Repeat calls return true without reopening; unlike SuSerialLink there is no pause after
        // opening.
        if (opened) {
            return opened;
        }

        try {
            // path must be set through o() first; a null path throws NullPointerException from new
            // File, outside both catches.
            final SerialPort serialPort = new SerialPort(true, "/system/xbin/su", new File(path));
            port = serialPort;
            input = serialPort.a;
            output = serialPort.b;
            opened = true;
            return true;
        } catch (SecurityException e) {
            opened = false;
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            opened = false;
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void m() {
        // b_5 and done go first so a readFrame loop on another thread stops before the streams
        // close.
        b_5 = true;
        done = true;
        // Streams and port are nulled even when their close throws, and opened is cleared at the
        // end whether or not a port existed.
        if (port != null) {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
                output = null;
            }

            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
                input = null;
            }

            try {
                port.close();
            } catch (Exception ignored) {
            }
            port = null;
        }

        opened = false;
    }

    @Override
    public final void n() {
        // Only closes the link; no power or UART sysfs writes are made here.
        m();
    }

    @Override
    public final void o(String portName) {
        path = portName;
    }

    @Override
    public final String g() {
        return path;
    }

    @Override
    public final byte[] s() {
        byte[] responseFrame = new byte[0];
        // No read happens unless the last t() wrote successfully.
        if (!ready) {
            return responseFrame;
        }

        try {
            return readFrame(input);
        } catch (Exception e) {
            return responseFrame;
        }
    }

    @Override
    public final void t(byte[] payload) {
        // ready is cleared first, so a failed write leaves s() returning empty.
        ready = false;
        try {
            output.write(payload);
            output.flush();
            PosCardUtils.bytesToHex(payload);
            ready = true;
        } catch (IOException ignored) {
        }
    }

    public final byte[] readFrame(FileInputStream stream) throws IOException {
        byte[] header = new byte[2];
        byte[] payloadBuffer = new byte[1024];
        byte[] frame;
        // Per-call state resets; unlike SuSerialLink, buffer[0] is not cleared, and buffer keeps
        // its grown size.
        bufferPos = 0;
        b_5 = false;
        frame = new byte[0];
        done = false;
        lastLength = 0;

        while (!done) {
            // Bytes are read only when available, else the loop sleeps 10 ms; it ends on a
            // complete frame, an error in b_5, or done set by m().
            if (stream.available() != 0) {
                int read = stream.read(payloadBuffer, 0, payloadBuffer.length);
                // When a read would overflow buffer, it is grown to exactly the needed length.
                if (buffer.length < bufferPos + read) buffer = Arrays.copyOf(buffer, bufferPos + read);
                System.arraycopy(payloadBuffer, 0, buffer, bufferPos, read);
                bufferPos += read;

                if (this.d) {
                    // "DP" frame: body length at offsets 4-5, 12 header bytes, XOR checksum at offset 11
                    frame = new byte[0];
                    parse:
                    try {
                        int bodyLen = 0;
                        // Fewer than 6 bytes leave bodyLen 0; a nonzero bodyLen is then only
                        // checked from 13 buffered bytes on.
                        if (bufferPos >= 6) {
                            if (buffer[0] != 0x44) {
                                b_5 = true;
                                frame = new byte[0];
                                break parse;
                            }
                            if (buffer[1] != 0x50) {
                                b_5 = true;
                                frame = new byte[0];
                                break parse;
                            }
                            int index = 4;
                            for (int i = 0; i < header.length; i++) {
                                if (b_5) {
                                    frame = new byte[0];
                                    break parse;
                                }
                                header[i] = buffer[index++];
                            }
                            bodyLen = PosCardUtils.bytesToInt(header);
                        }
                        if (bufferPos >= 6 + 7 || bodyLen == 0) {
                            // Example: bodyLen 20 needs exactly 32 buffered bytes. Fewer give no
                            // frame on this pass, more fail the read.
                            if (bufferPos == bodyLen + 12) {
                                frame = new byte[bodyLen + 12];
                                System.arraycopy(buffer, 0, frame, 0, frame.length);
                                PosCardUtils.bytesToHex(frame);
                                byte checksum = 0;
                                for (int i = 0; i < frame.length; i++) {
                                    if (i != 11) {
                                        checksum ^= frame[i];
                                    }
                                }
                                // A checksum mismatch sets b_5, so the read ends with an empty
                                // array.
                                if (checksum != frame[11]) {
                                    b_5 = true;
                                    frame = new byte[0];
                                }
                            } else if (bufferPos > bodyLen + 12) {
                                b_5 = true;
                                frame = new byte[0];
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                        b_5 = true;
                        frame = new byte[0];
                        e.printStackTrace();
                    }
                } else {
                    // "M" frame: total length is the value at offsets 1-2 plus 4
                    frame = new byte[0];
                    try {
                        if (bufferPos > 0 && bufferPos != lastLength) {
                            byte[] tmp = new byte[bufferPos];
                            System.arraycopy(buffer, 0, tmp, 0, bufferPos);
                        }
                        lastLength = bufferPos;

                        // Example: bytes 77, 1, 2 give totalLength 256 + 2 + 4 = 262; exactly 262
                        // buffered bytes return the frame, more fail the read.
                        if (bufferPos > 3) {
                            if (buffer[0] != 77) {
                                b_5 = true;
                                frame = new byte[0];
                            } else {
                                // A byte above 127 reads as negative, so 256 is added to use it
                                // unsigned.
                                int lowByte = buffer[2];
                                if (lowByte < 0) {
                                    lowByte += 256;
                                }
                                int totalLength = buffer[1] * 256 + lowByte + 4;
                                if (totalLength == bufferPos) {
                                    frame = new byte[totalLength];
                                    System.arraycopy(buffer, 0, frame, 0, totalLength);
                                } else if (totalLength < bufferPos) {
                                    b_5 = true;
                                    frame = new byte[0];
                                }
                            }
                        }
                    } catch (Exception e) {
                        frame = new byte[0];
                        b_5 = true;
                        e.printStackTrace();
                    }
                    // Any error, including b_5 set by m(), replaces the frame with an empty one.
                    if (b_5) {
                        frame = new byte[0];
                    } else if (frame.length > 0) {
                        PosCardUtils.bytesToHex(frame);
                    }
                }

                if (b_5 || frame.length > 0) {
                    return frame;
                }
            }

            // Also checked when no bytes are waiting, so m() can end an idle wait.
            if (b_5) {
                return frame;
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Reached only when done is set; frame is empty here because any non-empty frame was
        // returned earlier.
        return frame;
    }

}
