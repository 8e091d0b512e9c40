package com.zaltevex.fawrypay.utils

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ZaltevexUtils {
    /** The loader dialog a screen shows while it waits; dismissLoader closes it. */
    var loader: Dialog? = null

    fun hasPermissions(context: Context, permissions: List<String>): Boolean =
        permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    fun roundDoubleFourDecimal(value: Double): Double =
        BigDecimal(value).setScale(4, RoundingMode.HALF_UP).toDouble()

    /** A missing value counts as 0. */
    fun roundDoubleTwoDecimal(value: Double?): Double =
        BigDecimal(value ?: 0.0).setScale(2, RoundingMode.HALF_UP).toDouble()

    fun dismissLoader() {
        loader?.dismiss()
        loader = null
    }

    /** A timestamp in milliseconds as e.g. "17/12/2026 08:30 PM". */
    fun convertTimeStampToFormattedDateAndTimeAM(timeStamp: Long): String =
        SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH).format(Date(timeStamp))
}
