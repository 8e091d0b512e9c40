/*
 * Runs the add-address screen end to end under Robolectric, against a local API server. Each test
 * launches the SDK through open(), which builds a new activity, adds the navigation host when
 * needed, idles the main looper and returns the AddAddressFragment. type() and save() then fill in
 * fields and click the save button. Results that come back on the background scheduler are read
 * with await(), which runs the main looper between polls. The @Before method points
 * AppConfig.baseUrl at the server. The @After method restores it and clears the SDK, because both
 * are global state that would otherwise carry into the next test.
 */
package com.zaltevex.fawrypay.ui.address_module

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.ZaltevexSdk
import com.zaltevex.fawrypay.ZaltevexSdk.AddressHierarchy
import com.zaltevex.fawrypay.ZaltevexSdk.Languages
import com.zaltevex.fawrypay.ZaltevexSdk.LaunchMode
import com.zaltevex.fawrypay.ZaltevexSdkTest
import com.zaltevex.fawrypay.models.LaunchCustomerModel
import com.zaltevex.fawrypay.models.LaunchMerchantModel
import com.zaltevex.fawrypay.models.ShippingAddress
import com.zaltevex.fawrypay.models.ZaltevexLaunchModel
import com.zaltevex.fawrypay.stubserver.StubApiServer
import com.zaltevex.fawrypay.ui.activities.choose_location_activity.ChooseGeoLocationActivity
import com.zaltevex.fawrypay.ui.activities.picker_activity.PickerActivity
import com.zaltevex.fawrypay.ui.address_module.add_address.AddAddressFragment
import com.zaltevex.fawrypay.ui.address_module.myaddressbook.MyAddressBookFragmentDirections
import com.zaltevex.fawrypay.utils.AppConfig
import com.zaltevex.fawrypay.utils.Resource
import com.zaltevex.fawrypay.utils.ZaltevexUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AddAddressTest {

    /**
     * This is read when the test instance is built, before startServer changes it, so stopServer
     * can put the earlier base URL back.
     */
    private val defaultBaseUrl = AppConfig.baseUrl
    private lateinit var server: StubApiServer
    private lateinit var activity: AppCompatActivity
    /**
     * Collects what the SDK reports to the host. The tests read the returned data from
     * callbacks.data and the event names, such as "init" for each launch, from callbacks.events.
     */
    private val callbacks = ZaltevexSdkTest.HostCallbacks()

    @Before
    fun startServer() {
        server = StubApiServer(0).apply { start() }
        // This is set before any open() call so the screen's requests go to this server.
        AppConfig.baseUrl = server.baseUrl
    }

    @After
    fun stopServer() {
        server.stop()
        AppConfig.baseUrl = defaultBaseUrl
        ZaltevexSdk.clearSdk()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Polls while running the main looper, for results that come back from Schedulers.io(). */
    private fun <T> await(value: () -> T?): T {
        // 500 tries with a 20 ms sleep between them give the 10 s limit named in the message.
        // Idling before each check delivers posted LiveData values and started activities. A null
        // means there is no result yet, and the first non-null value is returned.
        repeat(500) { idle(); value()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("no result within 10 s")
    }

    /**
     * Launches the SDK as a host app does. CHOOSE_DELIVERY_LOCATION opens the screen itself; in
     * other modes the host shows the add_address_nav graph, with args for its start destination.
     */
    private fun open(
        hierarchy: AddressHierarchy, mode: LaunchMode, token: String? = null, args: Bundle? = null,
        language: Languages = Languages.ENGLISH
    ): AddAddressFragment {
        // Each call creates a new activity, so a second open() in one test replaces the earlier
        // screen and its fields instead of reusing them.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = CONTAINER }
        activity.setContentView(container)
        ZaltevexSdk.launch(
            activity, CONTAINER,
            ZaltevexLaunchModel(LaunchMerchantModel("400000012345"), LaunchCustomerModel("Mona", token), hierarchy),
            language, mode, callbacks
        )
        if (mode != LaunchMode.CHOOSE_DELIVERY_LOCATION) {
            activity.supportFragmentManager.beginTransaction()
                .replace(CONTAINER, NavHostFragment.create(R.navigation.add_address_nav, args)).commit()
        }
        // Runs the pending fragment transaction and the first navigation, so
        // primaryNavigationFragment is set before it is read below.
        idle()
        return host().childFragmentManager.primaryNavigationFragment as AddAddressFragment
    }

    private fun host() = activity.supportFragmentManager.findFragmentById(CONTAINER) as NavHostFragment

    private fun type(vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }

    private fun save() {
        activity.findViewById<View>(R.id.btnAddAddress).performClick()
        idle()
    }

    @Test
    fun aPickedMapLocationFillsTheCoordinatesAndBecomesTheGeolocationAddress() {
        val screen = open(AddressHierarchy.GEOLOCATION, LaunchMode.CHOOSE_DELIVERY_LOCATION)
        activity.findViewById<View>(R.id.txtLocationOnMap).performClick()
        // Clicking the map field starts ChooseGeoLocationActivity for a result. This takes that
        // request so the test can answer it.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChooseGeoLocationActivity::class.java.name, started.intent.component!!.className)

        // The result carries LAT, LON and ADDRESS as strings. receiveResult delivers it to the
        // screen, and idle() lets the view model and the title update.
        shadowOf(activity).receiveResult(
            started.intent, Activity.RESULT_OK,
            Intent().putExtra("LAT", "30.05").putExtra("LON", "31.25").putExtra("ADDRESS", "Nile St, Cairo")
        )
        idle()
        assertEquals("30.05" to "31.25", screen.viewModel.latitude to screen.viewModel.longitude)
        // The title shows the coordinates joined by a comma and a space, not the address line.
        assertEquals("30.05, 31.25", activity.findViewById<TextView>(R.id.tvLocationTitle).text.toString())

        // Only the building is filled in, because GEOLOCATION asks for no city, area or street, as
        // the validation test shows.
        type(R.id.etBuilding to "12")
        save()
        // In CHOOSE_DELIVERY_LOCATION mode, saving hands the ShippingAddress to the host's
        // callbacks.
        val address = callbacks.data as ShippingAddress
        // GEOLOCATION: the address text is the picked location's line
        assertEquals("Nile St, Cairo", address.address)
        assertEquals("30.05" to "31.25", address.geolocation!!.latitude to address.geolocation!!.longitude)
    }

    @Test
    fun withoutTokenInPaymentModeTheAddressGoesToThePaymentStepAsJson() {
        // No token is passed, so the saved address is not sent to the server. It travels to the
        // next destination as an argument instead.
        open(AddressHierarchy.MATRIX, LaunchMode.PAYMENT)
        type(
            R.id.etCity to "Nasr City", R.id.etArea to "Seventh District", R.id.etStreet to "Abbas",
            R.id.etBuilding to "12", R.id.etFloor to "3", R.id.etApartment to "5", R.id.etLandmark to "Near the park",
            R.id.etFullName to "Mona", R.id.etPhoneNumber to "01000000000"
        )
        save()

        val nav = host().navController
        assertEquals(R.id.paymentFragment, nav.currentDestination!!.id)
        // The address argument is a JSON string, which Gson turns back into a ShippingAddress.
        val json = nav.currentBackStackEntry!!.arguments!!.getString("address")
        val address = Gson().fromJson(json, ShippingAddress::class.java)
        // MATRIX: the address text is building,floor,apartment,landmark
        assertEquals("12,3,5,Near the park", address.address)
        assertEquals("Mona" to "01000000000", address.receiverName to address.receiverMobile)
        // Only the launch event is recorded, so this save reported nothing to the host.
        assertEquals(listOf("init"), callbacks.events)
    }

    @Test
    fun withTokenTheAddressIsAddedAndEditedOnTheServer() {
        // screen is a var because each later open() replaces the screen, and the assertions must
        // read the new view model.
        var screen = open(AddressHierarchy.GEOLOCATION, LaunchMode.PAYMENT, token = "tok-1")
        type(R.id.etBuilding to "12", R.id.etFloor to "3rd", R.id.etFullName to "Mona", R.id.etPhoneNumber to "0100")
        save()
        // A floor that isn't a number is a validation error, not a crash
        assertEquals(activity.getString(R.string.error_floor), ShadowToast.getTextOfLatestToast())
        type(R.id.etFloor to "3")
        save()
        // A value with status ERROR is passed over and polling continues. The first other value is
        // returned, and the next line requires it to be SUCCESS.
        val added = await { screen.viewModel.addAddressLive.value?.takeIf { it.status != Resource.Status.ERROR } }
        assertEquals(Resource.Status.SUCCESS, added.status)
        val saved = added.data!!
        assertEquals(1, saved.id)
        assertEquals("12" to "Mona", saved.buildingNumber to saved.receiverName)
        // The floor is sent as a number
        val stored = (URL(server.baseUrl + "api/fawrypay-api/api/customers/addresses").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "tok-1") }.inputStream.reader().readText()
        // The body itself is the failure message, so a mismatch prints what was stored.
        assertTrue(stored, stored.contains("\"floorNumber\":3"))

        // Opened from the address book with the saved address: an edit (PUT) under the same id
        saved.address = "Nile St"
        // The directions' arguments open the screen with saved as its argument. The fields come up
        // filled in, and saving sends an edit under id 1.
        screen = open(AddressHierarchy.GEOLOCATION, LaunchMode.PAYMENT, "tok-1", MyAddressBookFragmentDirections.actionToAddAddress(saved).arguments)
        assertEquals("Mona", activity.findViewById<EditText>(R.id.etFullName).text.toString())
        type(R.id.etBuilding to "14")
        save()
        val edited = await { screen.viewModel.addAddressLive.value }.data!!
        assertEquals(Triple(1, "14", "Nile St"), Triple(edited.id, edited.buildingNumber, edited.address))
        assertEquals("Nile St", ShadowToast.getTextOfLatestToast())

        // An edit of an address the server doesn't have reports its error
        val unknown = ShippingAddress().apply { id = 99; buildingNumber = "1"; receiverName = "Mona"; receiverMobile = "0100" }
        screen = open(AddressHierarchy.GEOLOCATION, LaunchMode.PAYMENT, "tok-1", MyAddressBookFragmentDirections.actionToAddAddress(unknown).arguments)
        save()
        val failed = await { screen.viewModel.addAddressLive.value }
        assertEquals(Resource.Status.ERROR, failed.status)
        // The error message is used as the assertion message, so a wrong status text is shown when
        // the check fails.
        assertTrue(failed.message!!, failed.message!!.startsWith("HTTP 404"))
        assertEquals(failed.message, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun validationShowsTheFirstMissingFieldInOrder() {
        open(AddressHierarchy.MATRIX, LaunchMode.PAYMENT)
        val required = listOf(
            R.id.etCity to R.string.error_city, R.id.etArea to R.string.error_area, R.id.etStreet to R.string.error_street_name,
            R.id.etBuilding to R.string.error_building, R.id.etFullName to R.string.error_full_name,
            R.id.etPhoneNumber to R.string.error_phone_number
        )
        // For each required field in order, this saves while that field is still empty and records
        // the toast. It then types "x" into the field, so the next save stops at the following
        // field.
        val shown = required.map { (field, _) -> save(); ShadowToast.getTextOfLatestToast().also { type(field to "x") } }
        assertEquals(required.map { activity.getString(it.second) }, shown)

        // GEOLOCATION asks for no city, area or street; the building is always needed
        open(AddressHierarchy.GEOLOCATION, LaunchMode.CHOOSE_DELIVERY_LOCATION)
        save()
        assertEquals(activity.getString(R.string.error_building), ShadowToast.getTextOfLatestToast())
        // Each of the two launches records one "init", and none of the failed saves reported
        // anything else.
        assertEquals(listOf("init", "init"), callbacks.events)
    }

    @Test
    fun governoratesAreOfferedInTheSdkLanguageAndThePickFillsTheField() {
        val screen = open(AddressHierarchy.MATRIX, LaunchMode.PAYMENT, language = Languages.ARABIC)
        // Clicking the governorate field shows the loader while the options are prepared. By the
        // time the picker has been started, the loader is closed.
        activity.findViewById<View>(R.id.etGovernorate).performClick()
        val loader = ZaltevexUtils.loader!!
        assertTrue(loader.isShowing)
        val started = await { shadowOf(activity).nextStartedActivityForResult }
        assertFalse(loader.isShowing)
        // Builds the PickerActivity from the intent the screen started, and asserts its title and
        // rows.
        val picker = Robolectric.buildActivity(PickerActivity::class.java, started.intent).setup().get()
        assertEquals("Governorate", picker.findViewById<TextView>(R.id.tvTitle).text.toString())
        // A measure spec of 0 is UNSPECIFIED. Measuring and laying out makes the RecyclerView
        // create its row views, so they can be read as children.
        val rows = picker.findViewById<RecyclerView>(R.id.rvOptions).apply { measure(0, 0); layout(0, 0, 1000, 1000) }
        // With ARABIC the options are the Arabic names, in the same order as the English list
        // checked at the end.
        assertEquals(listOf("القاهرة", "الجيزة", "الإسكندرية"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })

        rows.getChildAt(1).performClick()
        // Passes the picker's result code and intent back to the screen, as the system would.
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        assertEquals("الجيزة", screen.viewModel.governorate)
        assertEquals("الجيزة", activity.findViewById<EditText>(R.id.etGovernorate).text.toString())

        // Any other language gets the primary names
        open(AddressHierarchy.MATRIX, LaunchMode.PAYMENT).viewModel.showGovernorate()
        val modal = await { shadowOf(activity).nextStartedActivityForResult }.intent
            .getSerializableExtra(PickerActivity.OPTIONS) as PickerActivity.OpenOptionsModal
        assertEquals(listOf("Cairo", "Giza", "Alexandria"), modal.options.map { it.name })
    }

    @Test
    fun citiesAndAreasComeFromTheServer() {
        val viewModel = open(AddressHierarchy.MATRIX, LaunchMode.PAYMENT).viewModel
        // getCities(1) posts the areas of region 1 to areasLive, and getAreas(101) below posts the
        // districts of area 101 to districtsLive.
        viewModel.getCities(1)
        val areas = await { viewModel.shippingRepository.areasLive.value }.data!!
        assertEquals(listOf("Nasr City", "Maadi", "Heliopolis"), areas.map { it.nameEn })
        assertEquals(1, areas[0].region.id)
        viewModel.getAreas(101)
        val districts = await { viewModel.shippingRepository.districtsLive.value }.data!!
        assertEquals(listOf("Seventh District", "Eighth District"), districts.map { it.nameEn })
    }

    companion object {
        /**
         * The id of the FrameLayout that the SDK is given as its container. host() also uses it to
         * find the NavHostFragment.
         */
        const val CONTAINER = 4242
    }
}
