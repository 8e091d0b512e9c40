/*
 * Declares the Retrofit HTTP endpoints the app calls for saved cards, payments, wallet status
 * checks, location lookups, customer addresses, coupons, instalment plans and loyalty vouchers.
 * Each endpoint returns an RxJava Single that sends its request only when subscribed, except the
 * Google Places call, which returns a plain Call. Most methods take a leading apiPath segment
 * inserted unencoded, so a value containing slashes stays part of the URL path. apiPath defaults
 * to ZALTEVEX_API_URL. Callers supply body maps, headers and query values and receive the reply
 * parsed into the declared model type.
 */
package com.zaltevex.fawrypay.network

import com.zaltevex.fawrypay.headers.BaseHeader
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
import com.zaltevex.fawrypay.utils.AppConstants.CUSTOMER_API
import com.zaltevex.fawrypay.utils.AppConstants.ZALTEVEX_API_URL

import io.reactivex.Single

import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit builds the implementation of this interface at runtime. Every relative path here is
 * resolved against the Retrofit instance's base URL after apiPath has been substituted.
 */
interface ApiService {

    /**
     * Retrofit leaves null query arguments out of the URL, so with the defaults only the path is
     * requested. encoded = true means each value must already be URL-encoded: a '+' in the
     * signature is sent as is, not escaped.
     */
    @GET("{apiPath}cards/cardToken")
    fun getCardsList(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Query(value = "merchantCode", encoded = true) merchantCode: String? = null,
            @Query(value = "customerProfileId", encoded = true) profileId: String? = null,
            @Query(value = "signature", encoded = true) signature:String? = null
    ): Single<CardsListResponse>

    /**
     * source is non-null and always appended as a query parameter. The reply uses
     * MWalletPaymentResponse, the same model makeMWalletPayment uses, so the status check and the
     * charge parse into one type.
     */
    @POST("{apiPath}mobile-wallet/check-payment")
    fun getPaymentStatus(
        @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
        @Query(value = "source") source: String = "SDK_ANDROID",
        @Body bodyMap: HashMap<String, Any>? = null
    ): Single<MWalletPaymentResponse>

    @POST("{apiPath}payments/init")
    @Headers("Accept: */*")
    fun initPayment(
        @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
        @Body bodyMap: HashMap<String, Any>? = null
    ): Single<String>

    /**
     * payments/charge is shared with makeValuPayment, makeMWalletPayment, makeCardPayment and
     * makeValuInstalmentPlansApi. On the wire only the request body tells these calls apart; the
     * declared return type decides just how the reply is parsed. This variant alone adds a fixed
     * JSON Content-Type header.
     */
    @POST("{apiPath}payments/charge")
    @Headers("Content-Type: application/json")
    fun createPayRefNo(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Body baseRequest: Any? = null
    ): Single<CreatePayRefNoResponse>

    @POST("{apiPath}payments/charge")
    fun makeValuPayment(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Body baseRequest: Any? = null
    ): Single<BaseResponse>

    /**
     * Retrofit matches path parameters by name, so their declaration order does not matter. For
     * example, region_id 5 yields {apiPath}be-api/areas/5.
     */
    @GET("{apiPath}be-api/areas/{region_id}")
    fun getAreas(
            @Path("region_id") region_id: Int,
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL
    ): Single<ArrayList<AreaNewResponse>>

    /**
     * Areas are fetched per region and districts per area; for example, area_id 12 yields
     * {apiPath}be-api/districts/12.
     */
    @GET("{apiPath}be-api/districts/{area_id}")
    fun getDistricts(
            @Path("area_id") area_id: Int,
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL
    ): Single<ArrayList<DistrictResponse>>

    /**
     * businessEntityId is non-null, so the businessEntityId query is appended on every call, even
     * when the default is kept.
     */
    @GET("{apiPath}be-api/regions")
    fun getRegions(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Query("businessEntityId") businessEntityId: String = ""
    ): Single<ArrayList<RegionResponse>>

    /**
     * The courier lookup is a POST with a body rather than query parameters, with JSON requested
     * through a fixed Accept header. The trailing slash is part of the path.
     */
    @POST("{apiPath}fawrypay-api/api/couriers/")
    @Headers("Accept: application/json")
    fun getCourier(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Body bodyMap: Any? = null
    ): Single<ArrayList<CourierResponse>>

    /**
     * Unlike the other methods, the header map defaults to a BaseHeader created on each call, so
     * the login carries those headers unless the caller passes its own map.
     */
    @POST("{apiPath}ECommerceWeb/api/customers/login")
    fun performLogin(
        @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
        @HeaderMap headerMap: HashMap<String, String>? = BaseHeader(),
        @Body bodyMap: HashMap<String, String>? = null
    ): Single<UserData>

