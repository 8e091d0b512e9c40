package com.zaltevex.fawrypay.ui.common

import androidx.lifecycle.MutableLiveData

import com.zaltevex.fawrypay.models.AreaNewResponse
import com.zaltevex.fawrypay.models.DistrictResponse
import com.zaltevex.fawrypay.models.Governorate
import com.zaltevex.fawrypay.ui.BaseRepository
import com.zaltevex.fawrypay.utils.Resource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

/**
 * Address look-ups: governorates, the areas of a region and the districts of an area.
 */
class ShippingRepository : BaseRepository() {

    private val compositeDisposable = CompositeDisposable()
    val areasLive = MutableLiveData<Resource<ArrayList<AreaNewResponse>>>()
    val districtsLive = MutableLiveData<Resource<ArrayList<DistrictResponse>>>()

    /**
     * A failed look-up reaches the callback as a null list.
     */
    fun getGovernorateList(callback: GovernorateListCallback) {
        compositeDisposable += getApiHelper().getGovernoratesLookup()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onGovtFetched(ArrayList(it)) }, { callback.onGovtFetched(null) })
    }

    fun getAreas(regionID: Int) {
        compositeDisposable += getApiHelper().getAreas(regionID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ areasLive.postValue(Resource.success(200, it)) }, { areasLive.postValue(errorResource(it)) })
    }

    fun getDistricts(areaID: Int) {
        compositeDisposable += getApiHelper().getDistricts(areaID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ districtsLive.postValue(Resource.success(200, it)) }, { districtsLive.postValue(errorResource(it)) })
    }

    interface GovernorateListCallback {
        fun onGovtFetched(governorateList: ArrayList<Governorate>?)
    }
}
