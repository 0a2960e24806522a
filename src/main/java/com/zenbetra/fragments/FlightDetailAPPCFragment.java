/*
 * Lists the flight records kept in the local database and, when the device is online, starts a
 * background data task. onCreateView turns each JSON object from DataBaseHelper.getFlightDetail
 * into a FlightAPPCModel, putting "" in any field whose key is missing. It then shows the list
 * through CustomFlightDataAdapterAPPC, or shows an empty-state image when no rows were built. It
 * also restyles the host activity's action bar with a stored colour and hides the layout's own
 * toolbar. The list is built before APPCUserDataAsync is started, and this fragment does not
 * rebuild it when that task ends.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.adapter.CustomFlightDataAdapterAPPC;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.FlightAPPCModel;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.quabelix.social.async.APPCUserDataAsync;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightDetailAPPCFragment extends Fragment {
    private RecyclerView recyclerView;
    private DataBaseHelper dataBaseHelper;
    /**
     * Cleared and filled again on each onCreateView, so a view recreated on this same instance
     * shows each row once.
     */
    private ArrayList<FlightAPPCModel> flightAPPCModels = new ArrayList<>();
    private LinearLayout linearNoCategory;
    private ImageView ivNoContest;
    private GeneralHelper generalHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_static_app_listview, container, false);
        // Lets this fragment take part in the host activity's options menu.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();

        generalHelper = new GeneralHelper(getActivity());
        dataBaseHelper = new DataBaseHelper(getActivity());

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // The root view must be focusable and hold focus to receive key events; otherwise the
        // back-key listener below never fires.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Back key returns to the first drawer item
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one press acts once even though the key-down event
                // also reaches the listener. Returning true consumes the event, so the default
                // back behaviour does not also run. Every other key returns false and is left to
                // the framework.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // selected_item is static and shared with the drawer adapter; resetting it to
                    // 0 and notifying the static drawer list moves the highlight to the first row.
                    // The null check skips the refresh when the drawer list has no adapter yet.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null)
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        ivNoContest = (ImageView) view.findViewById(R.id.ivNoContest);

        linearNoCategory = (LinearLayout) view.findViewById(R.id.linearNoCategory);

        // Without a layout manager the RecyclerView lays out no rows at all.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The list comes from the local database, so it shows whatever was stored last, even when
        // the device is offline. Nothing stored yet (null) counts as no flights.
        JSONArray jsonArray = dataBaseHelper.getFlightDetail();
        if (jsonArray == null) jsonArray = new JSONArray();
        flightAPPCModels.clear();

        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element has its own try, so an element that is not a JSON object is skipped
            // with a stack trace while the remaining elements are still listed.
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                FlightAPPCModel flightAPPCModel = new FlightAPPCModel();

                // getString turns non-string values into text, so an "id" of 7 becomes "7". For
                // {"id":7,"source":"DEL"} the model gets id "7", source "DEL" and "" for the other
                // nine fields.
                if (jsonObject.has("id"))
                    flightAPPCModel.setId(jsonObject.getString("id"));
                else
                    flightAPPCModel.setId("");
                if (jsonObject.has("user_id"))
                    flightAPPCModel.setUser_id(jsonObject.getString("user_id"));
                else
                    flightAPPCModel.setUser_id("");
                if (jsonObject.has("event_id"))
                    flightAPPCModel.setEvent_id(jsonObject.getString("event_id"));
                else
                    flightAPPCModel.setEvent_id("");
                if (jsonObject.has("date"))
                    flightAPPCModel.setDate(jsonObject.getString("date"));
                else
                    flightAPPCModel.setDate("");
                if (jsonObject.has("source"))
                    flightAPPCModel.setSource(jsonObject.getString("source"));
                else
                    flightAPPCModel.setSource("");
                if (jsonObject.has("destination"))
                    flightAPPCModel.setDestination(jsonObject.getString("destination"));
                else
                    flightAPPCModel.setDestination("");
                if (jsonObject.has("flight_no"))
                    flightAPPCModel.setFlight_no(jsonObject.getString("flight_no"));
                else
                    flightAPPCModel.setFlight_no("");
                if (jsonObject.has("arrival_time"))
                    flightAPPCModel.setArrival_time(jsonObject.getString("arrival_time"));
                else
                    flightAPPCModel.setArrival_time("");
                if (jsonObject.has("departure_time"))
                    flightAPPCModel.setDeparture_time(jsonObject.getString("departure_time"));
                else
                    flightAPPCModel.setDeparture_time("");
                if (jsonObject.has("terminal"))
                    flightAPPCModel.setTerminal(jsonObject.getString("terminal"));
                else
                    flightAPPCModel.setTerminal("");
                if (jsonObject.has("pdf"))
                    flightAPPCModel.setPdf(jsonObject.getString("pdf"));
                else
                    flightAPPCModel.setPdf("");

                // A row is added only after all eleven fields are set, so an exception part-way
                // drops the whole row rather than adding a half-filled one.
                flightAPPCModels.add(flightAPPCModel);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Exactly one of the list and the empty-state panel is visible, chosen by whether any row
        // parsed successfully.
        if (!flightAPPCModels.isEmpty()) {

            recyclerView.setVisibility(View.VISIBLE);
            linearNoCategory.setVisibility(View.GONE);

            // The adapter is handed this same list object.
            CustomFlightDataAdapterAPPC adapter = new CustomFlightDataAdapterAPPC(getActivity(), flightAPPCModels);
            recyclerView.setAdapter(adapter);

        } else {

            recyclerView.setVisibility(View.GONE);
            linearNoCategory.setVisibility(View.VISIBLE);
            ivNoContest.setImageResource(R.drawable.no_flight_graphic_icon);

        }


        // Without a connection no refresh is attempted, and only the stored rows are shown.
        if (InternetReachability.hasConnection(getActivity())) {
            APPCUserDataAsync appcUserDataAsync = new APPCUserDataAsync(getActivity());
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // waiting on the default serial executor. It is given an empty parameter array.
            appcUserDataAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }


        return view;
    }

}
