/*
 * Maps each ApiHelper call one to one onto ApiService, mostly renaming arguments to the service's
 * parameter names and filling in defaults. Null bodies and maps are replaced, and the JSON content
 * type and the current ApiKeys.langValue are supplied where the service asks for them. Nothing is
 * subscribed or cached here: each method hands back the Single or Call from ApiService unstarted,
 * so the caller picks the threads, as BaseRepository.postResult does. Overloads differ only in
 * whether an auth header is sent or a ready URL is given.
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

import okhttp3.ResponseBody

import retrofit2.Call

/**
 * ApiHelper over the Retrofit ApiService. Retrofit rejects a null body or header map, so a null
 * one is sent as an empty JSON object or no extra headers.
 */
class ApiHelperImpl(private val apiService: ApiService) : ApiHelper {

    /**
     * Shared null guard: the request object passes through as it is, or an empty HashMap takes its
     * place, which Gson writes as {}.
     */
    private fun body(baseRequest: Any?): Any = baseRequest ?: HashMap<String, Any>()

    /**
     * Login needs a map of strings, so it gets its own empty HashMap instead of the Any-typed
     * guard.
     */
    override fun performLogin(bodyMap: HashMap<String, String>?): Single<UserData> =
        apiService.performLogin(bodyMap = bodyMap ?: HashMap())

    override fun getMerchants(baseRequest: Any?): Single<MerchantResponse> =
        apiService.getMerchants(baseRequest = body(baseRequest))

    /**
     * The business entity id is the only input and goes in as given, with no body.
     */
    override fun getRegions(businessEntityId: String): Single<ArrayList<RegionResponse>> =
        apiService.getRegions(businessEntityId = businessEntityId)

    /**
     * The service calls this parameter bodyMap, but it gets the same guarded object as the other
     * body calls.
     */
    override fun getCourier(baseRequest: Any?): Single<ArrayList<CourierResponse>> =
        apiService.getCourier(bodyMap = body(baseRequest))

    override fun getShippingInfo(baseRequest: Any?): Single<ShippingResponse> =
        apiService.getShippingInfo(baseRequest = body(baseRequest))

    override fun makeBillUploadRq(baseRequest: Any?): Single<BillUploadResponse> =
        apiService.makeBillUploadRq(baseRequest = body(baseRequest))

    override fun makeShippingCalculationReq(baseRequest: Any?): Single<CalculateShippingFeesResponse> =
        apiService.makeShippingCalculationReq(baseRequest = body(baseRequest))

    override fun makeAnonymousPayRequest(baseRequest: Any?): Single<AnonymousPayResponse> =
        apiService.makeAnonymousPayRequest(baseRequest = body(baseRequest))

    override fun makeCardPayment(baseRequest: Any?): Single<CardPaymentResponse> =
        apiService.makeCardPayment(baseRequest = body(baseRequest))

    /**
     * queryMap is sent as the service's bodyMap, and a null map becomes an empty one.
     */
    override fun addCardDetail(queryMap: HashMap<String, Any>?): Single<AddCardDetailResponse> =
        apiService.addCardDetail(bodyMap = queryMap ?: HashMap())

    /**
     * Any of the three values may be null and is passed on unchanged.
     */
    override fun getCardsList(merchantCode: String?, profileId: String?, signature: String?): Single<CardsListResponse> =
        apiService.getCardsList(merchantCode = merchantCode, profileId = profileId, signature = signature)

    /**
     * This overload takes a URL the caller has already built and sends it as is.
     */
    override fun getCardsList(url: String): Single<CardsListResponse> = apiService.getCardsListUrl(url)

    /**
     * Deletion also goes to a URL the caller built, and the reply is only the shared BaseResponse
     * envelope.
     */
    override fun deleteCard(url: String): Single<BaseResponse> = apiService.deleteCard(url)

    /**
     * There is no null guard here, since the Kotlin types already require all three values to be
     * non-null.
     */
    override fun updateCardHolderName(
        params: HashMap<String, String>,
        customProfileID: String,
        merchantAccountNumber: String
    ): Single<UpdateCardHolderNameResponse> = apiService.updateCardHolderName(
        bodyMap = params, customProfileID = customProfileID, merchantAccountNumber = merchantAccountNumber
    )

    override fun makeValuPayment(baseRequest: Any?): Single<BaseResponse> =
        apiService.makeValuPayment(baseRequest = body(baseRequest))

    override fun makeValuInstalmentPlansApi(baseRequest: Any?): Single<ValuInstalmentPlanResponse> =
        apiService.makeValuInstalmentPlansApi(baseRequest = body(baseRequest))

    /**
     * The language is read from ApiKeys.langValue at call time, so it follows the last
     * ZaltevexSdk.launch. For example, an ARABIC launch sends ARABIC_AR_GBLANGUAGE.
     */
    override fun getInstalmentsPlans(accountNumber: String?): Single<ArrayList<InstallmentPlanModel>> =
        apiService.getInstalments(type = ApiKeys.APPLICATION_JSON, lang = ApiKeys.langValue, accountNumber = accountNumber)

    /**
     * This returns a Retrofit Call, not a Single, so the caller must enqueue or execute it; the
     * URL is used as given.
     */
    override fun getGooglePlaces(url: String): Call<GooglePlaceModal> = apiService.getGooglePlaces(url)

    /**
     * The reply is a String, read raw by the scalars converter that NetworkModule adds before
     * Gson.
     */
    override fun initPayment(bodyMap: HashMap<String, Any>): Single<String> = apiService.initPayment(bodyMap = bodyMap)

    override fun getPaymentStatus(bodyMap: HashMap<String, Any>): Single<MWalletPaymentResponse> =
        apiService.getPaymentStatus(bodyMap = bodyMap)

