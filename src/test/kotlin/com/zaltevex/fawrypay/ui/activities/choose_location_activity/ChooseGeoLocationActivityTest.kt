/*
 * Robolectric tests for the map screen that returns a picked point to its caller. Two shadows are
 * used: a geocoder that names any point after its own coordinates, which makes the label
 * predictable, and an Activity shadow that keeps the result from the first finish. Each test sets
 * up permissions, providers and a last fix on the shadow LocationManager, starts the screen with
 * the caller's point, and drives clicks, activity results and permission replies. It then checks
 * the label, the map's my-location flag and the result list.
 */
package com.zaltevex.fawrypay.ui.activities.choose_location_activity

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.zaltevex.fawrypay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChooseGeoLocationActivityTest.PointGeocoder::class, ChooseGeoLocationActivityTest.ResultAtFinish::class])
class ChooseGeoLocationActivityTest {

    /**
     * Robolectric's ShadowGeocoder keeps its addresses per Geocoder and the screen makes a new one
     * for each look-up, so this geocoder answers every point with one address whose line is the
     * point itself ("lat,lng" to 4 decimals), or with none when [found] is false.
     */
    @Implements(Geocoder::class)
    class PointGeocoder {
        /**
         * The format makes each label predictable: the caller's point 30.1, 31.3 becomes
         * "30.1000,31.3000", while Locale.US keeps the decimal point a dot.
         */
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> =
            if (!found) emptyList()
            else listOf(Address(Locale.ENGLISH).apply { setAddressLine(0, "%.4f,%.4f".format(Locale.US, lat, lng)) })

        companion object {
            // This is static state shared by every test, so a test that clears it has to set it
            // back in a finally block.
            var found = true
        }
    }

    /**
     * As on a device, the caller gets the result that was set when the activity first finished;
     * Robolectric alone would report whatever was set last.
     */
    @Implements(Activity::class)
    class ResultAtFinish : ShadowActivity() {
        var finishedWith: Pair<Int, Intent?>? = null

