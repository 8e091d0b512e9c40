/*
 * Checks that the ApiHelper built by NetworkModule sends each call with the right method, path,
 * query, headers and body, and parses the replies. Each test points AppConfig.baseUrl at a local
 * server before building the helper. That server is either StubApiServer, which keeps state such
 * as addresses, or Recorder, which logs every request and returns a canned reply. tearDown stops
 * every server through closers and restores the global base URL and language.
 */
package com.zaltevex.fawrypay.network

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import com.zaltevex.fawrypay.di.modules.NetworkModule
import com.zaltevex.fawrypay.models.BaseRequest
import com.zaltevex.fawrypay.stubserver.StubApiServer
import com.zaltevex.fawrypay.utils.AppConfig
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ApiHelperTest {

    /**
     * Read when the test instance is created, before any test changes it; JUnit creates one
     * instance per test, so tearDown restores these values.
     */
    private val defaultBaseUrl = AppConfig.baseUrl
    private val defaultLang = ApiKeys.langValue
    /**
     * Shutdown actions of the servers a test starts, run in tearDown.
     */
    private val closers = ArrayList<() -> Unit>()

    @After
    fun tearDown() {
        closers.forEach { it() }
        AppConfig.baseUrl = defaultBaseUrl
        ApiKeys.langValue = defaultLang
    }

    private fun api(baseUrl: String): ApiHelper {
        // The URL must be set before getApiHelper is called, so the helper it returns talks to
        // that server.
        AppConfig.baseUrl = baseUrl
        return NetworkModule.getApiHelper()
    }

    class Request(val method: String, val uri: String, val headers: Headers, val body: String)

    /** A server on 127.0.0.1 that records each request and answers with [reply]. */
    private inner class Recorder {
        /**
         * Filled on the server's thread and drained by send, hence a blocking queue.
         */
        val requests = LinkedBlockingQueue<Request>()
        /**
         * Volatile because the handler reads it on the server's thread while the test sets it.
         */
        @Volatile var reply = "{}"
        /**
         * Port 0 lets the system pick a free port; baseUrl reads the one chosen.
         */
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
            // The request is recorded before the reply is written, so it is already queued by the
            // time the call returns; the reply is sent with its exact byte length.
            createContext("/") { ex ->
                requests += Request(ex.requestMethod, ex.requestURI.toString(), ex.requestHeaders,
                    ex.requestBody.readBytes().decodeToString())
                val bytes = reply.toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val baseUrl = "http://127.0.0.1:${server.address.port}/"
        /**
         * An inner class, so it can register its own stop with the test's closers.
         */
        init { closers += { server.stop(0) } }

        /** Runs the call with [reply] as the answer; returns the parsed reply and the request sent. */
        fun <T : Any> send(call: Single<out T>, reply: String = "{}"): Pair<T, Request> {
            // Stored before the call starts, so the handler answers this call with it.
            this.reply = reply
            val result = call.blockingGet()
            // Waits at most five seconds for the request; if none arrives, the test fails at !!.
            return result to requests.poll(5, TimeUnit.SECONDS)!!
        }
    }

    @Test
    fun servedEndpointsReachTheStubServerAtTheConfiguredBaseUrl() {
        val stub = StubApiServer(0).apply { start() }
        // Registered with closers, so the stub is stopped even when an assertion fails.
        closers += { stub.stop() }
        val api = api(stub.baseUrl)

        val merchant = api.getMerchants(BaseRequest("400000012345", "GetMerchantInfoRq")).blockingGet()
        assertEquals(200, merchant.statusCode)
        // The stub offers three payment methods, of types 1, 2 and 3.
        assertEquals(listOf(1, 2, 3), merchant.paymentMethods!!.map { it.type })
        // The null body default goes out as {}: the server answers, it does not fail locally.
        assertEquals("Unsupported message code", api.getMerchants().blockingGet().statusDescription)

        // Addresses are kept under the Authorization header; id, body and header reach their places.
        val added = api.addAddress(hashMapOf("buildingNumber" to "12"), "token-a", HashMap()).blockingGet()
        assertEquals("12", added.buildingNumber)
        // The edit names the address by the id the add returned and replaces its building number
        // 12 with 14.
        api.editAddress(hashMapOf("id" to added.id, "buildingNumber" to "14"), "token-a", hashMapOf("X-Trace" to "1")).blockingGet()
        assertEquals(listOf("14"), api.getAddressList("token-a", HashMap()).blockingGet().map { it.buildingNumber })
        // Addresses are kept per token, so token-b sees none of token-a's.
        assertTrue(api.getAddressList("token-b", HashMap()).blockingGet().isEmpty())
        api.deleteAddress("token-a", HashMap(), added.id!!).blockingGet()
        // After the delete, token-a's list is empty again.
        assertTrue(api.getAddressList("token-a", HashMap()).blockingGet().isEmpty())

        // Look-ups; a null header map default is sent as no extra headers.
        assertEquals(listOf("Cairo", "Giza", "Alexandria"), api.getGovernoratesLookup().blockingGet().map { it.namePrimaryLang })
        assertEquals(listOf("Nasr City", "Maadi", "Heliopolis"), api.getAreas(1).blockingGet().map { it.nameEn })
        assertEquals(listOf(1001, 1002), api.getDistricts(101).blockingGet().map { it.id })
    }

    @Test
    fun anUnreachableServerFailsWithInternetException() {
        // Opening and closing a socket finds a port that has no listener once closed, so the call
        // is refused.
        val port = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        // The failure is expected as InternetException within ten seconds.
        api("http://127.0.0.1:$port/").getMerchants(BaseRequest("400000012345", "GetMerchantInfoRq"))
            .test().awaitDone(10, TimeUnit.SECONDS).assertError(InternetException::class.java)
    }

    @Test
    fun argumentsOfTheSameTypeReachTheirOwnPlaces() {
        val server = Recorder()
        val api = api(server.baseUrl)
        // Set so that the Accept-Language header can be checked as AR_EG; tearDown restores it.
        ApiKeys.langValue = ApiKeys.ARABIC_AR_GBLANGUAGE

        // validateCoupon: params are the query, headerParams the headers, baseRequest the body.
        var r = server.send(api.validateCoupon(mapOf("code" to "C1"), hashMapOf("X-H" to "h"), hashMapOf("coupon" to "SAVE"))).second
        // The coupon map is the query, so it shows in the URI, and this overload sends no
        // Authorization.
        assertEquals("POST /api/merchant/promo/coupons/validate?coupon=SAVE", "${r.method} ${r.uri}")
        assertEquals(listOf("h", null, """{"code":"C1"}"""), listOf(r.headers.getFirst("X-H"), r.headers.getFirst("Authorization"), r.body))
        // The overload with an auth string sends it as Authorization and sends a null body as {}.
        r = server.send(api.validateCoupon(null, "Bearer t", hashMapOf("X-H" to "h"), hashMapOf("coupon" to "SAVE"))).second
        assertEquals(listOf("/api/merchant/promo/coupons/validate?coupon=SAVE", "Bearer t", "h", "{}"),
            listOf(r.uri, r.headers.getFirst("Authorization"), r.headers.getFirst("X-H"), r.body))
        // The plans request fetches the instalment plans, not the coupon check.
        val (planList, q) = server.send(api.makeInstallmentPlansRequest(hashMapOf("X-H" to "h"), hashMapOf("q" to "1")), "[{}]")
        assertEquals(listOf(1, "GET /api/merchant/installment-plans?q=1", "h"), listOf(planList.size, "${q.method} ${q.uri}", q.headers.getFirst("X-H")))

        // Accept and Accept-Language are filled in by the helper; authHeader picks the overload.
        val (plans, p) = server.send(api.getInstalmentsPlans("ACC1"), "[{}, {}]")
        assertEquals(2, plans.size)
        assertEquals(listOf("GET /api/merchant/installment-plans?accountNumber=ACC1", "application/json", "AR_EG"),
            listOf("${p.method} ${p.uri}", p.headers.getFirst("Accept"), p.headers.getFirst("Accept-Language")))
        // Both makeMWalletPayment overloads send the same body and headers; only the one given "W"
        // adds Authorization.
        for ((auth, call) in listOf(null to api.makeMWalletPayment(mapOf("a" to 1)), "W" to api.makeMWalletPayment(mapOf("a" to 1), "W"))) {
            r = server.send(call).second
            assertEquals(listOf("/api/payments/charge", "application/json", "AR_EG", auth, """{"a":1}"""),
                listOf(r.uri, r.headers.getFirst("Accept"), r.headers.getFirst("Accept-Language"), r.headers.getFirst("Authorization"), r.body))
        }

        // One String goes to the caller's own URL; named arguments build the cards path.
        assertEquals("GET /cards?sig=a%2Bb", server.send(api.getCardsList(server.baseUrl + "cards?sig=a%2Bb")).second.let { "${it.method} ${it.uri}" })
        // The signature "s%2B" is also passed through without being encoded again.
        assertEquals("/api/cards/cardToken?merchantCode=M1&customerProfileId=P1&signature=s%2B",
            server.send(api.getCardsList(merchantCode = "M1", profileId = "P1", signature = "s%2B")).second.uri)
        assertEquals("DELETE /cards/9", server.send(api.deleteCard(server.baseUrl + "cards/9")).second.let { "${it.method} ${it.uri}" })
        // Profile id and merchant number become the query, and the map becomes the PUT body.
        r = server.send(api.updateCardHolderName(hashMapOf("cardHolderName" to "Mona"), "P1", "M1")).second
        assertEquals("PUT /customer-api/card-holder-name?customerProfileId=P1&merchantAccountNumber=M1 {\"cardHolderName\":\"Mona\"}",
            "${r.method} ${r.uri} ${r.body}")

        // Loyalty: account before mobile; a null page or size is left out.
        assertEquals("/api/merchant/promo/program/vouchers?merchantAccNo=M1&mobileNo=0100",
            server.send(api.getFindVouchersProgram("M1", "0100"), "[]").second.uri)
        // Only the page is given, so size is absent from the query; the next call shows the
        // reverse.
        assertEquals("/api/merchant/promo/customer-points?merchantAccNo=M1&mobileNo=0100&page=2",
            server.send(api.getLoyaltyPointsHistory("M1", "0100", page = 2)).second.uri)
        assertEquals("/api/merchant/promo/customer-vouchers?merchantAccNo=M1&mobileNo=0100&size=5",
            server.send(api.getLoyaltyVouchersHistory("M1", "0100", size = 5)).second.uri)
    }

    @Test
    fun nullBodiesGoOutAsEmptyObjectsAndRepliesAreParsed() {
        val server = Recorder()
        val api = api(server.baseUrl)

        // A call made with no arguments still sends {} as its body and Accept as application/json.
        var r = server.send(api.performLogin()).second
        assertEquals(listOf("/api/ECommerceWeb/api/customers/login", "application/json", "{}"), listOf(r.uri, r.headers.getFirst("Accept"), r.body))
        r = server.send(api.addCardDetail()).second
        assertEquals("POST /api/cards/cardToken {}", "${r.method} ${r.uri} ${r.body}")
        // getCourier(null) still sends {}, to a path ending in "/".
        val (couriers, c) = server.send(api.getCourier(null), """[{"name":"Aramex"}]""")
        assertEquals(listOf("Aramex", "/api/fawrypay-api/api/couriers/ {}"), listOf(couriers.single().name, "${c.uri} ${c.body}"))

        // A String reply is taken as it is, not parsed as JSON.
        val (reference, init) = server.send(api.initPayment(hashMapOf("amount" to 5)), "ref-123")
        assertEquals(listOf("ref-123", "*/*", """{"amount":5}"""), listOf(reference, init.headers.getFirst("Accept"), init.body))

        // The places call is a Call with a URL of its own.
        server.reply = """{"predictions":[{"structured_formatting":{"main_text":"Tahrir"}}]}"""
        // execute runs the Call synchronously; server.reply is set directly because send takes a
        // Single.
        val places = api.getGooglePlaces(server.baseUrl + "place?input=ta").execute().body()!!
        assertEquals("Tahrir", places.predictions!!.single().structured_formatting!!.main_text)
        assertEquals("/place?input=ta", server.requests.poll(5, TimeUnit.SECONDS)!!.uri)
        // Nothing is left in the queue, so each call made exactly one request.
        assertNull(server.requests.poll())
    }
}
