/*
 * Fetches address look-ups through the API helper. Governorates go to a caller's callback, while
 * areas and districts are posted to their LiveData through the inherited postResult.
 */
package com.zaltevex.fawrypay.ui.common

import androidx.lifecycle.MutableLiveData

import com.zaltevex.fawrypay.models.AreaNewResponse
import com.zaltevex.fawrypay.models.DistrictResponse
import com.zaltevex.fawrypay.models.Governorate
import com.zaltevex.fawrypay.ui.BaseRepository
import com.zaltevex.fawrypay.utils.Resource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

/**
 * Address look-ups: governorates, the areas of a region and the districts of an area.
 */
class ShippingRepository : BaseRepository() {

    val areasLive = MutableLiveData<Resource<ArrayList<AreaNewResponse>>>()
    val districtsLive = MutableLiveData<Resource<ArrayList<DistrictResponse>>>()

    /**
     * A failed look-up reaches the callback as a null list.
     */
    fun getGovernorateList(callback: GovernorateListCallback) {
        // The request runs on the io scheduler and answers on the main thread. Its subscription is
        // kept in the inherited disposables, and the result is copied into a new ArrayList.
        disposables += getApiHelper().getGovernoratesLookup()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onGovtFetched(ArrayList(it)) }, { callback.onGovtFetched(null) })
    }

    /**
     * Results land in areasLive; getDistricts fills districtsLive in the same way.
     */
    fun getAreas(regionID: Int) = postResult(areasLive, getApiHelper().getAreas(regionID))

    fun getDistricts(areaID: Int) = postResult(districtsLive, getApiHelper().getDistricts(areaID))

    interface GovernorateListCallback {
        fun onGovtFetched(governorateList: ArrayList<Governorate>?)
    }
}
