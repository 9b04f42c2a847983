/*
 * Shows a form for adding or editing one travelling passenger for ticket booking. initData reads
 * the launch mode from the intent and, when editing, fills the fields from the passenger passed
 * in; initView wires the ID-type dialog, the birthday picker and the confirm button. Confirm
 * checks the fields, disables itself and sends a parameter map through the presenter. On success a
 * callback rebuilds the passenger from the current fields, returns it in the result intent, posts
 * a TravelEvent and closes; onError shows the message and re-enables confirm.
 */
package com.app.sportydy.function.ticket.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.home.bean.TravelEvent
import com.app.sportydy.function.ticket.bean.BoarderInfoData
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.function.ticket.dialog.SelectIDTypeDialog
import com.app.sportydy.ticket.model.TicketQueryModel
import com.app.sportydy.ticket.presenter.TicketQueryPresenter
import com.app.sportydy.ticket.view.TicketResultCallback
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.ToastUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import kotlinx.android.synthetic.main.activity_edit_boarder_info.*
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

class EditBoarderInfoActivity : SportBaseActivity<TicketQueryModel, TicketResultCallback, TicketQueryPresenter>(),
    TicketResultCallback {

    /**
     * Current document type: 1 hides the birthday row, and 2 shows it and makes a picked birthday
     * required; it changes from the edit data or the type dialog.
     */
    private var identityType = 1
    /**
     * Server id of the passenger being edited; it stays 0 in add mode, where only the edit request
     * sends it.
     */
    private var passengerId = 0
    /**
     * Selection flag taken from the edited passenger so the edit result can hand it back
     * unchanged.
     */
    private var selected = false
    /**
     * Read from the "type" extra in initData and checked on confirm to pick the add or the edit
     * request.
     */
    private var editMode = 1
    override fun getLayoutId() = 2131492910

    override fun getLoadTarget() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getImmersionBar()?.statusBarColor(2131099729)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun initData() {
        editMode = intent.getIntExtra("type",1)
        if (editMode == 2){ //1是添加2是编辑
            tv_title.text = "编辑出行人"
            // Edit mode needs a "dataBean" extra; the non-null assertion fails fast if the caller
            // left it out.
            val data = intent.getParcelableExtra<BoarderInfoData.ResultBean>("dataBean")
            passengerId = data!!.passengerId
            et_name.setText(data.name)
            selected = data.isSelect
            if (data.identityType == 2) {
                identityType = 2
                birthday_layout.visibility = View.VISIBLE
                tv_type.text = "其他证件"
                tv_birthday.text = data!!.birthday
            }else{
                identityType = 1
                birthday_layout.visibility = View.GONE
                tv_type.text = "身份证"
            }
            et_id_num.setText(data.identityNo)
            et_mobile_num.setText(data.phoneNum)
        }else{
            tv_title.text = "新增出行人"
            // identityType still has its initial value 1 here, so a new passenger starts with the
            // birthday row hidden.
            if (identityType == 1){
                birthday_layout.visibility = View.GONE
                tv_type.text = "身份证"
            }else{
                birthday_layout.visibility = View.VISIBLE
                tv_type.text = "其他证件"
            }
        }
    }

    override fun initView() {
        id_layout.setOnClickListener {
            val dialog = SelectIDTypeDialog(this)
            // Opens the dialog with the current type so it can show that type as chosen.
            dialog.seatClass = identityType
            dialog.listener = object : SelectIDTypeDialog.SeatClassListener{
                override fun onSelected(i: Int) {
                    // Only the label and birthday row change here; any birthday text already shown
                    // stays and is sent later only if the type is 2.
                    identityType = i
                    if (identityType == 1){
                        birthday_layout.visibility = View.GONE
                        tv_type.text = "身份证"
                    }else{
                        birthday_layout.visibility = View.VISIBLE
                        tv_type.text = "其他证件"
                    }
                }
            }
            dialog.show()
        }
        tv_sure.setOnClickListener {
            if (editMode == 1) {
                addPassenger()
            }else{
                editPassenger()
            }
        }

        // Passes null as the initial date, so each opening of the picker gets no date from this
        // screen.
        birthday_layout.setOnClickListener{
            showDatePicker(null)
        }

        iv_back.setOnClickListener { finish() }
        tv_cancel.setOnClickListener { finish() }
    }

    private fun addPassenger() {
        // Checks run in a fixed order (name, birthday for type 2, document number, phone) and stop
        // at the first failure with a toast.
        if(TextUtils.isEmpty(et_name.text.toString().trim())){
            ToastUtils.showFormat("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(tv_birthday.text.toString().trim()) && identityType == 2){
            ToastUtils.showFormat("请选择出生日期")
            return
        }
        if(TextUtils.isEmpty(et_id_num.text.toString().trim())){
            ToastUtils.showFormat("请输入证件号码！")
            return
        }
        if(!CommonUtils.isPhoneNumber(et_mobile_num.text.toString().trim())){
            ToastUtils.showFormat("请输入正确的手机号！")
            return
        }
        // Disabled so repeated taps cannot send duplicate requests; only onError turns it back on,
        // since success closes the screen.
        tv_sure.isEnabled = false
        val params = HashMap<String, Any>()
        params["name"] = et_name.text.toString().trim()
        params["identityType"] = identityType
        params["phoneNum"] = et_mobile_num.text.toString().trim()
        params["identityNo"] = et_id_num.text.toString().trim()
        // Birthday is sent only for type 2; for type 1 the callbacks derive it from the document
        // number instead.
        if (identityType == 2){
            params["birthday"] = tv_birthday.text.toString().trim()
        }
        mPresenter?.loadQueryResult(params)
    }

    private fun showDatePicker( mCalendar: Calendar?) {
        // Hides the soft keyboard so it does not cover the picker wheels.
        hideKeyboard()
        val startDate = Calendar.getInstance()
        // Lower end of the selectable range; the upper end is the current moment, so a future
        // birthday cannot be picked.
        startDate.set(1900, 1, 1)
        val pvTime =
            TimePickerBuilder(this@EditBoarderInfoActivity, OnTimeSelectListener { date, _ ->
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                tv_birthday.text = sdf.format(date)
            })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.5f)
                .setDate(mCalendar)
                .setRangDate(startDate, Calendar.getInstance())
                .build()
        pvTime.show()
    }

    private fun editPassenger() {
        if(TextUtils.isEmpty(et_name.text.toString().trim())){
            ToastUtils.showFormat("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(tv_birthday.text.toString().trim()) && identityType == 2){
            ToastUtils.showFormat("请选择出生日期")
            return
        }
        if(TextUtils.isEmpty(et_id_num.text.toString().trim())){
            ToastUtils.showFormat("请输入证件号码！")
            return
        }
        if(!CommonUtils.isPhoneNumber(et_mobile_num.text.toString().trim())){
            ToastUtils.showFormat("请输入正确的手机号！")
            return
        }
        tv_sure.isEnabled = false
        val params = HashMap<String, Any>()
        params["name"] = et_name.text.toString().trim()
        params["identityType"] = identityType
        params["phoneNum"] = et_mobile_num.text.toString().trim()
        params["identityNo"] = et_id_num.text.toString().trim()
        // The edit request differs from the add request only by this id, which tells the server
        // which passenger to change.
        params["passengerId"] = passengerId
        if (identityType == 2){
            params["birthday"] = tv_birthday.text.toString().trim()
        }
        mPresenter?.loadQueryDetail(params)
    }

    override fun onQueryResult(data: ResultData) {
        ToastUtils.showFormat("添加出行人信息成功")
        // The returned passenger is built from the form fields, not from the server response,
        // apart from the new id below.
        val boarderInfo = BoarderInfoData.ResultBean()
        boarderInfo.name = et_name.text.toString().trim()
        if (identityType == 2){
            boarderInfo.birthday = tv_birthday.text.toString().trim()
        }else{
            boarderInfo.birthday = CommonUtils.formatIdCardBirthday(et_id_num.text.toString().trim())
        }
        boarderInfo.identityType = identityType
        boarderInfo.identityNo = et_id_num.text.toString().trim()
        boarderInfo.phoneNum = et_mobile_num.text.toString().trim()
        // The server's result is read as the new passenger's id, so it has to be an integer
        // string.
        boarderInfo.passengerId = data.result.toInt()
        // A newly added passenger is always returned as selected, unlike the edit path, which
        // keeps the earlier flag.
        boarderInfo.isSelect = true
        // Reuses the launching intent, so the result also carries the original extras such as
        // "type".
        val intent2 = intent
        intent2.putExtra("resultBean", boarderInfo)
        setResult(RESULT_OK,intent2)
        // Posted after the result is set so other subscribed screens can refresh their passenger
        // data before this one closes.
        EventBus.getDefault().post(TravelEvent())
        finish()
    }

    override fun onTicketResult(data: ResultData) {
        ToastUtils.showFormat("修改出行人信息成功")
        val boarderInfo = BoarderInfoData.ResultBean()
        boarderInfo.name = et_name.text.toString().trim()
        if (identityType == 2){
            boarderInfo.birthday = tv_birthday.text.toString().trim()
        }else{
            boarderInfo.birthday = CommonUtils.formatIdCardBirthday(et_id_num.text.toString().trim())
        }
        // Keeps the id loaded in initData, because the edit response is not read for an id.
        boarderInfo.passengerId = passengerId
        boarderInfo.identityType = identityType
        boarderInfo.identityNo = et_id_num.text.toString().trim()
        boarderInfo.phoneNum = et_mobile_num.text.toString().trim()
        boarderInfo.isSelect = selected
        val intent2 = intent
        intent2.putExtra("resultBean", boarderInfo)
        setResult(RESULT_OK,intent2)
        EventBus.getDefault().post(TravelEvent())
        finish()

    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        // Re-enabled so the user can correct the input and confirm again after a failed request.
        tv_sure.isEnabled = true
    }
}
