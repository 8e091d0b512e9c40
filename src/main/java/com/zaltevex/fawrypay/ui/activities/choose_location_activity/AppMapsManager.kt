/*
 * Holds the context, the callback for a found location and the location-state listener. Each
 * getMapManager call builds a new DeviceMapManager from them, so all three setters must run first,
 * or a !! there throws NullPointerException.
 */
package com.zaltevex.fawrypay.ui.activities.choose_location_activity

import android.content.Context

/**
 * Gives the map screen its location manager, built from the parts set beforehand.
 */
object AppMapsManager {
    private var context: Context? = null
    private var onLocationDetected: OnLocationDetected? = null
    private var gpsLocationState: GpsLocationState? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun setOnLocationDetected(onLocationDetected: OnLocationDetected) {
        this.onLocationDetected = onLocationDetected
    }

    fun setGpsLocationState(gpsLocationState: GpsLocationState) {
        this.gpsLocationState = gpsLocationState
    }

    fun getMapManager(): BaseMapManager = DeviceMapManager(context!!, onLocationDetected!!, gpsLocationState!!)
}
