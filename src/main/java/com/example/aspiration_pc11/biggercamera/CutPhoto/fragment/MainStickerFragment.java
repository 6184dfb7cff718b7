/*
 * Shows one category of stickers in a RecyclerView and passes a tapped sticker on to the hosting
 * activity. onCreateView reads the orientation and category index from the arguments. It then
 * picks that category's int array from Constants, a label, and the matching list from the first
 * entry of SplashActivity.allStickerArrayList, and wraps them in a StickerAdapter. setCategory
 * attaches the adapter as a horizontal strip or a four-column grid. The adapter's click callback
 * turns the category into a code and calls GetSnapListener.onSnapFilter, and a configuration
 * change recomputes the item size from the screen width.
 */
package com.example.aspiration_pc11.biggercamera.CutPhoto.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.aspiration_pc11.biggercamera.CutPhoto.adapter.StickerAdapter;
import com.example.aspiration_pc11.biggercamera.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.aspiration_pc11.biggercamera.R;
import com.example.aspiration_pc11.biggercamera.activity.SplashActivity;
import com.example.aspiration_pc11.biggercamera.listioner.OnClickCallback;
import com.example.aspiration_pc11.biggercamera.utils.Constants;

import java.util.ArrayList;

/**
 * The constructor with arguments also keeps them in the arguments Bundle, so an instance the
 * platform recreates through the empty constructor gets the same orientation and category.
 */
@SuppressLint("ValidFragment")
public class MainStickerFragment extends Fragment {

    /**
     * Index of the sticker category, 0 to 27 in the switch below. For each value it selects the
     * data array, the label, the list getter and the code sent on click, so those four must stay
     * aligned.
     */
    private int category;
    /**
     * Label passed to the adapter with each category, such as "5_ribbon" for category 4. The click
     * callback receives a folder string back from the adapter and passes it on unchanged to
     * onSnapFilter.
     */
    private String categoryName;
    /**
     * Built fresh in every onCreateView and read again by setCategory and orientationBasedUI, so
     * it must be assigned before either of them runs.
     */
    StickerAdapter stickerAdapter;
    /**
     * A value of 1 gives a horizontal single-row list. Any other value, including the default 0,
     * gives a four-column grid.
     */
    private int orientation;
    /**
     * Looked up from the inflated layout before the switch, since setCategory needs it in every
     * case and in the fallback.
     */
    RecyclerView recyclerView;
    /**
     * Static, so all instances share one array. It holds whatever the fragment that most recently
     * built its view assigned, not necessarily this fragment's category.
     */
    public static int[] stickerData;

    /**
     * Sets the fields directly and also stores them as arguments. onCreateView reads the arguments
     * back, so both paths end with the same values.
     */
    public MainStickerFragment(int orientation, int category) {
        this.orientation = orientation;
        this.category = category;
        Bundle args = new Bundle();
        args.putInt("orientation", orientation);
        args.putInt("category", category);
        setArguments(args);
    }

