/*
 * Right-hand drawer panel offering eight cards, each of which opens another screen. The close
 * button in the panel's toolbar closes HomeActivity's shared drawer from the right edge. The
 * fragment is itself the click listener for every card, and onClick picks the target by view id.
 * The hotel, important-info and do's-and-don'ts cards all open CaseStudyActivity, passing a "url"
 * read from stored preferences and a fixed "title". The other cards open their own activities with
 * no extras.
 */
package com.zenbetra.fragments;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldelia.social.AboutEventInfoActivity;
import com.teldelia.social.CaseStudyActivity;
import com.teldelia.social.CurrencyConverterActivity;
import com.teldelia.social.HighlightsAPPC;
import com.teldelia.social.HomeActivity;
import com.teldelia.social.LocalPhrasesActivity;
import com.teldelia.social.R;
import com.teldelia.social.WhatToPackActivity;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

/**
 * TargetApi only tells lint to treat this code as KitKat-level; it does not stop the class from
 * running on older devices.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class FragmentDrawerEventInfo extends Fragment implements View.OnClickListener {
    private Toolbar toolbar;
    /**
     * The cards are kept only so each can be given this fragment as its click listener.
     */
    private CardView cardAbout, cardHighlights, cardHotel, cardLiveWeather, cardCurrency, cardDoDont, cardWhatToPack, cardLocalPhrase;



    /**
     * The framework re-creates fragments through this no-argument constructor when restoring
     * state, so any setup must come from arguments, not constructor parameters.
     */
    public FragmentDrawerEventInfo() {
        // Required empty public constructor
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_info_slider, container, false);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // The close button is looked up inside the toolbar, not in the root view.
        ImageView closeBtn = (ImageView) toolbar.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // drawer is a static field on HomeActivity. Gravity.RIGHT closes the drawer
                // attached at the right edge, where this panel sits.
                HomeActivity.drawer.closeDrawer(Gravity.RIGHT);
            }
        });

        cardAbout = (CardView) rootView.findViewById(R.id.cardAbout);
        cardHighlights = (CardView) rootView.findViewById(R.id.cardHighlights);
        cardHotel = (CardView) rootView.findViewById(R.id.cardHotel);
        cardLiveWeather = (CardView) rootView.findViewById(R.id.cardLiveWeather);
        cardCurrency = (CardView) rootView.findViewById(R.id.cardCurrency);
        cardDoDont = (CardView) rootView.findViewById(R.id.cardDoDont);
        cardWhatToPack = (CardView) rootView.findViewById(R.id.cardWhatToPack);
        cardLocalPhrase = (CardView) rootView.findViewById(R.id.cardLocalPhrase);

        cardAbout.setOnClickListener(this);
        cardHighlights.setOnClickListener(this);
        cardHotel.setOnClickListener(this);
        cardLiveWeather.setOnClickListener(this);
        cardCurrency.setOnClickListener(this);
        cardDoDont.setOnClickListener(this);
        cardWhatToPack.setOnClickListener(this);
        cardLocalPhrase.setOnClickListener(this);


        return rootView;
    }


    @Override
    public void onClick(View v) {
        // Using R.id values as case labels needs them to be compile-time constants, which they are
        // in an application module.
        switch (v.getId()) {
            case R.id.cardAbout:
                Intent in=new Intent(getContext(), AboutEventInfoActivity.class);
                startActivity(in);

                break;
            case R.id.cardHighlights:
                Intent ine=new Intent(getContext(), HighlightsAPPC.class);
                startActivity(ine);
                break;

            case R.id.cardHotel:
                Intent intent = new Intent(getActivity(), CaseStudyActivity.class);
                // The preference is read at click time, so a link stored after this view was built
                // is still used.
                GeneralHelper generalHelper = new GeneralHelper(getActivity());
                intent.putExtra("url", generalHelper.loadPreferences(UtilityEventApp.HOTEL_INFO_PDF));
                intent.putExtra("title", "Hotel Info");
                startActivity(intent);
                break;

            case R.id.cardLiveWeather:
                Intent intentWeather = new Intent(getActivity(), CaseStudyActivity.class);
                GeneralHelper generalHelper1 = new GeneralHelper(getActivity());
                // Although the card's id names live weather, it opens the location info link with
                // the title "Important Info".
                intentWeather.putExtra("url", generalHelper1.loadPreferences(UtilityEventApp.LOCATION_INFO_PDF));
                intentWeather.putExtra("title", "Important Info");
                startActivity(intentWeather);
                break;
            case R.id.cardCurrency:
                Intent intentCurrency=new Intent(getContext(), CurrencyConverterActivity.class);
                startActivity(intentCurrency);
                break;
            case R.id.cardDoDont:
                Intent intentDoDont = new Intent(getActivity(), CaseStudyActivity.class);
                GeneralHelper generalHelper2 = new GeneralHelper(getActivity());
                // Same pattern as the hotel card: the link comes from a preference keyed by a
                // UtilityEventApp constant.
                intentDoDont.putExtra("url", generalHelper2.loadPreferences(UtilityEventApp.DOS_AND_DONTS_PDF));
                intentDoDont.putExtra("title", "Do's and Don'ts");
                startActivity(intentDoDont);
                break;
            case R.id.cardWhatToPack:
                Intent intentWhat=new Intent(getContext(), WhatToPackActivity.class);
                startActivity(intentWhat);
                break;
            case R.id.cardLocalPhrase:
                Intent intentLocal=new Intent(getContext(), LocalPhrasesActivity.class);
                startActivity(intentLocal);
                break;
            // Only the eight cards are registered with this listener, so other ids are ignored.
            default:
                break;
        }
    }


}
