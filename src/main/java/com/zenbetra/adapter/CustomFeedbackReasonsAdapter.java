/*
 * Shows feedback reasons as a single-choice list of radio buttons, one per reason, with each
 * reason's numeric id stored as its button's view id. Tapping a button records that row's position
 * as the selection and redraws every row, so only that button stays checked. It then passes the
 * reason id to the listener that was read from FeedbackAPPCFragment when the adapter was built.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.fragments.FeedbackAPPCFragment;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

public class CustomFeedbackReasonsAdapter extends RecyclerView.Adapter<CustomFeedbackReasonsAdapter.ViewHolder>
{
    private Activity activity;
    private ArrayList<String> arrayListReasons, arrayListReasonsID;
    private GeneralHelper generalHelper;
    private Typeface typeface;
    /**
     * Position of the checked row; it starts at 0, so the first reason shows as checked before any
     * tap.
     */
    private int selectedPosition = 0;

    private FeedBackReasonInterface feedBackReasonInterface;


    public CustomFeedbackReasonsAdapter(Activity activity, ArrayList<String> arrayListReasons, ArrayList<String> arrayListReasonsID)
    {
        this.activity = activity;
        this.arrayListReasons = arrayListReasons;
        this.arrayListReasonsID = arrayListReasonsID;
        generalHelper = new GeneralHelper(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        // The listener is read once, from the fragment's static field; if it is null at that
        // moment, taps still move the selection but report nothing.
        feedBackReasonInterface = FeedbackAPPCFragment.feedBackReasonInterface;
    }

    @Override
    public CustomFeedbackReasonsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_feedback_reason_list, parent, false);
        CustomFeedbackReasonsAdapter.ViewHolder viewHolder = new CustomFeedbackReasonsAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        holder.tvFeedbackReason.setText(arrayListReasons.get(position).trim());
        holder.radioFeedback.setChecked(position == selectedPosition);

        holder.radioFeedback.setTag(position);
        // Each id string must parse as an int, such as "12", or binding throws
        // NumberFormatException; the two lists are indexed together, so the id list needs at least
        // as many entries as the reason list.
        holder.radioFeedback.setId(Integer.parseInt(arrayListReasonsID.get(position)));
        holder.radioFeedback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The tag holds the position from the latest bind, so a recycled button reports
                // the row it now shows.
                selectedPosition = (Integer) v.getTag();
                notifyDataSetChanged();

                if (feedBackReasonInterface != null)
                {
                    feedBackReasonInterface.feedbackReason(holder.radioFeedback.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return arrayListReasons.size();
    }

    /**
     * Callback that receives the chosen reason's id, which is parsed from arrayListReasonsID.
     */
    public interface FeedBackReasonInterface
    {
        public void feedbackReason(int id);
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tvFeedbackReason;
        private RadioButton radioFeedback;

        public ViewHolder(View itemView)
        {
            super(itemView);

            tvFeedbackReason = (TextView) itemView.findViewById(R.id.tvFeedbackReason);
            radioFeedback = (RadioButton) itemView.findViewById(R.id.radioFeedback);
        }
    }
}
