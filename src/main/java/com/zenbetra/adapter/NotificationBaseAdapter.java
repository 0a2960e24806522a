/*
 * Fills a ListView of chat threads, each item being either a festival or an event as reported by
 * isFastival. getView inflates or reuses a row, caches its child views in a ViewHolder stored as
 * the view's tag, and hands off to the festival or event binder. Both binders build a thumbnail
 * URL by prefixing a base path to the item's logo image name and pass it to ImageLoader. They then
 * show the name and last chat message, and switch the unread badge and bold text on the unread
 * count.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;

public class NotificationBaseAdapter extends BaseAdapter {
	private Activity mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Holds the holder of whichever row getView handled last; getView reassigns it on every call
	 * before binding, and the binders receive it as a parameter.
	 */
	ViewHolder viewHolder = new ViewHolder();
	private GeneralHelper generalHelper;
	private ImageLoader imageLoader;
	private Typeface typeFace1;

	private ArrayList<ResuiltInfoItem> mResuiltInfoItems;

	public NotificationBaseAdapter(ArrayList<ResuiltInfoItem> mResuiltInfoItems, Activity c) {
		mContext = c;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		mLayoutInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);

		this.mResuiltInfoItems = mResuiltInfoItems;

		for (int i = 0; i < this.mResuiltInfoItems.size(); i++) {
			if (this.mResuiltInfoItems.get(i).isFastival()) {
				this.mResuiltInfoItems.get(i).getFestivalInfo().getName();
			} else {
				this.mResuiltInfoItems.get(i).getEventInfo().getEventName();
			}
		}
	}

	@Override
	public int getCount() {
		return mResuiltInfoItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mResuiltInfoItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions, so an id is not tied to a particular item once the list
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no row to recycle, so one is inflated and its child
		// views are cached in the tag; otherwise the cached holder is reused, skipping
		// findViewById.
		if (convertView == null) {

			convertView = mLayoutInflater.inflate(R.layout.notification_list, null);

			viewHolder = new ViewHolder();
			viewHolder.txtName = (TextView) convertView.findViewById(R.id.txtName);
			viewHolder.txtDetail = (TextView) convertView.findViewById(R.id.txtDetail);
			viewHolder.imgViewProfilePic = (ImageView) convertView.findViewById(R.id.imgViewProfilePic);
			viewHolder.relLayBageCount = (RelativeLayout) convertView.findViewById(R.id.relLayBageCount);
			viewHolder.btnBageCount = (TextView) convertView.findViewById(R.id.btnBageCount);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Items flagged as festivals are read through getFestivalInfo and all others through
		// getEventInfo, so each item must carry the info object for its type.
		if (mResuiltInfoItems.get(position).isFastival()) {
			getViewForFestival(position, viewHolder);
		} else {
			getViewForEvent(position, viewHolder);
		}
		return convertView;
	}

	protected void getViewForEvent(int position, ViewHolder viewHolder) {
		// The thumbnail URL is the event thumb base plus the event's logo image name;
		// default_profile_pic is passed to the loader along with the target image view.
		String userProfileImagePath = UtilityEventApp.URL_LOGOIMAGE_EVENT_THUMB + mResuiltInfoItems.get(position).getEventInfo().getLogoImage();
		AppUtill.showLog("Event Url===> " + userProfileImagePath);
		imageLoader.DisplayImage(userProfileImagePath, viewHolder.imgViewProfilePic, false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);

		try {
			// Sets the plain typeface first; the unread check below sets it again with BOLD or
			// NORMAL, so the style chosen there is the one that stays.
			viewHolder.txtName.setTypeface(typeFace1);
			viewHolder.txtDetail.setTypeface(typeFace1);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// A count of -1 or 0 means no unread messages. The count is shown in the badge and the
		// text is made bold.
		if (mResuiltInfoItems.get(position).getTotalUnreadMessage() != -1 && mResuiltInfoItems.get(position).getTotalUnreadMessage() != 0) {
			viewHolder.relLayBageCount.setVisibility(View.VISIBLE);
			// Example: a count of 3 shows "3" in the badge; appending an empty string turns the
			// int into text.
			viewHolder.btnBageCount.setText(mResuiltInfoItems.get(position).getTotalUnreadMessage() + "");

			viewHolder.txtName.setTypeface(typeFace1, Typeface.BOLD);
			viewHolder.txtDetail.setTypeface(typeFace1, Typeface.BOLD);
		} else {
			viewHolder.relLayBageCount.setVisibility(View.GONE);
			viewHolder.txtName.setTypeface(typeFace1, Typeface.NORMAL);
			viewHolder.txtDetail.setTypeface(typeFace1, Typeface.NORMAL);
		}

		// Appending an empty string makes a null name or message appear as the text null rather
		// than throwing.
		viewHolder.txtName.setText(mResuiltInfoItems.get(position).getEventInfo().getEventName() + "");

		viewHolder.txtDetail.setText(mResuiltInfoItems.get(position).getLastMessageChat() + "");

	}

	/**
	 * Binds a festival thread. This works the same as the event view; the badge becomes VISIBLE
	 * when unread messages exist.
	 */
	protected void getViewForFestival(int position, ViewHolder viewHolder) {

		try {
			viewHolder.txtName.setTypeface(typeFace1);
			viewHolder.txtDetail.setTypeface(typeFace1);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Festivals use their own thumb base path together with the logo image name from the
		// festival info.
		String userProfileImagePath = UtilityEventApp.URL_LOGOIMAGE_FESTIVAL_THUMB + mResuiltInfoItems.get(position).getFestivalInfo().getLogoImageName();
		AppUtill.showLog("Festival Url===> " + userProfileImagePath);
		imageLoader.DisplayImage(userProfileImagePath, viewHolder.imgViewProfilePic, false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);

		viewHolder.txtName.setText(mResuiltInfoItems.get(position).getFestivalInfo().getName() + "");

		viewHolder.txtDetail.setText(mResuiltInfoItems.get(position).getLastMessageChat() + "");

		// Because this check runs after the texts are set, the BOLD or NORMAL typeface chosen here
		// replaces the plain one set at the top of the method.
		if (mResuiltInfoItems.get(position).getTotalUnreadMessage() != -1 && mResuiltInfoItems.get(position).getTotalUnreadMessage() != 0) {
			viewHolder.relLayBageCount.setVisibility(View.VISIBLE);
			viewHolder.btnBageCount.setText(mResuiltInfoItems.get(position).getTotalUnreadMessage() + "");

			viewHolder.txtName.setTypeface(typeFace1, Typeface.BOLD);
			viewHolder.txtDetail.setTypeface(typeFace1, Typeface.BOLD);
		} else {
			viewHolder.relLayBageCount.setVisibility(View.GONE);
			viewHolder.txtName.setTypeface(typeFace1, Typeface.NORMAL);
			viewHolder.txtDetail.setTypeface(typeFace1, Typeface.NORMAL);
		}
	}

	/**
	 * Caches the views of one notification row so a recycled row skips lookups by id; each
	 * instance lives in its row view's tag.
	 */
	public class ViewHolder {
		private TextView txtDetail, txtName;
		private RelativeLayout relLayBageCount;
		private TextView btnBageCount;
		private ImageView imgViewProfilePic;
	}

}
