/*
 * Shows frequently asked questions in a RecyclerView, with the question text in bold and the
 * answer hidden until the row is tapped. The Roboto typeface is loaded once when the adapter is
 * built, and every ViewHolder reuses it. Each bind sets both texts and collapses the answer again,
 * and a tap on the row toggles only that row's answer. The open or closed state is not stored
 * anywhere, so a row that scrolls away and comes back starts closed.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.List;

/**
 * FAQ list: each row shows a question; a tap on it shows or hides its answer.
 */
public class FaqExpandableListAdapter extends RecyclerView.Adapter<FaqExpandableListAdapter.ViewHolder> {

    private Activity activity;
    private List<FaqBeen> faqBeens;
    private Typeface typeface;

    public FaqExpandableListAdapter(Activity activity, List<FaqBeen> faqBeens) {
        this.activity = activity;
        this.faqBeens = faqBeens;
        // Loaded once here, not per row, and read by each ViewHolder when it is created.
        typeface = new GeneralHelper(activity).fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.faq_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvFaqQuestion.setText(faqBeens.get(position).getQuestion());
        holder.tvFaqAnswer.setText(faqBeens.get(position).getAnswer());
        // Collapses the answer on every bind, so a recycled holder that was open while showing
        // another question starts closed.
        holder.tvFaqAnswer.setVisibility(View.GONE);
        // Replaces any listener left from an earlier bind. The listener uses the final holder, so
        // it toggles the answer view that this row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between VISIBLE and GONE; GONE also frees the answer's space, so the
                // row shrinks when it closes.
                holder.tvFaqAnswer.setVisibility(holder.tvFaqAnswer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return faqBeens.size();
    }

    /**
     * An inner class rather than a static one, so it can read the adapter's typeface field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFaqQuestion, tvFaqAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, not on every bind.
            tvFaqQuestion = (TextView) itemView.findViewById(R.id.tvFaqQuestion);
            tvFaqAnswer = (TextView) itemView.findViewById(R.id.tvFaqAnswer);
            tvFaqQuestion.setTypeface(typeface, Typeface.BOLD);
            tvFaqAnswer.setTypeface(typeface);
        }
    }
}
