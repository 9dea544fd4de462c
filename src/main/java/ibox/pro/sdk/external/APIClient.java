/*
 * Builds, signs and sends JSON requests to a payment backend over HTTP, and holds the helpers
 * those requests need. sendRequest first resolves a processing server through a dispatch call and
 * stores it in the SessionData. It then sends the caller's method map through sendWithTimeout,
 * which runs an ApiRequestTask under a 30-second cap; sendUrlEncodedPackage and postForm build and
 * post the signed form. CertPinner checks server certificates by host pattern and RSA modulus, and
 * MultipartRequest applies that check to HTTPS uploads. The other nested types parse responses,
 * lazily read result fields, or shrink images before upload.
 */
package ibox.pro.sdk.external;

import org.apache.commons.lang3.StringUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import ibox.pro.sdk.external.entities.APIGetHistoryResult;
import ibox.pro.sdk.external.entities.APIPaymentActionResult;
import ibox.pro.sdk.external.entities.APIResult;
import ibox.pro.sdk.external.hardware.reader.ReaderInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers and nested types only; nothing here keeps per-instance state. The shared mutable
 * state is the SessionData passed in and the TIMESTAMP_FORMAT formatter.
 */
public final class APIClient {
    public static final PaymentController.RequestType requestType;
    /**
     * Shared by every thread that builds device info, so putDeviceInfo locks on it while
     * formatting. It uses the default locale and yields 14 digits, from the four-digit year down
     * to seconds.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT;
    public static final SimpleDateFormat DATE_FORMAT;

    static {
        DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        requestType = PaymentController.RequestType.MULTIPART;
        TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
    }

    /**
     * Adds bootloader, firmware and hardware version fields under the ReaderBV, ReaderFV and
     * ReaderHV keys. A null reader adds nothing and is not an error.
     */
    public static void putReaderInfo(final JSONObject jsonObject, final ReaderInfo readerInfo) throws JSONException {
        if (readerInfo != null) {
            jsonObject.put("ReaderBV", (Object)readerInfo.getBootloaderVersion());
            jsonObject.put("ReaderFV", (Object)readerInfo.getFirmwareVersion());
            jsonObject.put("ReaderHV", (Object)readerInfo.getHardwareVersion());
        }
    }

    /**
     * Returns the response body, or the text "false : " plus the code on a non-200 reply. It
     * returns null if building or sending fails, because every exception is only logged. The
     * argument n is the connect timeout in milliseconds that postForm receives.
     */
    public static String sendUrlEncodedPackage(final Context context, final String s, final ArrayList list, final SessionData sessionData, final int n) {
        String postForm = null;
        try {
            Log.i("ibox.pro.sdk", "sendRequestPackage_URLEncoded");
            final HttpPost httpPost = new HttpPost(s);
            final JSONObject value = new JSONObject();
            final JSONArray jsonArray = new JSONArray();
            // Each list entry becomes one JSON object in the "Method" array, in list order. A null
            // entry still adds an empty object, so the positions in the array match the list.
            if (list != null) {
                final Iterator<HashMap> iterator = list.iterator();
                while (iterator.hasNext()) {
                    final Object o = iterator.next();
                    JSONObject jsonObject = new JSONObject();
                    if (o != null) {
                        jsonObject = new JSONObject();
                        final Iterator<Map.Entry<String, Object>> iterator2 = ((HashMap<String, Object>)o).entrySet().iterator();
                        while (iterator2.hasNext()) {
                            final Map.Entry<String, Object> entry = (Map.Entry<String, Object>)iterator2.next();
                            final Object value2 = entry.getValue();
                            if (value2 != null) {
                                // Byte-array values are dropped here, since this form carries text
                                // only.
                                if (value2 instanceof byte[]) {
                                    continue;
                                }
                                // Nested JSONObject values stay structured; any other value is
                                // sent as its toString() text, so numbers and booleans arrive as
                                // strings.
                                if (value2 instanceof JSONObject) {
                                    jsonObject.put((String)entry.getKey(), (Object)value2);
                                }
                                else {
                                    jsonObject.put((String)entry.getKey(), (Object)value2.toString());
                                }
                            }
                        }
                    }
                    jsonArray.put((Object)jsonObject);
                }
            }
            final JSONObject jsonObject2 = new JSONObject();
            // The Params object carries device, locale, time and location data, and putDeviceInfo
            // fills it on every request.
            putDeviceInfo(context, jsonObject2);
            value.put("Method", (Object)jsonArray);
            value.put("Params", (Object)jsonObject2);
            final String string = value.toString();
            Log.i("ibox.pro.sdk", string);
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            // Requests are signed only when credentials are set. The signature is the SHA-256 hex
            // of the exact request text with the password appended, so the text hashed must equal
            // the Request field the server receives.
            if (sessionData != null && sessionData.isCredentialsSet()) {
                hashMap.put("Login", sessionData.getEmail());
                hashMap.put("Signature", sha256Hex(string + sessionData.getPassword()));
            }
            hashMap.put("Request", value.toString());
            postForm = postForm(s, hashMap, n);
            return postForm;
        }
        catch (Exception ex) {
            Log.i("ibox.pro.sdk", ex.toString());
            return postForm;
        }
    }

