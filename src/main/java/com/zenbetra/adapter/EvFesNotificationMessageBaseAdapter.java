/*
 * Shows notification messages as chat-bubble rows in a list. getView inflates a row only when no
 * recycled view is passed, keeps the looked-up child views in a ViewHolder stored as the view's
 * tag, and then fills the message text. It also applies a fixed background and hides the second
 * image on every call.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.been.NotificationMessageBeen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EvFesNotificationMessageBaseAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The initial empty list is replaced by the caller's list in the constructor. That list is
	 * held by reference, so count and items follow the caller's changes once the adapter is
	 * notified.
	 */
	private ArrayList<NotificationMessageBeen> mNotificationMessaageArray = new ArrayList<NotificationMessageBeen>();
	private LayoutInflater inflater;

	public EvFesNotificationMessageBaseAdapter(Context context,
			ArrayList<NotificationMessageBeen> notificationMessageBeens) {
		this.mContext = context;
		// Created once from the context and reused for every inflated row.
		inflater = LayoutInflater.from(mContext);
		mNotificationMessaageArray = notificationMessageBeens;
	}

	public int getCount() {
		return mNotificationMessaageArray.size();
	}

	public Object getItem(int position) {
		return mNotificationMessaageArray.get(position);
	}

	/**
	 * The id is just the position, so ids are not stable when items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// Child views are looked up only when a row is first inflated, then stored in the tag. A
		// recycled convertView gets its holder back from the tag instead of searching the view
		// tree again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate((R.layout.message_chat_item),
					parent, false);

			holder.txtChatMessag = (TextView) convertView
					.findViewById(R.id.txtChatMessag);
			holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
			holder.linMessageChatContainer = (LinearLayout) convertView
					.findViewById(R.id.linMessageChatContainer);
			holder.imgViewMe = (ImageView) convertView
					.findViewById(R.id.imgViewMe);

			holder.imgViewYou = (ImageView) convertView
					.findViewById(R.id.imgViewYou);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		{
			// Set on every call, not only on inflation, because a recycled row still carries the
			// previous message's content.
			holder.linMessageChatContainer
					.setBackgroundResource(R.drawable.rounded_layout_corner2);
			holder.txtChatMessag.setText(mNotificationMessaageArray
					.get(position).getMessage());
			holder.imgViewYou.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView txtTime;
		private TextView txtChatMessag;
		private LinearLayout linMessageChatContainer;
		private ImageView imgViewMe, imgViewYou;

	}

	private static String getTimeFromMillis(long milliSeconds,
			String desiredTimeFormat) {

		DateFormat df = new SimpleDateFormat(desiredTimeFormat);

		Date aDateObject = new Date(milliSeconds);
		return df.format(aDateObject);
	}
}