    /**
     * Used when the platform recreates the fragment. The fields stay 0 until onCreateView reads
     * them from the saved arguments; with no arguments at all, the fragment shows category 0 as a
     * grid.
     */
    public MainStickerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.mainart_fragment, container, false);
        // Arguments take precedence over the constructor fields, which is what lets a recreated
        // instance restore its category and layout.
        if (getArguments() != null) {
            orientation = getArguments().getInt("orientation");
            category = getArguments().getInt("category");
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.overlay_artwork);
        // The hosting activity must implement GetSnapListener, otherwise this cast throws a
        // ClassCastException. The cast sits outside the try below, so the fallback does not cover
        // it.
        onGetSnap = (GetSnapListener) getActivity();
        // Each case sets stickerData and categoryName before calling the list getter. If
        // SplashActivity.allStickerArrayList is null, empty, or its first entry has no sticker
        // data, the exception reaches the catch with both values already set. The fallback adapter
        // then still gets the right array and label.
        try {
            // Every case follows the same pattern. For example, category 4 takes
            // Constants.stickerRibbon, the label "5_ribbon" and get5Ribbon(), then attaches the
            // adapter through setCategory.
            switch (category) {
                case 0:
                    stickerData = Constants.stickerOffer;
                    categoryName = "1_offer";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get1Offer(), categoryName, category);
                    setCategory();

                    break;
                case 1:
                    stickerData = Constants.stickerSale;
                    categoryName = "2_sale";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get2Sale(), categoryName, category);
                    setCategory();
                    break;
                case 2:
                    stickerData = Constants.stickerStricker;
                    categoryName = "3_stricker";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get3Stricker(), categoryName, category);
                    setCategory();
                    break;
                case 3:
                    stickerData = Constants.stickerBanner;
                    categoryName = "4_banner";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get4Banner(), categoryName, category);
                    setCategory();
                    break;
                case 4:
                    stickerData = Constants.stickerRibbon;
                    categoryName = "5_ribbon";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get5Ribbon(), categoryName, category);
                    setCategory();
                    break;
                case 5:
                    stickerData = Constants.stickerArrow;
                    categoryName = "6_arrow";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get6Arrow(), categoryName, category);
                    setCategory();
                    break;
                case 6:
                    stickerData = Constants.stickerCircleDecoration;
                    categoryName = "7_decoration";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get7Decoration(), categoryName, category);
                    setCategory();
                    break;
                case 7:
                    stickerData = Constants.stickerWord;
                    categoryName = "8_word";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get8Word(), categoryName, category);
                    setCategory();
                    break;
                case 8:
                    stickerData = Constants.stickerVintage;
                    categoryName = "9_vintage";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get9Vintage(), categoryName, category);
                    setCategory();
                    break;
                case 9:
                    stickerData = Constants.stickerCelebrationDay;
                    categoryName = "10_Celebration day";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get10CelebrationDay(), categoryName, category);
                    setCategory();
                    break;
                case 10:
                    stickerData = Constants.stickerParty;
                    categoryName = "11_party";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get11Party(), categoryName, category);
                    setCategory();
                    break;
                case 11:
                    stickerData = Constants.stickerLove;
                    categoryName = "12_love";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get12Love(), categoryName, category);
                    setCategory();
                    break;
                case 12:
                    stickerData = Constants.stickerMusic;
                    categoryName = "13_music";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get13Music(), categoryName, category);
                    setCategory();
                    break;
                case 13:
                    stickerData = Constants.stickerBirthday;
                    categoryName = "14_Birthday";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get14Birthday(), categoryName, category);
                    setCategory();
                    break;
                case 14:
                    stickerData = Constants.stickerValentine;
                    categoryName = "15_Valentine";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get15Valentine(), categoryName, category);
                    setCategory();
                    break;
                case 15:
                    stickerData = Constants.stickerFestival;
                    categoryName = "16_festival";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get16Festival(), categoryName, category);
                    setCategory();
                    break;
                case 16:
                    stickerData = Constants.stickerNature;
                    categoryName = "17_nature";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get17Nature(), categoryName, category);
                    setCategory();
                    break;
                case 17:
                    stickerData = Constants.stickerSports;
                    categoryName = "18_sport";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get18Sport(), categoryName, category);
                    setCategory();
                    break;
                case 18:
                    stickerData = Constants.stickerCars;
                    categoryName = "19_car";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get19Car(), categoryName, category);
                    setCategory();
                    break;
                case 19:
                    stickerData = Constants.stickerEmoji;
                    categoryName = "20_emoji";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get20Emoji(), categoryName, category);
                    setCategory();
                    break;
                case 20:
                    stickerData = Constants.stickerCollage;
                    categoryName = "21_college";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get21College(), categoryName, category);
                    setCategory();
                    break;
                case 21:
                    stickerData = Constants.stickerCoffee;
                    categoryName = "22_coffee";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get22Coffee(), categoryName, category);
                    setCategory();
                    break;
                case 22:
                    stickerData = Constants.stickerHallow;
                    categoryName = "23_Halloween";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get23Halloween(), categoryName, category);
                    setCategory();
                    break;
                case 23:
                    stickerData = Constants.stickerBlackStricker;
                    categoryName = "24_black_stricker";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get24BlackStricker(), categoryName, category);
                    setCategory();
                    break;
                case 24:
                    stickerData = Constants.stickerAnimal;
                    categoryName = "25_animal";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get25Animal(), categoryName, category);
                    setCategory();
                    break;
                case 25:
                    stickerData = Constants.stickerButterfly;
                    categoryName = "26_Butterfly";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get26Butterfly(), categoryName, category);
                    setCategory();
                    break;
                case 26:
                    stickerData = Constants.stickerCartoon;
                    categoryName = "27_cartton";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get27Cartton(), categoryName, category);
                    setCategory();
                    break;
                case 27:
                    stickerData = Constants.stickerSmilyCat;
                    categoryName = "28_Kitty";
                    stickerAdapter = new StickerAdapter(getActivity(), stickerData, SplashActivity.allStickerArrayList.get(0).getSticker().get28Kitty(), categoryName, category);
                    setCategory();
                    break;
            }
        } catch (Exception e) {
            // Sticker list not available: fall back to an adapter without the online list
            stickerAdapter = new StickerAdapter(getActivity(), stickerData, null, categoryName, category);
            setCategory();
        }


        // Installs the click handler on whichever adapter was just built. Only position and folder
        // are used; the list and activity arguments are ignored.
        stickerAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> stringArrayList, Integer position, String folder, Activity activity) {
                // Each category maps to a code equal to the category plus 33. For example,
                // category 0 sends 33, category 4 sends 37 and category 27 sends 60; position and
                // folder pass through unchanged.
                if (category == 0) {
                    onGetSnap.onSnapFilter(position,33, folder);
                } else if (category == 1) {
                    onGetSnap.onSnapFilter(position,34,folder);
                } else if (category == 2) {
                    onGetSnap.onSnapFilter(position,35,folder);
                } else if (category == 3) {
                    onGetSnap.onSnapFilter(position,36,folder);
                } else if (category == 4) {
                    onGetSnap.onSnapFilter(position,37,folder);
                } else if (category == 5) {
                    onGetSnap.onSnapFilter(position,38,folder);
                } else if (category == 6) {
                    onGetSnap.onSnapFilter(position,39,folder);
                } else if (category == 7) {
                    onGetSnap.onSnapFilter(position,40,folder);
                } else if (category == 8) {
                    onGetSnap.onSnapFilter(position,41,folder);
                } else if (category == 9) {
                    onGetSnap.onSnapFilter(position,42,folder);
                } else if (category == 10) {
                    onGetSnap.onSnapFilter(position,43,folder);
                } else if (category == 11) {
                    onGetSnap.onSnapFilter(position,44,folder);
                } else if (category == 12) {
                    onGetSnap.onSnapFilter(position,45,folder);
                } else if (category == 13) {
                    onGetSnap.onSnapFilter(position,46,folder);
                } else if (category == 14) {
                    onGetSnap.onSnapFilter(position,47,folder);
                } else if (category == 15) {
                    onGetSnap.onSnapFilter(position,48,folder);
                } else if (category == 16) {
                    onGetSnap.onSnapFilter(position,49,folder);
                } else if (category == 17) {
                    onGetSnap.onSnapFilter(position,50,folder);
                } else if (category == 18) {
                    onGetSnap.onSnapFilter(position,51,folder);
                } else if (category == 19) {
                    onGetSnap.onSnapFilter(position,52,folder);
                } else if (category == 20) {
                    onGetSnap.onSnapFilter(position,53,folder);
                } else if (category == 21) {
                    onGetSnap.onSnapFilter(position,54,folder);
                } else if (category == 22) {
                    onGetSnap.onSnapFilter(position,55,folder);
                } else if (category == 23) {
                    onGetSnap.onSnapFilter(position,56,folder);
                } else if (category == 24) {
                    onGetSnap.onSnapFilter(position,57,folder);
                } else if (category == 25) {
                    onGetSnap.onSnapFilter(position,58,folder);
                } else if (category == 26) {
                    onGetSnap.onSnapFilter(position,59,folder);
                } else if (category == 27) {
                    onGetSnap.onSnapFilter(position,60,folder);
                }
            }
        });
        // The same view is returned whether the adapter came from the switch or from the fallback
        // path.
        return view;
    }

    /**
     * Set from getActivity() in every onCreateView and used only by the click callback. Clicks
     * therefore reach the activity that hosted the fragment when its view was last built.
     */
    GetSnapListener onGetSnap;


    /**
     * Called from each switch case and from the catch, after recyclerView and stickerAdapter are
     * assigned. Both branches set a fixed size, attach the adapter and call smallView(true); they
     * differ only in the layout manager.
     */
    private void setCategory() {

        // orientation here is the value restored from the arguments in onCreateView.
        if (orientation == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // setHasFixedSize tells RecyclerView that changes in adapter content do not alter its
            // own size, so it can skip a full layout of itself.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(stickerAdapter);
            stickerAdapter.smallView(true);

        } else {
            // Four columns, matching the width divided by four that orientationBasedUI uses for
            // item size after a configuration change.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(stickerAdapter);
            stickerAdapter.smallView(true);
        }

    }

    /**
     * The orientation argument (the new configuration's) is not read; a four-column grid is
     * rebuilt after a configuration change, while a horizontal strip (the fragment's orientation
     * 1) stays a strip.
     */
    private void orientationBasedUI(int orientation) {
        // Reads the current display size in pixels through the WindowManager, so the width
        // reflects the rotated screen.
        final WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        if (stickerAdapter != null) {
            // Gives four items per screen width. On a 1080-pixel-wide display each item gets 1080
            // / 4 = 270 pixels. Integer division drops any remainder, so a 1082-pixel width still
            // gives 270.
            int itemSize = metrics.widthPixels / 4;

            // Skipped when no adapter exists yet, so a change before the view is built only
            // affects the layout manager step.
            stickerAdapter.setLayoutParams(itemSize);
        }
        // Reads the field set at creation, not the parameter. Installing a new GridLayoutManager
        // makes the grid lay out again using the new item size.
        if (this.orientation != 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        }
    }

    /**
     * Runs on a configuration change that the hosting activity handles without being recreated.
     * The base implementation runs first, then the item size and grid are refreshed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationBasedUI(newConfig.orientation);
    }


}
