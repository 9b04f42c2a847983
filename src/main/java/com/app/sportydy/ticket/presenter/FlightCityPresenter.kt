/*
 * Loads flight cities from the model and regroups them into an ordered map for the view's city
 * picker. Entries of the hl list go, in their received order, under the key 热门城市. Entries of pl
 * are sorted with PinyinComparator and split into one list per first pinyin character, keyed by
 * that character. Because the map is a LinkedHashMap, the view receives the 热门城市 group first and
 * then the letter groups. Entries with an empty name are dropped; a null response or a stream
 * error goes to onError instead.
 */
package com.app.sportydy.ticket.presenter

import android.text.TextUtils
import com.app.sportydy.custom.view.citypicker.model.City
import com.app.sportydy.custom.view.citypicker.util.PinyinComparator
import com.app.sportydy.custom.view.citypicker.util.PinyinUtil
import com.app.sportydy.function.ticket.bean.FlightCityData
import com.app.sportydy.ticket.model.FlightCityModel
import com.app.sportydy.ticket.view.CityListCallback
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter
import java.util.Collections
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat

/**
 * 机票城市列表 Presenter
 */
class FlightCityPresenter : BasePresenter<FlightCityModel, CityListCallback>() {

    /**
     * 加载机票城市列表
     */
    fun loadFlightCities() {
        subscribe(model?.fetchFlightCities(), object : RxObserver<FlightCityData?>() {
            override fun onNext(data: FlightCityData?) {
                if (data != null) {
                    if (data.isSuccess) {
                        // 处理城市数据
                        val citys = LinkedHashMap<String, MutableList<City>>()
                        val format = HanyuPinyinOutputFormat()
                        format.caseType = HanyuPinyinCaseType.UPPERCASE

                        // 热门城市
                        if (!data.result!!.hl.isNullOrEmpty()) {
                            val listHotCity = ArrayList<City>()
                            for (entity in data.result!!.hl) {
                                if (!TextUtils.isEmpty(entity.name)) {
                                    // The empty separator joins the syllables into one string, and
                                    // the first character of that string later decides the letter
                                    // group.
                                    val pinyin = PinyinUtil.toPinYin(entity.name, "", PinyinUtil.Type.LOWERCASE)
                                    listHotCity.add(City(entity.name, pinyin, entity.code))
                                }
                            }
                            citys["热门城市"] = listHotCity
                        }

                        // 普通城市
                        if (!data.result!!.pl.isNullOrEmpty()) {
                            val listCity = ArrayList<City>()
                            for (entity in data.result!!.pl) {
                                if (!TextUtils.isEmpty(entity.name)) {
                                    val pinyin = PinyinUtil.toPinYin(entity.name, "", PinyinUtil.Type.LOWERCASE)
                                    listCity.add(City(entity.name, pinyin, entity.code))
                                }
                            }
                            // Sorting first makes the LinkedHashSet below collect letters in the
                            // comparator's order, and that order becomes the order of the letter
                            // keys in the map.
                            Collections.sort(listCity, PinyinComparator())

                            // 按字母分组
                            val letters = LinkedHashSet<String>()
                            for (city in listCity) {
                                // getPinyin() must be non-empty here. Example: sorted pinyin
                                // values baotou, beijing, chengdu give letters {b, c}, and the map
                                // gets b -> [baotou, beijing] and c -> [chengdu].
                                letters.add(city.getPinyin()[0].toString())
                            }
                            // Letter groups are added in the order of the sorted list. Each letter
                            // rescans the whole list.
                            for (letter in letters) {
                                val list = ArrayList<City>()
                                for (city in listCity) {
                                    if (letter == city.getPinyin()[0].toString()) {
                                        list.add(city)
                                    }
                                }
                                citys[letter] = list
                            }
                        }

                        // This is reached even when both lists are null or empty, so the view can
                        // receive an empty map.
                        view?.onCityListLoaded(citys)
                    } else if (data.message != null) {
                        view?.onError(data.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable) {
                // RxObserver's own error handling runs first; the view then gets e.toString(),
                // which puts the exception class name before its message.
                super.onError(e)
                view?.onError(e.toString())
            }
        })
    }
}
