/*
 * Reports a detected location as a Location or as coordinate strings.
 */
package com.zaltevex.fawrypay.ui.activities.choose_location_activity

import android.location.Location

interface OnLocationDetected {
    fun onLocationDetected(loc: Location?)

    fun onLocationDetected(lat: String?, lng: String?)
}
