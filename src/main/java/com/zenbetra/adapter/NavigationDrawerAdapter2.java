/*
 * Binds navigation drawer rows in a RecyclerView from two parallel lists, one giving each row's
 * title and the other its icon resource, both read by the same position. Each bind colours the row
 * with the colour string stored under the preference key event_color when its position equals the
 * static selected index, and with the navigation_unselect colour otherwise. It then shows or hides
 * the row by matching its title text. Visible rows get vertical margins, and the travel row
 * depends on the is_travel preference.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelia.social.NavDrawerItem;
import com.teldelia.social.R;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter2 extends
		RecyclerView.Adapter<NavigationDrawerAdapter2.MyViewHolder> {

	/**
	 * Position of the highlighted row, shared by every instance because it is static; -1 matches
	 * no position, since RecyclerView positions start at 0. Changing it only recolours rows when
	 * they are bound again.
	 */
	public static int selected_item2 = -1;
	List<NavDrawerItem> data = Collections.emptyList();
	/**
	 * Parallel to data: entry i supplies the icon for the title at entry i. getItemCount uses this
	 * list's size, so data must hold at least as many entries.
	 */
	List<NavDrawerItem> icon = Collections.emptyList();
	private LayoutInflater inflater;
	private Context context;
	private GeneralHelper generalHelper;

	public NavigationDrawerAdapter2(Context context,
			List<NavDrawerItem> iconTitleDrawerItems,
			List<NavDrawerItem> icon) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = iconTitleDrawerItems;
		this.icon = icon;
		generalHelper = new GeneralHelper(context);

	}

	/**
	 * Removes the entry at position from both lists so they stay aligned, then tells RecyclerView
	 * to animate the removal; both lists must be mutable and position must be in range for each.
	 */
	public void delete(int position) {
		data.remove(position);
		icon.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
		MyViewHolder holder = new MyViewHolder(view);

		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {

		// Color.parseColor throws IllegalArgumentException if the stored event_color string is not
		// a colour format it accepts.
		if (position == selected_item2) {

			holder.title.setTextColor(Color.parseColor(generalHelper
					.loadPreferences("event_color")));
			holder.icon.setColorFilter(Color.parseColor(generalHelper
					.loadPreferences("event_color")));
		} else {

			holder.title.setTextColor(context.getResources().getColor(
					R.color.navigation_unselect));
			holder.icon.setColorFilter(context.getResources().getColor(
					R.color.navigation_unselect));
		}

		NavDrawerItem currentFeed = data.get(position);
		NavDrawerItem iconTemp = icon.get(position);

		holder.title.setText(currentFeed.getTitle());
		holder.icon.setImageResource(iconTemp.getIcons());
		// Visible rows get 25dp left and 16dp top and bottom margins; hidden rows use tParams2
		// with 25dp left and no vertical margin, so a GONE row adds no spacing.
		LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tParams.setMargins(convertDipToPixels(context, 25), convertDipToPixels(
				context, 16), 0, convertDipToPixels(context, 16));

		LinearLayout.LayoutParams tParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tParams2.setMargins(convertDipToPixels(context, 25),
				convertDipToPixels(context, 0), 0, convertDipToPixels(context,
						0));

		// Titles are compared case-insensitively against fixed strings; a title matching none of
		// these checks gets no visibility or layout change in this method.
		if (currentFeed.getTitle().equalsIgnoreCase("Edit Profile")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.relNavBar.setVisibility(View.VISIBLE);
			holder.relNavBar.setLayoutParams(tParams);
		}
		if (currentFeed.getTitle().equalsIgnoreCase("My Travel")) {
			// The travel row appears only when the is_travel preference equals "1" (ignoring
			// case); any other value hides its title, icon and container.
			if (generalHelper.loadPreferences("is_travel").equalsIgnoreCase("1")) {
				holder.title.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.VISIBLE);
				holder.relNavBar.setVisibility(View.VISIBLE);
				holder.relNavBar.setLayoutParams(tParams);
			} else {
				holder.title.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				holder.relNavBar.setVisibility(View.GONE);
				holder.relNavBar.setLayoutParams(tParams2);
			}
		}

		if (currentFeed.getTitle().equalsIgnoreCase("Notes List")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.relNavBar.setVisibility(View.VISIBLE);
			holder.relNavBar.setLayoutParams(tParams);
		}if (currentFeed.getTitle().equalsIgnoreCase("My Favorites")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.relNavBar.setVisibility(View.VISIBLE);
			holder.relNavBar.setLayoutParams(tParams);
		}
		if (currentFeed.getTitle().equalsIgnoreCase("Logout")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.relNavBar.setVisibility(View.VISIBLE);
			holder.relNavBar.setLayoutParams(tParams);
		} 
	}

	@Override
	public int getItemCount() {
		return icon.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView title;
		ImageView icon;
		RelativeLayout relNavBar;

		public MyViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.title);
			icon = (ImageView) itemView.findViewById(R.id.ivIconNav);
			relNavBar = (RelativeLayout) itemView.findViewById(R.id.relNavBar);
		}

	}

	/**
	 * Converts density-independent pixels to pixels, rounding to nearest: at density 2.0, 25dp
	 * gives 25*2+0.5 = 50.5, cast to 50; at density 1.5, 25dp gives 37.5+0.5 = 38.0, cast to 38.
	 */
	private int convertDipToPixels(Context c, float dips) {
		float scale = c.getResources().getDisplayMetrics().density;

		return (int) (dips * scale + 0.5f);
	}
}
