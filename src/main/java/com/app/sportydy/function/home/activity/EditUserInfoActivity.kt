/*
 * Lets the user view and edit their profile: name, gender, birthday and avatar. initData fills the
 * views from values stored in SportPrefs. The click handlers set up in initView collect each edit
 * into userInfoChanges, keyed by the field name sent to the server. An avatar is taken with the
 * camera or picked from the gallery once permissions are granted; it is cropped and uploaded, and
 * the returned URI is queued the same way. Only the save button sends the queued map through the
 * presenter. onResult then copies each accepted change into SportPrefs and clears the map, while
 * onError leaves it in place so a later save sends it again.
 */
package com.app.sportydy.function.home.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.sportydy.R
import com.app.sportydy.model.api.TicketApi
import com.app.sportydy.presenter.TicketPresenter
import com.app.sportydy.view.home.ResultView
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.base.ImageEngineFactory
import com.app.sportydy.custom.upload.image.ImageUpload
import com.app.sportydy.custom.upload.image.bean.ImageBean
import com.app.sportydy.function.home.dialog.SelectGenderDialog
import com.app.sportydy.function.home.dialog.SelectPictureDialog
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.app.sportydy.utils.Logger

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * 编辑个人信息
 * 管理界面状态和事件
 */
class EditUserInfoActivity : SportBaseActivity<TicketApi, ResultView, TicketPresenter>(), ResultView {

    // 待提交的用户信息修改项
    private val userInfoChanges = HashMap<String, Any>()

    override fun getLayoutId(): Int = 2131492911
    override fun getLoadTarget(): Any? = null

    // 权限获取后选择头像来源
    override fun onPermissionGranted(activity: Activity, requestCode: Int) {
        super.onPermissionGranted(activity, requestCode)
        // Runs once the permissions asked for by the avatar row's click are granted. Position 1 in
        // the dialog opens the camera and any other position opens the gallery.
        val selectPictureDialog = SelectPictureDialog(this)
        selectPictureDialog.listener = (object : SelectPictureDialog.OnPictureSelectListener {
            override fun onPictureSelected(position: Int) {
                when (position) {
                    1 -> openCamera()
                    else -> openGallery()
                }
            }
        })
        selectPictureDialog.show()
    }

