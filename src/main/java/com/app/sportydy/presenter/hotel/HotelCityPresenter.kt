/*
 * Loads home banners and the hotel city list through HomeHotelApi and reports them to a
 * CityBannerView. Each method passes the model's Observable and an RxObserver to subscribe from
 * BasePresenter, and the observer turns the response into a success callback or onError on the
 * view. Responses are checked in order: null, then isSuccess(), and for cities a non-empty result.
 * City data is also converted, sorted and grouped by the first pinyin letter before it reaches the
 * view.
 */
package com.app.sportydy.presenter.hotel

import com.app.sportydy.api.hotel.HomeHotelApi
import com.app.sportydy.custom.view.citypicker.model.City
import com.app.sportydy.custom.view.citypicker.util.PinyinComparator
import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.hotel.bean.HotelCityData
import com.app.sportydy.hotel.roominfo.CityBannerView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter
import java.util.Collections

class HotelCityPresenter: BasePresenter<HomeHotelApi, CityBannerView>() {

    fun loadBanners(position:Int){
        subscribe(getModel()?.fetchBanners(position), object : RxObserver<BannerInfoData>() {
            override fun onNext(bannerInfoData: BannerInfoData?) {
                super.onNext(bannerInfoData)
                if (bannerInfoData != null){
                    if (bannerInfoData.isSuccess()){
                        view?.onBannerLoaded(bannerInfoData)
                    } else {
                        view?.onError(bannerInfoData.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Uses the throwable's message when there is one; a null throwable or a null
                // message falls back to the fixed text.
                e?.message?.let {
                    view?.onError(it)
                } ?: run {
                    view?.onError("网络错误")
                }
            }
        })
    }


    fun loadHotelCities(){
        subscribe(getModel()?.fetchHotelCities(), object : RxObserver<HotelCityData>() {
            override fun onNext(hotelCityData: HotelCityData?) {
                super.onNext(hotelCityData)
                if (hotelCityData != null) {
                    if (hotelCityData.isSuccess()) {
                        // A null or empty result list is reported with the same fixed message as a
                        // missing response.
                        if (hotelCityData.result != null && hotelCityData.result.isNotEmpty()) {
                            // LinkedHashMap keeps insertion order, which follows the sorted
                            // TreeSet keys built below.
                            val citiesGroup = LinkedHashMap<String, java.util.ArrayList<City>>()
                            val cities = java.util.ArrayList<City>()

                            hotelCityData.result.forEach { hotelCity ->
                                val city = City(hotelCity.getCityNameCn(), hotelCity.getCityName(), hotelCity.getCityCode())
                                cities.add(city)
                            }

                            Collections.sort(cities, PinyinComparator()) // 按照字母重新排序

                            // TreeSet drops duplicate initials and keeps them in ascending order;
                            // pinyin[0] throws if a city's pinyin is empty.
                            val sortStrs: MutableSet<String> = java.util.TreeSet()
                            for (i in cities.indices) {
                                sortStrs.add(cities[i].pinyin[0].toString().toLowerCase())
                            }

                            // For each initial, every city is scanned again, so the work grows as
                            // initials times cities. For example, pinyin beijing, Baoding and
                            // shanghai give keys b and s, and group b holds both b cities in their
                            // sorted order.
                            sortStrs.forEach { it ->
                                val tempGroup = java.util.ArrayList<City>()
                                for (i in cities.indices) {
                                    if (it == cities[i].pinyin[0].toString().toLowerCase()) {
                                        tempGroup.add(cities[i])
                                    }
                                }
                                citiesGroup[it] = tempGroup
                            }
                            view?.onCitiesLoaded(citiesGroup)
                        } else {
                            view?.onError("网络错误")
                        }
                    } else {
                        view?.onError(hotelCityData.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message?.let {
                    view?.onError(it)
                } ?: run {
                    view?.onError("网络错误")
                }
            }
        })

    }

}
