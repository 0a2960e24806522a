/*
 * Shows an event venue map image, or an empty-state layout when no map URL is stored. Setup
 * happens in onCreateView: it shows the action bar and tints it with the saved event color,
 * inflates the layout, and picks the image or the empty state from a stored preference. A key
 * listener on the root view turns a back press into a switch to drawer item 0 and refreshes the
 * drawer list. The options menu is emptied for this screen.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.SideBarInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.quabelix.social.async.SideBarDataAsync;

public class VenueMapFragment extends Fragment{

	private ImageView ivVenueMap;

	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	
	private SideBarDataAsync.SideBarData sideBarDataOffline = new SideBarDataAsync.SideBarData() {
		@Override
		public void getSideBarData(SideBarInfo sideBarInfo) {}
	};
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Needed so onCreateOptionsMenu below is called for this fragment.
		setHasOptionsMenu(true);
		((HomeActivity) getActivity()).getSupportActionBar().show();
		generalHelper=new GeneralHelper(getActivity());
		imageLoader=new ImageLoader(getActivity());
		((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
		View view = inflater.inflate(R.layout.fragment_event_venue_map, container, false);
		
		// The root view must be focusable and hold focus, or its OnKeyListener never receives the
		// back key.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnKeyListener(new View.OnKeyListener() {

	        @Override
	        public boolean onKey(View v, int keyCode, KeyEvent event) {

	            // On back button Pressed
	            if (keyCode == KeyEvent.KEYCODE_BACK) {

	                // Acting only on ACTION_UP handles each press once instead of on both down and
	                // up; returning true consumes it, so the activity's own back handling does not
	                // also run.
	                if (event.getAction() == KeyEvent.ACTION_UP) {

	                	((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
	            		// Resets the drawer's shared selected index to match the item just opened,
	            		// then redraws the list so the highlight follows; the adapter check skips
	            		// the redraw when none is set.
	            		NavigationDrawerAdapter.selected_item = 0;
	            		if(FragmentDrawer.recyclerView.getAdapter() != null)
	            			FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
	                    return true;
	                }
	            }
	            return false;
	        }
	    });
		
		ivVenueMap			= (ImageView) view.findViewById(R.id.ivVenueMap);
		linearNotDataBookmark	= (LinearLayout) view.findViewById(R.id.linearNotDataBookmark);
		
		// An empty stored URL means there is no map, so the empty-state layout is shown in place
		// of the image.
		if(generalHelper.loadPreferences(UtilityEventApp.MAP_APPC_URL).equalsIgnoreCase("")){
			ivVenueMap.setVisibility(View.GONE);
			linearNotDataBookmark.setVisibility(View.VISIBLE);
		}else{
			String venuePicURL = generalHelper.loadPreferences(UtilityEventApp.MAP_APPC_URL);
			imageLoader.DisplayImage(venuePicURL, ivVenueMap, false,  new ProgressBar(getActivity()), false, R.drawable.above_shadow);
			linearNotDataBookmark.setVisibility(View.GONE);
			ivVenueMap.setVisibility(View.VISIBLE);
		}

		
		
		return view;
	}


	private 	LinearLayout linearNotDataBookmark;




	/**
	 * Clearing removes any items the activity or other fragments added, leaving this screen with
	 * no menu items.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		// clear all items in the menu
		menu.clear();
	}



	
}