    /**
     * Returns 32 upper-case hex digits, two per digest byte. For example, a byte of 0xAB gives the
     * digits 'a' and 'b', which are then upper-cased to "AB". The input is encoded with the
     * platform default charset, and null is returned if hashing fails.
     */
    public static String md5Hex(final String s) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(s.getBytes());
            final byte[] digest = instance.digest();
            final int length = digest.length;
            final StringBuilder sb = new StringBuilder(length << 1);
            for (int i = 0; i < length; ++i) {
                sb.append(Character.forDigit((digest[i] & 0xF0) >> 4, 16));
                sb.append(Character.forDigit(digest[i] & 0xF, 16));
            }
            return sb.toString().toUpperCase(Locale.ENGLISH);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Writes into the given object; the caller owns it and later nests it under Params. A
     * JSONException from any put stops partway and leaves the object partly filled.
     */
    public static void putDeviceInfo(final Context context, final JSONObject jsonObject) throws JSONException {
        jsonObject.put("AppID", (Object)"ibox.pro.sdk");
        jsonObject.put("DeviceID", (Object)StringResolver.resolveValue(context, "device_id"));
        jsonObject.put("DeviceType", (Object)StringResolver.resolveValue(context, "DeviceType"));
        // SimpleDateFormat is not thread-safe, and this instance is static and shared, so
        // formatting is serialized on the formatter itself.
        synchronized (APIClient.TIMESTAMP_FORMAT) {
            jsonObject.put("datetime", (Object)APIClient.TIMESTAMP_FORMAT.format(new Date()));
        }
        jsonObject.put("BuildNumber", (Object)"1.9.8-light");
        jsonObject.put("Lang", (Object)context.getResources().getConfiguration().locale.getLanguage());
        jsonObject.put("OS", (Object)"Android");
        jsonObject.put("OSVersion", (Object)Build.VERSION.RELEASE);
        jsonObject.put("PhoneManufacturer", (Object)Build.MANUFACTURER);
        jsonObject.put("PhoneModel", (Object)Build.MODEL);
        jsonObject.put("AppFramework", (Object)"java");
        // This put replaces the Lang value written above from the device locale, so the resolver's
        // language is the one that gets sent.
        jsonObject.put("Lang", (Object)StringResolver.language);
        final String clientProductCode = PaymentController.clientProductCode;
        // The product code is static, so it is only added once something has set it.
        if (clientProductCode != null) {
            jsonObject.put("ClientProductCode", (Object)clientProductCode);
        }
        // zone offset plus daylight saving offset, in hours
        jsonObject.put("GMT", (Object)String.format(Locale.ENGLISH, "%.1f", (float)((Calendar.getInstance().get(15) + Calendar.getInstance().get(16)) / 3600000.0f % 24.0f)));
        // Double-checked lazy creation of the shared tracker, so concurrent callers end up using a
        // single instance.
        if (LocationTracker.instance == null) {
            synchronized (LocationTracker.class) {
                if (LocationTracker.instance == null) {
                    LocationTracker.instance = new LocationTracker();
                }
            }
        }
        final LocationTracker locationTracker = LocationTracker.instance;
        final LocationTracker.LocationFix lastFix;
        // a fix older than five minutes is not reported
        if (locationTracker.lastFixTime.getTime() + 300000L < new Date().getTime()) {
            lastFix = null;
        }
        else {
            lastFix = locationTracker.lastFix;
        }
        // Coordinates are omitted when there is no fix yet or the last fix is stale. For example,
        // a fix taken 6 minutes ago fails the 300000 ms window and sends no Latitude or Longitude.
        if (lastFix != null) {
            jsonObject.put("Latitude", (Object)lastFix.latitude);
            jsonObject.put("Longitude", (Object)lastFix.longitude);
        }
    }