        @Implementation
        public override fun finish() {
            // Only the first finish is recorded. A result set afterwards, or a second finish, does
            // not replace what the caller would get.
            if (finishedWith == null) finishedWith = resultCode to resultIntent
            super.finish()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the real LocationManager, so tests can turn providers on and off, remove them and
     * feed location fixes.
     */
    private val locations = shadowOf(app.getSystemService(LocationManager::class.java))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The device: location permission, both providers on, and a last known GPS fix. */
    private fun device(permitted: Boolean = true, enabled: Boolean = true, lastKnown: Boolean = true) {
        if (permitted) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, enabled)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled)
        // This fix becomes the "my location" answer, which is geocoded to "30.0500,31.2400".
        if (lastKnown) locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.05; longitude = 31.24
        })
    }

    private fun start(): ChooseGeoLocationActivity {
        // The caller's point goes in as Double extras, and the result gives LAT and LON back as
        // strings.
        val intent = Intent(app, ChooseGeoLocationActivity::class.java).putExtra("LAT", 30.1).putExtra("LON", 31.3)
        val activity = Robolectric.buildActivity(ChooseGeoLocationActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * The map callback only runs once the looper is idled. The !! fails the test if the map never
     * becomes ready.
     */
    private fun ChooseGeoLocationActivity.map(): GoogleMap {
        var map: GoogleMap? = null
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        idle()
        return map!!
    }

    private fun ChooseGeoLocationActivity.label() = findViewById<TextView>(R.id.tv_selected_location_value).text.toString()

    private fun ChooseGeoLocationActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun ChooseGeoLocationActivity.result(): List<Any?> {
        // listOf(false) marks an activity that never finished, which cannot be mistaken for any
        // real result list.
        val (code, data) = Shadow.extract<ResultAtFinish>(this).finishedWith ?: return listOf(false)
        return listOf(code, data?.getStringExtra("LAT"), data?.getStringExtra("LON"), data?.getStringExtra("ADDRESS"))
    }

    @Test
    fun pickingOnTheMapDeviceFixAndSearchThenSetLocationReturnsThePoint() {
        device()
        val activity = start()
        // The first fix centres the map on the caller's point; the idle camera's centre is geocoded.
        assertEquals("30.1000,31.3000", activity.label())
        assertTrue(activity.map().isMyLocationEnabled)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_selected_location).visibility)

        // My location follows the device's fix.
        activity.click(R.id.my_location_button)
        assertEquals("30.0500,31.2400", activity.label())

        // A place search moves the map to the chosen place.
        activity.click(R.id.rl_search_container)
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AutocompleteActivity::class.java.name, search.intent.component!!.className)
        // The place search is limited to the "EG" country code through the intent's countries
        // extra.
        assertEquals(listOf("EG"), search.intent.getStringArrayListExtra("countries"))
        // The fake result carries the place_lat and place_lng keys, which the screen reads to move
        // the camera.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK,
            Intent().putExtra("place_lat", 29.9).putExtra("place_lng", 31.1))
        idle()
        assertEquals("29.9000,31.1000", activity.label())

        activity.click(R.id.btn_set_location)
        // The LAT and LON strings come from Double's toString ("29.9"), and ADDRESS is the
        // geocoded label of that point.
        assertEquals(listOf(Activity.RESULT_OK, "29.9", "31.1", "29.9000,31.1000"), activity.result())
    }

    @Test
    fun backButtonsReturnOkWithTheCallersPointAndNoAddressIsEmpty() {
        device()
        val fab = start()
        fab.click(R.id.fab_back)
        // Back returns the caller's unchanged point with an empty address, even though the label
        // shows a geocoded name.
        assertEquals(listOf(Activity.RESULT_OK, "30.1", "31.3", ""), fab.result())

        val systemBack = start()
        systemBack.onBackPressed()
        assertEquals(listOf(Activity.RESULT_OK, "30.1", "31.3", ""), systemBack.result())

        // With the geocoder finding nothing, the label stays empty and the camera centre is not
        // taken. Set location then returns the device fix 30.05, 31.24.
        PointGeocoder.found = false
        try {
            // An unnamed camera centre is not picked; the device fix stays the point.
            val nothingFound = start()
            assertEquals("", nothingFound.label())
            nothingFound.click(R.id.btn_set_location)
            assertEquals(listOf(Activity.RESULT_OK, "30.05", "31.24", ""), nothingFound.result())
        } finally {
            PointGeocoder.found = true
        }
    }

    @Test
    fun withoutACachedFixTheNextDeviceFixIsShown() {
        device(lastKnown = false)
        val activity = start()
        val map = activity.map()
        // Without a cached fix, my-location stays off until the first live fix arrives. That fix
        // enables it but does not replace the caller's point on the label.
        assertFalse(map.isMyLocationEnabled)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2; longitude = 31.4 })
        idle()
        assertTrue(map.isMyLocationEnabled)
        assertEquals("30.1000,31.3000", activity.label())
    }

    @Test
    fun missingPermissionIsRequestedAndTheGrantBringsTheLocation() {
        device(permitted = false)
        val activity = start()
        val request = shadowOf(activity).lastRequestedPermission
        // The request asks for fine and coarse location with code 1, the same code passed back at
        // the grant below.
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
        assertEquals(1, request.requestCode)
        assertFalse(activity.map().isMyLocationEnabled)

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // Robolectric does not deliver permission answers by itself, so the test grants the
        // permissions and calls the callback directly.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        idle()
        assertTrue(activity.map().isMyLocationEnabled)
        assertEquals("30.1000,31.3000", activity.label())
    }

    @Test
    fun locationOffOrNoGpsAsksForSettingsAndDecliningCloses() {
        device(enabled = false)
        val off = start()
        // With both providers off, the screen raises a resolution request with REQUEST_CHECK_GPS
        // and also opens the location source settings. Cancelling the request finishes the screen.
        assertEquals(off.REQUEST_CHECK_GPS, shadowOf(off).lastIntentSenderRequest.requestCode)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(off).callOnActivityResult(off.REQUEST_CHECK_GPS, Activity.RESULT_CANCELED, null)
        assertTrue(off.isFinishing)

        // With no GPS provider settings are asked for even before the missing permission.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        locations.removeProvider(LocationManager.GPS_PROVIDER)
        val noGps = start()
        assertEquals(noGps.REQUEST_CHECK_GPS, shadowOf(noGps).lastIntentSenderRequest.requestCode)
        assertNull(shadowOf(noGps).lastRequestedPermission)
    }

    @Test
    fun autocompleteErrorToastsItsMessage() {
        device()
        val activity = start()
        activity.click(R.id.rl_search_container)
        val search = shadowOf(activity).nextStartedActivityForResult
        // An autocomplete error carries its text in status_message, which is shown as a toast
        // while the label keeps the caller's point.
        shadowOf(activity).receiveResult(search.intent, AutocompleteActivity.RESULT_ERROR,
            Intent().putExtra("status_message", "Quota exceeded"))
        assertEquals("Quota exceeded", ShadowToast.getTextOfLatestToast())
        assertEquals("30.1000,31.3000", activity.label())
    }
}
