/*
 * Talks to a device over a serial port opened through SerialPort with "/system/bin/su" and the
 * path given to o(). t() writes a buffer and marks ready only when the write succeeds; s() then
 * reads one reply with readFrame, which accumulates bytes and parses either a "DP" or an "M"
 * frame. m() closes the streams and port and sets the flags that end a pending readFrame; n() also
 * writes disable commands to two sysfs power files.
 */
package app.bluetooth;

import android_serialport_api.SerialPort;

import com.gardazo.xpos.bf_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import pos.util.PosCardUtils;

public final class SuSerialLink extends bf_2 {
    public static SuSerialLink instance;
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
        return false;
    }

    @Override
    public final boolean i() {
        // A second call returns true without reopening the port.
        if (opened) {
            return opened;
        }

        try {
            // o() must set path first: a null path makes new File throw NullPointerException,
            // which neither catch handles.
            final SerialPort serialPort = new SerialPort(false, "/system/bin/su", new File(path));
            port = serialPort;
            input = serialPort.a;
            output = serialPort.b;
            opened = true;
        } catch (SecurityException e) {
            opened = false;
            e.printStackTrace();
        } catch (IOException e) {
            opened = false;
            e.printStackTrace();
        }

        // The 200 ms pause runs after success and failure alike.
        try {
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return opened;
    }

    @Override
    public final void m() {
        // Flags are set before any close so a readFrame loop on another thread exits; a stream
        // field is nulled only when its close succeeds.
        opened = false;
        b_5 = true;
        done = true;
        // Without a port the streams are left untouched.
        if (port == null) {
            return;
        }

        if (output != null) {
            try {
                output.close();
                output = null;
            } catch (IOException ignored) {
            }
        }

        if (input != null) {
            try {
                input.close();
                input = null;
            } catch (IOException ignored) {
            }
        }

        // port.close() sits outside any try, so an exception there reaches the caller.
        port.close();
        port = null;
    }

    @Override
    public final void n() {
        // Each sysfs write has its own try, so a failed POS write still lets the UART write run.
        m();

        // switch off the POS power and the UART switch
        try {
            FileWriter suStreamWriter = new FileWriter("/sys/power/pos");
            BufferedWriter suBufferedWriter = new BufferedWriter(suStreamWriter);
            suBufferedWriter.write("disable");
            suBufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            FileWriter uartStreamWriter = new FileWriter("/sys/power/uart-switch");
            BufferedWriter uartBufferedWriter = new BufferedWriter(uartStreamWriter);
            uartBufferedWriter.write("DISABLE");
            uartBufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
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
        // Empty when the last t() failed or none was made, so no read is attempted.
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
        // ready is cleared before writing, so an IOException leaves s() returning empty.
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
        // Per-call state is reset here; buffer keeps its grown size from earlier calls.
        bufferPos = 0;
        b_5 = false;
        frame = new byte[0];
        done = false;
        lastLength = 0;
        buffer[0] = 0;

        while (!done) {
            // Reads only when bytes are available, otherwise sleeps 10 ms; the loop ends on a
            // complete frame, on an error flagged in b_5, or when m() sets done.
            if (stream.available() != 0) {
                int read = stream.read(payloadBuffer, 0, payloadBuffer.length);
                // buffer grows to fit when a read would pass its end.
                if (buffer.length < bufferPos + read) buffer = Arrays.copyOf(buffer, bufferPos + read);
                System.arraycopy(payloadBuffer, 0, buffer, bufferPos, read);
                bufferPos += read;

                if (this.d) {
                    // "DP" frame: body length at offsets 4-5, 12 header bytes, XOR checksum at offset 11
                    frame = new byte[0];
                    parse:
                    try {
                        int bodyLen = 0;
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
                                    b_5 = true;
                                    frame = new byte[0];
                                    break parse;
                                }
                                header[i] = buffer[index++];
                            }
                            bodyLen = PosCardUtils.bytesToInt(header);
                        }
                        // With under 6 bytes bodyLen stays 0 and no 12-byte match is possible yet;
                        // with 6 to 12 bytes a nonzero bodyLen waits for more data, while bodyLen
                        // 0 accepts exactly 12 bytes.
                        if (bufferPos >= 6 + 7 || bodyLen == 0) {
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
                                // A checksum mismatch or a buffer longer than bodyLen + 12 sets
                                // b_5 and ends the read with an empty array.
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
                        frame = new byte[0];
                        b_5 = true;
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

                        // Example: bytes 77, 0, 32 give totalLength 0 * 256 + 32 + 4 = 36; 36
                        // buffered bytes return the frame, fewer keep reading, more fail the read.
                        if (bufferPos > 3) {
                            if (buffer[0] != 77) {
                                b_5 = true;
                                frame = new byte[0];
                            } else {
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
                        e.printStackTrace();
                        b_5 = true;
                    }
                    // An error flagged at any point, including b_5 set from another thread,
                    // discards the frame.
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

            // b_5 set by m() while no bytes arrive also ends the wait.
            if (b_5) {
                return frame;
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Reached only when done is set, with frame empty.
        return frame;
    }

}
