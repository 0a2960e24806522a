/*
 * Presents four e-paper entries that each open a fixed web address through an ACTION_VIEW intent.
 * Creating the view tints the action bar from the stored event colour, applies one shared typeface
 * to the four labels, and registers the fragment as their click listener. onClick maps each id to
 * its address, and onCreateOptionsMenu empties the menu while this screen is shown.
 */
package com.zenbetra.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

public class EPaperFragment extends Fragment implements View.OnClickListener {

    private TableRow tableEpaper1;
    private TableRow tableEpaper2;
    private TableRow tableEpaper3;
    private TableRow tableEpaper4;

    private TextView tvEpaper1;
    private TextView tvEpaper2;
    private TextView tvEpaper3;
    private TextView tvEpaper4;

    /**
     * Loaded once per view creation and shared by all four labels.
     */
    private Typeface typeface;
    private GeneralHelper generalHelper;


    /**
     * Each address is passed to Uri.parse at click time, and the system chooses which installed
     * app opens it.
     */
    private String epaper1 = "https://drive.google.com/file/d/EPAPER_FILE_ID_1/view";
    private String epaper2 = "https://drive.google.com/file/d/EPAPER_FILE_ID_2/view";
    private String epaper3 = "https://drive.google.com/file/d/EPAPER_FILE_ID_3/view";
    private String epaper4 = "https://drive.google.com/file/d/EPAPER_FILE_ID_4/view";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_epaper, container, false);

        // Opting in makes the framework call onCreateOptionsMenu below, which this screen needs in
        // order to clear the menu.
        setHasOptionsMenu(true);

        ((HomeActivity) getActivity()).getSupportActionBar().show();

        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor(generalHelper
                        .loadPreferences("event_color"))));

        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        tableEpaper1 = (TableRow) view.findViewById(R.id.tableEpaper1);
        tableEpaper2 = (TableRow) view.findViewById(R.id.tableEpaper2);
        tableEpaper3 = (TableRow) view.findViewById(R.id.tableEpaper3);
        tableEpaper4 = (TableRow) view.findViewById(R.id.tableEpaper4);

        tvEpaper1 = (TextView) view.findViewById(R.id.tvEpaper1);
        tvEpaper2 = (TextView) view.findViewById(R.id.tvEpaper2);
        tvEpaper3 = (TextView) view.findViewById(R.id.tvEpaper3);
        tvEpaper4 = (TextView) view.findViewById(R.id.tvEpaper4);


        tvEpaper1.setTypeface(typeface);
        tvEpaper2.setTypeface(typeface);
        tvEpaper3.setTypeface(typeface);
        tvEpaper4.setTypeface(typeface);

        // Only the four text views register this fragment, so clicks reach onClick with a tvEpaper
        // id.
        tvEpaper1.setOnClickListener(this);
        tvEpaper2.setOnClickListener(this);
        tvEpaper3.setOnClickListener(this);
        tvEpaper4.setOnClickListener(this);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after the super call removes every item already inflated into the shared menu,
        // leaving the action bar without options on this screen.
        menu.clear();
    }

    @Override
    public void onClick(View v) {
        // Row and label ids share a case so either one opens the same address; an id not listed
        // falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.tableEpaper1:
            case R.id.tvEpaper1:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(epaper1)));
                break;
            case R.id.tableEpaper2:
            case R.id.tvEpaper2:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(epaper2)));
                break;
            case R.id.tableEpaper3:
            case R.id.tvEpaper3:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(epaper3)));
                break;
            case R.id.tableEpaper4:
            case R.id.tvEpaper4:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(epaper4)));
                break;
        }
    }
}