    /**
     * No header, query or body is declared here, so the request carries only what the Retrofit
     * client itself adds.
     */
    @GET("{apiPath}customers/auth-data")
    fun getCustomerDataByToken(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL
    ): Single<UserData>

    /**
     * The four address methods share this path and differ by verb: GET lists, POST adds, PUT
     * edits, and DELETE with an id removes. Authorization is a required argument, sent as its own
     * header next to any extra headerParams.
     */
    @GET("{apiPath}fawrypay-api/api/customers/addresses")
    fun getAddressList(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @HeaderMap headerParams: HashMap<String, String>? = null,
            @Header("Authorization") authHeader: String
    ): Single<ArrayList<ShippingAddress>>

    @POST("{apiPath}fawrypay-api/api/customers/addresses")
    fun addAddress(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @HeaderMap headerParams: HashMap<String, String>? = null,
            @Header("Authorization") authHeader: String,
            @Body bodyMap: Any? = null
    ): Single<ShippingAddress>

    @PUT("{apiPath}fawrypay-api/api/customers/addresses")
    fun editAddress(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @HeaderMap headerParams: HashMap<String, String>? = null,
            @Header("Authorization") authHeader: String,
            @Body bodyMap: Any? = null
    ): Single<ShippingAddress>

    /**
     * The reply is the raw OkHttp ResponseBody with no model parsing, and the consumer has to
     * close or fully read it. For example, addressId 42 yields .../addresses/42.
     */
    @DELETE("{apiPath}fawrypay-api/api/customers/addresses/{id}")
    fun deleteAddress(
            @Path("id") addressId: Int,
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Header("Authorization") authHeader: String,
            @HeaderMap headerParams: HashMap<String, String>? = null
    ): Single<ResponseBody>

    /**
     * The reply is a List rather than an ArrayList, and a null beId is omitted from the query.
     */
    @GET("{apiPath}lookups/govs?")
    fun getGovernoratesLookup(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @HeaderMap headerMap: HashMap<String, String>? = null,
            @Query("beId") beid: String? = null
    ): Single<List<Governorate>>

    @GET()
    fun getGooglePlaces(
            @Url() url: String
    ): Call<GooglePlaceModal>

    /**
     * Two overloads reach the same endpoint: this one requires an Authorization header and the
     * next sends none. Each entry of params becomes a query parameter.
     */
    @POST("{apiPath}merchant/promo/coupons/validate")
    fun validateCoupon(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Body baseRequest: Any? = null,
            @Header("Authorization") authHeader: String,
            @HeaderMap headerParams: HashMap<String, String>? = null,
            @QueryMap params: HashMap<String, String>? = null
    ): Single<CouponValidationResponse>

    /**
     * A call that leaves out authHeader resolves to this overload, because the other overload has
     * no default for it.
     */
    @POST("{apiPath}merchant/promo/coupons/validate")
    fun validateCoupon(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @QueryMap params: HashMap<String, String>? = null,
            @Body baseRequest: Any? = null,
            @HeaderMap headerParams: HashMap<String, String>? = null
    ): Single<CouponValidationResponse>

    /**
     * service/ is shared by the bill upload, MIGS, shipping info, shipping fee, merchant and
     * anonymous pay calls. As with payments/charge, only the body distinguishes them and the
     * return type fixes the parsed model.
     */
    @POST("{apiPath}service/")
    fun makeBillUploadRq(
        @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
        @Body baseRequest: Any? = null
    ): Single<BillUploadResponse>


    @POST("{apiPath}service/")
    fun makeMigsRequest(
        @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
        @Body baseRequest: Any? = null
    ): Single<MigsResponseWrapper>

    @POST("{apiPath}service/")
    fun getShippingInfo(
        @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
        @Body baseRequest: Any? = null
    ): Single<ShippingResponse>

    @POST("{apiPath}service/")
    fun makeShippingCalculationReq(
        @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
        @Body baseRequest: Any? = null
    ): Single<CalculateShippingFeesResponse>

    /**
     * Accept and Accept-Language are required arguments here rather than fixed annotations, so the
     * caller picks the response format and language. The next overload adds an Authorization
     * header, and omitting authHeader selects this one.
     */
    @POST("{apiPath}payments/charge")
    fun makeMWalletPayment(
        @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
        @Header("Accept") type: String,
        @Header("Accept-Language") lang: String,
        @Body baseRequest: Any? = null
    ): Single<MWalletPaymentResponse>

    @POST("{apiPath}payments/charge")
    fun makeMWalletPayment(
        @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
        @Header("Accept") type: String,
        @Header("Accept-Language") lang: String,
        @Header("Authorization") authHeader: String,
        @Body baseRequest: Any? = null
    ): Single<MWalletPaymentResponse>