    override fun initData() {
        // When nothing is stored, the defaults apply: empty text for name, birthday and avatar,
        // and gender 0.
        val userName =  SportPrefs.getInstance().get("USER_NAME","").toString()
        val userGender =  SportPrefs.getInstance().get("USER_GENDER",0) as Int
        val userBirthday =  SportPrefs.getInstance().get("USER_BIRTHDAY","").toString()
        val userAvatar =  SportPrefs.getInstance().get("USER_AVATAR","").toString()

        Glide.with(baseContext)
            .load(userAvatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(findViewById<ImageView>(R.id.iv_head))
        findViewById<TextView>(R.id.tv_name).text = userName
        // Codes 1, 2 and 0 each map to a label, and any other stored value leaves tv_gender as the
        // layout set it.
        when (userGender) {
            1 -> findViewById<TextView>(R.id.tv_gender).text = "男"
            2 -> findViewById<TextView>(R.id.tv_gender).text = "女"
            0 -> findViewById<TextView>(R.id.tv_gender).text = "未知"
        }
        findViewById<TextView>(R.id.tv_birthday).text = userBirthday

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        // 头像点击事件
        findViewById<RelativeLayout>(R.id.head_layout).setOnClickListener {
            // Asks for storage and camera access with request code 10000. The picture source
            // dialog only appears from onPermissionGranted.
            requestPermissions(10000,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // 性别选择事件
        findViewById<RelativeLayout>(R.id.gender_layout).setOnClickListener {
            val genderDialog = SelectGenderDialog(this)

            genderDialog.listener = (object : SelectGenderDialog.OnGenderSelectListener {
                override fun onGenderSelected(type: Int) {
                    // Any type other than 1 is shown as female, and the raw type is queued under
                    // gender whatever label it gets.
                    if (type == 1) {
                        findViewById<TextView>(R.id.tv_gender).text = "男"
                    } else {
                        findViewById<TextView>(R.id.tv_gender).text = "女"
                    }
                    userInfoChanges["gender"] = type
                }
            })
            genderDialog.show()
        }

        // 姓名点击事件
        findViewById<TextView>(R.id.tv_name).setOnClickListener {
            // Swaps the name label for an editable field filled with the current name, then
            // focuses it and raises the keyboard. The pencil icon below does the same.
            findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<EditText>(R.id.et_name).visibility = View.VISIBLE
            findViewById<EditText>(R.id.et_name).setText(findViewById<TextView>(R.id.tv_name).text)
            focusEditText(findViewById<EditText>(R.id.et_name))

        }
        // 姓名点击事件
        findViewById<ImageView>(R.id.iv_edit_name).setOnClickListener {
            findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            findViewById<EditText>(R.id.et_name).visibility = View.VISIBLE
            findViewById<EditText>(R.id.et_name).setText(findViewById<TextView>(R.id.tv_name).text)
            focusEditText(findViewById<EditText>(R.id.et_name))
        }

        findViewById<RelativeLayout>(R.id.birthday_layout).setOnClickListener {
            showBirthdayPicker()
        }

        // 保存按钮
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // The name is queued only when the trimmed field is not empty and differs from the
            // label, so a blank or unchanged name is never sent. For example, " Tom " against the
            // label "Tom" queues nothing.
            if (findViewById<EditText>(R.id.et_name).text.toString().trim().isNotEmpty()) {
                if(findViewById<EditText>(R.id.et_name).text.toString().trim() != findViewById<TextView>(R.id.tv_name).text.toString()){
                    userInfoChanges["nickname"] = findViewById<EditText>(R.id.et_name).text.toString().trim()
                }
            }
            // With nothing queued the click does nothing, so no empty request reaches the server.
            if(userInfoChanges.isEmpty()){
                return@setOnClickListener
            }
            presenter?.submitTicket(userInfoChanges)

        }
    }

    /**
     * Called after a successful submit. Each queued key is written to its SportPrefs entry so
     * initData shows it next time. Only nickname also updates a view here, because the other views
     * already show their new values.
     */
    override fun onResult(data: ResultData) {
        ToastUtils.show("修改完成")
        userInfoChanges.forEach { item->
            when(item.key){
                "nickname"->{
                    SportPrefs.getInstance().put("USER_NAME",item.value)
                    findViewById<TextView>(R.id.tv_name).text = item.value.toString()
                }
                "gender"->SportPrefs.getInstance().put("USER_GENDER",item.value)
                "birthday"->SportPrefs.getInstance().put("USER_BIRTHDAY",item.value)
                "avatar"->SportPrefs.getInstance().put("USER_AVATAR",item.value)
            }
        }
        // Puts the name row back into label mode, with the field text matching the saved label.
        // Clearing the map last means the next save sends only new edits.
        findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
        findViewById<EditText>(R.id.et_name).visibility = View.GONE
        findViewById<EditText>(R.id.et_name).setText(findViewById<TextView>(R.id.tv_name).text)
        userInfoChanges.clear()
    }

    /**
     * The changes stay queued, so pressing save again retries them.
     */
    override fun onError(error: String) {
        ToastUtils.show(error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or camera returns nothing to upload.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA ->{
                // Both request codes give results in the same format. cutPath is used because
                // cropping is turned on in both pickers.
                val result = PictureSelector.obtainMultipleResult(data)
                val imageList = ArrayList<String>()
                result.forEach { media ->
                    val file = media.cutPath // 获取裁剪后的图片路径
                    imageList.add(file)
                }
                // Every cropped path is collected, though the gallery allows only one selection.
                uploadAvatars(imageList)
            }
        }
    }

    // 拍照并裁剪头像
    private fun openCamera() {
        // The square crop with a circular overlay matches the circle-cropped way the avatar is
        // shown.
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(ImageEngineFactory.createEngine())
            .isEnableCrop(true)
            .withAspectRatio(1, 1)
            .circleDimmedLayer(true)
            .showCropGrid(false)
            .showCropGrid(false)
            .forResult(PictureConfig.REQUEST_CAMERA)
    }

    // 从相册选择并裁剪头像
    private fun openGallery() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .isEnableCrop(true)
            .withAspectRatio(1, 1)
            .circleDimmedLayer(true)
            .showCropGrid(false)
            .showCropGrid(false)
            .imageEngine(ImageEngineFactory.createEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    // 生日选择
    private fun showBirthdayPicker() {
        // Hides the keyboard so it doesn't cover the picker if the name field is being edited.
        hideKeyboard()
        val startDate = Calendar.getInstance()
        // Calendar months start at 0, so the range starts on 1 August 1921 and the wheel opens on
        // 1 February 1980. The range ends at the current moment.
        startDate.set(1921, 7, 1)
        val selectedDate = Calendar.getInstance()
        selectedDate.set(1980, 1, 1)
        val builder = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            findViewById<TextView>(R.id.tv_birthday).text = format.format(date)
            userInfoChanges["birthday"] = format.format(date)
        })
        // 只显示年月日
        builder.setType(booleanArrayOf(true, true, true, false, false, false))
        builder.setItemVisibleCount(7)
        builder.setLineSpacingMultiplier(2.5f)
        builder.setDate(selectedDate)
        builder.setRangDate(startDate, Calendar.getInstance())
        builder.build().show()
    }

    // 头像上传
    private fun uploadAvatars(images: List<String>) {
        // Only the first returned image's URI is queued as avatar and shown. Nothing is submitted
        // until save is pressed.
        ImageUpload.uploadImages(images, object : ImageUpload.UpdateCallback {
            override fun onData(imageBean: List<ImageBean>?) {
                Logger.e(imageBean)
                // 记录头像变更
                userInfoChanges["avatar"] = imageBean!![0].uri

                // 更新UI
                Glide.with(baseContext)
                    .load(imageBean!![0].uri)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(findViewById<ImageView>(R.id.iv_head))
            }

            override fun onError(error: String?) {
                ToastUtils.show(error)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 状态栏样式
        immersionBar?.statusBarColor(2131099729)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    fun focusEditText(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        // Puts the cursor after the last character of et_name, which is the field both callers
        // pass in.
        editText.setSelection(findViewById<EditText>(R.id.et_name).text.length)
        editText.requestFocus()
        // 显示键盘
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 asks for the keyboard without the implicit or forced show options.
        imm.showSoftInput(editText, 0)
    }

}
