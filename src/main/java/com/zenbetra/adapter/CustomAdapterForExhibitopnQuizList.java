/*
 * Shows a RecyclerView list of quiz questions. Each row decodes its Base64 question text into the
 * title. For polls of type "single", each row also builds a RadioGroup that pairs every answer
 * button with a colored result bar and a percentage label. Whether the buttons are shown,
 * clickable or pre-checked depends on the poll's Base64 end time and on the user's stored
 * registration and community flags. A press on a button decodes the poll id and hands the answer
 * id, poll id, row position and answer index to the callback read from ExhibitionQuizActivity when
 * the adapter is built. The option arrays and the RadioGroup are fields rebuilt on every bind, so
 * they hold only the row bound last.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelia.social.ExhibitionQuizActivity;
import com.teldelia.social.R;
import com.teldelia.social.TextDrawable;
import com.zenbetra.social.been.PollAnswerInfo;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomAdapterForExhibitopnQuizList
		extends RecyclerView.Adapter<CustomAdapterForExhibitopnQuizList.ViewHolder> {

	private Activity activity;
	private List<PollInfo> pollInfo = new ArrayList<PollInfo>();
	private List<PollInfo> orig;
	private GeneralHelper generalHelper;
	private ImageLoader imageLoader;
	private ImageLoader2 imageLoader2;
	private Typeface typeFace;
	private TextDrawable drawable;
	private Bitmap letterTile;
	private LayoutInflater inflater;
	/**
	 * Replaced on every bind by the row being bound; the selection listeners do not read it or the
	 * arrays below.
	 */
	private RadioGroup radioGroup;
	/**
	 * pollId is shared by every row's listener; a press on a row with a non-empty poll id
	 * overwrites it just before the callback reads it.
	 */
	private String pollId,eventId;
	private TextView[] tvOptionPolls ;
	private EditText[] etOption ;
	private RadioButton[] radioOptionPolls;
	
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

	private TextView tvRatePerc[];
	private LinearLayout linearRate[] ;
	private View viewRate[];

    private LinearLayout linearCb[];
    /**
     * Answer i's result bar and percentage use color[i], so colors are assigned by answer
     * position.
     */
    int[] color = {R.color.poll1,R.color.poll2,R.color.poll3,R.color.poll4,R.color.poll5,R.color.poll6,R.color.poll7,R.color.poll8,R.color.poll9,R.color.poll10,R.color.poll11};
	int[] cbDrawable = {R.drawable.checkbox_custom1,R.drawable.checkbox_custom2,R.drawable.checkbox_custom3,R.drawable.checkbox_custom4,R.drawable.checkbox_custom5,R.drawable.checkbox_custom6, R.drawable.checkbox_custom7,R.drawable.checkbox_custom8,R.drawable.checkbox_custom9,R.drawable.checkbox_custom10,R.drawable.checkbox_custom11};
	private SendQuizSelectionDataInterface sendQuizSelectionDataInterface;
	public CustomAdapterForExhibitopnQuizList(Activity mActivity, List<PollInfo> mPollInfo, String eventId) {
		this.activity 			= mActivity;
		this.pollInfo 	= mPollInfo;
		this.eventId	= eventId;
		this.imageLoader2 		= new ImageLoader2(activity);
		this.imageLoader 		= new ImageLoader(activity);
		generalHelper 			= new GeneralHelper(activity);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
		
		typeFace = generalHelper
				.fontTypeFace(UtilityEventApp.Roboto);
		// Read once here, so ExhibitionQuizActivity must set its static field before this adapter
		// is created; a null value turns off the selection callback for the adapter's lifetime.
		sendQuizSelectionDataInterface = ExhibitionQuizActivity.sendQuizSelectionDataInterface;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_exhibition_quiz_row, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		if (!pollInfo.get(position).getQuestion().equalsIgnoreCase("")) {
			String PollQuestion = pollInfo
					.get(position).getQuestion().trim();
			try {
				// The question arrives Base64-encoded and its bytes are read as UTF-8;
				// Base64.decode throws IllegalArgumentException on malformed input, which is not
				// caught here.
				byte[] data = Base64.decode(PollQuestion, Base64.DEFAULT);
				String str = new String(data, "UTF-8");
				holder.tvPollsTopic.setText(str);
				if (holder.tvPollsTopic.getLineCount() >= 2) {
					holder.tvPollsTopic.setMaxLines(2);

				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}

		// Holders are recycled, so options from the previously bound question are cleared first,
		// whatever the poll type of this row.
		holder.linearOptions.removeAllViews();
		// Only rows whose poll type equals "single", ignoring case, get answer options; any other
		// type leaves the cleared container empty.
		if (pollInfo
				.get(position)
				.getPoll_type()
				.equalsIgnoreCase(
						"single")) {
			// Each array gets one slot per answer and replaces the arrays of the previous bind.
			radioOptionPolls = new RadioButton[pollInfo.get(position).getPollAnsArray()
					.size()];

			tvOptionPolls = new TextView[pollInfo.get(position).getPollAnsArray()
					.size()];
			etOption = new EditText[pollInfo.get(position).getPollAnsArray()
					.size()];
			linearCb = new LinearLayout[pollInfo.get(position).getPollAnsArray()
					.size()];
			linearRate = new LinearLayout[pollInfo.get(position).getPollAnsArray().size()];
			viewRate = new View[pollInfo.get(position).getPollAnsArray().size()];
			tvRatePerc = new TextView[pollInfo.get(position).getPollAnsArray().size()];

			LayoutParams layoutOptionSelect = new LayoutParams(
					convertDipToPixels(activity,200),
					convertDipToPixels(activity,LayoutParams.WRAP_CONTENT));

			LayoutParams layoutOption1 = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			// A fresh group for each bind, so buttons from different rows never share one checked
			// state.
			radioGroup = new RadioGroup(activity);

			for (int i = 0; i < pollInfo.get(position).getPollAnsArray()
					.size(); i++) {
				final int value = i;
				radioOptionPolls[i] = new RadioButton(
						activity);

				tvOptionPolls[i] = new TextView(
						activity);

				linearCb[i] = new LinearLayout(activity);
				// The end time is Base64 text in yyyy-MM-dd HH:mm:ss form, parsed in the device's
				// default time zone. If parsing fails the time stays 0, which is always in the
				// past, so the button becomes unclickable. With no end time at all the buttons are
				// hidden and only the result bars remain.
				if (!pollInfo.get(position).getEnd_time().equalsIgnoreCase("")) {
					String endDate = pollInfo.get(position).getEnd_time()
							.toString().trim();
					String pollDate = "";
					byte[] data = Base64.decode(endDate, Base64.DEFAULT);
					try {
						pollDate = new String(data, "UTF-8");
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}

					long timeInMilliseconds = 0;
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					try {
						Date mDate = sdf.parse(pollDate);
						timeInMilliseconds = mDate.getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// Past the end time the option can no longer be selected
					if (System.currentTimeMillis() >= timeInMilliseconds) {
						radioOptionPolls[i].setPadding(31, 0, 0, 0);
						radioOptionPolls[i]
								.setClickable(false);
					} else {
						radioOptionPolls[i].setVisibility(View.VISIBLE);
					}
				} else {
					radioOptionPolls[i].setVisibility(View.GONE);
				}
				viewRate[i] = new View(activity);
				tvRatePerc[i] = new TextView(activity);

				// The result must be a numeric string; Float.parseFloat throws
				// NumberFormatException otherwise, and it propagates out of the bind.
				float dps = Float.parseFloat(pollInfo.get(position).getPollAnsArray().get(i).getResult());
				int pixels ;
				// The bar length is counted in dp: 1 for a zero result, otherwise result + 1 plus
				// 75 dp already turned into pixels, and that sum is converted again below. At
				// density 2 with result "40", 75 dp becomes 150, pixels is 191, and the bar is 382
				// px wide and 10 px high; result "0" gives a 2 px bar. A fractional result is
				// truncated by the int cast.
				if(dps == 0) {
					pixels = (int)(dps*1 +1);
				}else{
					pixels = (int) (dps*1 +1 + convertDipToPixels(activity,75));
				}
				LayoutParams layoutRate = new LayoutParams(
						convertDipToPixels(activity,pixels),
						convertDipToPixels(activity,5));

				LayoutParams layoutRatePer = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);

				linearRate[i] = new LinearLayout(activity);
				linearRate[i].setOrientation(LinearLayout.VERTICAL);

				viewRate[i].setBackgroundColor(activity.getResources().getColor(color[i]));

				tvRatePerc[i].setText(pollInfo.get(position).getPollAnsArray().get(i).getResult()+"%");
				tvRatePerc[i].setTextSize(12);
				tvRatePerc[i].setPadding(2, 0, 2, 2);
				tvRatePerc[i].setTextColor(activity.getResources().getColor(color[i]));

				linearRate[i].setPadding(4, 10, 4, 10);
				linearCb[i].setOrientation(LinearLayout.HORIZONTAL);

				radioOptionPolls[i].setPadding(5, 5, 5, 5);
				tvOptionPolls[i].setText(pollInfo.get(position)
						.getPollAnsArray().get(i).getValAns()
						.trim());
				radioOptionPolls[i].setText(tvOptionPolls[i].getText()
						.toString().trim());
				radioOptionPolls[i].setTypeface(typeFace,
						Typeface.NORMAL);
				radioGroup.addView(radioOptionPolls[i]);
				linearRate[i].addView(viewRate[i],layoutRate);
				linearRate[i].addView(tvRatePerc[i],layoutRatePer);
				// each answer's result bar and percentage follow its button
				radioGroup.addView(linearRate[i]);
				// A button starts checked only when registration is complete, the stored
				// "user_community_exist" preference is "1" and the answer's responded flag is "1";
				// any other combination leaves it unchecked. This runs before the listener is
				// attached, so restoring the state sends no callback.
				if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
						if (pollInfo
								.get(position)
								.getPollAnsArray().get(i).getResponded()
								.equalsIgnoreCase("1")) {
							radioOptionPolls[i]
									.setChecked(true);
						} else {
							radioOptionPolls[i]
									.setChecked(false);
						}
					} else {
						radioOptionPolls[i]
								.setChecked(false);
					}
				}else{
					radioOptionPolls[i]
							.setChecked(false);
				}

				radioOptionPolls[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// isPressed filters out programmatic changes, such as the RadioGroup
						// unchecking the previously chosen button, so only the user's own tap
						// reaches the callback; a tap that unchecks is ignored as well.
						if (buttonView.isPressed()) {
							if (isChecked) {

								// The poll id is Base64 text decoded as UTF-8; when it is empty,
								// the shared pollId field keeps its current value.
								if (!pollInfo.get(position).getPoll_id().equalsIgnoreCase("")) {
									String ID = pollInfo.get(position).getPoll_id().toString().trim();
									String IDEncode = "";
									try {
										byte[] data = Base64.decode(ID, Base64.DEFAULT);
										IDEncode = new String(data, "UTF-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									pollId = IDEncode;
								}
								if(sendQuizSelectionDataInterface!=null) {
									// value and position are captured at bind time, so the answer
									// index and row refer to the list as it stood when the row was
									// bound. The answer id is passed as stored, without decoding.
									sendQuizSelectionDataInterface.sendQuizSelection(pollInfo.get(position).getPollAnsArray().get(value).getIdAns(), pollId, position,value);
								}
							}
						}
					}
				});

			}

			holder.linearOptions.addView(radioGroup);
		}
	}

	@Override
	public long getItemId(int position) {
		// The id is the adapter position, so an item's id changes whenever items shift.
		return position;
	}

	@Override
	public int getItemCount() {
		return pollInfo.size();
	}

	private int convertDipToPixels(Context c, float dips)
	{
		// Adds 0.5 before truncating to round to the nearest pixel: 5 dp at density 1.5 gives 7.5
		// + 0.5 = 8.
		return (int)(0.5f + dips * c.getResources().getDisplayMetrics().density);
	}

	/**
	 * Looks up the row's views once per inflated row, so recycled rows are bound without repeated
	 * findViewById calls.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		private TextView tvPollsDate, tvPollsTopic,tvUserNamePolls,tvUserDesigPolls,tvCommentPolls,tvLikePolls;
		private RelativeLayout relTitlePoll,relUserPoll;
		private ImageView ivProfilePolls,ivProfilePollsNA,ivLikePolls;
		private LinearLayout linearOptions;

		public ViewHolder(View reuseView) {
			super(reuseView);
			tvPollsDate 		= (TextView) reuseView
					.findViewById(R.id.tvPollsDate);
			tvPollsTopic 	= (TextView) reuseView
					.findViewById(R.id.tvPollsTopic);
			tvUserNamePolls	= (TextView) reuseView
					.findViewById(R.id.tvUserNamePolls);
			tvUserDesigPolls	= (TextView) reuseView
					.findViewById(R.id.tvUserDesigPolls);
			tvCommentPolls	= (TextView) reuseView
					.findViewById(R.id.tvCommentPolls);
			tvLikePolls	= (TextView) reuseView
					.findViewById(R.id.tvLikePolls);

			relTitlePoll 	= (RelativeLayout) reuseView
					.findViewById(R.id.relTitlePoll);
			relUserPoll 		= (RelativeLayout) reuseView
					.findViewById(R.id.relUserPoll);

			ivProfilePolls 	= (ImageView) reuseView
					.findViewById(R.id.ivProfilePolls);
			ivProfilePollsNA 	= (ImageView) reuseView
					.findViewById(R.id.ivProfilePollsNA);

			ivLikePolls = (ImageView) reuseView
			.findViewById(R.id.ivLikesPolls);

			linearOptions = (LinearLayout) reuseView.findViewById(R.id.linearOptions);
		}
	}

	/**
	 * Receives the user's answer choice as the answer id, the decoded poll id, the row position
	 * and the answer's index within that row.
	 */
	public interface SendQuizSelectionDataInterface {
		void sendQuizSelection(String id, String pollId, int position,int value);
	}
}
