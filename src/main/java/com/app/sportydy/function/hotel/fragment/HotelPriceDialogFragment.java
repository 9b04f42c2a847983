/*
 * Shows a bottom-anchored dialog where the user picks one of four price bands and one of six star
 * levels, then hands both choices back through OnSelectListener when the dialog is dismissed. The
 * lifecycle drives setup in order: onCreate applies the dialog style, onCreateView inflates the
 * layout into rootView, onViewCreated reads the arguments and builds the views and their data
 * lists, and onStart sizes and places the window. Every click goes to onClick, which routes option
 * taps to selectPrice or selectStar; these restyle the views and store the chosen item in
 * selectedPrice and selectedStar. onDismiss reports those two fields, either of which may be null,
 * however the dialog closes.
 */
package com.app.sportydy.function.hotel.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.app.sportydy.R;
import com.app.sportydy.custom.view.citypicker.util.ScreenUtil;
import com.app.sportydy.function.hotel.bean.HotelPriceData;
import com.app.sportydy.function.hotel.bean.HotelStarData;

import java.util.ArrayList;
import java.util.List;

public class HotelPriceDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Inflated layout, set in onCreateView and searched by initViews, so initViews can only run
     * after inflation.
     */
    private View rootView;

    /**
     * Filled by measure() in onStart and then used as the window size.
     */
    private int screenWidth;
    private int screenHeight;

    private ImageView closeButton;
    private TextView priceSummary;
    private TextView priceOption1;
    private TextView priceOption2;
    private TextView priceOption3;
    private TextView priceOption4;

    private LinearLayout starLayout2;
    private LinearLayout starLayout3;
    private LinearLayout starLayout4;
    private LinearLayout starLayout5;
    private LinearLayout starLayout6;
    private LinearLayout starLayout7;
    private TextView starLabel2;
    private TextView starLabel3;
    private TextView starLabel4;
    private TextView starLabel5;
    private TextView starLabel6;
    private TextView starLabel7;
    private TextView starDesc2;
    private TextView starDesc3;
    private TextView starDesc4;
    private TextView starDesc5;
    private TextView starDesc6;
    private TextView starDesc7;
    private TextView resetButton;
    private TextView confirmButton;

    /**
     * The lists run in parallel: index i of priceViews matches index i of priceDataList, and index
     * i of starLayouts matches the same index in starLabels, starDescs and starDataList.
     * selectPrice and selectStar rely on this to map a clicked view to its data.
     */
    private List<TextView> priceViews;
    private List<LinearLayout> starLayouts;
    private List<HotelPriceData> priceDataList;
    private List<HotelStarData> starDataList;
    private List<TextView> starLabels;
    private List<TextView> starDescs;

    /**
     * Set from the "cp_enable_anim" argument; when true, onStart applies windowAnimStyle to the
     * window.
     */
    private boolean animateWindow = false;
    private int windowAnimStyle = R.style.cp_default_window_anim_style;
    /**
     * Current choices, null until the user taps an option and null again after reset; both are
     * passed to the listener on dismiss.
     */
    private HotelPriceData selectedPrice;
    private HotelStarData selectedStar;
    private OnSelectListener onSelectListener;

    /**
     * Stores the animation flag in the arguments under "cp_enable_anim", the same key initData
     * reads back.
     */
    public static HotelPriceDialogFragment newInstance(boolean isAnim) {
        HotelPriceDialogFragment fragment = new HotelPriceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("cp_enable_anim", isAnim);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Highlights the price view whose id matches and unselects the rest. An id that matches no
     * view leaves every option unselected, the summary empty and selectedPrice unchanged. Does
     * nothing before initViews has built the lists. The summary shows the chosen option's label.
     */
    private void selectPrice(int id) {
        if (null == priceViews) {
            return;
        }
        priceSummary.setText("");
        for (int i = 0; i < priceViews.size(); i++) {
            TextView priceView = priceViews.get(i);
            if (priceView.getId() == id) {
                selectedPrice = priceDataList.get(i);
                priceView.setBackgroundResource(R.drawable.bg_normal_yellow);
                priceView.setTextColor(getContext().getResources().getColor(R.color.white));
                priceSummary.setText(selectedPrice.getPriceStr());
            } else {
                priceView.setTextColor(getContext().getResources().getColor(R.color.text_main_color));
                priceView.setBackgroundResource(R.drawable.bg_round_corner_gray);
            }
        }

    }

    private void selectStar(int id) {
        // The lists exist only once initViews has run, so earlier calls return without touching
        // any view.
        if (null == starLayouts) {
            return;
        }
        // The layout with the matching id gets white text on the yellow background and becomes
        // selectedStar; the rest get the main and assist text colours on gray. An id with no
        // match, such as the -1 used by reset, unselects all six and leaves selectedStar as it
        // was, so the reset path nulls it itself.
        for (int i = 0; i < starLayouts.size(); i++) {
            LinearLayout layout = starLayouts.get(i);
            TextView label = starLabels.get(i);
            TextView desc = starDescs.get(i);
            if (layout.getId() == id) {
                selectedStar = starDataList.get(i);
                label.setTextColor(getContext().getResources().getColor(R.color.white));
                desc.setTextColor(getContext().getResources().getColor(R.color.white));
                layout.setBackgroundResource(R.drawable.bg_normal_yellow);
            } else {
                label.setTextColor(getContext().getResources().getColor(R.color.text_main_color));
                desc.setTextColor(getContext().getResources().getColor(R.color.text_assist_color));
                layout.setBackgroundResource(R.drawable.bg_round_corner_gray);
            }
        }

    }


    /**
     * With no arguments, animateWindow keeps its default of false.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            animateWindow = bundle.getBoolean("cp_enable_anim");
        }
    }

    private void initViews() {

        // New lists each time the view is created, so a recreated view does not add to entries
        // from an earlier one.
        priceViews = new ArrayList<TextView>();
        starLayouts = new ArrayList<LinearLayout>();
        priceDataList = new ArrayList<HotelPriceData>();
        starDataList = new ArrayList<HotelStarData>();
        starLabels = new ArrayList<TextView>();
        starDescs = new ArrayList<TextView>();

        priceSummary = rootView.findViewById(R.id.tv_price_summary);
        closeButton = rootView.findViewById(R.id.iv_close);
        priceOption1 = rootView.findViewById(R.id.tv_price_option_1);
        priceOption2 = rootView.findViewById(R.id.tv_price_option_2);
        priceOption3 = rootView.findViewById(R.id.tv_price_option_3);
        priceOption4 = rootView.findViewById(R.id.tv_price_option_4);
        closeButton.setOnClickListener(this);

        priceOption1.setOnClickListener(this);
        priceViews.add(priceOption1);
        // The band limits are fixed numbers here while the label comes from the view's text, so
        // the layout text and these numbers must be changed together.
        priceDataList.add(new HotelPriceData(400, 500, priceOption1.getText().toString()));

        priceOption2.setOnClickListener(this);
        priceViews.add(priceOption2);
        priceDataList.add(new HotelPriceData(500, 600, priceOption2.getText().toString()));

        priceOption3.setOnClickListener(this);
        priceViews.add(priceOption3);
        priceDataList.add(new HotelPriceData(600, 700, priceOption3.getText().toString()));

        priceOption4.setOnClickListener(this);
        priceViews.add(priceOption4);
        // Only the last band has -1 as its end value.
        priceDataList.add(new HotelPriceData(700, -1, priceOption4.getText().toString()));


        starLayout2 = rootView.findViewById(R.id.layout_star_2);
        starLabel2 = rootView.findViewById(R.id.tv_star_2_label);
        starDesc2 = rootView.findViewById(R.id.tv_star_2_all);
        starLayout2.setOnClickListener(this);
        starLayouts.add(starLayout2);
        starLabels.add(starLabel2);
        starDescs.add(starDesc2);
        // Each star entry pairs its label's text with a level number, 2 through 7 in the order the
        // entries are added.
        starDataList.add(new HotelStarData(starLabel2.getText().toString(), 2));

        starLayout3 = rootView.findViewById(R.id.layout_star_3);
        starLabel3 = rootView.findViewById(R.id.tv_star_3_label);
        starDesc3 = rootView.findViewById(R.id.tv_star_3_all);
        starLayout3.setOnClickListener(this);
        starLayouts.add(starLayout3);
        starLabels.add(starLabel3);
        starDescs.add(starDesc3);
        starDataList.add(new HotelStarData(starLabel3.getText().toString(), 3));

        starLayout4 = rootView.findViewById(R.id.layout_star_4);
        starLabel4 = rootView.findViewById(R.id.tv_star_4_label);
        starDesc4 = rootView.findViewById(R.id.tv_star_4_all);
        starLayout4.setOnClickListener(this);
        starLayouts.add(starLayout4);
        starLabels.add(starLabel4);
        starDescs.add(starDesc4);
        starDataList.add(new HotelStarData(starLabel4.getText().toString(), 4));

        starLayout5 = rootView.findViewById(R.id.layout_star_5);
        starLabel5 = rootView.findViewById(R.id.tv_star_5_label);
        starDesc5 = rootView.findViewById(R.id.tv_star_5_all);
        starLayout5.setOnClickListener(this);
        starLayouts.add(starLayout5);
        starLabels.add(starLabel5);
        starDescs.add(starDesc5);
        starDataList.add(new HotelStarData(starLabel5.getText().toString(), 5));

        starLayout6 = rootView.findViewById(R.id.layout_star_6);
        starLabel6 = rootView.findViewById(R.id.tv_star_6_label);
        starDesc6 = rootView.findViewById(R.id.tv_star_6_all);
        starLayout6.setOnClickListener(this);
        starLayouts.add(starLayout6);
        starLabels.add(starLabel6);
        starDescs.add(starDesc6);
        starDataList.add(new HotelStarData(starLabel6.getText().toString(), 6));

        starLayout7 = rootView.findViewById(R.id.layout_star_7);
        starLabel7 = rootView.findViewById(R.id.tv_star_7_label);
        starDesc7 = rootView.findViewById(R.id.tv_star_7_all);
        starLayout7.setOnClickListener(this);
        starLayouts.add(starLayout7);
        starLabels.add(starLabel7);
        starDescs.add(starDesc7);
        starDataList.add(new HotelStarData(starLabel7.getText().toString(), 7));

        resetButton = rootView.findViewById(R.id.tv_reset);
        resetButton.setOnClickListener(this);

        confirmButton = rootView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
    }


    /**
     * Uses the real display size on KitKat and later, which includes the system bars; older
     * versions fall back to the resources' display metrics.
     */
    private void measure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(realDisplayMetrics);
            this.screenHeight = realDisplayMetrics.heightPixels;
            this.screenWidth = realDisplayMetrics.widthPixels;
        } else {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            this.screenHeight = metrics.heightPixels;
            this.screenWidth = metrics.widthPixels;
        }
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public HotelPriceDialogFragment setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each option click passes its own id on, so selectPrice or selectStar can find that
        // view's index in the parallel lists.
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_price_option_1) {
            selectPrice(R.id.tv_price_option_1);
        } else if (id == R.id.tv_price_option_2) {
            selectPrice(R.id.tv_price_option_2);
        } else if (id == R.id.tv_price_option_3) {
            selectPrice(R.id.tv_price_option_3);
        } else if (id == R.id.tv_price_option_4) {
            selectPrice(R.id.tv_price_option_4);
        } else if (id == R.id.layout_star_2) {
            selectStar(R.id.layout_star_2);
        } else if (id == R.id.layout_star_3) {
            selectStar(R.id.layout_star_3);
        } else if (id == R.id.layout_star_4) {
            selectStar(R.id.layout_star_4);
        } else if (id == R.id.layout_star_5) {
            selectStar(R.id.layout_star_5);
        } else if (id == R.id.layout_star_6) {
            selectStar(R.id.layout_star_6);
        } else if (id == R.id.layout_star_7) {
            selectStar(R.id.layout_star_7);
        } else if (id == R.id.tv_reset) {
            // Clears both fields, then passes -1, which matches no view id, so every option is
            // restyled as unselected.
            selectedPrice = null;
            selectedStar = null;
            selectPrice(-1);
            selectStar(-1);
        } else if (id == R.id.tv_confirm) {
            // Confirm and close both just dismiss; the selection is delivered by onDismiss in
            // either case.
            dismiss();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hotel_price_dialog, container, false);
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, including close and back, so the listener always gets the
        // current fields, with null for a part never chosen or reset.
        super.onDismiss(dialog);
        if (onSelectListener != null) {
            onSelectListener.onSelected(selectedPrice, selectedStar);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // Returning false leaves key events unconsumed, so the dialog keeps its default key
        // handling, such as back dismissing it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        // Must come before setLayout, since it fills screenWidth and screenHeight.
        measure();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(2);
            window.setGravity(Gravity.BOTTOM);
            // Full width and the screen height minus the status bar; a 1080 by 2340 screen with an
            // 80 pixel status bar gives a 1080 by 2260 window pinned to the bottom.
            window.setLayout(screenWidth, screenHeight - ScreenUtil.getStatusBarHeight(getActivity()));
            if (animateWindow) {
                window.setWindowAnimations(windowAnimStyle);
            }
        }

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view and arguments are both available here, and both lists and listeners are in
        // place before onStart shows the window.
        initData();
        initViews();
    }


    /**
     * Receives the chosen price band and star level; either argument may be null.
     */
    public interface OnSelectListener {

        void onSelected(HotelPriceData priceData, HotelStarData starData);
    }
}
