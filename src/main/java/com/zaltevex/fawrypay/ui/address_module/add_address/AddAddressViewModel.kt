/*
 * Backs the add or edit address screen: the view fills the nullable form fields, then calls
 * saveAddress, which validates them in a fixed order and reports the first failure through
 * addAddressLive. When the launch model has no customer token, the address is built locally and
 * either passed to the SDK callback or sent to the payment screen as JSON. Otherwise it is sent to
 * the address repository as a key-value map, as a new address or an edit of an existing one.
 * showGovernorate fills openOptionsLive with picker entries, and getCities and getAreas hand their
 * ids to the shipping repository.
 */
package com.zaltevex.fawrypay.ui.address_module.add_address

import android.location.Address
import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.Navigation

import com.zaltevex.fawrypay.ZaltevexSdk
import com.zaltevex.fawrypay.ZaltevexSdk.AddressHierarchy
import com.zaltevex.fawrypay.ZaltevexSdk.LaunchMode
import com.zaltevex.fawrypay.R
import com.zaltevex.fawrypay.di.modules.LibraryModule
import com.zaltevex.fawrypay.di.modules.RepositoriesModule
import com.zaltevex.fawrypay.models.AddressType
import com.zaltevex.fawrypay.models.Area
import com.zaltevex.fawrypay.models.City
import com.zaltevex.fawrypay.models.Geolocation
import com.zaltevex.fawrypay.models.Governorate
import com.zaltevex.fawrypay.models.PickerModel
import com.zaltevex.fawrypay.models.ShippingAddress
import com.zaltevex.fawrypay.models.Street
import com.zaltevex.fawrypay.network.ApiKeys
import com.zaltevex.fawrypay.ui.activities.picker_activity.PickerActivity
import com.zaltevex.fawrypay.ui.common.ShippingRepository
import com.zaltevex.fawrypay.utils.ZaltevexUtils
import com.zaltevex.fawrypay.utils.Resource
import com.google.gson.Gson

class AddAddressViewModel : ViewModel() {
    val addressRepository = RepositoriesModule.getAddress()
    val shippingRepository = RepositoriesModule.getShipping()
    /**
     * The application context, used only to resolve the error message strings.
     */
    private val context = LibraryModule.getApplication()

    /**
     * Holds a picker title and its entries; showGovernorate posts to it once the governorate list
     * arrives.
     */
    val openOptionsLive = MutableLiveData<PickerActivity.OpenOptionsModal?>()
    val shippingAddressLiveData = MutableLiveData<ShippingAddress>()
    /**
     * Reads through to the repository's LiveData on each access, so showValidationError posts into
     * the same stream the repository exposes.
     */
    val addAddressLive: MutableLiveData<Resource<ShippingAddress>?>
        get() = addressRepository.addAddressLive
    /**
     * Raw form input. saveAddress reads these fields, not the selected model objects, to decide
     * which field is missing.
     */
    var governorate: String? = null
    var city: String? = null
    var area: String? = null
    var streetName: String? = null
    var building: String? = null
    var floor: String? = null
    var apartment: String? = null
    var landmark: String? = null
    var fullName: String? = null
    var phoneNumber: String? = null
    var addressType: AddressType? = null
    var deliveryType: String? = null
    var courier: String? = null
    /**
     * Set by setAddress as the decimal string of the picked coordinates.
     */
    var latitude: String? = null
    var longitude: String? = null

    /**
     * A null address leaves the coordinates unchanged. Otherwise both are stored and the
     * fragment's invalidateAll is called so it can show the new values.
     */
    fun setAddress(
        addAddressFragment: AddAddressFragment,
        address: Address?
    ) {
        if (address != null) {
            latitude = address.latitude.toString()
            longitude = address.longitude.toString()
            addAddressFragment.invalidateAll()
        }
    }

