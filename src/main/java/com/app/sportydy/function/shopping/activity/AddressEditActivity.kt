/*
 * Shows a form for creating or editing a shipping address and hands the result to mPresenter.
 * State is shared through the CartInstance singleton. A non-null selectedAddress puts the screen
 * in edit mode and pre-fills the form. Its city object holds the province, city and district ids
 * and names, and onRestart reads those names when the screen returns to the foreground, for
 * example after CityChooseActivity. Saving or deleting goes through mPresenter, and either result
 * callback posts an AddressEvent and closes the screen. onDestroy resets both shared values.
 */
package com.app.sportydy.function.shopping.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseTitleActivity
import com.app.sportydy.function.home.bean.AddressEvent
import com.app.sportydy.function.shopping.bean.AddressParams
import com.app.sportydy.function.shopping.bean.AddressResponce
import com.app.sportydy.function.shopping.bean.CityResult
import com.app.sportydy.function.shopping.bean.DeleteAddressParams
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.function.shopping.mvp.model.AddressEditModel
import com.app.sportydy.function.shopping.mvp.model.CartInstance
import com.app.sportydy.shopping.presenter.AddressEditPresenter
import com.app.sportydy.shopping.view.SimpleResultCallback
import com.app.sportydy.utils.IntentUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * 新增、修改收货地址
 * */
class AddressEditActivity : SportBaseTitleActivity<AddressEditModel,SimpleResultCallback,AddressEditPresenter>(),SimpleResultCallback {

    /**
     * Posts AddressEvent and then closes the screen; onSimpleResultReceived does exactly the same,
     * so both callback routes end the screen the same way.
     */
    override fun onSimpleActionDone(data: SimpleResponce) {
        EventBus.getDefault().post(AddressEvent())
        finish()
    }

    /**
     * Whether selectedAddress is null is the only thing that picks the mode. In edit mode the form
     * fields, the shared city ids and the default checkbox are filled from the address, and the
     * delete button is shown and wired up.
     */
    override fun setupViews() {
         // 地址编辑模式、新增模式
         if(CartInstance.getInstance().selectedAddress==null){
             setTitleText("新增默认地址")
         }else{
             setTitleText("修改收货地址")
         }
        CartInstance.getInstance().selectedAddress?.let {
            findViewById<EditText>(R.id.et_name).setText(it.name)
            findViewById<EditText>(R.id.et_phone_num).setText(it.mobile)
            findViewById<TextView>(R.id.et_city).setText(it.getCity())
            findViewById<EditText>(R.id.et_address).setText(it.getDetalAddress())
            // 更新municodes
            CartInstance.getInstance().city.setCity(it.cityId)
            CartInstance.getInstance().city.setProvince(it.provinceId)
            CartInstance.getInstance().city.setDistrict(it.areaId)
            // isDefault is compared with true, so a null value leaves the box unchecked.
            findViewById<CheckBox>(R.id.rd_yes).also { box ->
                box.isChecked = it.isDefault == true
            }
            // 编辑模式 可以删除地址
            findViewById<TextView>(R.id.tv_delete).also {
                it.visibility=View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_delete).setOnClickListener(DeleteAddressListener(it, this))
        }
        // The city row and the city text both open the chooser. Nothing here reads a result
        // directly; the choice arrives through CartInstance city and is shown in onRestart.
        findViewById<RelativeLayout>(R.id.lly_city).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                IntentUtils.newIntentBuilder(this@AddressEditActivity, CityChooseActivity::class.java).start()
            }
        })
        findViewById<TextView>(R.id.et_city).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                IntentUtils.newIntentBuilder(this@AddressEditActivity, CityChooseActivity::class.java).start()
            }
        })
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(object :View.OnClickListener{
            // Fields are checked in the order name, phone, district, detail address. The first
            // empty one shows a toast and stops the save, so one tap gives at most one message.
            // For example, a blank name and a blank phone show only the name message.
            override fun onClick(v: View?) {
                // SAVE ADDRESS
                val name = findViewById<EditText>(R.id.et_name).text.toString()
                val moble = findViewById<EditText>(R.id.et_phone_num).text.toString()
                val citycode = CartInstance.getInstance().city.getDistrict()
                val address = findViewById<EditText>(R.id.et_address).text.toString()

                if(TextUtils.isEmpty(name)){
                    ToastUtils.showFormat("请填写姓名")
                    return
                }
                if(TextUtils.isEmpty(moble)){
                    ToastUtils.showFormat("请填写电话")
                    return
                }

                // Only the district id is checked; the province and city ids are sent as they are.
                if(TextUtils.isEmpty(citycode)){
                    ToastUtils.showFormat("请选择省市区")
                    return
                }
                if(TextUtils.isEmpty(address)){
                    ToastUtils.showFormat("请填详细地址")
                    return
                }
                // 地址参数
                val data = AddressParams()
                data.address=address
                data.isDefault=findViewById<CheckBox>(R.id.rd_yes).isChecked
                data.mobile=moble
                data.name=name
                data.provinceId=CartInstance.getInstance().city.province
                data.cityId=CartInstance.getInstance().city.city
                data.areaId=CartInstance.getInstance().city.district
                // The id is set only in edit mode. In add mode the params go out without an id
                // through the same addAddress call.
                CartInstance.getInstance().selectedAddress?.id?.run {
                    data.id=this
                }
                mPresenter?.addAddress(data)
            }
        })
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // close
                finish()
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mImmersionBar?.statusBarColor(R.color.transparent)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()

    }

    /**
     * Resetting the shared city and selectedAddress makes the next opening of this screen start in
     * add mode with no earlier city choice. This runs after save, delete and cancel alike, since
     * each of them calls finish().
     */
    override fun onDestroy() {
        // CLEAR
        // 选择的城市数据
        CartInstance.getInstance().city = CityResult()
        CartInstance.getInstance().selectedAddress=null
        super.onDestroy()
    }

    /**
     * The label is updated only when the district name is non-null. It joins the province, city
     * and district names with no separator and switches the text to the normal black colour.
     */
    override fun onRestart() {
        super.onRestart()
        // 选择城市
        val districtName = CartInstance.getInstance().city.getDistrictName()
        if(districtName!=null){
            findViewById<TextView>(R.id.et_city).setTextColor(resources.getColor(R.color.color_text_black))
            val tips = "${CartInstance.getInstance().city.getProvinceName()}"+
                    "${CartInstance.getInstance().city.getCityName()}"+districtName
            findViewById<TextView>(R.id.et_city).setText(tips)
        }
    }

    override fun onSimpleResultReceived(responce: SimpleResponce) {
        EventBus.getDefault().post(AddressEvent())
        this.finish()
    }

    override fun getLoadTarget(): Any? {
         return null
   }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_address_edit_layout
    }

    override fun setupListeners() {

    }

    /**
     * Keeps the address that was shown at setup time; its id becomes the delete target.
     */
    inner class DeleteAddressListener(data:AddressResponce.Data?,instance: AddressEditActivity):View.OnClickListener{
        private val data: AddressResponce.Data?
        private val instance: AddressEditActivity
        init {
            this.data=data
            this.instance=instance
        }
        override fun onClick(v: View?) {
            val params = DeleteAddressParams()
            params.id=data?.id
            // The user id is read from SportPrefs under USER_ID, with 0 as the default. It is sent
            // as a string together with the address id.
            SportPrefs.getInstance().get("USER_ID", 0)?.let {
                params.userId = it.toString()
                // delete address
                instance.mPresenter?.let {
                    it.deleteAddress(params)
                }
            }
        }
    }
}
