/*
 * An OkHttp interceptor that adds session, identity and tracing headers to each request, sends it
 * and logs both the request and the response. It then keeps the sticky pair from the response and
 * passes the response to the token store. The sticky pair lives in the HttpClientModule, is read
 * when a request is built and is replaced from a response, so it carries over from one call to the
 * next.
 */
package app.di10

import app.core.SPayDataContract
import logging.Logger2
import java.util.UUID
import kotlin.Pair
import okhttp3.Interceptor
import okhttp3.Response
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class SessionInterceptor(
   val sessionStore: HttpClientModule,
   val cookieUtil: AuthTokenStore,
   val sPayDataContract: SPayDataContract,
   val b3HeaderBuilder: TraceIds,
   val globalExceptionHandler: DynatraceInitializer
) :
   Interceptor {

   override fun intercept(chain: Interceptor.Chain): Response {

      var request = chain.request()

      // A non-empty first item decides whether x-pod-sticky is sent, and the second item is the
      // value sent.
      val stick = sessionStore.cookiePair.first
      if (stick.isNotEmpty()) {
         val nreq = request.newBuilder().also {
            it.addHeader(
               "x-pod-sticky", sessionStore.cookiePair.second
            )
         }.build()
         request = nreq
      }

      // Index 1 is the second path segment. For /api/sessionId it is sessionId, so the auth header
      // is asked for in session-id mode. With fewer than two segments it is null, which means
      // non-session mode.
      val path = request.url.pathSegments.getOrNull(1)
      val isSessionId = path == "sessionId" || path == "sdkAuth"
      val authHeaderValue = cookieUtil.getAuthHeader(isSessionId)
      val newReq = request.newBuilder().apply {
         // RqUID is a random UUID without its dashes, which leaves 32 hex characters.
         val uuid = UUID.randomUUID().toString()
         addHeader("RqUID", uuid.replace("-", ""))
         var userTm = ZonedDateTime.ofLocal(
            LocalDateTime.now(),
            ZoneId.of(ZoneId.systemDefault().id),
            null
         ).let {
            // XXX prints the offset as +03:00, or as Z for UTC. The next line turns Z into +00:00,
            // so the header always has a numeric offset.
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").format(
               it
            )
         }
         if (userTm.endsWith('Z')) userTm = userTm.dropLast(1) + "+00:00"
         addHeader("UserTm", userTm)
         addHeader("Accept-Language", "RU")
         addHeader("orderNumber", sPayDataContract.orderNumber().toString())
         addHeader("OS", "Android ${android.os.Build.VERSION.RELEASE}")
         addHeader(
            "deviceName",
            "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
         )
         addHeader("x-b3-spanid", b3HeaderBuilder.spanId)
         addHeader("x-b3-traceid", b3HeaderBuilder.traceId)
         addHeader("Cookie", authHeaderValue)
         addHeader("X-Net-Add-Source", sPayDataContract.netAddSource().toString())
      }.build()
      // A failing proceed throws before any logging or storing below.
      val response = chain.proceed(newReq)

      val path1 = response.request.url.pathSegments.getOrNull(1)
      // the auth cookie is kept out of the log
      val loggedRequest = newReq.newBuilder().removeHeader("Cookie").build()
      val queryParams =
         loggedRequest.toString() + "\n\nHeaders:\n${loggedRequest.headers}\n\nBody:\n{${loggedRequest.body}\n\n"
      Logger2.log("REQUEST TO $path1 : $queryParams")

      val headers = response.headers
      // The pair is replaced only when both headers are present. Otherwise the previous pair stays
      // for the next request.
      if(response.headers["set-cookie"] != null && response.headers["x-pod-sticky"] != null) {
         sessionStore.cookiePair = Pair(response.headers["set-cookie"]?:"", response.headers["x-pod-sticky"]?:"")
      }

      cookieUtil.setRequestInterceptor(response)

      val path2 = response.request.url.pathSegments.getOrNull(1)
      // set-cookie is removed from the logged copy only, and the returned response keeps it.
      val loggedHeaders = headers.newBuilder().removeAll("set-cookie").build()
      // peekBody with Long.MAX_VALUE copies the whole body for the log without consuming it, so
      // the caller can still read the body.
      val queryParams2 =
         response.toString() + "\n\nHeaders:\n${loggedHeaders}\n\nBody:\n{${response.peekBody(Long.MAX_VALUE).string()}\n\n"
      Logger2.log("RESPONSE FROM $path2 : $queryParams2")

      return response
   }
}
