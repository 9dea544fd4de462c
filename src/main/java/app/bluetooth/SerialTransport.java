/*
 * Sends requests and reads replies over a serial device file, using the same two frame layouts as
 * the Bluetooth transport. o() stores the device path and i() opens a SerialPort on it. t() writes
 * a request and records whether it went out, and s() then calls readResponse(), which polls the
 * input stream every 10 ms, appends bytes to a growing buffer and returns once one frame is
 * complete or found invalid. m() and n() close the port and stop a running read.
 */
package app.bluetooth;

import android_serialport_api.SerialPort;

import com.gardazo.xpos.bf_2;

import pos.util.PosCardUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class SerialTransport extends bf_2 {

    public static SerialTransport serialConnector = null;

    /**
     * Set by t() only after write and flush both succeed; s() reads nothing while it is false.
     */
    public boolean opened;
    public boolean connected;
    /**
     * Byte count seen in the previous polling round of the second layout.
     */
    public int lastsize = 0;
    /**
     * Grows as needed and is never shrunk; only the first bufferlen bytes belong to the current
     * reply.
     */
    public byte[] buffer;
    public int bufferlen;
    public FileInputStream inputStream;
    public FileOutputStream outputStream;
    /**
     * Stop flag for readResponse(); cleared when a read starts and set by m().
     */
    public boolean finished;
    public SerialPort serialPort;
    public String address;

    public boolean f() {
        return true;
    }

    public String g() {
        return address;
    }

    /**
     * While connected it returns true without reopening, so an address set later by o() takes
     * effect only after m(). A SecurityException or IOException leaves connected false.
     */
    public boolean i() {
        if (connected)
            return connected;
        boolean bol = false;

        try {
            serialPort = new SerialPort(true, "/system/xbin/su", new File(address));
            inputStream = serialPort.a;
            outputStream = serialPort.b;
            bol = true;
        } catch (SecurityException securityException) {
            securityException.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        connected = bol;
        return bol;
    }


    /**
     * Sets b_5 and finished so a running readResponse() loop ends, then closes both streams and
     * the port, ignoring close errors.
     */
    public void m() {
        b_5 = true;
        finished = true;

        if (serialPort != null) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioException) {
                }
                outputStream = null;
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                }
                inputStream = null;
            }
            try {
                serialPort.close();
            } catch (Exception exception) {

            }
            serialPort = null;
        }

        connected = false;
    }

    public void n() {
        m();
    }

    public void o(final String address) {
        this.address = address;
    }

    /**
     * Empty when the last write failed or readResponse() throws.
     */
    public byte[] s() {
        if (opened) {
            try {
                return readResponse(inputStream);
            } catch (Exception e) {
            }
        }

        return new byte[0];
    }

    public void t(byte[] value) {
        opened = false;

        try {
            outputStream.write(value);
            outputStream.flush();
            PosCardUtils.logBytes(value);
            opened = true;
        } catch (IOException e) {
        }
    }

    /**
     * There is no time limit: the loop runs until a frame is complete, an error sets b_5, or m()
     * sets finished or b_5. Each round reads at most 1024 bytes when available() is nonzero, then
     * sleeps 10 ms.
     */
    public byte[] readResponse(FileInputStream inputStream) throws IOException {
        bufferlen = 0;
        b_5 = false;
        byte[] recvBuf = new byte[0];
        finished = false;
        lastsize = 0;
        while (!finished) {
            if (inputStream.available() != 0) {
                byte[] tmp_buf = new byte[1024];
                int bufLen = inputStream.read(tmp_buf, 0, tmp_buf.length);

                if (buffer == null) buffer = new byte[0];
                // With 1024 bytes held and 500 new, the array grows to 1524.
                if (buffer.length < bufferlen + bufLen) buffer = Arrays.copyOf(buffer, bufferlen + bufLen);
                System.arraycopy(tmp_buf, 0, buffer, bufferlen, bufLen);
                bufferlen += bufLen;
                // First layout: bytes 0 and 1 must be 68 and 80, bytes 4 and 5 give the payload
                // length, the frame is that length plus 12 bytes, and byte 11 is the XOR of all
                // other bytes.
                if (d) {
                    recvBuf = new byte[0];
                    try {
                        byte[] dipLen = new byte[2];
                        int dipDataLen = 0;
                        if (bufferlen >= 6) {
                            int j = 4;
                            if (buffer[0] == 68) {
                                if (buffer[1] == 80) {
                                    for (int i = 0; i < 2; i++) {
                                        if (b_5) {
                                            return new byte[0];
                                        }
                                        dipLen[i] = buffer[j++];
                                    }
                                    dipDataLen = PosCardUtils.bytesToInt(dipLen);
                                } else {
                                    b_5 = true;
                                    break;
                                }
                            } else {
                                b_5 = true;
                                break;
                            }

                        }

                        // An exact length match returns the frame, emptied if its checksum fails;
                        // an excess sets b_5 so the loop ends with an empty result.
                        if (bufferlen >= 13 || dipDataLen == 0) {
                            if (bufferlen == (dipDataLen + 12)) {

                                byte[] tmp = new byte[dipDataLen + 12];
                                System.arraycopy(buffer, 0, tmp, 0, dipDataLen + 12);
                                PosCardUtils.logBytes(tmp);

                                byte crc = 0;
                                for (int i = 0; i < tmp.length; i++) {
                                    if (i != 11) {
                                        crc ^= tmp[i];
                                    }
                                }
                                if (crc != tmp[11]) {
                                    b_5 = true;
                                    tmp = new byte[0];
                                }
                                recvBuf = tmp;
                                break;
                            } else if (bufferlen > dipDataLen + 12) {
                                b_5 = true;
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                        b_5 = true;
                        recvBuf = new byte[0];
                        e.printStackTrace();
                        break;
                    }
                } else {
                    recvBuf = new byte[0];
                    try {
                        if (bufferlen > 0 && lastsize != bufferlen) {
                            byte[] tmp = new byte[bufferlen];
                            System.arraycopy(buffer, 0, tmp, 0, bufferlen);
                        }
                        lastsize = bufferlen;

                        // Second layout: byte 0 must be 77 and the frame length is byte 1 * 256 +
                        // unsigned byte 2 + 4; an exact match is the reply, a larger count ends
                        // with empty, a smaller one keeps polling.
                        if (bufferlen > 3) {
                            if (buffer[0] != 77) {
                                b_5 = true;
                                recvBuf = new byte[0];
                                break;
                            }
                            int i = buffer[2];
                            if (i < 0) {
                                i += 256;
                            }
                            int totalLen = buffer[1] * 256 + i + 4;
                            if (totalLen == bufferlen) {
                                byte[] tmp = new byte[bufferlen];
                                System.arraycopy(buffer, 0, tmp, 0, bufferlen);
                                recvBuf = tmp;
                            } else if (totalLen < bufferlen) {
                                b_5 = true;
                                recvBuf = new byte[0];
                                break;
                            }
                        }
                    } catch (Exception e) {
                        recvBuf = new byte[0];
                        b_5 = true;
                        e.printStackTrace();
                        break;
                    }
                    // A b_5 set in this branch discards the result; a complete frame is logged and
                    // returned.
                    if (b_5) {
                        recvBuf = new byte[0];
                        break;
                    } else if (recvBuf.length > 0) {
                        PosCardUtils.logBytes(recvBuf);
                        break;
                    }
                }
            }
            if (b_5) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }

        return recvBuf;
    }

}
