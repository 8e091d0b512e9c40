package com.zaltevex.fawrypay.ui.activities.choose_location_activity

import android.content.IntentSender

/**
 * Asked to show the system screen for turning location on.
 */
interface GpsLocationState {
    fun gpsLocationState(intent: IntentSender?)
}
