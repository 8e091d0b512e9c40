/*
 * Runs the SDK end to end under Robolectric in delivery-location mode and checks what the host
 * sees. A bare activity hosts a container, and the SDK is launched into it with recording
 * callbacks. The add-address form is then filled and saved. The test checks the callback order,
 * the returned ShippingAddress and that the SDK's launch state was cleared.
 */
package com.zaltevex.fawrypay

import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zaltevex.fawrypay.interfaces.ZaltevexPreLaunch
import com.zaltevex.fawrypay.interfaces.ZaltevexSdkCallbacks
import com.zaltevex.fawrypay.models.LaunchCustomerModel
import com.zaltevex.fawrypay.models.LaunchMerchantModel
import com.zaltevex.fawrypay.models.ShippingAddress
import com.zaltevex.fawrypay.models.ZaltevexLaunchModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZaltevexSdkTest {

    /** Records what the SDK reports to its host. */
    class HostCallbacks : ZaltevexSdkCallbacks {
        /**
         * Callback names in arrival order, with the success message added after a colon.
         */
        val events = ArrayList<String>()
        /**
         * Payload of the last onSuccess.
         */
        var data: Any? = null
        override fun onInit() { events += "init" }
        override fun onSuccess(msg: String?, data: Any?) { events += "success:$msg"; this.data = data }
        override fun onFailure(error: String) { events += "failure:$error" }
        override fun onPreLaunch(onPreLaunch: ZaltevexPreLaunch) {}
        override fun onPaymentCompleted(msg: String?, data: Any?) {}
    }

    @Test
    fun deliveryLocationLaunchReturnsTheAddressToTheHostAndClearsTheSdk() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = 4242 }
        activity.setContentView(container)
        val callbacks = HostCallbacks()

        ZaltevexSdk.launch(
            activity, container.id,
            ZaltevexLaunchModel(LaunchMerchantModel("400000012345"), LaunchCustomerModel("Mona"), ZaltevexSdk.AddressHierarchy.GEOLOCATION),
            ZaltevexSdk.Languages.ENGLISH, ZaltevexSdk.LaunchMode.CHOOSE_DELIVERY_LOCATION, callbacks
        )
        // Runs the pending main-thread work, so the SDK's form is in the activity before its views
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // setText fires the form's text listeners, which write the values into the view model.
        activity.findViewById<EditText>(R.id.etBuilding).setText("12")
        activity.findViewById<EditText>(R.id.etFloor).setText("3")
        activity.findViewById<android.view.View>(R.id.btnAddAddress).performClick()

        // Checked straight after the click, without idling the looper again, so the success must
        // be reported within the click itself.
        assertEquals(listOf("init", "success:sucess"), callbacks.events)
        val address = callbacks.data as ShippingAddress
        assertEquals("12", address.buildingNumber)
        assertEquals("3", address.floorNumber)
        // Launch model, mode and callback are expected to be null after success, while the
        // language is expected to stay ENGLISH.
        assertNull(ZaltevexSdk.zaltevexLaunchModel)
        assertNull(ZaltevexSdk.getLaunchMode())
        assertNull(ZaltevexSdk.getCallback())
        assertTrue(ZaltevexSdk.getLanguage() == ZaltevexSdk.Languages.ENGLISH)
    }
}
