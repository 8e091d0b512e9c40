/*
 * Declares the app's network operations as one interface, so callers depend on this contract
 * rather than on an HTTP client. Almost every operation returns an RxJava Single, which emits
 * exactly one result or one error, so each subscriber must handle both outcomes. The Google places
 * lookup is the exception and returns a Retrofit Call instead. Most request bodies are typed Any?,
 * which leaves serialization to the implementing class, and several operations come in overloads
 * that differ only by an explicit authorization header string.
 */
package com.zaltevex.fawrypay.network

import com.zaltevex.fawrypay.models.AddCardDetailResponse
import com.zaltevex.fawrypay.models.AnonymousPayResponse
import com.zaltevex.fawrypay.models.AreaNewResponse
import com.zaltevex.fawrypay.models.BaseResponse
import com.zaltevex.fawrypay.models.BillUploadResponse
import com.zaltevex.fawrypay.models.CalculateShippingFeesResponse
import com.zaltevex.fawrypay.models.CardPaymentResponse
import com.zaltevex.fawrypay.models.CardsListResponse
import com.zaltevex.fawrypay.models.CouponValidationResponse
import com.zaltevex.fawrypay.models.CourierResponse
import com.zaltevex.fawrypay.models.CreatePayRefNoResponse
import com.zaltevex.fawrypay.models.DistrictResponse
import com.zaltevex.fawrypay.models.GooglePlaceModal
import com.zaltevex.fawrypay.models.Governorate
import com.zaltevex.fawrypay.models.InstallmentPlanModel
import com.zaltevex.fawrypay.models.LoyaltyFindVouchersResponse
import com.zaltevex.fawrypay.models.LoyaltyPointsHistoryResponse
import com.zaltevex.fawrypay.models.LoyaltyVouchersHistoryResponse
import com.zaltevex.fawrypay.models.MWalletPaymentResponse
import com.zaltevex.fawrypay.models.MerchantResponse
import com.zaltevex.fawrypay.models.MigsResponseWrapper
import com.zaltevex.fawrypay.models.RegionResponse
import com.zaltevex.fawrypay.models.ShippingAddress
import com.zaltevex.fawrypay.models.ShippingResponse
import com.zaltevex.fawrypay.models.UpdateCardHolderNameResponse
import com.zaltevex.fawrypay.models.UserData
import com.zaltevex.fawrypay.models.ValuInstalmentPlanResponse
import com.zaltevex.fawrypay.models.create_voucher.CreateVoucherResponse

import io.reactivex.Single

import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Kotlin does not let an overriding function redeclare default argument values, so every
 * implementation uses the defaults declared here, and changing one changes it for every caller
 * that omits that argument.
 */
interface ApiHelper {

	fun performLogin(bodyMap: HashMap<String, String>? = null): Single<UserData>

	fun getMerchants(baseRequest: Any? = null): Single<MerchantResponse>

	fun getRegions(businessEntityId:String = ""): Single<ArrayList<RegionResponse>>

	fun getCourier(baseRequest: Any?): Single<ArrayList<CourierResponse>>

	fun getShippingInfo(baseRequest: Any? = null): Single<ShippingResponse>

	fun makeBillUploadRq(baseRequest: Any? = null): Single<BillUploadResponse>

	fun makeShippingCalculationReq(baseRequest: Any? = null): Single<CalculateShippingFeesResponse>

	fun makeAnonymousPayRequest(baseRequest: Any? = null): Single<AnonymousPayResponse>

	fun makeCardPayment(baseRequest: Any? = null): Single<CardPaymentResponse>

    fun addCardDetail(queryMap: HashMap<String, Any>? = null): Single<AddCardDetailResponse>

    fun getCardsList(merchantCode: String? = null,
					 profileId: String? = null,
					 signature: String? = null): Single<CardsListResponse>

	/**
	 * This overload takes one complete URL string. The one above takes the three lookup fields
	 * separately, each nullable and defaulting to null.
	 */
	fun getCardsList(url: String): Single<CardsListResponse>

	fun deleteCard(url: String): Single<BaseResponse>

	/**
	 * Unlike most maps in this interface, params is non-null and has no default, and both
	 * identifier strings must be supplied on every call.
	 */
	fun updateCardHolderName(params: HashMap<String, String>,
							 @Query("customerProfileId") customProfileID: String,
							 @Query("merchantAccountNumber") merchantAccountNumber: String): Single<UpdateCardHolderNameResponse>

	fun makeValuPayment(baseRequest: Any? = null): Single<BaseResponse>