    @POST("{apiPath}payments/charge")
    fun makeCardPayment(
        @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
        @Body baseRequest: Any? = null
    ): Single<CardPaymentResponse>

    @POST("{apiPath}service/")
    fun getMerchants(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Body baseRequest: Any? = null
    ): Single<MerchantResponse>

    @POST("{apiPath}service/")
    fun makeAnonymousPayRequest(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Body baseRequest: Any? = null
    ): Single<AnonymousPayResponse>


    /**
     * This call fetches plans by POSTing to payments/charge, whereas getInstalments and
     * makeInstallmentPlansRequest GET merchant/installment-plans.
     */
    @POST("{apiPath}payments/charge")
    fun makeValuInstalmentPlansApi(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Body baseRequest: Any? = null
    ): Single<ValuInstalmentPlanResponse>

    /**
     * accountNumber is passed pre-encoded and dropped when null, and both headers are set per
     * call. makeInstallmentPlansRequest reaches the same endpoint with free-form query and header
     * maps and returns a List instead of an ArrayList.
     */
    @GET("{apiPath}merchant/installment-plans")
    fun getInstalments(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Header("Accept") type: String,
            @Header("Accept-Language") lang: String,
            @Query(value = "accountNumber", encoded = true) accountNumber: String? = null
    ): Single<ArrayList<InstallmentPlanModel>>

    @GET("{apiPath}merchant/installment-plans")
    fun makeInstallmentPlansRequest(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @QueryMap params: HashMap<String, String>? = null,
            @HeaderMap headerParams: HashMap<String, String>? = null
    ): Single<List<InstallmentPlanModel>>

    /**
     * merchantAccNo is marked as already encoded, while Retrofit encodes mobileNo. So a '+' in
     * mobileNo is escaped, but a '+' in merchantAccNo would be sent unchanged.
     */
    @GET("{apiPath}merchant/promo/program/vouchers")
    fun getFindProgramVouchers(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Query(value = "merchantAccNo", encoded = true) merchantAccNo: String,
            @Query(value = "mobileNo") mobileNo: String
    ): Single<ArrayList<LoyaltyFindVouchersResponse>>

    /**
     * The body is typed Any?, so its shape is left entirely to the caller.
     */
    @POST("{apiPath}merchant/promo/vouchers/buy")
    fun createVoucher(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Body bodyMap: Any? = null
    ): Single<CreateVoucherResponse>

    /**
     * page and size are optional and omitted when null; for example, page 0 and size 20 append
     * page=0&size=20. getLoyaltyPointsHistory takes the same parameters for the points endpoint.
     */
    @GET("{apiPath}merchant/promo/customer-vouchers")
    fun getLoyaltyVouchersHistory(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Query(value = "merchantAccNo", encoded = true) merchantAccNo: String,
            @Query(value = "mobileNo") mobileNo: String,
            @Query(value = "page") page: Int? = null,
            @Query(value = "size") size: Int? = null
    ): Single<LoyaltyVouchersHistoryResponse>

    @GET("{apiPath}merchant/promo/customer-points")
    fun getLoyaltyPointsHistory(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Query(value = "merchantAccNo", encoded = true) merchantAccNo: String,
            @Query(value = "mobileNo") mobileNo: String,
            @Query(value = "page") page: Int? = null,
            @Query(value = "size") size: Int? = null
    ): Single<LoyaltyPointsHistoryResponse>

    /**
     * This uses the same cards/cardToken path as getCardsList, but as a POST with the card fields
     * in the body map.
     */
    @POST("{apiPath}cards/cardToken")
    fun addCardDetail(
            @Path(value = "apiPath", encoded = true) apiPath: String = ZALTEVEX_API_URL,
            @Body bodyMap: HashMap<String, Any>? = null
    ): Single<AddCardDetailResponse>

    /**
     * An alternative to getCardsList in which the caller builds the full URL, query string
     * included. Neither apiPath nor any query annotation is applied.
     */
    @GET
    fun getCardsListUrl(
            @Url url: String
    ): Single<CardsListResponse>

    /**
     * The card to delete is identified only through the URL the caller builds, and the reply is
     * parsed as BaseResponse.
     */
    @DELETE
    fun deleteCard(
            @Url url: String
    ): Single<BaseResponse>

    /**
     * By default this uses CUSTOMER_API as the base path, unlike the other endpoints, which use
     * ZALTEVEX_API_URL. Both query values are required and are encoded by Retrofit.
     */
    @PUT("{apiPath}card-holder-name")
    fun updateCardHolderName(
            @Path(value = "apiPath", encoded = true) apiPath: String = CUSTOMER_API,
            @Body bodyMap: HashMap<String, String>,
            @Query("customerProfileId") customProfileID: String,
            @Query("merchantAccountNumber") merchantAccountNumber: String
    ): Single<UpdateCardHolderNameResponse>


}
