/*
 * An abstract base for location helpers that holds a context and two listeners. It checks whether
 * the device has a GPS provider, whether location is switched on and whether location permissions
 * are granted. Subclasses implement removeListeners and displayLocationSettingsRequest, and call
 * notifyLocationsDetected when fixes arrive so they reach OnLocationDetected. getIntentSender gets
 * the resolution sender needed to show a settings dialog from a ResolvableApiException.
 */
package com.zaltevex.fawrypay.ui.activities.choose_location_activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.location.LocationManager
import com.zaltevex.fawrypay.utils.ZaltevexUtils
import com.google.android.gms.common.api.ResolvableApiException

abstract class BaseMapManager(
    context: Context,
    onLocationDetected: OnLocationDetected,
    gpsLocationState: GpsLocationState
) {
    private var latitude: String? = null
    private var longitude: String? = null
    val REQUEST_LOCATION_CODE = 1

    var permissions = arrayListOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION

    )

    val REQUEST_CHECK_SETTINGS = 17788
    val REQUEST_CHECK_GPS = 17789

    private var context: Context? = context
    private var onLocationDetected: OnLocationDetected? = onLocationDetected
    private var gpsLocationState: GpsLocationState? = gpsLocationState

    fun checkIfDeviceHaveGPSProvider(): Boolean {
        val providers =
            (context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager).allProviders
        return providers.contains(LocationManager.GPS_PROVIDER)
    }

    fun checkIfUserEnableLocation(): Boolean {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Both providers must be on, so with only GPS or only network enabled this returns false.
        return gps && network
    }

    fun checkIfUserEnableLocationPermission(): Boolean {
        return ZaltevexUtils.hasPermissions(context!!,permissions)
    }


    abstract fun removeListeners()

    abstract fun displayLocationSettingsRequest( activity: Activity?)

    /**
     * A null or empty list does nothing. Each non-null location, in order, fires the string
     * overload and then the Location overload, so latitude and longitude end up holding the last
     * non-null fix.
     */
    protected fun notifyLocationsDetected(detectedLocations: List<Location?>?) {

        if (detectedLocations != null && !detectedLocations.isEmpty()) {
            for (location in detectedLocations) {
                if (location != null) {
                    latitude = location.latitude.toString()
                    longitude = location.longitude.toString()
                    if (onLocationDetected != null) {
                        onLocationDetected!!.onLocationDetected(latitude, longitude)
                    }
                    if (onLocationDetected != null) {
                        onLocationDetected!!.onLocationDetected(location)
                    }
                }
            }
        }
    }

    /**
     * Returns null for any input that is not a ResolvableApiException.
     */
    fun <T> getIntentSender(exception: T): IntentSender? {
        var intentSender: IntentSender? = null

        if (exception is ResolvableApiException) {
            intentSender = exception.resolution.intentSender
        }

        return intentSender
    }
}