    /**
     * Joins each key=value pair with '&' and URL-encodes both sides as UTF-8. Pair order follows
     * HashMap iteration, which is unspecified, and an empty map yields "".
     */
    public static String encodeForm(final HashMap<String, String> hashMap) throws UnsupportedEncodingException {
        final StringBuilder sb = new StringBuilder();
        boolean b = true;
        for (final String s : hashMap.keySet()) {
            if (b) {
                b = false;
            }
            else {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(s, "UTF-8"));
            sb.append("=");
            sb.append(URLEncoder.encode(hashMap.get(s), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * Posts the encoded form and returns the body on HTTP 200, or "false : " plus the code
     * otherwise. If anything throws, it returns null. The read timeout is ten times the connect
     * timeout; for example, n = 3000 gives 3 s to connect and 30 s to read.
     */
    public static String postForm(final String s, final HashMap<String, String> hashMap, final int n) {
        String detailMessage = null;
        HttpURLConnection httpURLConnection;
        try {
            final URL url = new URL(s);
            // Both branches open the connection the same way. The HTTPS cast only checks the type,
            // and no custom socket factory or trust manager is set on this path.
            if (s.startsWith("https")) {
                httpURLConnection = (HttpsURLConnection)url.openConnection();
            }
            else {
                httpURLConnection = (HttpURLConnection)url.openConnection();
            }
            if (httpURLConnection != null) {
                try {
                    try {
                        httpURLConnection.setReadTimeout(n * 10);
                        httpURLConnection.setConnectTimeout(n);
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        httpURLConnection.setDoInput(true);
                        httpURLConnection.setDoOutput(true);
                        // The body is encoded once so that Content-Length counts UTF-8 bytes
                        // rather than characters.
                        final byte[] bytes = encodeForm(hashMap).getBytes(Charset.forName("UTF-8"));
                        httpURLConnection.setRequestProperty("Content-Length", "" + bytes.length);
                        final OutputStream outputStream = httpURLConnection.getOutputStream();
                        outputStream.write(bytes);
                        outputStream.flush();
                        outputStream.close();
                        final int responseCode = httpURLConnection.getResponseCode();
                        if (responseCode == 200) {
                            // The body is read one char at a time with the platform default
                            // charset until end of stream.
                            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                            final StringBuffer sb = new StringBuffer("");
                            while (true) {
                                final int read = bufferedReader.read();
                                if (read < 0) {
                                    break;
                                }
                                sb.append((char)read);
                            }
                            bufferedReader.close();
                            detailMessage = sb.toString();
                        }
                        else {
                            detailMessage = "false : " + responseCode;
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                finally {
                    httpURLConnection.disconnect();
                }
            }
            return detailMessage;
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            Log.i("ibox.pro.sdk", ex2.toString());
            return detailMessage;
        }
    }

    /**
     * Dispatches one method map to the session's processing server, first resolving that server if
     * the session has none. Returns null when sessionData is null or no processing URL is
     * available; otherwise it returns what sendWithTimeout returns.
     */
    public static String sendRequest(final Context context, final HashMap hashMap, final SessionData sessionData) {
        // Resolution runs only when a session exists but its processing URL is null or empty, so a
        // resolved URL is reused by later calls.
        if (sessionData != null && (sessionData.getProcessing() == null || sessionData.getProcessing().length() == 0)) {
            final String email = sessionData.getEmail();
            final String instance = sessionData.getInstance();
            String s = null;
            try {
                final HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
                hashMap2.put("Name", "Dispatch.GetServer");
                final JSONObject jsonObject = new JSONObject();
                // The server is looked up by the MD5 of the upper-cased email rather than the
                // email itself. The instance name narrows the lookup when the session has one.
                jsonObject.put("EmailHash", (Object)md5Hex(email.toUpperCase(Locale.ENGLISH)));
                jsonObject.put("ComponentType", (Object)"API_ROBOT");
                if (instance != null) {
                    jsonObject.put("Instance", (Object)instance);
                }
                hashMap2.put("Args", jsonObject);
                String s2 = null;
                // Tries the first three base URLs in order and stops at the first usable answer;
                // ApiEndpoints.baseUrls must hold at least three entries. These dispatch calls
                // pass a null session, so they go out unsigned.
                for (int i = 0; i < 3; ++i) {
                    final String s3 = ApiEndpoints.baseUrls[i];
                    final ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>(1);
                    list.add(hashMap2);
                    final String response = sendWithTimeout(context, s3, list, null);
                    try {
                        final APIResult apiResult = new APIResult(new MethodResponseParser(response).getFirstMethod());
                        // Besides plain success, error code 126 is also accepted when the reply
                        // still carries a non-null Hosts array. Only the URL of the first host is
                        // used.
                        if (apiResult.isSuccess() || (apiResult.getErrorCode() == 126 && apiResult.getJSON().has("Hosts") && !apiResult.getJSON().isNull("Hosts"))) {
                            s2 = apiResult.getJSON().getJSONArray("Hosts").getJSONObject(0).getString("URL");
                            break;
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                s = s2;
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
            // Runs even when every attempt failed, with s left null. The second argument records
            // whether the chosen host is on the pinned list.
            sessionData.setProcessing(s, CertPinner.isAllowedHost(s));
        }
        if (sessionData == null || sessionData.getProcessing() == null) {
            return null;
        }
        final ArrayList list = new ArrayList(1);
        list.add(hashMap);
        // This call carries the session, so it is signed when credentials are set.
        return sendWithTimeout(context, sessionData.getProcessing(), list, sessionData);
    }

    /**
     * Runs one ApiRequestTask on a fresh single-thread executor and waits at most 30000 ms. A
     * timeout, interruption or task failure returns null.
     */
    public static String sendWithTimeout(final Context context, final String s, final ArrayList list, final SessionData sessionData) {
        final ApiRequestTask requestTask = new ApiRequestTask(context, s, list, sessionData);
        ExecutorService executorService = null;
        FutureTask task = null;
        String s2 = null;
        try {
            task = new FutureTask(requestTask);
            executorService = Executors.newFixedThreadPool(1);
            executorService.execute(task);
            s2 = (String)task.get(30000, TimeUnit.MILLISECONDS);
            return s2;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return s2;
        }
        finally {
            // A task still running after a timeout is cancelled with interruption, and the
            // executor is always shut down so its thread does not outlive the call.
            if (task != null && !task.isDone()) {
                task.cancel(true);
            }
            if (executorService != null) {
                executorService.shutdown();
            }
        }
    }

    /**
     * Same hex encoding as md5Hex over a SHA-256 digest, so the result is 64 upper-case hex
     * digits. Returns null if hashing fails.
     */
    public static String sha256Hex(final String s) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.reset();
            instance.update(s.getBytes());
            final byte[] digest = instance.digest();
            final int length = digest.length;
            final StringBuilder sb = new StringBuilder(length << 1);
            for (int i = 0; i < length; ++i) {
                sb.append(Character.forDigit((digest[i] & 0xF0) >> 4, 16));
                sb.append(Character.forDigit(digest[i] & 0xF, 16));
            }
            return sb.toString().toUpperCase(Locale.ENGLISH);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static final class HistoryLoader
    {
        /**
         * Sends Report.History with the given ID as the lookup key, and wraps the first method of
         * the reply. Returns null when there is no processing server or no reply, or when parsing
         * or building the result throws.
         */
        public static APIGetHistoryResult loadHistory(final Context context, final SessionData sessionData, final String s) {
            APIGetHistoryResult apiGetHistoryResult = null;
            try {
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("Name", "Report.History");
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("ID", (Object)s);
                hashMap.put("Args", jsonObject);
                final String sendRequest = APIClient.sendRequest(context, hashMap, sessionData);
                if (sendRequest != null) {
                    apiGetHistoryResult = new APIGetHistoryResult(new MethodResponseParser(sendRequest).getFirstMethod());
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            return apiGetHistoryResult;
        }
    }

    /**
     * Pins certificates by host pattern. allowedHosts and allowedModuli are matched by index, so
     * the two arrays must keep the same length and order.
     */
    public static final class CertPinner
    {
        /**
         * Patterns may start with "*", which hostMatches turns into a wildcard; an entry without
         * "*" must match exactly.
         */
        public static final String[] allowedHosts;
        /**
         * Hex RSA moduli, one per allowedHosts entry at the same index; checkServerTrusted looks
         * for these inside the public key's text form.
         */
        public static final String[] allowedModuli;

        static {
            allowedHosts = new String[] { "*.alpha-pay.example", "*.beta-pay.example", "*.gamma-pay.example", "gateway.delta-pay.example" };
            allowedModuli = new String[] { "a715499955f1592a5ecb12319f157fa1dee3855734b4515607f3b2e15f49f7f046f40b7dd1f3b70c68a15af881b86178f7fdfde6556f3624e8844324875dbf62207ce0d2c7077b527ab5ae069de7fcc894840fccca42674f57900b1a6ff2664a239896a66b2790d1d401361fb5c2f7e4651af592c2ae1679f3e306f8fe6291ba73f1b27dc41d97747588f24a3cafbe9bbfd6a68a1ae314b65f1da753ac4800c406d11e3043ef77dd431cca1cb11bf4db016e305ae53f84306e59d7a4e7d9c65abe631d9c4712d3d8b39231d42c3aa8e926c1bafedef18512ce83e727bc319d9aaa8fefc5bc966c1f152cceab1ae09b79a047bea9654a5a36a06af00da1598e5d", "a8be967fde368834257dcf3ab3db294b1f776d252bd8470522c81cf5452b78f7603d2a5c01ea50a2cb1cd167814139679ace39d33b6ea18f1e80085012727becf9cb52b26ba99510899df510f6b3b36630c8e0344647a8e267a3b423f7cefa31653a515150d83c5c6e8c3ba670b9419eea832fcb9805dd0ea33edf7b157b857bc5778c0afc39fe9f0e310afe83c48cd66ac79bfc1e99f5698bd857163e40baf996e21e28e7b9267f918ea74a04f439b455c753988abff443089144746cac83a2efa7e3bc5e68cd4cc6e6299aece5a45995075d5b641513e91a2e50768318b01fc05988a651204d5fcde362e83c6f559a6ee4213daa0339038f3ca040c92e574d", "aa39d0303b2c5b63bcf9ebb0c9f7fc861ffa602a3155600b14323b097940e05f97ae6ef24c58d93b52fa98d7ffe5addf086fea0db9917a51906d315a3cf931f16496dc2f1d1cfcd1dfe4fad20fd1874b94eea67bfea862cb7c2740016daab932661ce75db326c8cdfd18f6545a93526724e4d66ecf42d6a42aa5f541776c914dbdb295ec4096583353575ee103f5e7637fbecb0ef0175356a93781bbc67ddc90134ef110535ee1306677f41edfd78f23c92deb12cad2b8005d993dcef753d0d009d5b99f58f719aefdc417a7cbfc258acc0d929e0653fe57e539bbe1c3a88aa205ecd3c18f62fe164b8513805221f1930b8cf0a531c68fb02d5cf3e045ea4deb", "8909dae1110eae3958a448d44ea12bc59dba897e83ce1d07729f263199d58c6a69cf564682101c6f4d09988c89278261fde91efd10b976089a531e6f06fcf2f687148582cd4d5d10d063db5545eda635fec29b1d38059c0df1ec419c3ffe73470aa30cc18be0674e09562b2e08ac1c9a5e68cadeb9000fdc736203518192deab6c2c2df8f85fa36baa1b44bff1f5323b4690cc0b63fce424f3f285c23a9b3ec7ee71e2bcad1134d4f8a5e381c34a6bbd31dc2d02c5636a9c231fcf615d22a5d69a6f678363852a3defe533ab7b8183b611815114248da89972167359b3547fcb3a510bf7aaf85de546057ebdbd82fa3b1254ede172b645011e167b9762cbbe43" };
        }

        /**
         * True when the host equals the pattern, or matches it once each "*" becomes ".*". For
         * example, "*.alpha-pay.example" matches "api.alpha-pay.example" but not
         * "alpha-pay.example", which lacks the leading dot. String.matches needs the whole host to
         * match.
         */
        public static boolean hostMatches(final String s, final String input) {
            return s.equals(input) || input.matches(Matcher.quoteReplacement(s.replace("*", ".*")) + "$");
        }

        /**
         * Returns false for a null or empty URL. Otherwise it takes the host part of the URL and
         * reports whether any allowedHosts pattern matches it.
         */
        public static boolean isAllowedHost(final String s) {
            boolean b = false;
            if (!StringUtils.isNotEmpty(s)) {
                return b;
            }
            final String host = Uri.parse(s).getHost();
            String[] array;
            for (int length = (array = CertPinner.allowedHosts).length, i = 0; i < length; ++i) {
                if (hostMatches(array[i], host)) {
                    b = true;
                    break;
                }
            }
            return b;
        }

        /**
         * Trust manager tied to one URL. Pinned hosts must present a chain that holds a matching
         * pinned certificate; all other hosts fall back to validity checks plus the platform's
         * default trust.
         */
        public static final class PinningTrustManager implements X509TrustManager
        {
            public final String url;

            public PinningTrustManager(final String url){
                this.url=url;
            }

            @Override
            public final void checkClientTrusted(final X509Certificate[] array, final String s) {
            }

            @Override
            public final void checkServerTrusted(final X509Certificate[] array, final String s) throws CertificateException {
                // Pinned path: search the chain for a certificate whose subject holds "CN=" plus
                // the same pattern that matches the host, and whose key text holds that pattern's
                // modulus. Accept it only if every certificate before it is signed by the next.
                // Its validity dates are checked, and the method then returns without checking the
                // rest of the chain.
                if (isAllowedHost(this.url)) {
                    final String host = Uri.parse(this.url).getHost();
                    for (int i = 0; i < array.length; ++i) {
                        for (int j = 0; j < CertPinner.allowedHosts.length; ++j) {
                            if (array[i].getSubjectX500Principal().getName().contains("CN=" + CertPinner.allowedHosts[j]) && hostMatches(CertPinner.allowedHosts[j], host)) {
                                // The modulus is searched for in two text layouts, "modulus=" and
                                // "modulus: ", because key toString output differs between
                                // security providers.
                                if ((array[i].getPublicKey().toString().contains("modulus=" + CertPinner.allowedModuli[j]) || array[i].getPublicKey().toString().contains("modulus: " + CertPinner.allowedModuli[j])) && chainLinksTo(array, i)) {
                                    array[i].checkValidity(new Date());
                                    return;
                                }
                            }
                        }
                    }
                    // No certificate in the chain met the pin, so a pinned host is rejected even
                    // if the platform would trust it.
                    throw new CertificateException("Certificate validation failure");
                }
                // Unpinned path: every certificate must be inside its validity dates before the
                // platform check runs.
                for (int length = array.length, k = 0; k < length; ++k) {
                    array[k].checkValidity(new Date());
                }
                // hosts outside the pinned list must still present a chain the platform trusts
                try {
                    // Initialising with a null KeyStore loads the platform's default trusted CAs.
                    // Only the first X509TrustManager found is consulted.
                    final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    factory.init((KeyStore)null);
                    for (final TrustManager trustManager : factory.getTrustManagers()) {
                        if (trustManager instanceof X509TrustManager) {
                            ((X509TrustManager)trustManager).checkServerTrusted(array, s);
                            return;
                        }
                    }
                }
                catch (NoSuchAlgorithmException | KeyStoreException ex) {
                    throw new CertificateException(ex);
                }
                // Reached only when the factory offers no X509 trust manager.
                throw new CertificateException("Certificate validation failure");
            }

            @Override
            public final X509Certificate[] getAcceptedIssuers() {
                // An empty array means no issuer list is advertised to the peer.
                return new X509Certificate[0];
            }

            /**
             * True when each certificate from the first up to index n is signed by the next one.
             */
            private static boolean chainLinksTo(final X509Certificate[] array, final int n) {
                // For n = 0 nothing is checked and the result is true. For n = 2 it checks that
                // the first certificate is signed by the second and the second by the third. Any
                // verify failure returns false.
                try {
                    for (int k = 0; k < n; ++k) {
                        array[k].verify(array[k + 1].getPublicKey());
                    }
                    return true;
                }
                catch (Exception ex) {
                    return false;
                }
            }
        }

        /**
         * Wraps another socket factory and restricts each SSL socket it creates to TLSv1.2. The
         * delegate field must be set before any createSocket call, as MultipartRequest does.
         */
        public static final class PinnedSocketFactory extends SSLSocketFactory
        {
            public SSLSocketFactory delegate;

            /**
             * Plain sockets and null are returned unchanged. Only SSLSocket instances get the
             * protocol list replaced.
             */
            public static void enableTLSv12OnSocket(final Socket socket) {
                if (socket != null && socket instanceof SSLSocket) {
                    ((SSLSocket)socket).setEnabledProtocols(new String[] { "TLSv1.2" });
                }
            }

            @Override
            public final Socket createSocket() throws IOException {
                // Unconnected socket; the protocol limit still applies before it connects.
                final Socket socket = this.delegate.createSocket();
                enableTLSv12OnSocket(socket);
                return socket;
            }

            @Override
            public final String[] getDefaultCipherSuites() {
                return this.delegate.getDefaultCipherSuites();
            }

            @Override
            public final String[] getSupportedCipherSuites() {
                return this.delegate.getSupportedCipherSuites();
            }

            @Override
            public final Socket createSocket(final Socket socket, final String s, final int n, final boolean b) throws IOException {
                // Layers TLS over an already connected socket; the boolean tells the delegate
                // whether closing the TLS socket also closes the underlying one.
                final Socket socket2 = this.delegate.createSocket(socket, s, n, b);
                enableTLSv12OnSocket(socket2);
                return socket2;
            }

            @Override
            public final Socket createSocket(final String s, final int n) throws IOException {
                final Socket socket = this.delegate.createSocket(s, n);
                enableTLSv12OnSocket(socket);
                return socket;
            }

            @Override
            public final Socket createSocket(final String s, final int n, final InetAddress inetAddress, final int n2) throws IOException {
                final Socket socket = this.delegate.createSocket(s, n, inetAddress, n2);
                enableTLSv12OnSocket(socket);
                return socket;
            }

            @Override
            public final Socket createSocket(final InetAddress inetAddress, final int n) throws IOException {
                final Socket socket = this.delegate.createSocket(inetAddress, n);
                enableTLSv12OnSocket(socket);
                return socket;
            }

            @Override
            public final Socket createSocket(final InetAddress inetAddress, final int n, final InetAddress inetAddress2, final int n2) throws IOException {
                final Socket socket = this.delegate.createSocket(inetAddress, n, inetAddress2, n2);
                enableTLSv12OnSocket(socket);
                return socket;
            }
        }
    }

    /**
     * Payment action result with no extra fields, kept as its own type for schedule submissions.
     */
    public static class APIScheduleSubmitResult extends APIPaymentActionResult {
        private static final long serialVersionUID = -286558393480846392L;

        public APIScheduleSubmitResult(final JSONObject jsonObject) throws JSONException {
            super(jsonObject);
        }
    }

    /**
     * Wraps one raw entry from a Steps array, with no parsing of its fields.
     */
    public static final class ScheduleStep
    {
        public JSONObject json;
    }

    /**
     * Result whose Steps array is turned into ScheduleStep objects on first request.
     */
    public static class APIScheduleStepResult extends APIResult
    {

        private static final long serialVersionUID = -434600022964550837L;
        private ArrayList<ScheduleStep> mSteps;

        public APIScheduleStepResult(final JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // Steps are parsed lazily by getSteps, not in the constructor, so a missing Steps
            // field does not break construction.
            this.mSteps = null;
        }

        /**
         * Parses once and caches the list. If Steps is missing or malformed it returns null and
         * leaves the cache empty, so the next call tries again. An empty array gives an empty
         * list.
         */
        public final ArrayList<ScheduleStep> getSteps() {
            if (this.mSteps == null) {
                try {
                    final JSONArray jsonArray = this.getJSON().getJSONArray("Steps");
                    final int length = jsonArray.length();
                    this.mSteps = new ArrayList<ScheduleStep>(length);
                    for (int i = 0; i < length; ++i) {
                        final ScheduleStep step = new ScheduleStep();
                        step.json = jsonArray.getJSONObject(i);
                        this.mSteps.add(step);
                    }
                }
                catch (Exception ex) {
                    this.mSteps = null;
                }
            }
            return this.mSteps;
        }
    }

    public static final class ImageCompressor
    {
        /**
         * Returns JPEG bytes at quality 60 from the downscaled and upright image at the given
         * path. It returns null for a null path, for an image that fails to decode, or on an
         * IOException.
         */
        public static byte[] loadCompressedBytes(final String s) {
            if (s == null) {
                return null;
            }
            try {
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                Bitmap decodeScaledBitmap = null;
                byte[] byteArray = null;
                try {
                    decodeScaledBitmap = decodeScaledBitmap(s);
                    if (decodeScaledBitmap == null) {
                        return null;
                    }
                    decodeScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                    byteArray = byteArrayOutputStream.toByteArray();
                    return byteArray;
                }
                finally {
                    // The bitmap is recycled here because only its encoded bytes are returned.
                    // Callers never receive this bitmap.
                    if (decodeScaledBitmap != null) {
                        decodeScaledBitmap.recycle();
                    }
                    byteArrayOutputStream.close();
                }
            }
            catch (IOException ex) {
                return null;
            }
        }

        /**
         * Decodes an image file in stages: bounds only, then a subsampled decode, then EXIF
         * rotation, then an exact fit into 1280 by 1024. Any exception returns whatever bitmap was
         * held at that point, which may be null or may not yet be rotated or scaled.
         */
        public static Bitmap decodeScaledBitmap(final String s) {
            Bitmap decodeFile = null;
            try {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decode reads the width and height without allocating pixels, and the
                // sample size is chosen from them.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(s, options);
                final BitmapFactory.Options options2 = new BitmapFactory.Options();
                final int outHeight = options.outHeight;
                final int outWidth = options.outWidth;
                // max is 1280 and min is 1024, the long and short side limits used below.
                final int max = Math.max(1024, 1280);
                final int min = Math.min(1024, 1280);
                int round = 1;
                // The shorter side sets the sample size. For example, a 4000x3000 image has a 3000
                // px short side, and 3000/1024 rounds to 3, so about a 1333x1000 image is
                // requested. Smaller images keep a sample size of 1.
                if (outWidth > outHeight) {
                    if (outHeight > min || outWidth > max) {
                        round = Math.round((float)outHeight / min);
                    }
                }
                else if (outWidth > min || outHeight > max) {
                    round = Math.round((float)outWidth / min);
                }
                options2.inSampleSize = round;
                decodeFile = BitmapFactory.decodeFile(s, options2);
                // EXIF orientation 3, 6 and 8 map to 180, 90 and 270 degree turns; any other value
                // leaves the image as decoded.
                final int attributeInt = new ExifInterface(s).getAttributeInt("Orientation", 1);
                int n = 0;
                switch (attributeInt) {
                    case 3: {
                        n = 180;
                        break;
                    }
                    case 6: {
                        n = 90;
                        break;
                    }
                    case 8: {
                        n = 270;
                        break;
                    }
                }
                int n2 = decodeFile.getWidth();
                int n3 = decodeFile.getHeight();
                if (n != 0) {
                    final Matrix matrix = new Matrix();
                    matrix.preRotate((float)n);
                    // The rotated bitmap swaps width and height for 90 and 270 degrees, so both
                    // are read again after the turn.
                    decodeFile = Bitmap.createBitmap(decodeFile, 0, 0, n2, n3, matrix, false).copy(Bitmap.Config.ARGB_8888, true);
                    n2 = decodeFile.getWidth();
                    n3 = decodeFile.getHeight();
                }
                // Final fit: the landscape long side is limited to 1280 and the short side to
                // 1024, or the reverse for portrait. The larger ratio sets the scale. For example,
                // 1333x1000 gives ratios 1.041 and 0.977, so the divisor 1.041 yields 1280x960.
                if (n2 > 1024 || n3 > 1024) {
                    final boolean b = n2 > n3;
                    final double n4 = 1.0 * n2;
                    final double n5 = 1.0 * n3;
                    final Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodeFile, (int)Math.round(n4 / Math.max(n4 / (b ? max : min), n5 / (b ? min : max))), (int)Math.round(n5 / Math.max(n4 / (b ? max : min), n5 / (b ? min : max))), true);
                    // createScaledBitmap may return its input unchanged, so the source is only
                    // recycled when a new bitmap was made.
                    if (scaledBitmap != decodeFile) {
                        decodeFile.recycle();
                    }
                    // Converted to RGB_565, which has no alpha and uses two bytes per pixel,
                    // before JPEG encoding.
                    final Bitmap copy = scaledBitmap.copy(Bitmap.Config.RGB_565, false);
                    scaledBitmap.recycle();
                    decodeFile = copy;
                }
                return decodeFile;
            }
            catch (Exception ex) {
                return decodeFile;
            }
        }
    }

    /**
     * Builds one multipart/form-data POST. Files are streamed to the connection as soon as addFile
     * is called. Fields from addField are buffered and written after the files by finish, which
     * closes the writer, so no parts can be added after finish.
     */
    public static final class MultipartRequest
    {
        /**
         * 64 boundary characters: '-', '_', digits and both letter cases.
         */
        public static final char[] ALPHABET;
        public final String boundary;
        public final StringBuilder body;
        public final OutputStream outputStream;
        public final PrintWriter writer;
        public HttpURLConnection connection;

        static {
            ALPHABET = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        }

        /**
         * The boundary is 30 to 40 random characters from ALPHABET. For HTTPS, a TLS context built
         * around PinningTrustManager for this URL is wrapped in PinnedSocketFactory. Headers are
         * set before getOutputStream because that call connects.
         */
        public MultipartRequest(final String s) throws IOException, KeyManagementException, NoSuchAlgorithmException {
            final StringBuilder sb = new StringBuilder();
            final Random random = new Random();
            for (int nextInt = random.nextInt(11) + 30, i = 0; i < nextInt; ++i) {
                sb.append(MultipartRequest.ALPHABET[random.nextInt(MultipartRequest.ALPHABET.length)]);
            }
            this.boundary = sb.toString();
            (this.connection = (HttpURLConnection)new URL(s).openConnection()).setUseCaches(false);
            // Output is enabled before getOutputStream is requested.
            this.connection.setDoOutput(true);
            this.connection.setDoInput(true);
            if (this.connection instanceof HttpsURLConnection) {
                final HttpsURLConnection obj = (HttpsURLConnection)this.connection;
                final CertPinner.PinnedSocketFactory sslSocketFactory = new CertPinner.PinnedSocketFactory();
                final SSLContext instance = SSLContext.getInstance("TLS");
                instance.init(null, new TrustManager[] { new CertPinner.PinningTrustManager(s) }, null);
                sslSocketFactory.delegate = instance.getSocketFactory();
                obj.setSSLSocketFactory(sslSocketFactory);
            }
            this.connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this.boundary);
            this.outputStream = this.connection.getOutputStream();
            this.writer = new PrintWriter(new OutputStreamWriter(this.outputStream, "UTF-8"), true);
            this.body = new StringBuilder();
        }

        /**
         * Only appends the part to the in-memory body; nothing is sent until finish. The name and
         * value are inserted without escaping.
         */
        public final void addField(final String s, final String s2) {
            this.body.append("--").append(this.boundary).append("\r\n").append("Content-Disposition: form-data; name=\"").append(s).append("\"").append("\r\n").append("\r\n").append(s2).append("\r\n");
        }

        /**
         * Writes the part header through the writer and flushes it before the raw bytes go to the
         * underlying stream, so the text and the binary data arrive in order. The field name is
         * also used as the file name.
         */
        public final void addFile(final String name, final byte[] buf) throws IOException {
            final PrintWriter writer = this.writer;
            writer.append("--").append(this.boundary).append("\r\n");
            writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"; filename=\"").append(name).append("\"").append("\r\n");
            writer.append("Content-Type: ").append("application/octet-stream").append("\r\n");
            writer.append("\r\n");
            writer.flush();
            final InputStream inputStream = new ByteArrayInputStream(buf);
            final byte[] buf2 = new byte[4096];
            while (true) {
                final int read = inputStream.read(buf2);
                if (read == -1) {
                    break;
                }
                // Copies the data in 4096-byte chunks.
                this.outputStream.write(buf2, 0, read);
            }
            this.outputStream.flush();
            inputStream.close();
            writer.append("\r\n");
            writer.flush();
        }

        /**
         * Writes the buffered fields and the closing boundary, then waits for the response.
         * Returns the body on HTTP 200, or "false : " plus the code otherwise.
         */
        public final String finish() throws IOException {
            this.body.append("--").append(this.boundary).append("--").append("\r\n");
            final PrintWriter writer = this.writer;
            writer.append(this.body.toString());
            writer.flush();
            writer.close();
            final int responseCode = this.connection.getResponseCode();
            if (responseCode == 200) {
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
                final StringBuffer sb = new StringBuffer("");
                while (true) {
                    final int read = bufferedReader.read();
                    if (read < 0) {
                        break;
                    }
                    sb.append((char)read);
                }
                bufferedReader.close();
                return sb.toString();
            }
            return "false : " + responseCode;
        }
    }

    /**
     * Parses a reply whose "Method" array holds one result object per requested method, in request
     * order.
     */
    public static final class MethodResponseParser
    {
        public final JSONArray methods;
        /**
         * Maps each method Name to its position in the array; if a name repeats, the later
         * position wins.
         */
        public final HashMap<String, Integer> methodIndexes;

        /**
         * On invalid JSON or a missing Method array, methods stays null. A failure partway through
         * indexing keeps the array with a partial index.
         */
        public MethodResponseParser(final String s) {
            JSONArray methods = null;
            HashMap<String, Integer> methodIndexes = null;
            try {
                final JSONObject jsonObject = new JSONObject(s);
                methods = jsonObject.getJSONArray("Method");
                methodIndexes = new HashMap<String, Integer>(methods.length());
                for (int i = 0; i < methods.length(); ++i) {
                    methodIndexes.put(methods.getJSONObject(i).getString("Name"), i);
                }
            }
            catch (Exception ex) {
                // a malformed response keeps whatever was parsed so far
            }
            this.methods = methods;
            this.methodIndexes = methodIndexes;
        }

        /**
         * Returns null when parsing failed or the array is empty, instead of throwing.
         */
        public final JSONObject getFirstMethod() {
            try {
                return this.methods.getJSONObject(0);
            }
            catch (Exception ex) {
                return null;
            }
        }

        @Override
        public final String toString() {
            return this.methods.toString();
        }
    }

    /**
     * Payment action result that also exposes the EMVResultCriticalError flag.
     */
    public static class APISendMessageResult extends APIPaymentActionResult {
        public APISendMessageResult(final JSONObject jsonObject) throws JSONException {
            super(jsonObject);
        }

        /**
         * Three-state result: TRUE or FALSE when the flag is present, and null when it is missing,
         * JSON null or not a boolean.
         */
        public final Boolean getEmvResultCriticalError() {
            try {
                if (this.getJSON().has("EMVResultCriticalError") && !this.getJSON().isNull("EMVResultCriticalError")) {
                    return this.getJSON().getBoolean("EMVResultCriticalError");
                }
                return null;
            }
            catch (Exception ex) {
                return null;
            }
        }
    }

}
