/*
 * Shows one hotel room in a bottom-anchored, nearly full-screen dialog and leads the user on to
 * booking it. newInstance packs the room's identifiers, price, dates and inventory into the
 * arguments. onViewCreated copies them into fields before wiring the views, and onActivityCreated
 * runs afterwards and passes the hotel and room ids to a presenter, with this fragment as its
 * RoomInfoView. showRoomInfo fills the image banner and a three-column attribute grid. onStart
 * sizes and places the window on every start, and the buy button sends a logged-out user to login
 * or forwards the booking fields to the order form.
 */
package com.app.sportydy.function.hotel.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.ImageEngineFactory
import com.app.sportydy.custom.view.banner.Banner
import com.app.sportydy.custom.view.citypicker.util.ScreenUtil
import com.app.sportydy.function.hotel.activity.FillInHotelOrderActivity
import com.app.sportydy.function.hotel.adapter.HotelRoomImageBannerAdapter
import com.app.sportydy.function.hotel.adapter.RoomAttributeAdapter
import com.app.sportydy.function.hotel.bean.RoomAttributeData
import com.app.sportydy.function.hotel.bean.RoomInfoData
import com.app.sportydy.function.login.activity.OneClickLoginActivity
import com.app.sportydy.api.hotel.RoomInfoApi
import com.app.sportydy.presenter.hotel.RoomInfoPresenter
import com.app.sportydy.hotel.roominfo.RoomInfoView
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.createDefaultIndicator
import com.app.sportydy.utils.newIntentBuilder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class RoomDetailDialogFragment : DialogFragment(), View.OnClickListener, RoomInfoView {
    private lateinit var rootView: View
    private val bannerAdapter = HotelRoomImageBannerAdapter()
    /**
     * Animation style resource that onStart applies to the dialog window each time it runs.
     */
    private var windowAnimations: Int = 2131886314
    private var inventoryCount = 1 //库存，默认为1

    /**
     * Real screen size in pixels, set by measure() in each onStart before the window is laid out,
     * and 0 before that.
     */
    private var screenHeightP = 0
    private var screenWidthP = 0

    private var hotelName: String? = null
    private var roomPrice: String? = null
    private var hotelId: String? = null
    private var roomId: String? = null
    private var presenter: RoomInfoPresenter? = null
    private var roomModel: RoomInfoApi? = null

    private var startDate: String? = null
    private var endDate: String? = null
    private var roomName: String? = null
    private var ratePlanId: String? = null

    companion object {
        /**
         * onActivityCreated dereferences hotel_id and room_id with !!, so both must be in the
         * arguments. The keys written here are the ones initData reads back and the buy button
         * forwards.
         */
        fun newInstance(
            hotelId: String,
            roomId: String,
            hotelName: String,
            roomPrice: String,
            checkinDate: String,
            checkoutDate: String,
            roomName: String,
            ratePlanId: String,
            inventoryCount: Int
        ): RoomDetailDialogFragment {
            return RoomDetailDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("hotel_name", hotelName)
                    putString("room_price", roomPrice)
                    putString("hotel_id", hotelId)
                    putString("room_id", roomId)
                    putString("start_date", checkinDate)
                    putString("end_date", checkoutDate)
                    putString("room_name", roomName)
                    putString("rate_plan_id", ratePlanId)
                    putInt("inventoryCount", inventoryCount)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(2131492991, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must come first because initViews shows hotelName and roomPrice from the fields
        // it sets.
        initData()
        initViews()
    }

    private fun initData() {
        // Without arguments, every string field stays null and inventoryCount keeps its initial 1.
        arguments?.let {
            roomName = it.getString("room_name")
            hotelName = it.getString("hotel_name")
            roomPrice = it.getString("room_price")
            hotelId = it.getString("hotel_id")
            roomId = it.getString("room_id")
            startDate = it.getString("start_date")
            endDate = it.getString("end_date")
            ratePlanId = it.getString("rate_plan_id")
            inventoryCount = it.getInt("inventoryCount")
        }
    }

    private fun initViews() {
        // The banner starts empty, and its images arrive later when showRoomInfo adds them to this
        // same adapter.
        rootView.findViewById<Banner>(R.id.banner_room_image)?.adapter = bannerAdapter
        rootView.findViewById<Banner>(R.id.banner_room_image)?.createDefaultIndicator()

        rootView.findViewById<ImageView>(R.id.img_back)?.setOnClickListener(this)

        rootView.findViewById<Button>(R.id.bt_buy)?.setOnClickListener(this)

        // Tapping a banner image previews the whole gallery. Every URL in the adapter becomes a
        // LocalMedia path, and position picks the starting image, so tapping the third of five
        // opens index 2 of the list.
        bannerAdapter.setOnItemClickListener { _, _, position ->
            val lm = ArrayList<LocalMedia>()
            bannerAdapter.data.forEach {
                val m = LocalMedia()
                m.path = it
                lm.add(m)
            }
            PictureSelector.create(activity).themeStyle(2131886806)
                .isNotPreviewDownload(false).imageEngine(ImageEngineFactory.createEngine())
                .openExternalPreview(position, lm)
        }

        rootView.findViewById<TextView>(R.id.tv_hotel_name)?.setText(hotelName)
        rootView.findViewById<TextView>(R.id.tv_price)?.setText(roomPrice)
        // Shown with a 均 ¥ prefix, so a price of 388 reads 均 ¥388.
        rootView.findViewById<TextView>(R.id.tv_one_price)?.setText("均 ¥$roomPrice")
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The listener consumes no keys, so back still reaches the dialog's default handling.
        dialog!!.setOnKeyListener(PassThroughKeyListener)
        // Measured again on each start so the window follows the current screen size, for example
        // after rotation.
        measure()
        // 设置dialog 宽度
        val window = dialog.window
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            window.setGravity(Gravity.BOTTOM)
            // The window is full width, and its height is short by the status bar. A 1080×2340
            // screen with a 63 px status bar gives a 1080×2277 window pinned to the bottom.
            window.setLayout(
                screenWidthP,
                screenHeightP - ScreenUtil.getStatusBarHeight(activity)
            )
            window.setWindowAnimations(windowAnimations)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it is
        // called in onCreate.
        setStyle(STYLE_NORMAL, 2131886611)

    }

    /**
     * 测测量屏幕实际宽高
     */
    private fun measure() {
        // getRealMetrics reports the whole display including system bars, while the resources
        // fallback gives the app's usable area.
        if (Build.VERSION.SDK_INT >= 19) {
            val display = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getRealMetrics(display)
            screenHeightP = display.heightPixels
            screenWidthP = display.widthPixels
        } else {
            val dm = resources.displayMetrics
            screenHeightP = dm.heightPixels
            screenWidthP = dm.widthPixels
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> {
                dismiss()
            }

            R.id.img_back -> {
                dismiss()
            }

            R.id.bt_buy -> {
                // A logged-out user is sent to login and the dialog stays open, so they can tap
                // buy again when they return.
                if(!SportPrefs.instance.isLogin()){
                    context?.let {
                        it.newIntentBuilder(OneClickLoginActivity::class.java)?.start()
                    }
                    return
                }
                val intent = Intent(context, FillInHotelOrderActivity::class.java)
                // All arguments are copied first, and the explicit extras after this overwrite
                // keys with the same names. As a result, room_price ends up holding the
                // total_price argument's value.
                arguments?.let { intent.putExtras(it) }
                intent.putExtra("room_price", arguments?.getString("total_price"))
                intent.putExtra("start_date", startDate)
                intent.putExtra("end_date", endDate)
                intent.putExtra("hotel_id", hotelId)
                intent.putExtra("room_id", roomId)
                intent.putExtra("room_name", roomName)
                intent.putExtra("rate_plan_id", ratePlanId)
                intent.putExtra("hotel_name", hotelName)
                intent.putExtra("inventoryCount", inventoryCount)
                startActivity(intent)
                // The dialog is dismissed only after the order screen has been started.
                dismiss()
            }
        }
    }

    override fun showRoomInfo(t: RoomInfoData) {
        // addData appends the URLs to whatever the banner already holds.
        t.result?.roomImageUrl?.let {
            bannerAdapter.addData(it)
        }
        t.result?.roomTypeAttribute?.let {
            val roomAttributeList = ArrayList<RoomAttributeData>()
            // Each attribute is an icon resource paired with a label. Only size is always added,
            // so size 25 gives 25m². Occupancy, window and WiFi appear only when present or true,
            // so the grid holds one to four cells.
            if (it.maxoccupancy != null) {
                roomAttributeList.add(RoomAttributeData(2131624133, it.maxoccupancy))
            }
            roomAttributeList.add(RoomAttributeData(2131624130, it.size.toString() + "m²"))
            if (it.hasWindow) {
                roomAttributeList.add(RoomAttributeData(2131624117, "有窗"))
            }
            if (it.hasWifi) {
                roomAttributeList.add(RoomAttributeData(2131624139, "WiFi免费"))
            }

            val layoutAdapter = RoomAttributeAdapter()
            // With three cells per row, up to four attributes take at most two rows.
            rootView.findViewById<RecyclerView>(R.id.recycle_room_info)?.layoutManager =
                GridLayoutManager(context, 3)
            rootView.findViewById<RecyclerView>(R.id.recycle_room_info)?.adapter = layoutAdapter
            layoutAdapter.setNewInstance(roomAttributeList)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so initData has already set hotelId and roomId, and the
        // !! throw if the arguments lacked them. The presenter receives the activity first, then
        // the model and this view, and only then loads the room.
        presenter = RoomInfoPresenter()
        roomModel = RoomInfoApi()
        presenter?.attachActivity(activity)
        presenter?.attach(roomModel, this)
        presenter?.loadRoomInfo(hotelId!!, roomId!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
