/*
 * Binds a list of schedule questions to list rows, each showing the question, the asker's name,
 * designation and organization, a profile picture or letter tile, and a like count with a like
 * icon. getView reads each row's model, shows or hides each text view depending on whether its
 * field is empty, and wires click handlers. Tapping the like icon checks stored login and
 * community flags, then calls scheduleLike. scheduleLike sends the request off the UI thread and,
 * on success, updates both the row's views and the shared model list. Tapping the question area,
 * the note area or the picture opens the asker's profile with that row's model as a parcelable
 * extra.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelia.social.ActivityIndicator;
import com.teldelia.social.AttendeeProfile;
import com.teldelia.social.LetterTileProvider;
import com.teldelia.social.R;
import com.teldelia.social.TextDrawable;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomScheduleQuestionRecent extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	private UsaerLoginPreferenceUtil loginPreferenceUtil;

	/**
	 * The list is held by reference, not copied: like results write back into these same model
	 * objects, and callers must call notifyDataSetChanged after changing it.
	 */
	private List<ScheduleQuestionRecent> scheduleQuestionRecent;
	private Typeface typeFace;
	private ImageLoader2 imageLoader2;
	private TextDrawable drawable;
	/**
	 * drawable and letterTile are shared by all rows and overwritten on every getView call that
	 * has no profile image.
	 */
	private Bitmap letterTile;

	// view holder pattern
	class ViewHolder {
		/**
		 * Filled once when a row view is inflated and stored as the view's tag, so recycled rows
		 * skip findViewById.
		 */
		private TextView tvScheduleQuestion, tvUserNameSch, tvUserDesigSch;
		private TextView tvLikes;
		private ImageView ivProfilePic;
		private RelativeLayout relScheduleQues;
		private RelativeLayout relNote;

		 ImageView ivTotalLikesSch;

	}

	// ********************* constructor ********************

	public CustomScheduleQuestionRecent(Activity activity,
			List<ScheduleQuestionRecent> mScheduleQuestionPopulars) {
		this.activity = activity;
		this.scheduleQuestionRecent = mScheduleQuestionPopulars;
		this.imageLoader = new ImageLoader(activity);
		this.imageLoader2 = new ImageLoader2(activity);
		loginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
		generalHelper = new GeneralHelper(activity);
		// The typeface is resolved once here and reused for every row's text views.
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return scheduleQuestionRecent.size();
	}

	@Override
	public Object getItem(int position) {
		return scheduleQuestionRecent.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		inflater = activity.getLayoutInflater();
		ViewHolder holder = new ViewHolder();

		// A null convertView means there is no recycled row, so a new one is inflated and its
		// views looked up and styled once.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.layout_schedule_question_row, null);

			holder.tvScheduleQuestion = (TextView) convertView.findViewById(R.id.tvScheduleQuestion);
			holder.tvUserNameSch = (TextView) convertView.findViewById(R.id.tvUserNameSch);
			holder.tvLikes = (TextView) convertView.findViewById(R.id.tvTotalLikesSch);
			holder.tvUserDesigSch = (TextView) convertView.findViewById(R.id.tvUserDesigSch);

			holder.ivProfilePic = (ImageView) convertView.findViewById(R.id.ivProfileSch);
			holder.ivTotalLikesSch = (ImageView) convertView.findViewById(R.id.ivTotalLikesSch);
			holder.relScheduleQues = (RelativeLayout) convertView.findViewById(R.id.relScheduleQues);
			holder.relNote = (RelativeLayout) convertView.findViewById(R.id.relNote);

			holder.tvScheduleQuestion.setTypeface(typeFace);
			holder.tvUserNameSch.setTypeface(typeFace, Typeface.BOLD);
			holder.tvLikes.setTypeface(typeFace);
			holder.tvUserDesigSch.setTypeface(typeFace);

			convertView.setTag(holder);

		} else {

			// A recycled row carries the holder built when it was inflated, with its typeface
			// already applied.
			holder = (ViewHolder) convertView.getTag();
		}

		// question text
		if (scheduleQuestionRecent.get(position).getQuestion().equalsIgnoreCase("")) {
			// An empty question hides the view instead of leaving a blank line; the else branch
			// must set VISIBLE again because a recycled row may have been hidden.
			holder.tvScheduleQuestion.setVisibility(View.GONE);
		} else {
			holder.tvScheduleQuestion.setVisibility(View.VISIBLE);
			holder.tvScheduleQuestion.setText(scheduleQuestionRecent.get(position).getQuestion());
		}

		// first name / last name of the asker
		if (!scheduleQuestionRecent.get(position).getFirstname().equalsIgnoreCase("") && !scheduleQuestionRecent
				.get(position).getLastname().equalsIgnoreCase("")) {
			// The name cases cover every mix of empty and non-empty parts; for example firstname
			// "Ana" with an empty lastname falls to the third branch and shows "Ana".
			holder.tvUserNameSch.setVisibility(View.VISIBLE);

			holder.tvUserNameSch.setText(scheduleQuestionRecent.get(position).getFirstname() + " "
					+ scheduleQuestionRecent.get(position).getLastname());

		} else if (scheduleQuestionRecent.get(position).getFirstname().equalsIgnoreCase("") && !scheduleQuestionRecent
				.get(position).getLastname().equalsIgnoreCase("")) {
			holder.tvUserNameSch.setVisibility(View.VISIBLE);
			holder.tvUserNameSch.setText(scheduleQuestionRecent.get(position).getLastname());

		}

		else if (!scheduleQuestionRecent.get(position).getFirstname().equalsIgnoreCase("") && scheduleQuestionRecent
				.get(position).getLastname().equalsIgnoreCase("")) {
			holder.tvUserNameSch.setVisibility(View.VISIBLE);
			holder.tvUserNameSch.setText(scheduleQuestionRecent.get(position).getFirstname());

		} else {
			// Both name parts empty, so the line is hidden rather than left blank.
			holder.tvUserNameSch.setVisibility(View.GONE);

		}

		// Designation and organization follow the same pattern: "Engineer" and "Lab" give
		// "Engineer at Lab", and either one alone is shown by itself.
		if (!scheduleQuestionRecent.get(position).getDesignation().equalsIgnoreCase("") && !scheduleQuestionRecent
				.get(position).getOrganization().equalsIgnoreCase("")) {
			holder.tvUserDesigSch.setVisibility(View.VISIBLE);
			holder.tvUserDesigSch.setText(scheduleQuestionRecent.get(position).getDesignation() + " at "
					+ scheduleQuestionRecent.get(position).getOrganization());

		} else if (!scheduleQuestionRecent.get(position).getDesignation().equalsIgnoreCase("")
				&& scheduleQuestionRecent.get(position).getOrganization().equalsIgnoreCase("")) {
			holder.tvUserDesigSch.setVisibility(View.VISIBLE);
			holder.tvUserDesigSch.setText(scheduleQuestionRecent.get(position).getDesignation());

		} else if (scheduleQuestionRecent.get(position).getDesignation().equalsIgnoreCase("") && !scheduleQuestionRecent
				.get(position).getOrganization().equalsIgnoreCase("")) {
			holder.tvUserDesigSch.setVisibility(View.VISIBLE);
			holder.tvUserDesigSch.setText(scheduleQuestionRecent.get(position).getOrganization());

		} else {
			holder.tvUserDesigSch.setVisibility(View.GONE);

		}

		// profile pic
		if (!scheduleQuestionRecent.get(position).getProfile_img().equalsIgnoreCase("")) {
			// With a stored image name, the full URL is the download prefix plus that name, and
			// default_profile_pic is the fallback drawable.
			imageLoader.DisplayImage(
					UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + scheduleQuestionRecent.get(position)
							.getProfile_img(), holder.ivProfilePic, false,
					new ProgressBar(activity), false, R.drawable.default_profile_pic);
		} else {
			// With no image name, the letter tile is built from firstname and passed to the second
			// loader as its placeholder bitmap.
			if (scheduleQuestionRecent.get(position).getFirstname().equalsIgnoreCase("")) {
				drawable = TextDrawable.builder().beginConfig()
						.textColor(Color.BLACK)
						.useFont(Typeface.DEFAULT).fontSize(30)
						.toUpperCase()
						.endConfig().buildRound("", Color.GRAY);
				// letter tile as placeholder
				int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				letterTile = tileProvider.getLetterTile(scheduleQuestionRecent.get(position).getFirstname(), "key",
						tileSize, tileSize);
				imageLoader2.DisplayImage2(
						UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + scheduleQuestionRecent.get(position)
								.getProfile_img(), holder.ivProfilePic, false, new ProgressBar(activity), false,
						letterTile);
			} else {
				// firstname is non-empty in this branch, so substring(0, 1) has a first character
				// to take.
				drawable = TextDrawable.builder().beginConfig()
						.textColor(Color.BLACK)
						.useFont(Typeface.DEFAULT)
						.fontSize(30)
						.toUpperCase().endConfig().buildRound(
								scheduleQuestionRecent.get(position).getFirstname().substring(0, 1), Color.GRAY);
				// letter tile as placeholder
				int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				letterTile = tileProvider.getLetterTile(scheduleQuestionRecent.get(position).getFirstname(), "key",
						tileSize, tileSize);

				imageLoader2.DisplayImage2(
						UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + scheduleQuestionRecent.get(position)
								.getProfile_img(), holder.ivProfilePic, false, new ProgressBar(activity), false,
						letterTile);
			}
		}

		// tvLikes is hidden and cleared when the count is empty. The like handler later parses
		// this text, reading an empty or non-numeric value as zero.
		if (!scheduleQuestionRecent.get(position).getLikes().equalsIgnoreCase("")) {
			holder.tvLikes.setVisibility(View.VISIBLE);
			holder.tvLikes.setText(scheduleQuestionRecent.get(position).getLikes());
		} else {
			holder.tvLikes.setText("");
			holder.tvLikes.setVisibility(View.GONE);
		}
		// Only the string "1" counts as liked; any other value, including an empty one, shows the
		// inactive icon.
		if (scheduleQuestionRecent.get(position).getIs_like().equalsIgnoreCase("1")) {
			holder.ivTotalLikesSch.setImageDrawable(activity.getResources().getDrawable(R.drawable.like_icon_active));

		} else {
			holder.ivTotalLikesSch.setImageDrawable(activity.getResources().getDrawable(R.drawable.like_icon));
		}
		// The anonymous listener needs a final reference; this is the holder for the row view
		// returned below.
		final ViewHolder viewHolder = holder;
		// like action
		holder.ivTotalLikesSch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
                // Likes need a completed registration and a community flag of "1" in stored
                // preferences; otherwise only a toast is shown and no request is sent.
                if (loginPreferenceUtil.isRegisterCompleately()) {
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        scheduleLike(position, viewHolder, scheduleQuestionRecent);
                    } else {
                        Toast.makeText(activity, "Please Join the community", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();
                }
			}
		});

		holder.relScheduleQues.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, AttendeeProfile.class);
				// The cast assumes the model class implements Parcelable; the same extra key is
				// used by all three profile click handlers.
				intent.putExtra("question_recent_activity_class_pref", (Parcelable) scheduleQuestionRecent.get(position));
				activity.startActivity(intent);
			}
		});

		holder.relNote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, AttendeeProfile.class);
				intent.putExtra("question_recent_activity_class_pref", (Parcelable) scheduleQuestionRecent.get(position));
				activity.startActivity(intent);
			}
		});

		holder.ivProfilePic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, AttendeeProfile.class);
				intent.putExtra("question_recent_activity_class_pref", (Parcelable) scheduleQuestionRecent.get(position));
				activity.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Runs one like or unlike toggle for the question at position; holder must be the row
	 * currently showing that position so the result lands on the right views.
	 */
	public void scheduleLike(final int position, final ViewHolder holder,
                             final List<ScheduleQuestionRecent> scheduleQuestionRecents) {

		class ScheduleQuestionLikes extends AsyncTask<Void, Void, String> {

			private String url = "";

			private Context mContext;
			private ActivityIndicator activityIndicator;

			/**
			 * Everything before the background work runs here on the calling thread: the progress
			 * indicator is shown and the request URL is built from the stored user id and the
			 * question id.
			 */
			public ScheduleQuestionLikes(Context context) {
				this.mContext = context;
				activityIndicator = new ActivityIndicator(mContext);
				activityIndicator.show();

				JSONObject jsonObject = new JSONObject();

				try {
					jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
					jsonObject.put("question_id", scheduleQuestionRecents.get(position).getQuestion_id());

				} catch (JSONException e) {

					e.printStackTrace();
				}

				System.out.println("in async, requestBody = " + jsonObject.toString());

				// The JSON body goes into the URL itself, URL-encoded and appended to the like
				// endpoint, so the request carries no separate body.
				this.url = UtilityEventApp.URL_FOR_SCHEDULE_QUESTION_LIKE
						+ GeneralHelper.uriEncoding(jsonObject.toString());

			}

			@Override
			protected String doInBackground(Void... arg0) {
				// Runs off the UI thread; the response string, possibly null or empty, is passed
				// to onPostExecute.
				String response = GeneralHelper.callWS(this.url);
				return response;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);

				// A null or empty response changes nothing in the views or the model, but the
				// indicator is still dismissed below.
				if (result != null && !result.isEmpty()) {

					try {
						JSONObject jsonObject = new JSONObject(result);

						if (jsonObject.has("status")) {
							// The status is compared case-insensitively; any other status, or a
							// missing isLike key, leaves the row as it was.
							if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
								if (jsonObject.has("isLike")) {
									// The server's isLike is the new state: "1" means the like
									// took effect, anything else means it was removed.
									if (jsonObject.getString("isLike").equalsIgnoreCase("1")) {
										scheduleQuestionRecents.get(position).setIs_like("1");
										// The new count is derived from the displayed text, not
										// the model: text "4" becomes "5", and an empty hidden
										// view reads as 0 and becomes "1".
										int like = parseLikes(holder.tvLikes.getText().toString());
										holder.tvLikes.setText(String.valueOf(++like));
									scheduleQuestionRecents.get(position).setLikes(holder.tvLikes.getText()
												.toString());
										holder.ivTotalLikesSch.setImageDrawable(activity.getResources()
												.getDrawable(R.drawable.like_icon_active));
									} else {
										// Unliking decrements the displayed count the same way,
										// for example "5" becomes "4", then copies the text back
										// into the model.
										int like = parseLikes(holder.tvLikes.getText().toString());
										holder.tvLikes.setText(String.valueOf(--like));
										scheduleQuestionRecents.get(position).setLikes(holder.tvLikes.getText()
												.toString());
										scheduleQuestionRecents.get(position).setIs_like("0");
										holder.ivTotalLikesSch.setImageDrawable(activity.getResources()
												.getDrawable(R.drawable.like_icon));
									}
								}
							}
						}

					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
				// Dismissal sits outside the try, so it also runs after a JSON parse error, which
				// is caught and printed.
				if (activityIndicator.isShowing()) {
					activityIndicator.dismiss();
				}

			}

		}

		// The task is created and started from the click handler on the UI thread, as AsyncTask
		// requires.
		new ScheduleQuestionLikes(activity).execute();

	}

	/**
	 * Turns the like count text into an int, trimming whitespace first; empty or non-numeric text
	 * gives 0.
	 */
	private int parseLikes(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

}
