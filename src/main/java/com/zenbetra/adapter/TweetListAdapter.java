/*
 * Fills a ListView with tweets from a twitter4j Status list, showing the author handle, the tweet
 * text, a shortened date and any attached media image. getView inflates a row only when no
 * recycled view is given, and it caches the row's views in a ViewHolder stored as the view's tag.
 * Later calls reuse that holder and only rebind the values.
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
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.List;

import twitter4j.MediaEntity;
import twitter4j.Status;

public class TweetListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;		

	private GeneralHelper generalHelper;		
	private Typeface typeface;		
	private ImageLoader imageLoader;

	private List<Status> mStatus;
	public TweetListAdapter(Activity mActivity, List<Status> mStatus) {

		this.activity = mActivity;
		this.mStatus = mStatus;

		generalHelper = new GeneralHelper(activity);
		imageLoader = new ImageLoader(activity);
		// The Roboto typeface is built once here and applied only to the date text of each newly
		// inflated row.
		typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	}

	@Override
	public int getCount() {

		return mStatus.size();
	}

	@Override
	public Object getItem(int position) {
		return mStatus.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		inflater = activity.getLayoutInflater();		

		ViewHolder holder = new ViewHolder();

		if(convertView == null)	{

			convertView = inflater.inflate(R.layout.layout_tweet_wall, null);


			holder.tvTweetsName = (TextView) convertView.findViewById(R.id.tvTweetsName);
			holder.tvTweetsText = (TextView) convertView.findViewById(R.id.tvTweetsText);
			holder.tvTweetDate = (TextView) convertView.findViewById(R.id.tvTweetDate);
			holder.ivTweetLogo = (ImageView) convertView.findViewById(R.id.ivTweetLogo);
			holder.ivTweetImage = (ImageView) convertView.findViewById(R.id.ivTweetImage);


			holder.tvTweetDate.setTypeface(typeface);
			// Storing the holder on the row lets a recycled convertView skip the findViewById
			// lookups.
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}


		// Screen names get a leading @, so example becomes @example.
		holder.tvTweetsName.setText("@" + mStatus.get(position).getUser().getScreenName());

		holder.tvTweetsText.setText(mStatus.get(position).getText());
		MediaEntity[] mediaEntity = mStatus.get(position).getMediaEntities();

		if(mediaEntity != null) {
			if(mediaEntity.length != 0) {

				// Every media URL is passed to the same ivTweetImage, one DisplayImage call per
				// entity, with blank_button as the placeholder.
				holder.ivTweetImage.setVisibility(View.VISIBLE);

				for (int i = 0; i < mediaEntity.length; i++) {

					System.out.println(mediaEntity[i].getMediaURL());
					imageLoader.DisplayImage(mediaEntity[i].getMediaURL(), holder.ivTweetImage, false, new ProgressBar(activity), false, R.drawable.blank_button);
				}
			}
			else {

				// An empty media array hides the image so the row keeps no space for it.
				holder.ivTweetImage.setVisibility(View.GONE);
			}
		}

		// The date is cut to the first three whitespace-separated words of the locale string. When
		// that format yields fewer than three words, the whole string is shown.
		String str = mStatus.get(position).getCreatedAt().toLocaleString();
		String arr[] = str.split("\\s+");

		// Because \\s+ treats a run of spaces as one separator, no empty words appear; a five-word
		// string keeps its first three words and drops the last two.
		String date = arr.length >= 3 ? arr[0] + " " + arr[1] + " " + arr[2] : str;

		holder.tvTweetDate.setText(date);




		return convertView;
	}

	class ViewHolder {

		private TextView tvTweetsName;
		private TextView tvTweetsText;
		private TextView tvTweetDate;
		private ImageView ivTweetLogo;
		private ImageView ivTweetImage;
	}

}