    /**
     * Only the first failing check is reported. For example, under MATRIX with both city and
     * building empty, the user sees only the city error. City, area and street are required only
     * under MATRIX. Building is always required. Name and phone are skipped in
     * CHOOSE_DELIVERY_LOCATION mode.
     */
    fun saveAddress(
        selectedGovernorate: Governorate?,
        selectedCity: City?,
        selectedArea: Area?,
        selectedStreet: Street?,
        addressType: AddressType,
        addressId: Int?,
        geolocation: Geolocation?,
        aggregatedAddress: String?,
        isDefault: Boolean,
        view: View
    ) {
        if (city.isNullOrEmpty() && ZaltevexSdk.zaltevexLaunchModel?.addressHierarchy == AddressHierarchy.MATRIX) {
            val message: String = context.getString(R.string.error_city)
            showValidationError(message)
        } else if (area.isNullOrEmpty() && ZaltevexSdk.zaltevexLaunchModel?.addressHierarchy == AddressHierarchy.MATRIX) {
            val message: String = context.getString(R.string.error_area)
            showValidationError(message)
        } else if (streetName.isNullOrEmpty() && ZaltevexSdk.zaltevexLaunchModel?.addressHierarchy == AddressHierarchy.MATRIX) {
            val message: String = context.getString(R.string.error_street_name)
            showValidationError(message)
        } else if (building.isNullOrEmpty()) {
            val message: String = context.getString(R.string.error_building)
            showValidationError(message)
        } else if (fullName.isNullOrEmpty() && ZaltevexSdk.getLaunchMode() != LaunchMode.CHOOSE_DELIVERY_LOCATION) {
            val message: String = context.getString(R.string.error_full_name)
            showValidationError(message)
        } else if (phoneNumber.isNullOrEmpty() && ZaltevexSdk.getLaunchMode() != LaunchMode.CHOOSE_DELIVERY_LOCATION) {
            val message: String = context.getString(R.string.error_phone_number)
            showValidationError(message)
        } else {
            // A missing launch model or customer model also gives a null token, which leads into
            // the local branch below.
            val token = ZaltevexSdk.zaltevexLaunchModel?.launchCustomerModel?.customerToken
            // Without a customer token the address is not stored remotely but handed on directly
            if (token.isNullOrBlank()) {
                // Null parts appear as the text "null": building "12" with floor, apartment and
                // landmark unset gives "12,null,null,null".
                val address =
                    if (ZaltevexSdk.zaltevexLaunchModel?.addressHierarchy == AddressHierarchy.GEOLOCATION)
                        aggregatedAddress
                    else "${building},${floor},${apartment},${landmark}"

                // Each apply clears the child list on the caller's own selected object, so the
                // JSON holds only the chosen level. The caller's governorate loses its cities, its
                // city loses its areas, and its area loses its streets.
                val shippingAddress = ShippingAddress().apply {
                    this.geolocation = geolocation;
                    this.buildingNumber = building
                    this.floorNumber = floor
                    this.apartmentNumber = apartment
                    this.governorate = selectedGovernorate?.apply { this.cities = null }
                    this.city = selectedCity?.apply { this.areas = null }
                    this.area = selectedArea?.apply { this.streets = null }
                    this.address = address
                    this.receiverName = fullName
                    this.receiverMobile = phoneNumber
                    this.addressType = addressType
                    this.street = selectedStreet
                }

                // The bundle is used only by the navigation branch. The callback branch receives
                // the object itself.
                val addressJson = Gson().toJson(shippingAddress)

                val bundle = Bundle()
                bundle.putString("address", addressJson)

                // This branch needs a registered callback, since the !! throws when getCallback
                // returns null. clearSdk runs last, after the callback and the LiveData post.
                if (ZaltevexSdk.getLaunchMode() == LaunchMode.CHOOSE_DELIVERY_LOCATION) {
                    val callback = ZaltevexSdk.getCallback()
                    callback!!.onSuccess("sucess", shippingAddress)
                    shippingAddressLiveData.postValue(shippingAddress)
                    ZaltevexSdk.clearSdk()
                } else {
                    // Sends the serialized address under the "address" key to the payment screen.
                    val navController = Navigation.findNavController(view)
                    navController.navigate(
                        R.id.action_add_address_to_payment_fragment,
                        bundle
                    )
                }
            } else {

                // A non-empty floor must be an integer: "3" becomes 3, while a non-numeric value
                // is reported as a validation error.
                val floorNumber = if (floor.isNullOrEmpty()) null else floor?.toIntOrNull()
                    ?: return showValidationError(context.getString(R.string.error_floor))
                // An empty apartment is sent as null rather than an empty string. Floor is handled
                // the same way just above.
                val apartmentNumber = if (apartment.isNullOrEmpty()) null else apartment

                // This fallback also includes the governorate, city, area and street text, unlike
                // the form used when there is no token.
                val address =
                    if (ZaltevexSdk.zaltevexLaunchModel?.addressHierarchy == AddressHierarchy.GEOLOCATION)
                        aggregatedAddress
                    else "${governorate},${city},${area},${streetName},${building},${floor},${apartment},${landmark}"

                // A null addressId means a new address. Any id, including 0, goes to editAddress
                // instead.
                if (addressId == null) {

                    addressRepository.addAddress(
                        hashMapOf(
                            "governorate" to selectedGovernorate?.let {
                                // Each selected location is sent as an AddressType built from its
                                // id and code strings. A null id or code becomes the text "null".
                                AddressType(it.id.toString(), it.code.toString())
                            },
                            "city" to selectedCity?.let { AddressType(it.id.toString(), it.code.toString()) },
                            "area" to selectedArea?.let { AddressType(it.id.toString(), it.code.toString()) },
                            "street" to selectedStreet?.let {
                                AddressType(it.id.toString(), it.code.toString())
                            },
                            "addressType" to addressType,
                            "address" to address,
                            "isDefault" to isDefault,
                            "geolocation" to geolocation,

                            "floorNumber" to floorNumber,
                            "buildingNumber" to building,
                            "apartmentNumber" to apartmentNumber,
                            "receiverName" to fullName,
                            "receiverMobile" to phoneNumber
                        )
                    )
                } else {

                    addressRepository.editAddress(
                        hashMapOf(
                            "id" to addressId,
                            "governorate" to selectedGovernorate?.let {
                                AddressType(it.id.toString(), it.code.toString())
                            },
                            "city" to selectedCity?.let { AddressType(it.id.toString(), it.code.toString()) },
                            "area" to selectedArea?.let { AddressType(it.id.toString(), it.code.toString()) },
                            "street" to selectedStreet?.let {
                                AddressType(it.id.toString(), it.code.toString())
                            },
                            "addressType" to addressType,
                            "address" to address,
                            "isDefault" to isDefault,
                            "geolocation" to geolocation,

                            "floorNumber" to floorNumber,
                            "buildingNumber" to building,
                            "apartmentNumber" to apartmentNumber,
                            "receiverName" to fullName,
                            "receiverMobile" to phoneNumber

                        )
                    )
                }
            }
        }

    }

