/*
 * Shows press clippings in a RecyclerView, each card with a thumbnail loaded by Picasso from the
 * item's image address, a formatted date, a name and a short description. Tapping a card opens
 * PressClippingsDetailActivity with that clipping passed as a Parcelable extra under the key
 * detail. The Roboto typeface from GeneralHelper and the date colour are applied once per holder
 * rather than on each bind.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelia.social.PressClippingsDetailActivity;
import com.teldelia.social.R;
import com.zenbetra.social.been.PressClippingsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PressClippingsListAdapter extends RecyclerView.Adapter<PressClippingsListAdapter.MyViewHolder> {
    private ArrayList<PressClippingsListBean> arrayList;
    private Context context;
    private LayoutInflater inflater;
    private GeneralHelper generalHelper;
    private Typeface typeface;

    public PressClippingsListAdapter(Context context, ArrayList<PressClippingsListBean> arrayListPressClippings) {
        this.context = context;
        this.generalHelper = new GeneralHelper(context);
        this.arrayList = arrayListPressClippings;
        this.inflater = LayoutInflater.from(context);
        this.typeface = this.generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(this.inflater.inflate(R.layout.press_clippings_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        arrayList.get(position).getImg();

        // Picasso fetches the image in the background and sets it on ivThumb when it is ready.
        Picasso.with(context).load(arrayList.get(position).getImg()).into(holder.ivThumb);
        holder.tvDate.setText(arrayList.get(position).getHighlightDateFormatted());
        holder.tvName.setText(arrayList.get(position).getName());
        holder.tvShortDescr.setText(arrayList.get(position).getShortDescription());
        // A new listener is set on each bind so the click uses this bind's position; the cast to
        // Parcelable requires the bean to implement it, otherwise the click throws
        // ClassCastException.
        holder.lnrMain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                PressClippingsListAdapter.this.context.startActivity(new Intent(PressClippingsListAdapter.this.context, PressClippingsDetailActivity.class).putExtra("detail", (Parcelable) PressClippingsListAdapter.this.arrayList.get(position)));
            }
        });
    }

    public int getItemCount() {
        return this.arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        View lnrMain;
        TextView tvDate;
        TextView tvName;
        TextView tvShortDescr;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.ivThumb = (ImageView) itemView.findViewById(R.id.ivThumb);
            this.tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.tvShortDescr = (TextView) itemView.findViewById(R.id.tvShortDescr);
            this.lnrMain = itemView.findViewById(R.id.lnrMain);
            // Typefaces and the date colour are set once when the holder is created; the
            // event_color preference is parsed here, so a later change only shows in holders
            // created after it, and an unparseable value makes Color.parseColor throw
            // IllegalArgumentException.
            this.tvDate.setTypeface(PressClippingsListAdapter.this.typeface);
            this.tvShortDescr.setTypeface(PressClippingsListAdapter.this.typeface);
            this.tvName.setTypeface(PressClippingsListAdapter.this.typeface, Typeface.BOLD);
            this.tvDate.setTextColor(Color.parseColor(PressClippingsListAdapter.this.generalHelper.loadPreferences("event_color")));
        }
    }
}
