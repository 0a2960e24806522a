/*
 * Shows a list of option strings as tappable rows, highlights the row last touched and reports the
 * chosen text to a listener. onBindViewHolder sets padding by position, resets each row's colour,
 * and attaches a touch listener and a click listener. The touch listener recolours rows through
 * the shared previousSelection field. The click listener signals the bottom-sheet callback and
 * then the selection interface.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelia.social.R;
import com.teldelia.social.Utils;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

public class RecyclerViewOptionsMenuAdapter extends RecyclerView.Adapter<RecyclerViewOptionsMenuAdapter.ViewHolder> {

    Context context;
    ArrayList<String> options;
    TicketSpinnerSelectionInterface ticketSpinnerSelectionInterface;
    BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback;
    View bottomSheetView;
    /**
     * Passed unchanged as the second argument of every onTicketSelection call, so all rows of one
     * adapter report the same value.
     */
    int iValue;
    /**
     * The one TextView currently coloured as selected, or null until the first touch; it is shared
     * by all rows so that touching a new row can restore the old one.
     */
    TextView previousSelection;

    public RecyclerViewOptionsMenuAdapter(Context context, ArrayList<String> options, TicketSpinnerSelectionInterface ticketSpinnerSelectionInterface, BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback, View bottomSheetView, int iValue) {
        this.iValue = iValue;
        this.bottomSheetView = bottomSheetView;
        this.mBottomSheetBehaviorCallback = mBottomSheetBehaviorCallback;
        this.ticketSpinnerSelectionInterface = ticketSpinnerSelectionInterface;
        this.context = context;
        this.options = options;
        previousSelection=null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.option_menu_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        // to set the padding for the first, middle and last item of the options list
        if (i == 0) {
            // First row: 15dp top and 10dp bottom. In a one-item list this branch still wins,
            // because i == 0 is tested before the last-index case.
            viewHolder.tvOptionText.setPadding(Utils.dpToPx(15, context.getResources()), Utils.dpToPx(15, context.getResources()), Utils.dpToPx(15, context.getResources()), Utils.dpToPx(10, context.getResources()));
        } else if (i == options.size() - 1) {
            // Last row: 5dp top and 15dp bottom. Middle rows below use 5dp top and 10dp bottom, so
            // two neighbouring texts sit 15dp apart.
            viewHolder.tvOptionText.setPadding(Utils.dpToPx(15, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(15, context.getResources()), Utils.dpToPx(15, context.getResources()));
        } else {
            viewHolder.tvOptionText.setPadding(Utils.dpToPx(15, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(15, context.getResources()), Utils.dpToPx(10, context.getResources()));
        }

        viewHolder.tvOptionText.setText(options.get(i));
        // The colour is reset on every bind because a recycled view may still carry the highlight
        // colour from an earlier row.
        viewHolder.tvOptionText.setTextColor(context.getResources().getColor(R.color.grey2));
        viewHolder.tvOptionText.setClickable(true);
        viewHolder.tvOptionText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On any touch event the previous highlight goes back to grey2 and this row takes
                // theme_color.
                if (previousSelection != null) {
                    previousSelection.setTextColor(context.getResources().getColor(R.color.grey2));
                }
                previousSelection=viewHolder.tvOptionText;
                viewHolder.tvOptionText.setTextColor(context.getResources().getColor(R.color.theme_color));
                // Returning false leaves the event unconsumed, so the click listener below still
                // runs.
                return false;
            }
        });

        viewHolder.tvOptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is invoked directly with STATE_HIDDEN for the given sheet view,
                // which tells it the sheet is hidden rather than changing a BottomSheetBehavior's
                // state; this happens before the selection is reported.
                mBottomSheetBehaviorCallback.onStateChanged(bottomSheetView, BottomSheetBehavior.STATE_HIDDEN);
                // Reports the row's displayed text, not its index, together with iValue.
                ticketSpinnerSelectionInterface.onTicketSelection(((TextView) v).getText().toString(), iValue);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        Typeface typeface;
        TextView tvOptionText;


        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Loads the Roboto typeface from the assets once for each holder created; the
            // adapter's context is reached through this inner class's outer instance.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + UtilityEventApp.Roboto);

            tvOptionText = (TextView) itemView.findViewById(R.id.tvOptionText);
            tvOptionText.setTypeface(typeface);
        }
    }

    public interface TicketSpinnerSelectionInterface {
        /**
         * position receives the adapter's iValue, not the row index.
         */
        void onTicketSelection(String string, int position);
    }
}
