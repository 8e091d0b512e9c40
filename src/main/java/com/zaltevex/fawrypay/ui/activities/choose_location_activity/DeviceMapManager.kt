package com.zaltevex.fawrypay.ui.activities.choose_location_activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings

/**
 * Finds the device's location through Android's LocationManager: the last known fix, else one
 * new fix. When location is off, it asks through GpsLocationState for it to be turned on.
 * A fix is always reported later on the main looper, never from inside the request, so the
 * screen's map is ready for it.
 */
class DeviceMapManager(
    private val context: Context,
    onLocationDetected: OnLocationDetected,
    private val gpsState: GpsLocationState
) : BaseMapManager(context, onLocationDetected, gpsState) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listener = LocationListener { notifyLocationsDetected(listOf(it)) }

    @SuppressLint("MissingPermission")
    override fun displayLocationSettingsRequest(activity: Activity?) {
        if (!checkIfUserEnableLocation()) {
            val settings = PendingIntent.getActivity(
                context, REQUEST_CHECK_GPS, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
            )
            gpsState.gpsLocationState(settings.intentSender)
        } else if (checkIfUserEnableLocationPermission()) {
            val lastKnown = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (lastKnown != null) Handler(Looper.getMainLooper()).post { notifyLocationsDetected(listOf(lastKnown)) }
            else locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, listener, Looper.getMainLooper())
        }
    }

    override fun removeListeners() {
        locationManager.removeUpdates(listener)
    }
}
