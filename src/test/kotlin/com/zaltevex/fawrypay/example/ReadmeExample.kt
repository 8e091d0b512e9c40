/*
 * Shows a host app launching the SDK to choose a delivery location and printing what it returns.
 * The host activity gives the SDK a container view and launches it with merchant and customer data
 * and callbacks. It idles the main looper so the add-address form appears, then fills and saves
 * the form. The callbacks print the result rather than asserting anything.
 */
package com.zaltevex.fawrypay.example

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.ZaltevexSdk
import com.zaltevex.fawrypay.interfaces.ZaltevexPreLaunch
import com.zaltevex.fawrypay.interfaces.ZaltevexSdkCallbacks
import com.zaltevex.fawrypay.models.LaunchCustomerModel
import com.zaltevex.fawrypay.models.LaunchMerchantModel
import com.zaltevex.fawrypay.models.ZaltevexLaunchModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's example: a host app gets a delivery address from the SDK. Not a test (Surefire's
 * default includes skip it); run it with
 * mvn -B -q test -Dtest=ReadmeExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class ReadmeExample {

    @Test
    fun chooseADeliveryLocation() {
        // The host's screen, with a container view for the SDK's screens
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // generateViewId picks an id that cannot clash with ids generated for the resources.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)

        ZaltevexSdk.launch(
            activity, container.id,
            ZaltevexLaunchModel(
                LaunchMerchantModel(merchantCode = "400000012345"),
                LaunchCustomerModel(customerName = "Mona", customerToken = null),
                ZaltevexSdk.AddressHierarchy.GEOLOCATION
            ),
            ZaltevexSdk.Languages.ENGLISH,
            ZaltevexSdk.LaunchMode.CHOOSE_DELIVERY_LOCATION,
            object : ZaltevexSdkCallbacks {
                override fun onInit() = println("onInit")
                override fun onSuccess(msg: String?, data: Any?) {
                    println("onSuccess: $msg")
                    // Gson turns the returned payload into JSON, whatever its type.
                    println("address: ${Gson().toJson(data)}")
                }
                override fun onFailure(error: String) = println("onFailure: $error")
                override fun onPreLaunch(onPreLaunch: ZaltevexPreLaunch) {}
                override fun onPaymentCompleted(msg: String?, data: Any?) {}
            }
        )
        // Without idling, the launch's pending work has not run, so the form views would not be
        // found.
        shadowOf(Looper.getMainLooper()).idle()

        // The person fills the add-address form and saves it
        activity.findViewById<EditText>(R.id.etBuilding).setText("12")
        activity.findViewById<EditText>(R.id.etFloor).setText("3")
        activity.findViewById<EditText>(R.id.etApartment).setText("5")
        activity.findViewById<EditText>(R.id.etLandmark).setText("Near the park")
        // The click saves the form; whatever the SDK reports arrives through the callbacks above.
        activity.findViewById<View>(R.id.btnAddAddress).performClick()
    }
}
