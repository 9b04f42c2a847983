/*
 * Fills a hotel facilities screen from the detail data held by the hosting HotelDetailActivity.
 * initData reads that activity's mData and puts each text list that is not null into its own
 * TextView, one entry per line, using joinLines. Each of the three image lists (dining, hall,
 * other) that has any entries gets a card. The card shows the first image and a caption with the
 * image count, and a tap opens a full-screen preview of the whole list through PictureSelector.
 * Image cards for empty or null lists, and text views for null lists, keep whatever the layout
 * gives them.
 */
package com.app.sportydy.function.hotel.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.app.sportydy.R
import com.app.sportydy.base.ImageEngineFactory
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.function.hotel.activity.HotelDetailActivity
import com.app.sportydy.api.hotel.HotelFacilityApi
import com.app.sportydy.presenter.hotel.HotelFacilityPresenter
import com.app.sportydy.hotel.roominfo.HotelFacilityView
import com.app.sportydy.utils.loadUrl
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class HotelFacilityFragment : SportBaseFragment<HotelFacilityApi, HotelFacilityView, HotelFacilityPresenter>
    () {
    override fun getLoadTarget(): Any?
        = rootView
    override fun initData() {
        // The cast throws if the fragment sits in any other activity, and a null mData skips all
        // filling below.
        val data = (activity as HotelDetailActivity).mData
        data?.let {
            data.parkingAreaList?.let {
                val facility = view?.findViewById<TextView>(R.id.parking_area)
                facility?.text = joinLines(data.parkingAreaList)
            }
            data.networkList?.let {
                val facility = view?.findViewById<TextView>(R.id.net_work)
                facility?.text = joinLines(data.networkList)
            }
            data.receptionList?.let {
                val facility = view?.findViewById<TextView>(R.id.checkin_service)
                facility?.text = joinLines(data.receptionList)
            }
            data.cateringServices?.let {
                val facility = view?.findViewById<TextView>(R.id.catering_services)
                facility?.text = joinLines(data.cateringServices)
            }
            data.facilityList?.let {
                val facility = view?.findViewById<TextView>(R.id.facility_list)
                facility?.text = joinLines(data.facilityList)
            }
            data.businessList?.let {
                // This block uses requireView, so it throws when the fragment has no view instead
                // of skipping quietly like the safe-call blocks around it.
                var facility = requireView().findViewById<TextView>(R.id.business_tip)
                facility.text = joinLines(data.businessList)
            }
            data.publicArea?.let {
                val facility = view?.findViewById<TextView>(R.id.public_area)
                facility?.text = joinLines(data.publicArea)
            }
            data.otherList?.let {
                val facility = view?.findViewById<TextView>(R.id.tv_tips)
                facility?.text = joinLines(data.otherList)
            }

            // The card appears only for a non-empty list. The caption counts every image while the
            // thumbnail loads only index 0; for example, three URLs give the caption "餐厅(3)" and
            // show the first URL.
            if(!data.diningImageList.isNullOrEmpty()){
                // 2131099727: placeholder resource
                loadUrl(requireView().findViewById(R.id.pic_1),
                    data.diningImageList.get(0),2131099727)
                var tv = requireView().findViewById<TextView>(R.id.tv_1)
                tv.setText("餐厅(${data.diningImageList.size})")
                var layout = requireView().findViewById<CardView>(R.id.card1)
                layout.setVisibility(View.VISIBLE)
                // Each URL is wrapped as a LocalMedia path so the preview can page through all
                // images in list order. The click listener captures this list, which is built once
                // for each initData call.
                var anotherList = ArrayList<LocalMedia>()
                for (s in data.diningImageList) {
                    var media = LocalMedia()
                    media.setPath(s)
                    anotherList.add(media)
                }
                requireView().findViewById<CardView>(R.id.card1).setOnClickListener(object: View.OnClickListener{
                    override fun onClick(p0: View?) {

                        // The preview starts at index 0, the same image as the thumbnail. This
                        // card passes false to isNotPreviewDownload, while the hall and other
                        // cards pass true.
                        PictureSelector.create(getActivity())
                            .themeStyle(2131886806)
                            .isNotPreviewDownload(false)
                            .imageEngine(ImageEngineFactory.getEngine())
                            .openExternalPreview(0, anotherList)

                    }

                })

            }

            // Hall images follow the same steps as the dining card, using pic_2, tv_2 and card2.
            if(!data.hallImageList.isNullOrEmpty()){
                loadUrl(requireView().findViewById(R.id.pic_2),
                    data.hallImageList.get(0),2131099727)
                var tv = requireView().findViewById<TextView>(R.id.tv_2)
                tv.setText("大厅(${data.hallImageList.size})")
                var layout = requireView().findViewById<CardView>(R.id.card2)
                layout.setVisibility(View.VISIBLE)
                var anotherList = ArrayList<LocalMedia>()
                for (s in data.hallImageList) {
                    var media = LocalMedia()
                    media.setPath(s)
                    anotherList.add(media)
                }
                requireView().findViewById<CardView>(R.id.card2).setOnClickListener(object: View.OnClickListener{
                    override fun onClick(p0: View?) {

                        PictureSelector.create(getActivity())
                            .themeStyle(2131886806)
                            .isNotPreviewDownload(true)
                            .imageEngine(ImageEngineFactory.getEngine())
                            .openExternalPreview(0, anotherList)

                    }

                })
            }

            // Other images follow the same steps, using pic_3, tv_3 and card3.
            if(!data.otherImageList.isNullOrEmpty()){
                loadUrl(requireView().findViewById(R.id.pic_3),
                    data.otherImageList.get(0),2131099727)
                var tv = requireView().findViewById<TextView>(R.id.tv_3)
                tv.setText("其他(${data.otherImageList.size})")
                var layout = requireView().findViewById<CardView>(R.id.card3)
                layout.setVisibility(View.VISIBLE)
                var anotherList = ArrayList<LocalMedia>()
                for (s in data.otherImageList) {
                    var media = LocalMedia()
                    media.setPath(s)
                    anotherList.add(media)
                }

                requireView().findViewById<CardView>(R.id.card3).setOnClickListener(object: View.OnClickListener{
                    override fun onClick(p0: View?) {

                        PictureSelector.create(getActivity())
                            .themeStyle(2131886806)
                            .isNotPreviewDownload(true)
                            .imageEngine(ImageEngineFactory.getEngine())
                            .openExternalPreview(0, anotherList)

                    }

                })
            }

        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun initView() {
    }
    /**
     * Appends a newline only between entries, so ["a","b","c"] gives "a\nb\nc" with no trailing
     * newline, and an empty list gives an empty builder. The StringBuilder is a CharSequence, so
     * callers assign it straight to TextView.text.
     */
    fun joinLines(listData :List<String>) : StringBuilder{
        var sb = StringBuilder()
        listData.forEachIndexed() { index, i ->
            sb.append(i)
            if(index<listData.size-1){
                sb.append("\n")
            }

        }
        return sb
    }
    override fun getLayoutId(): Int
        = 2131493004
}