    /**
     * A null list still posts a picker, but with no entries. Names come from the secondary
     * language field when the SDK language is Arabic and from the primary field otherwise.
     * getLanguage must not return null, or the !! throws.
     */
    fun showGovernorate() {
        shippingRepository.getGovernorateList(object : ShippingRepository.GovernorateListCallback {
            override fun onGovtFetched(governorateList: ArrayList<Governorate>?) {
                val governorateListDummy = ArrayList<PickerModel>()
                governorateList?.forEach {
                    val localizedName =
                        if (ZaltevexSdk.getLanguage()!! == ZaltevexSdk.Languages.ARABIC) it.nameSecondaryLang else it.namePrimaryLang
                    governorateListDummy.add(PickerModel(name = localizedName))
                }
                // The loader is dismissed before the picker data is posted.
                ZaltevexUtils.dismissLoader()
                openOptionsLive.postValue(
                    PickerActivity.OpenOptionsModal("Governorate", governorateListDummy)
                )
            }
        })
    }


    /**
     * The error carries ApiKeys.API_ERROR and no data. postValue works from any thread, but if it
     * is called twice before the main thread runs, observers see only the last message.
     */
    fun showValidationError(message: String) {
        addAddressLive.postValue(Resource.error(ApiKeys.API_ERROR, message, null))
    }

    /**
     * Passes the id to shippingRepository.getAreas and returns nothing. Any result must come back
     * through the repository.
     */
    fun getCities(regionID: Int) {
        shippingRepository.getAreas(regionID)
    }

    /**
     * Passes the id to shippingRepository.getDistricts and returns nothing.
     */
    fun getAreas(areaID: Int) {
        shippingRepository.getDistricts(areaID)
    }
}
