/*
 * Talks to a payment terminal over TCP using frames that are a 2-byte big-endian length followed
 * by TLV elements. connect starts a ConnectThread, which opens the socket while holding
 * connectionLock and then starts a ReaderThread. sendRequest waits up to three seconds for that
 * reader, hands the request to ReaderThread.exchange and disconnects after every exchange.
 * exchange writes the frame and waits on ioLock until the reader loop, using FrameBuffer,
 * publishes a parsed reply, or until three minutes pass. sale and applySettings build the request
 * elements and accept a reply only when its type, POS id and sequence echo the request.
 */
package ibox.pro.sdk.external.hardware.reader.ttk;

import binary.ByteArrays;

import common.NavigationGroupStore;
import org.apache.commons.lang3.StringUtils;

import app.bluetooth.FrameView;

import android.util.Log;

import ibox.pro.sdk.external.PaymentController;
import ibox.pro.sdk.external.hardware.reader.ReaderListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TtkClient implements terminal.DeliveryIssuingCourierScannerPresenter {

    /**
     * Request types: getCode gives the text sent in element 1 and compared with the reply's
     * element 129.
     */
    public enum Operation {

        TR_PURCHASE("PUR", true),
        TR_REFUND("REF", true),
        TR_VOID("VOI", true),
        JOURNAL("JRN", true),
        RDN("RDN", true),
        SERVICE("SRV", false),
        INFORM("INF", false),
        DIALOG("DLG", false),
        ABORT("ABR", false);

        private boolean financial;
        private String code;

        Operation(String code, boolean financial) {
            this.code = code;
            this.financial = financial;
        }

        public final String getCode() {
            return code;
        }

    }

    public Settings settings;
    public BigDecimal amount;
    public String reference;
    public String ticketNumber;
    /**
     * Produces 14 digits from year to second, sent as BCD in element 30 by sale and applySettings.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * ConnectThread holds this lock while opening the socket. ReaderThread notifies on it once it
     * runs, which ends sendRequest's wait.
     */
    public final Object connectionLock = new Object();
    public String extraInfo1;
    public String extraInfo2;
    public static TtkClient instance;
    public ConnectThread connectThread;
    public String posId;
    public ReaderListener listener;
    /**
     * Sent as element 3 in a sale; the reply must echo the same text in element 131 to be
     * accepted.
     */
    public int sequence;
    /**
     * Set by start so that the new connection fires START_INIT and onInitCompleted. Cleared after
     * onInitCompleted and by disconnect.
     */
    public volatile boolean started;
    /**
     * sale returns null unless start has set this and stop has not cleared it since.
     */
    public volatile boolean running;
    /**
     * Guards the request and response handoff between exchange and the reader loop; both sides
     * wait and notify on it.
     */
    public final Object ioLock = new Object();

    public TtkClient(final PaymentController.ReaderCallback listener) {
        // The threads cast listener back to ReaderCallback, so a listener of another
        // ReaderListener type would fail there.
        this.listener = listener;
        settings = new Settings();
    }

    /**
     * Returns 0 when element 155 is missing, empty or "3030" (ignoring case). Otherwise it returns
     * the number in element 24411, or 9000 when that element is missing or empty. Non-numeric text
     * makes parseInt throw, which sale's catch turns into error 9000.
     */
    public static int getErrorCode(FrameView frameView) {
        tlv.ReturnOrderItemSearchScannerEvent errorCodeElement = frameView.lookupChild(155);
        if (errorCodeElement != null && StringUtils.isNotEmpty(errorCodeElement.getString()) && !"3030".equalsIgnoreCase(errorCodeElement.getString())) {
            tlv.ReturnOrderItemSearchScannerEvent errorCodeElement1 = frameView.lookupChild(24411);
            if (errorCodeElement1 != null && StringUtils.isNotEmpty(errorCodeElement1.getString())) {
                return Integer.parseInt(errorCodeElement1.getString());
            } else {
                return 9000;
            }
        } else {
            return 0;
        }
    }

    /**
     * Decodes element 160 as cp1251 text; returns null when the element is missing, empty or
     * cannot be decoded.
     */
    public static String decodeMessage(FrameView frameView) {
        if (frameView.lookupChild(160) != null) {
            byte[] bytes = frameView.lookupChild(160).data.toByteArray();
            if (bytes != null && bytes.length > 0) {
                try {
                    return Charset.forName("cp1251").decode(ByteBuffer.wrap(bytes)).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void log(String message) {
        Log.d("Ttk.Client", message);
    }

    /**
     * Interrupts any earlier ConnectThread and starts a new one, returning at once. Callers must
     * therefore wait for isConnected before using the socket, as sendRequest does.
     */
    public final void connect(int port, String host) {
        log(String.format(Locale.ENGLISH, "connect %s:%d", host, port));
        if (null != connectThread) {
            connectThread.interrupt();
        }
        connectThread = new ConnectThread(host, port);
        connectThread.start();
    }

    /**
     * Interrupting both threads and closing the socket ends the reader loop. Clearing
     * connectThread makes the next sendRequest open a fresh connection, and resetting started
     * stops init callbacks for it.
     */
    public final void disconnect() {
        if (null != connectThread) {
            log("disconnect");
            ConnectThread thread = connectThread;
            try {
                thread.interrupt();
                if (thread.reader != null) {
                    thread.reader.interrupt();
                }
                if (thread.socket != null) {
                    thread.socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            connectThread = null;
            started = false;
        }
    }

    public final boolean isConnected() {
        // True only once ConnectThread has created the ReaderThread, not merely when the socket is
        // open.
        return null != connectThread && null != connectThread.reader && null != connectThread.socket && connectThread.socket.isConnected();
    }

    public final class ConnectThread extends Thread {

        public final int port;
        public final String host;
        public Socket socket;
        public ReaderThread reader;

        public ConnectThread(String host, int port) {
            this.host = host;
            this.port = port;
        }

        @Override
        public final void run() {
            // Holding connectionLock through setup means sendRequest either finds the reader
            // already created or is still waiting when ReaderThread notifies.
            synchronized (connectionLock) {
                try {
                    log("open socket " + host + ":" + port);
                    socket = new Socket();
                    socket.setSoTimeout(3 * 1000);
                    socket.connect(new InetSocketAddress(host, port), 3 * 1000);
                    log("socket ok");
                    // START_INIT fires only for a connection made by start, and only if the
                    // payment controller has not begun init.
                    if (listener != null && started) {
                        PaymentController.ReaderCallback readerCallback = (PaymentController.ReaderCallback) listener;
                        if (!readerCallback.paymentController.initStarted) {
                            readerCallback.paymentController.onReaderEvent(PaymentController.ReaderEvent.START_INIT, null);
                        }
                    }
                    reader = new ReaderThread(socket);
                    reader.start();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        ((PaymentController.ReaderCallback) listener).onConnectionChanged(false);
                    }
                    disconnect();
                }
            }
        }
    }

    public final class ReaderThread extends Thread {

        public final InputStream input;
        public final OutputStream output;
        public NavigationGroupStore request;
        public FrameView response;

        public ReaderThread(Socket socket) throws IOException {
            input = socket.getInputStream();
            output = socket.getOutputStream();
        }

        /**
         * Publishes the request, writes its frame, wakes the reader loop, then waits up to three
         * minutes for the reply. It returns null when the wait times out (and then disconnects),
         * when an I/O error occurs, or when the loop ends with no reply.
         */
        public final FrameView exchange(NavigationGroupStore request) {
            synchronized (ioLock) {
                try {
                    this.request = request;
                    this.response = null;
                    byte[] frame = encodeFrame(request);
                    log(">> " + frame.length + " bytes");
                    output.write(frame);
                    ioLock.notifyAll();
                    if (response == null) {
                        ioLock.wait(3 * 60 * 1000L);
                    }
                    if (response == null) {
                        disconnect();
                    }
                    return response;
                } catch (Exception e) {
                    e.printStackTrace();
                    disconnect();
                    return null;
                }
            }
        }

        // Prefixes the payload with its length as a big-endian short
        public static byte[] encodeFrame(NavigationGroupStore request) {
            byte[] data = ((ByteArrayOutputStream) request.output).toByteArray();
            // The short cast keeps the low 16 bits; for example, a 300-byte payload gets the
            // prefix 01 2C.
            return ByteBuffer.allocate(data.length + 2).order(ByteOrder.BIG_ENDIAN).putShort((short) data.length).put(data).array();
        }

        /**
         * Notifies connectionLock to release sendRequest and fires onInitCompleted once for a
         * connection made by start. It then loops: wait for a request, poll for input, read up to
         * 1024 bytes, feed them to a FrameBuffer, and publish the parsed frame as response.
         */
        @Override
        public final void run() {
            log("communication started");
            synchronized (connectionLock) {
                connectionLock.notifyAll();
            }
            if (listener != null && started) {
                ((PaymentController.ReaderCallback) listener).onInitCompleted(null);
                started = false;
            }
            byte[] data = new byte[1024];
            int count;
            // Bytes read past the end of one frame, carried over into the next FrameBuffer.
            byte[] previousData = null;
            FrameBuffer buffer = null;
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    synchronized (ioLock) {
                        // Sleeps until exchange sets a request. request is cleared only when the
                        // loop ends, so after the first exchange later passes go straight to
                        // polling.
                        while (request == null) {
                            ioLock.wait();
                        }
                    }
                    // Polling available() with sleeps, instead of blocking in read, lets the
                    // interrupt from disconnect end the loop through InterruptedException.
                    while (input.available() == 0) {
                        Thread.sleep(50);
                    }
                    count = input.read(data);
                    if (count > 0) {
                        byte[] incoming = ByteArrays.copyOfRange(data, 0, count);
                        log("<< " + new String(incoming) + " [" + terminal.LinkPushProcessor.encode(incoming).trim() + "]");
                        // A new frame starts with length -1 (prefix not read yet) and first takes
                        // in any carried-over bytes.
                        if (buffer == null) {
                            buffer = new FrameBuffer();
                            buffer.length = -1;
                            if (previousData != null) {
                                previousData = buffer.accumulate(previousData);
                            }
                        }
                        // Bytes beyond the end of this frame are kept in previousData for the next
                        // frame.
                        byte[] leftover = buffer.accumulate(incoming);
                        if (leftover != null) {
                            if (previousData == null) {
                                previousData = leftover;
                            } else if (previousData.length > 0) {
                                previousData = ByteArrays.concat(previousData, leftover);
                            }
                        }
                        if (buffer.isComplete()) {
                            byte[] bytes;
                            if (buffer.isComplete()) {
                                // Drops the 2-byte prefix so that only the TLV payload is parsed.
                                bytes = ByteArrays.copyOfRange(buffer.buffer, 2, buffer.buffer.length);
                            } else {
                                bytes = null;
                            }
                            FrameView frameView = tlv.ReturnOrderItemSearchScannerEvent.parse(bytes);
                            synchronized (ioLock) {
                                // Publishing under ioLock wakes exchange, which returns this
                                // frame.
                                response = frameView;
                                ioLock.notifyAll();
                            }
                            // Clearing the buffer makes the next read start a new frame.
                            buffer = null;
                        } else {
                            Thread.sleep(50);
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt, such as from disconnect, clears the handoff and wakes
                    // exchange, which then returns null.
                    synchronized (ioLock) {
                        request = null;
                        response = null;
                        ioLock.notifyAll();
                        break;
                    }
                } catch (Exception e) {
                    // Any other failure, unless the thread was interrupted, reports the connection
                    // as lost and wakes exchange with no reply. It then disconnects and ends the
                    // loop.
                    if (isInterrupted()) {
                        break;
                    }
                    synchronized (ioLock) {
                        e.printStackTrace();
                        if (listener != null) {
                            ((PaymentController.ReaderCallback) listener).onConnectionChanged(false);
                        }
                        request = null;
                        response = null;
                        ioLock.notifyAll();
                        disconnect();
                        break;
                    }
                }
            }
        }
    }

    // Collects a frame made of a 2-byte length prefix followed by the payload
    public final class FrameBuffer {

        public byte[] buffer;
        /**
         * Payload length read from the prefix. The creator must set -1 before the first
         * accumulate, because only -1 triggers reading the prefix.
         */
        public int length;

        /**
         * Appends input until the frame is whole and returns any bytes past length+2, or null. For
         * example, prefix 00 05 with 10 bytes received gives length 5, keeps the first 7 bytes and
         * returns the last 3. Input passed in after the frame is complete is not stored.
         */
        public final byte[] accumulate(byte[] input) throws CloneNotSupportedException {
            if (!isComplete()) {
                buffer = ByteArrays.concat(buffer, input);
                if (length == -1 && buffer != null && buffer.length > 1) {
                    byte[] byteArr = ByteArrays.copyOfRange(buffer, 0, 2);
                    String encoded = terminal.LinkPushProcessor.encode(byteArr);
                    byteArr = terminal.LinkPushProcessor.decode(encoded);
                    ByteBuffer byteBuffer = ByteBuffer.wrap(byteArr);
                    // Read as a signed big-endian short; bytes 01 2C give 300.
                    length = byteBuffer.order(ByteOrder.BIG_ENDIAN).getShort();
                }
                // Only a strictly longer buffer is split; a buffer of exactly length+2 is complete
                // with nothing left over.
                if (length >= 0 && buffer.length > length + 2) {
                    int idx = length + 2;
                    byte[] bytes = ByteArrays.copyOfRange(buffer, idx, buffer.length);
                    buffer = ByteArrays.copyOfRange(buffer, 0, length + 2);
                    return bytes;
                }
            }
            return null;
        }

        public final boolean isComplete() {
            // Complete once the buffer holds exactly the 2-byte prefix plus length payload bytes.
            return null != buffer && buffer.length - 2 == length;
        }
    }

    /**
     * Connects with the current settings unless already connected, marking started so that the
     * connection fires the init callbacks. running is set even when already connected, because
     * sale requires it.
     */
    public final synchronized void start() {
        if (!isConnected()) {
            log("start");
            started = true;
            String host = settings.getHost();
            connect(settings.getPort(), host);
        }
        running = true;
    }

    /**
     * The listener is dropped before disconnecting so the closing threads report nothing. running
     * is cleared even when there is no connection.
     */
    public final synchronized void stop() {
        if (connectThread != null) {
            log("stop");
            listener = null;
            disconnect();
        }
        running = false;
    }

    /**
     * Connects on demand and waits up to three seconds for the reader, returning null if it is
     * still not connected. The finally block disconnects after every exchange, so each request
     * opens a new socket.
     */
    public final FrameView sendRequest(NavigationGroupStore request) {
        log("submit " + request);
        if (null == connectThread) {
            String host = settings.getHost();
            connect(settings.getPort(), host);
        }
        if (!isConnected()) {
            boolean connected;
            synchronized (connectionLock) {
                if (null != connectThread && !isConnected()) {
                    try {
                        connectionLock.wait(3 * 1000L);// Waiting for reader instance
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                connected = isConnected();
            }
            if (!connected) {
                return null;
            }
        }

        try {
            return connectThread.reader.exchange(request);

        } finally {
            disconnect();
        }
    }

    /**
     * Builds a purchase request from amount, posId, sequence, reference, ticketNumber and the
     * optional extras, and returns null if not running or there is no reply. A matching reply with
     * "Y" in element 161 gives success with element 152 as the auth code. Any other matching reply
     * gives failure with a message and error code. Any other reply, or an exception, gives error
     * 9000.
     */
    public final Result sale() {
        try {
            log("sale " + amount);
            if (!running) {
                return null;
            }
            NavigationGroupStore request = new NavigationGroupStore();

            tlv.ReturnOrderItemSearchScannerEvent typeElement = new tlv.ReturnOrderItemSearchScannerEvent(1);
            typeElement.setString(Operation.TR_PURCHASE.getCode());
            request.add(typeElement);

            tlv.ReturnOrderItemSearchScannerEvent posElement = new tlv.ReturnOrderItemSearchScannerEvent(2);
            // posId must be set, because the reply check calls posId.equalsIgnoreCase; a null
            // posId makes that throw, which ends as error 9000.
            posElement.setString(String.valueOf(posId));
            request.add(posElement);

            tlv.ReturnOrderItemSearchScannerEvent sequenceElement = new tlv.ReturnOrderItemSearchScannerEvent(3);
            sequenceElement.setString(String.valueOf(sequence));
            request.add(sequenceElement);

            tlv.ReturnOrderItemSearchScannerEvent amountElement = new tlv.ReturnOrderItemSearchScannerEvent(4);
            // unscaledValue drops the decimal point, so 12.50 with scale 2 is sent as 1250; the
            // scale itself is not sent.
            amountElement.setString(amount.unscaledValue().toString());
            request.add(amountElement);

            tlv.ReturnOrderItemSearchScannerEvent referenceElement = new tlv.ReturnOrderItemSearchScannerEvent(27);
            referenceElement.setString(reference);
            request.add(referenceElement);

            tlv.ReturnOrderItemSearchScannerEvent currencyElement = new tlv.ReturnOrderItemSearchScannerEvent(8);
            currencyElement.data.write(new byte[]{(byte) 194, 0}, 0, 2);
            request.add(currencyElement);

            tlv.ReturnOrderItemSearchScannerEvent ticketElement = new tlv.ReturnOrderItemSearchScannerEvent(13);
            ticketElement.setString(ticketNumber);
            request.add(ticketElement);

            tlv.ReturnOrderItemSearchScannerEvent dtimeElement = new tlv.ReturnOrderItemSearchScannerEvent(30);
            dtimeElement.setBcd(dateFormat.format(Calendar.getInstance().getTime()));
            request.add(dtimeElement);

            // The extra elements 24321 and 24322 are added only when set.
            if (null != extraInfo1) {
                tlv.ReturnOrderItemSearchScannerEvent element = new tlv.ReturnOrderItemSearchScannerEvent(24321);
                element.setString(extraInfo1);
                request.add(element);
            }

            if (null != extraInfo2) {
                tlv.ReturnOrderItemSearchScannerEvent element = new tlv.ReturnOrderItemSearchScannerEvent(24322);
                element.setString(extraInfo2);
                request.add(element);
            }

            FrameView response = sendRequest(request);
            if (response == null) {
                return null;
            }

            tlv.ReturnOrderItemSearchScannerEvent resultTypeElement = response.lookupChild(129);
            tlv.ReturnOrderItemSearchScannerEvent resultPosElement = response.lookupChild(130);
            tlv.ReturnOrderItemSearchScannerEvent resultSequenceElement = response.lookupChild(131);
            tlv.ReturnOrderItemSearchScannerEvent confirmationElement = response.lookupChild(161);

            // A reply lacking any of these three elements, or not echoing them, falls through to
            // the error 9000 result.
            if (resultTypeElement != null && resultPosElement != null && resultSequenceElement != null) {
                if (Operation.TR_PURCHASE.getCode().equalsIgnoreCase(resultTypeElement.getString())
                        && posId.equalsIgnoreCase(resultPosElement.getString())
                        && String.valueOf(sequence).equalsIgnoreCase(resultSequenceElement.getString())) {

                    Result result;
                    // A missing confirmation element, or any value other than "Y", counts as a
                    // declined result.
                    if (confirmationElement != null && confirmationElement.getString().equalsIgnoreCase("Y")) {
                        result = new Result();
                        tlv.ReturnOrderItemSearchScannerEvent authCodeElement = response.lookupChild(152);
                        result.authCode = authCodeElement != null ? authCodeElement.getString() : null;
                        result.success = true;
                    } else {
                        result = new Result();
                        result.success = false;
                        result.message = decodeMessage(response);
                        result.errorCode = getErrorCode(response);
                    }
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Result returnRes = new Result();
        returnRes.success = false;
        returnRes.errorCode = 9000;
        return returnRes;
    }

    /**
     * Sends a service request with the new credentials, the POS id and fixed sequence 999. The
     * request goes to the host and port of the current settings, not those of newSettings.
     * newSettings is kept only when the reply echoes SERVICE, the POS id and 999 and confirms with
     * "Y".
     */
    public final boolean applySettings(Settings newSettings) {
        try {
            log("apply settings");
            NavigationGroupStore request = new NavigationGroupStore();

            tlv.ReturnOrderItemSearchScannerEvent typeElement = new tlv.ReturnOrderItemSearchScannerEvent(1);
            typeElement.setString(Operation.SERVICE.getCode());
            request.add(typeElement);

            tlv.ReturnOrderItemSearchScannerEvent servicesElement = new tlv.ReturnOrderItemSearchScannerEvent(26);
            StringBuilder b = new StringBuilder(String.valueOf(45L));
            // Left-pads to an even digit count for BCD; "45" stays as it is, while a value like 5
            // would become "05".
            while (b.length() % 2 != 0) {
                b.insert(0, '0');
            }
            servicesElement.setBcd(b.toString());
            request.add(servicesElement);

            tlv.ReturnOrderItemSearchScannerEvent authToken = new tlv.ReturnOrderItemSearchScannerEvent(24320);
            // Colons in the email become '#' so the single ':' separates email from password. A
            // null email throws here, and the catch then returns false.
            authToken.setString(newSettings.getEmail().replace(':', '#') + ":" + newSettings.getPassword());
            request.add(authToken);

            tlv.ReturnOrderItemSearchScannerEvent posInfo = new tlv.ReturnOrderItemSearchScannerEvent(2);
            posInfo.setString(newSettings.getPosID());
            request.add(posInfo);

            tlv.ReturnOrderItemSearchScannerEvent sequence = new tlv.ReturnOrderItemSearchScannerEvent(3);
            sequence.setString(String.valueOf(999));
            request.add(sequence);

            tlv.ReturnOrderItemSearchScannerEvent currency = new tlv.ReturnOrderItemSearchScannerEvent(8);
            currency.data.write(new byte[]{(byte) 194, 0}, 0, 2);
            request.add(currency);

            tlv.ReturnOrderItemSearchScannerEvent timestamp = new tlv.ReturnOrderItemSearchScannerEvent(30);
            timestamp.setBcd(dateFormat.format(Calendar.getInstance().getTime()));
            request.add(timestamp);


            FrameView response = sendRequest(request);
            if (response != null) {

                tlv.ReturnOrderItemSearchScannerEvent resultTypeElement = response.lookupChild(129);
                tlv.ReturnOrderItemSearchScannerEvent resultPosElement = response.lookupChild(130);
                tlv.ReturnOrderItemSearchScannerEvent resultSequenceElement = response.lookupChild(131);
                tlv.ReturnOrderItemSearchScannerEvent confirmationElement = response.lookupChild(161);

                // If any of the four elements is missing, the method disconnects and returns
                // false.
                if (resultTypeElement != null && resultPosElement != null && resultSequenceElement != null && confirmationElement != null) {
                    boolean result = Operation.SERVICE.getCode().equalsIgnoreCase(resultTypeElement.getString())
                            && newSettings.getPosID().equalsIgnoreCase(resultPosElement.getString())
                            && String.valueOf(999).equalsIgnoreCase(resultSequenceElement.getString())
                            && confirmationElement.getString().equalsIgnoreCase("Y");
                    if (result) {
                        settings = newSettings;
                    }
                    return result;
                }
                disconnect();
            }
            return false;
        } catch (Exception e) {
            // Any exception, such as a null POS id in the comparison, makes the method return
            // false.
            e.printStackTrace();
        }
        return false;
    }
}
