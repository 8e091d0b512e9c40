/*
 * Collects a shipping address in a form and saves it through AddAddressViewModel, optionally
 * prefilled from an address being edited. onViewCreated copies any such argument into the view
 * model and writes it into the views. It then wires the text listeners, the governorate picker,
 * the map picker and the save button. Both pickers answer in onActivityResult, which updates the
 * view model and either rewrites the views or passes the location on. Requests leave through the
 * view model, and the fragment reacts to their results through its LiveData observers.
 */
package com.zaltevex.fawrypay.ui.address_module.add_address

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.models.AddressType
import com.zaltevex.fawrypay.models.Geolocation
import com.zaltevex.fawrypay.models.ShippingAddress
import com.zaltevex.fawrypay.ui.activities.choose_location_activity.ChooseGeoLocationActivity
import com.zaltevex.fawrypay.ui.activities.picker_activity.PickerActivity
import com.zaltevex.fawrypay.utils.Resource
import com.zaltevex.fawrypay.utils.ZaltevexUtils

import java.util.Locale

/**
 * The add-address screen. Its fields are bound both ways to AddAddressViewModel: typing sets the
 * view model's value and invalidateAll writes the values back into the views. An "addedAddress"
 * argument opens it to edit that address.
 */
class AddAddressFragment : Fragment() {

    lateinit var viewModel: AddAddressViewModel
    /**
     * Id of the address being edited, or null for a new one; it is passed as it is to saveAddress.
     */
    private var addressId: Int? = null
    /**
     * Free-text address taken from the edited address or from the map picker, and sent back
     * unchanged on save.
     */
    private var aggregatedAddress: String? = null

    /**
     * Rebuilt on every read and reads viewModel, so it can be used only after onViewCreated
     * assigns the view model; each view id is paired with the property it mirrors.
     */
    private val fields
        get() = listOf(
            R.id.etGovernorate to viewModel::governorate,
            R.id.etCity to viewModel::city,
            R.id.etArea to viewModel::area,
            R.id.etStreet to viewModel::streetName,
            R.id.etBuilding to viewModel::building,
            R.id.etFloor to viewModel::floor,
            R.id.etApartment to viewModel::apartment,
            R.id.etLandmark to viewModel::landmark,
            R.id.etFullName to viewModel::fullName,
            R.id.etPhoneNumber to viewModel::phoneNumber
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[AddAddressViewModel::class.java]
        (arguments?.getSerializable("addedAddress") as? ShippingAddress)?.let {
            // Governorate, city, area, street and landmark are not copied from the edited address.
            addressId = it.id
            viewModel.building = it.buildingNumber
            viewModel.floor = it.floorNumber
            viewModel.apartment = it.apartmentNumber
            viewModel.fullName = it.receiverName
            viewModel.phoneNumber = it.receiverMobile
            viewModel.addressType = it.addressType
            viewModel.latitude = it.geolocation?.latitude
            viewModel.longitude = it.geolocation?.longitude
            aggregatedAddress = it.address
        }
        // Runs before the listeners are attached, so filling the views does not echo back into the
        // view model.
        invalidateAll()
        // Empty text is stored as an empty string, not null.
        fields.forEach { (id, value) -> view.findViewById<EditText>(id).doAfterTextChanged { value.set(it?.toString()) } }

        view.findViewById<EditText>(R.id.etGovernorate).setOnClickListener {
            // A loader shows while the governorates load; the view model dismisses it.
            ZaltevexUtils.loader = Dialog(requireContext()).apply { setContentView(ProgressBar(context)); show() }
            viewModel.showGovernorate()
        }
        // LiveData redelivers its last value to a new observer, so the value is cleared after
        // launching to keep a recreated view from opening the picker again.
        viewModel.openOptionsLive.observe(viewLifecycleOwner) {
            if (it != null) {
                startActivityForResult(
                    Intent(requireContext(), PickerActivity::class.java).putExtra(PickerActivity.OPTIONS, it), REQUEST_PICK_GOVERNORATE
                )
                viewModel.openOptionsLive.value = null
            }
        }
        view.findViewById<TextView>(R.id.txtLocationOnMap).setOnClickListener {
            // Missing or non-numeric coordinates are sent as 0.0.
            startActivityForResult(
                Intent(requireContext(), ChooseGeoLocationActivity::class.java)
                    .putExtra("LAT", viewModel.latitude?.toDoubleOrNull() ?: 0.0)
                    .putExtra("LON", viewModel.longitude?.toDoubleOrNull() ?: 0.0),
                REQUEST_LOCATION
            )
        }
        view.findViewById<View>(R.id.btnAddAddress).setOnClickListener {
            // With no address type chosen, AddressType("1", "HOME") is used; a Geolocation is sent
            // only when a latitude exists, even if its longitude is null.
            viewModel.saveAddress(
                null, null, null, null,
                viewModel.addressType ?: AddressType("1", "HOME"),
                addressId,
                viewModel.latitude?.let { Geolocation(viewModel.latitude, viewModel.longitude) },
                aggregatedAddress,
                false,
                view
            )
        }
        // LOADING and null states show nothing; a success with no address shows an empty toast.
        viewModel.addAddressLive.observe(viewLifecycleOwner) {
            when (it?.status) {
                Resource.Status.ERROR -> Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
                Resource.Status.SUCCESS -> Toast.makeText(requireContext(), it.data?.address.orEmpty(), Toast.LENGTH_LONG).show()
                else -> {}
            }
        }
    }

    /**
     * Writes the view model's values into the views.
     */
    fun invalidateAll() {
        val root = requireView()
        fields.forEach { (id, value) ->
            val field = root.findViewById<EditText>(id)
            // Views are rewritten only when their text differs, with null treated as empty, so
            // unchanged fields keep their cursor and do not fire their text listener; for example,
            // text "" with value null is left alone.
            if (field.text.toString() != (value.get() ?: "")) field.setText(value.get())
        }
        // Shows, for example, "30.04, 31.23", or nothing when no latitude is set.
        root.findViewById<TextView>(R.id.tvLocationTitle).text =
            if (viewModel.latitude == null) "" else "${viewModel.latitude}, ${viewModel.longitude}"
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == REQUEST_PICK_GOVERNORATE) {
            // Only the picked name is kept; the returned index is not read.
            viewModel.governorate = data.getStringExtra(PickerActivity.PICKED_NAME)
            invalidateAll()
        } else if (requestCode == REQUEST_LOCATION) {
            aggregatedAddress = data.getStringExtra("ADDRESS")
            viewModel.setAddress(this, Address(Locale.getDefault()).apply {
                latitude = data.getStringExtra("LAT")!!.toDouble()
                longitude = data.getStringExtra("LON")!!.toDouble()
            })
        }
    }

    companion object {
        /**
         * Request codes that tell the two picker results apart in onActivityResult.
         */
        const val REQUEST_PICK_GOVERNORATE = 1
        const val REQUEST_LOCATION = 2
    }
}
