/*
 * Tests how MerchantRepository loads merchant info from a local API server and how it keeps that
 * info in its static merchantInfo. loadMerchants observes a new repository's merchants LiveData,
 * calls getMerchants and idles until a value other than LOADING arrives. It returns every value
 * that was posted. setUp clears merchantInfo and points AppConfig.baseUrl at the server, and
 * tearDown restores the base URL and clears the SDK. All of these are global, so without this a
 * cached reply or a stale URL would leak between tests.
 */
package com.zaltevex.fawrypay.ui.common

import android.os.Looper
import com.zaltevex.fawrypay.ZaltevexSdk
import com.zaltevex.fawrypay.models.LaunchMerchantModel
import com.zaltevex.fawrypay.models.MerchantResponse
import com.zaltevex.fawrypay.models.PaymentMethod
import com.zaltevex.fawrypay.models.ZaltevexLaunchModel
import com.zaltevex.fawrypay.stubserver.StubApiServer
import com.zaltevex.fawrypay.utils.AppConfig
import com.zaltevex.fawrypay.utils.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class MerchantRepositoryTest {

    private val defaultBaseUrl = AppConfig.baseUrl
    private val stub = StubApiServer(0)

    @Before
    fun setUp() {
        stub.start()
        AppConfig.baseUrl = stub.baseUrl
        // merchantInfo is shared by all repositories. A reply cached by an earlier test would make
        // getMerchants skip the request.
        MerchantRepository.merchantInfo = null
    }

    @After
    fun tearDown() {
        stub.stop()
        ZaltevexSdk.clearSdk()
        AppConfig.baseUrl = defaultBaseUrl
    }

    private fun launchWith(merchantCode: String?, subMerchantCode: String? = null) {
        ZaltevexSdk.zaltevexLaunchModel = ZaltevexLaunchModel(LaunchMerchantModel(merchantCode, subMerchantCode))
    }

    private fun unreachableUrl() =
        "http://127.0.0.1:${ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }}/"

    /** Idles the main looper until [done], while the request runs on Schedulers.io(). */
    private fun idleUntil(done: () -> Boolean) {
        // 10 s deadline. When it passes, check throws IllegalStateException with the message
        // "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** What a new repository's getMerchants() posts: loading, then the result. */
    private fun loadMerchants(): List<Resource<MerchantResponse>> {
        val posted = ArrayList<Resource<MerchantResponse>>()
        MerchantRepository().apply { merchants.observeForever { posted += it } }.getMerchants()
        // Stops at the first status other than LOADING. Until any value has been posted,
        // lastOrNull is null and waiting goes on.
        idleUntil { posted.lastOrNull()?.status?.let { it != Resource.Status.LOADING } == true }
        return posted
    }

    @Test
    fun merchantInfoLoadsOnceAndGivesTheEnabledPaymentMethods() {
        launchWith("400000012345")
        val first = loadMerchants()
        assertEquals(listOf(Resource.Status.LOADING, Resource.Status.SUCCESS), first.map { it.status })
        // code carries the HTTP status of a successful reply.
        assertEquals(200, first[1].code)
        assertEquals(listOf(1, 2, 3), first[1].data!!.paymentMethods!!.map { it.type })

        // Disabled methods are dropped, a null enable is kept.
        assertEquals(listOf(1, 3), MerchantRepository.getValidMerchantPaymentMethods()!!.map { it.type })
        assertEquals(3, MerchantRepository.getPaymentMethodByType(3)!!.type)
        assertNull(MerchantRepository.getPaymentMethodByType(2))

        // Cached: with no server to reach, the next call posts the same reply again.
        AppConfig.baseUrl = unreachableUrl()
        val second = loadMerchants()
        // A cache hit posts SUCCESS alone, with no LOADING before it.
        assertEquals(listOf(Resource.Status.SUCCESS), second.map { it.status })
        assertEquals(200, second[0].code)
        assertSame(first[1].data, second[0].data)
    }

    @Test
    fun failuresArePostedWithTheirStatus() {
        // subMerchantCode wins: the known merchantCode is not used, the unknown sub-merchant is.
        launchWith("400000012345", subMerchantCode = "400000000000")
        val unknown = loadMerchants().last()
        // The failure takes its code and message from the server's reply. Nothing is cached.
        assertEquals(listOf<Any?>(Resource.Status.ERROR, 9901, "Merchant not found"), listOf(unknown.status, unknown.code, unknown.message))
        assertNull(MerchantRepository.merchantInfo)

        // A reply that is no merchant info at all (HTTP 404) is a generic failure.
        AppConfig.baseUrl = stub.baseUrl + "elsewhere/"
        // The extra path segment makes the server answer 404, and that failure gets code 112.
        assertEquals(112, loadMerchants().last().code)

        AppConfig.baseUrl = unreachableUrl()
        val offline = loadMerchants().last()
        // A refused connection gives code 113 and the text "Check internet".
        assertEquals(listOf<Any?>(Resource.Status.ERROR, 113, "Check internet"), listOf(offline.status, offline.code, offline.message))
        assertNull(MerchantRepository.merchantInfo)
    }

    @Test
    fun screenlessMerchantInfoUsesMerchantCodeAndCachesNothing() {
        launchWith("400000099999", subMerchantCode = "400000012345")
        // test() subscribes a TestObserver, and idleUntil waits for its single value.
        val reply = MerchantRepository().screenlessMerchantInfo().test()
        idleUntil { reply.valueCount() == 1 }
        // Only type 1 comes back, which is the reply for the merchant code and not for the
        // sub-merchant code given with it.
        assertEquals(listOf(1), reply.values()[0].paymentMethods!!.map { it.type })
        assertNull(MerchantRepository.merchantInfo)

        launchWith(null)
        val none = MerchantRepository().screenlessMerchantInfo().test()
        idleUntil { none.valueCount() == 1 }
        // A missing merchant code still yields a value. The 9901 status is carried inside the
        // response rather than signalled as an error.
        assertEquals(9901, none.values()[0].statusCode)
    }

    @Test
    fun theLastEnabledMethodOfATypeWins() {
        // merchantInfo is null from setUp, so this returns null rather than an empty list.
        assertNull(MerchantRepository.getValidMerchantPaymentMethods())
        fun method(type: Int, enable: Boolean?) = PaymentMethod().also { it.type = type; it.enable = enable }
        val kept = method(1, null)
        MerchantRepository.merchantInfo = MerchantResponse().apply {
            paymentMethods = arrayListOf(method(1, true), kept, method(1, false), method(2, false))
        }
        // The null-enable entry counts as enabled and comes after the enabled one, so it is
        // returned. The disabled entry that follows it does not replace it.
        assertSame(kept, MerchantRepository.getPaymentMethodByType(1))
        assertNull(MerchantRepository.getPaymentMethodByType(2))
    }
}
