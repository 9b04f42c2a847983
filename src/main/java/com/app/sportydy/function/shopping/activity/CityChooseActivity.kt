/*
 * Lets the user pick a province, then a city, then a district from three stacked lists, and writes
 * the final choice into the shared CartInstance city record before closing. initData fills the
 * province list, and each adapter reports picks to the one dataObserver. The observer records the
 * pick, swaps the visible list and asks the presenter for the next level. Province and city picks
 * wait in fields until a district pick stores all six values at once.
 */
package com.app.sportydy.function.shopping.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.shopping.adapter.ChooseCityAdapter
import com.app.sportydy.function.shopping.bean.CityResponce
import com.app.sportydy.function.shopping.mvp.model.CartInstance
import com.app.sportydy.function.shopping.mvp.model.CityModel
import com.app.sportydy.shopping.presenter.CityPresenter
import com.app.sportydy.utils.Logger
import com.miteria.common.baseUI.BaseView
import kotlinx.android.synthetic.main.activity_city_choose.*
import java.util.Observable
import java.util.Observer

class CityChooseActivity : SportBaseActivity<CityModel,BaseView,CityPresenter>(), BaseView {

    var provinceAdapter : ChooseCityAdapter? = null
    var cityAdapter : ChooseCityAdapter? = null
    var districtAdapter : ChooseCityAdapter? = null

    /**
     * These hold the chosen province and city until a district is picked; they start as "0" and
     * are overwritten by the observer's province and city branches.
     */
    var provinceId : String? = "0"
    var cityId : String? = "0"
    var provinceName : String? = "0"
    var cityName : String? = "0"

    override fun getLayoutId() = R.layout.activity_city_choose
    override fun getLoadTarget(): Any? {
        return null
    }

    override fun initData() {
        // The top level is requested with parent id "0"; a null data field leaves the province
        // list empty, and failures are ignored.
        getPresenter()?.loadCities("0",{
            it.data?.let {list->
                provinceAdapter?.setNewInstance(list)
            }
        },{

        })
    }

    override fun initView() {
        provinceAdapter =  ChooseCityAdapter(1)
        list_province.adapter = provinceAdapter
        list_province.layoutManager = LinearLayoutManager(this)
        cityAdapter = ChooseCityAdapter(2)
        list_city.adapter = cityAdapter
        list_city.layoutManager = LinearLayoutManager(this)
        districtAdapter = ChooseCityAdapter(3)
        list_district.adapter = districtAdapter
        list_district.layoutManager = LinearLayoutManager(this)

        // All three adapters share one observer, so it tells the level apart by the entry's
        // myType, not by which adapter sent it.
        provinceAdapter?.addObserver(dataObserver)
        cityAdapter?.addObserver(dataObserver)
        districtAdapter?.addObserver(dataObserver)
        tv_city.isClickable = false
        // Tapping the province label returns to the first level: only the province list shows,
        // both labels go back to their prompt text, and the city label stops responding until a
        // province is picked again.
        tv_province.setOnClickListener {
            list_province.visibility =  View.VISIBLE
            list_city.visibility =  View.INVISIBLE
            list_district.visibility =  View.INVISIBLE
            tv_city.isClickable = false
            tv_province.text = "选择省份"
            tv_city.text = "选择城市"
        }

        tv_city.setOnClickListener {
            list_province.visibility =  View.INVISIBLE
            list_city.visibility =  View.VISIBLE
            list_district.visibility =  View.INVISIBLE
            tv_city.text = "选择城市"
        }
        tv_city.isClickable = false
    }



    private val dataObserver = object : Observer{
        override fun update(o: Observable?, data: Any?) {
            if(data is CityResponce.AddressData){
                // myType 1 is handled as a province pick, 3 as a district pick, and any other
                // value as a city pick; e.g. myType 2 sets cityId, hides list_city, shows
                // list_district and loads the children into districtAdapter.
                if(data.myType != 3){
                    var list : RecyclerView = list_province
                    var lists : RecyclerView = list_city
                    var adapter : ChooseCityAdapter? = districtAdapter
                    //加载省份/区域
                    if(data.myType == 1){
                        provinceId = data.id
                        provinceName = data.name
                        list = list_province
                        lists = list_city
                        adapter = cityAdapter
                        tv_province.text = data.name
                        tv_province.isClickable = true
                        tv_city.isClickable = false
                    }else{
                        cityId = data.id
                        cityName = data.name
                        list = list_city
                        lists = list_district
                        adapter = districtAdapter
                        tv_city.text = data.name
                        tv_province.isClickable = true
                        tv_city.isClickable = true
                    }
                    // The next level is shown before its data arrives; the error callback reverses
                    // this swap so the user stays on the level they picked from.
                    list.visibility =  View.INVISIBLE
                    lists.visibility =  View.VISIBLE
                    getPresenter()?.loadCities(data.id!!,{
                            s ->
                        s.data?.let {
                            adapter?.setNewInstance(it)
                        }
                    },{

                        list.visibility =  View.VISIBLE
                        lists.visibility =  View.INVISIBLE
                        Logger.e(it)
                    })
                }else{
                    // A district pick ends the flow: it joins the earlier province and city fields
                    // with this entry in the CartInstance singleton, which outlives this screen,
                    // then finishes the activity.
                    CartInstance.getInstance().city.city = cityId
                    CartInstance.getInstance().city.province = provinceId
                    CartInstance.getInstance().city.district = data.id
                    CartInstance.getInstance().city.cityName = cityName
                    CartInstance.getInstance().city.provinceName = provinceName
                    CartInstance.getInstance().city.districtName = data.name
                    tv_district.text = data.name
                    tv_province.isClickable = false
                    tv_city.isClickable = false
                    finish()
                }
            }
        }
    }
}