	fun makeValuInstalmentPlansApi(baseRequest: Any? = null): Single<ValuInstalmentPlanResponse>

	fun getInstalmentsPlans(accountNumber: String? = null): Single<ArrayList<InstallmentPlanModel>>

	/**
	 * Because this returns a Call rather than a Single, no request is made until the caller
	 * invokes execute or enqueue, and cancelling it goes through the Call rather than an Rx
	 * disposable.
	 */
	fun getGooglePlaces(@Url url: String): Call<GooglePlaceModal>

    /**
     * The result is a plain String rather than a model type, so any parsing falls to the
     * subscriber.
     */
    fun initPayment(bodyMap: HashMap<String, Any>): Single<String>

	fun getPaymentStatus(bodyMap: HashMap<String, Any>): Single<MWalletPaymentResponse>

	/**
	 * authHeader has no default after a defaulted parameter, so skipping baseRequest here needs a
	 * named argument. For example, makeMWalletPayment(x) binds x to baseRequest and resolves to
	 * the one-argument overload below.
	 */
	fun makeMWalletPayment(baseRequest: Any? = null, authHeader: String): Single<MWalletPaymentResponse>

	fun makeMWalletPayment(baseRequest: Any? = null): Single<MWalletPaymentResponse>

	fun makeMigsRequest(baseRequest: Any? = null): Single<MigsResponseWrapper>

	fun validateCoupon(baseRequest: Any? = null,
					   headerParams: HashMap<String, String>,
					   params: HashMap<String, String>): Single<CouponValidationResponse>

	/**
	 * Overload resolution chooses by argument count and types. Three arguments (body, map, map)
	 * select the overload above, while four arguments with a String second select this one.
	 */
	fun validateCoupon(baseRequest: Any? = null,
					   authHeader: String,
					   headerParams: HashMap<String, String>,
					   params: HashMap<String, String>): Single<CouponValidationResponse>

	fun getAddressList(authHeader: String,
					   headerParams: HashMap<String, String>): Single<ArrayList<ShippingAddress>>

	/**
	 * The subscriber receives an unparsed OkHttp ResponseBody, which holds an open resource and
	 * should be closed once it has been read.
	 */
	fun deleteAddress(authHeader: String,
					  headerParams: HashMap<String, String>,
					  addressId: Int): Single<ResponseBody>

	fun addAddress(baseRequest: Any? = null,
					authHeader: String,
					headerParams: HashMap<String, String>): Single<ShippingAddress>

	fun editAddress(baseRequest: Any? = null,
					authHeader: String,
					headerParams: HashMap<String, String>): Single<ShippingAddress>

	/**
	 * getAreas and getDistricts take non-null Int ids with no default, unlike the String
	 * identifiers used elsewhere, so every call must supply one.
	 */
	fun getAreas(regionID: Int):
			Single<ArrayList<AreaNewResponse>>

	fun getDistricts(areaID: Int):
			Single<ArrayList<DistrictResponse>>

    fun getCustomerDataByToken(): Single<UserData>

	fun createPayRefNo(baseRequest: Any? = null): Single<CreatePayRefNoResponse>

	fun getFindVouchersProgram(
		merchantAccNo: String,
		mobileNo: String): Single<ArrayList<LoyaltyFindVouchersResponse>>

	/**
	 * page and size may both be omitted; how a null value is sent is left to the implementation.
	 */
	fun getLoyaltyPointsHistory(merchantAccNo: String,
								mobileNo: String,
								page: Int? = null,
								size: Int? = null):
			Single<LoyaltyPointsHistoryResponse>

	fun getLoyaltyVouchersHistory(merchantAccNo: String,
								  mobileNo: String,
								  page: Int? = null,
								  size: Int? = null):
			Single<LoyaltyVouchersHistoryResponse>

	/**
	 * This emits a read-only List, while getInstalmentsPlans emits an ArrayList, so a caller that
	 * needs to modify the result must copy it first.
	 */
	fun makeInstallmentPlansRequest(headerParams: HashMap<String, String>, params: HashMap<String, String>): Single<List<InstallmentPlanModel>>

	/**
	 * to get all Governorates
	 * @param headerMap optional header map
	 * @param beid optional business entity id
	 * */
    fun getGovernoratesLookup(headerMap: HashMap<String, String>? = null,
							  beid: String? = null): Single<List<Governorate>>

	/**
	 * to generate a Voucher
	 * */
	fun createVoucher(baseRequest: Any?): Single<CreateVoucherResponse>

}
