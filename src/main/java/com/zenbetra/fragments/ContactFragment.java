/*
 * Shows a list of contacts. It reads them from a cached JSON object in the local database when one
 * exists, and otherwise fetches them over the network. Setup happens in onViewCreated: it tints
 * the action bar, binds the back key to return to the first drawer item, then picks one of three
 * paths. With no cache and a connection, it fetches and fills the list through
 * contactListInterface. With no cache and no connection, it shows the no-connection view. With a
 * cache, it parses the cache into the list and, when online, starts a background refresh whose
 * results go to contactListInterfaceOffline.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.adapter.ContactListAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.ContactListBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.quabelix.social.async.ContactListAsync;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment with no options menu whose list content is set either synchronously from the cache or
 * later from one of two asynchronous callbacks.
 */
public class ContactFragment extends Fragment {

    private ListView lvContacts;
    private DataBaseHelper dataBaseHelper;
    private GeneralHelper generalHelper;

    private View viewNoConnection;
    private View linearNotDataContact;
    /**
     * Rebuilt as a fresh list on each onViewCreated from the cached "data" array; the callbacks
     * below receive their own list parameter with the same name, which shadows this field.
     */
    private ArrayList<ContactListBeen> contactListBeens;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_contact_layout, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Declares that this fragment contributes no menu items, so onCreateOptionsMenu is not
        // called for it.
        setHasOptionsMenu(false);

        // Both helpers need the host activity. The preferences helper must exist before the action
        // bar tint below reads "event_color"; Color.parseColor throws IllegalArgumentException if
        // the stored string is not a valid colour.
        generalHelper = new GeneralHelper(getActivity());
        dataBaseHelper = new DataBaseHelper(getActivity());

        ((HomeActivity)getActivity()).getSupportActionBar().show();
        ((HomeActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // The root view must be focusable in touch mode and hold focus, or the OnKeyListener below
        // never receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both ACTION_DOWN and ACTION_UP are delivered for one press, so acting only on UP
                // performs the navigation once. Returning true consumes the key so the activity's
                // own back handling does not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);

                    // Resets the drawer adapter's static selection index to 0 and redraws the
                    // drawer so its highlight matches the screen just opened. The adapter null
                    // check skips the redraw if the drawer's list has no adapter yet.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });

        lvContacts = (ListView) view.findViewById(R.id.listViewContact);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        linearNotDataContact = view.findViewById(R.id.linearNotDataContact);

        // A null result means nothing is cached, so the list can only come from the network path
        // below.
        JSONObject jsonObject = dataBaseHelper.getContactListJsonData();
        if (jsonObject == null) {
            if (InternetReachability.hasConnection(getActivity())) {
                lvContacts.setVisibility(View.VISIBLE);
                viewNoConnection.setVisibility(View.GONE);
                // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it behind
                // other AsyncTasks on the default serial executor.
                new ContactListAsync(getActivity(),contactListInterface,true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // With no cache and no connection there is nothing to show, so the list is hidden
                // in favour of the no-connection view.
                InternetReachability.showConnectionErrorMessage(getActivity());
                lvContacts.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.VISIBLE);
            }
        } else {
            try {

                contactListBeens = new ArrayList<>();

                if (jsonObject.has("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonData = jsonArray.getJSONObject(i);

                        ContactListBeen contactListBeen = new ContactListBeen();
                        // Each of the five fields falls back to an empty string when its key is
                        // absent. For example, an entry with only "name" and "phone" yields a bean
                        // with empty email, designation and img.
                        if (jsonData.has("name")) {
                            contactListBeen.setName(jsonData.getString("name"));
                        } else {
                            contactListBeen.setName("");
                        }

                        if (jsonData.has("phone")) {
                            contactListBeen.setPhone(jsonData.getString("phone"));
                        } else {
                            contactListBeen.setPhone("");
                        }

                        if (jsonData.has("email")) {
                            contactListBeen.setEmail(jsonData.getString("email"));
                        } else {
                            contactListBeen.setEmail("");
                        }

                        if (jsonData.has("designation")) {
                            contactListBeen.setDesignation(jsonData.getString("designation"));
                        } else {
                            contactListBeen.setDesignation("");
                        }

                        if (jsonData.has("img")) {
                            contactListBeen.setImg(jsonData.getString("img"));
                        } else {
                            contactListBeen.setImg("");
                        }

                        contactListBeens.add(contactListBeen);
                    }
                }
                // An empty or missing "data" array leaves the list without an adapter. This path
                // does not switch to the no-data view.
                if(!contactListBeens.isEmpty()){
                    lvContacts.setAdapter(new ContactListAdapter(getActivity(),contactListBeens));
                }

                // The cached list is shown first, and a refresh runs only when online. Its result
                // is passed to contactListInterfaceOffline rather than to the callback that sets
                // the adapter.
                if (InternetReachability.hasConnection(getActivity())) {
                    new ContactListAsync(getActivity(), contactListInterfaceOffline,false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            } catch (JSONException e) {
                // A malformed entry aborts the loop here, so neither the adapter nor the
                // background refresh is set up.
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the first network load. A non-empty list replaces the adapter; an empty one hides
     * the list and shows the no-data layout. For example, 3 contacts fill the list, while 0 shows
     * the empty state.
     */
    ContactListAsync.ContactListInterface contactListInterface = new ContactListAsync.ContactListInterface() {
        @Override
        public void contactListData(ArrayList<ContactListBeen> contactListBeens) {
            if (contactListBeens.size() != 0) {
                lvContacts.setAdapter(new ContactListAdapter(getActivity(), contactListBeens));
            } else {
                lvContacts.setVisibility(View.GONE);
                linearNotDataContact.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Receives the background refresh started when cached contacts are already displayed; its body
     * leaves the displayed list unchanged.
     */
    ContactListAsync.ContactListInterface contactListInterfaceOffline = new ContactListAsync.ContactListInterface() {
        @Override
        public void contactListData(ArrayList<ContactListBeen> contactListBeens) {

        }
    };
}