    /**
     * The auth header is passed through, and the content type and language are added as in
     * getInstalmentsPlans.
     */
    override fun makeMWalletPayment(baseRequest: Any?, authHeader: String): Single<MWalletPaymentResponse> =
        apiService.makeMWalletPayment(
            type = ApiKeys.APPLICATION_JSON, lang = ApiKeys.langValue, authHeader = authHeader, baseRequest = body(baseRequest)
        )

    /**
     * This is the same request without the auth header, and it reads langValue at the moment of
     * the call.
     */
    override fun makeMWalletPayment(baseRequest: Any?): Single<MWalletPaymentResponse> =
        apiService.makeMWalletPayment(type = ApiKeys.APPLICATION_JSON, lang = ApiKeys.langValue, baseRequest = body(baseRequest))

    override fun makeMigsRequest(baseRequest: Any?): Single<MigsResponseWrapper> =
        apiService.makeMigsRequest(baseRequest = body(baseRequest))

    /**
     * params and headerParams must be non-null and are passed on unchanged; only the body is
     * guarded.
     */
    override fun validateCoupon(
        baseRequest: Any?,
        headerParams: HashMap<String, String>,
        params: HashMap<String, String>
    ): Single<CouponValidationResponse> =
        apiService.validateCoupon(params = params, baseRequest = body(baseRequest), headerParams = headerParams)

    /**
     * This differs from the overload above only by sending authHeader.
     */
    override fun validateCoupon(
        baseRequest: Any?,
        authHeader: String,
        headerParams: HashMap<String, String>,
        params: HashMap<String, String>
    ): Single<CouponValidationResponse> = apiService.validateCoupon(
        baseRequest = body(baseRequest), authHeader = authHeader, headerParams = headerParams, params = params
    )

    /**
     * Every address call needs the auth header and the extra headers. The list comes back as
     * ShippingAddress objects filled by Gson.
     */
    override fun getAddressList(authHeader: String, headerParams: HashMap<String, String>): Single<ArrayList<ShippingAddress>> =
        apiService.getAddressList(headerParams = headerParams, authHeader = authHeader)

    /**
     * The raw ResponseBody comes back, so the caller must read or close it; addressId picks the
     * address to delete.
     */
    override fun deleteAddress(authHeader: String, headerParams: HashMap<String, String>, addressId: Int): Single<ResponseBody> =
        apiService.deleteAddress(addressId = addressId, authHeader = authHeader, headerParams = headerParams)

    /**
     * Add and edit send the same guarded body, and both reply with a ShippingAddress.
     */
    override fun addAddress(baseRequest: Any?, authHeader: String, headerParams: HashMap<String, String>): Single<ShippingAddress> =
        apiService.addAddress(headerParams = headerParams, authHeader = authHeader, bodyMap = body(baseRequest))

    override fun editAddress(baseRequest: Any?, authHeader: String, headerParams: HashMap<String, String>): Single<ShippingAddress> =
        apiService.editAddress(headerParams = headerParams, authHeader = authHeader, bodyMap = body(baseRequest))

    /**
     * regionID is sent as the service's region_id.
     */
    override fun getAreas(regionID: Int): Single<ArrayList<AreaNewResponse>> = apiService.getAreas(region_id = regionID)

    /**
     * areaID is sent as the service's area_id.
     */
    override fun getDistricts(areaID: Int): Single<ArrayList<DistrictResponse>> = apiService.getDistricts(area_id = areaID)

    /**
     * No arguments are passed in this call.
     */
    override fun getCustomerDataByToken(): Single<UserData> = apiService.getCustomerDataByToken()

    override fun createPayRefNo(baseRequest: Any?): Single<CreatePayRefNoResponse> =
        apiService.createPayRefNo(baseRequest = body(baseRequest))

    override fun getFindVouchersProgram(merchantAccNo: String, mobileNo: String): Single<ArrayList<LoyaltyFindVouchersResponse>> =
        apiService.getFindProgramVouchers(merchantAccNo = merchantAccNo, mobileNo = mobileNo)

    /**
     * page and size may be null and are passed on as they are; the vouchers history below does the
     * same.
     */
    override fun getLoyaltyPointsHistory(merchantAccNo: String, mobileNo: String, page: Int?, size: Int?): Single<LoyaltyPointsHistoryResponse> =
        apiService.getLoyaltyPointsHistory(merchantAccNo = merchantAccNo, mobileNo = mobileNo, page = page, size = size)

    override fun getLoyaltyVouchersHistory(merchantAccNo: String, mobileNo: String, page: Int?, size: Int?): Single<LoyaltyVouchersHistoryResponse> =
        apiService.getLoyaltyVouchersHistory(merchantAccNo = merchantAccNo, mobileNo = mobileNo, page = page, size = size)

    /**
     * Unlike getInstalmentsPlans, this call takes its headers and query params from the caller and
     * returns a List.
     */
    override fun makeInstallmentPlansRequest(headerParams: HashMap<String, String>, params: HashMap<String, String>): Single<List<InstallmentPlanModel>> =
        apiService.makeInstallmentPlansRequest(params = params, headerParams = headerParams)

    /**
     * A null header map becomes an empty one, while beid passes through even when null.
     */
    override fun getGovernoratesLookup(headerMap: HashMap<String, String>?, beid: String?): Single<List<Governorate>> =
        apiService.getGovernoratesLookup(headerMap = headerMap ?: HashMap(), beid = beid)

    /**
     * The voucher body is guarded like the others and sent as bodyMap.
     */
    override fun createVoucher(baseRequest: Any?): Single<CreateVoucherResponse> =
        apiService.createVoucher(bodyMap = body(baseRequest))
}
