/*
 * Binds a list of hotel models to RecyclerView rows. Each row shows a banner image, a city line
 * and a bracketed hotel name, and tapping a row's card opens a detail screen. The constructor
 * loads one Roboto typeface, which each ViewHolder applies when it is created. onBindViewHolder
 * then fills the holder from the model at the given position, reading the list directly, so
 * changes to it show once the caller notifies the adapter.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelia.social.HotelAPPCDetail;
import com.teldelia.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.HotelAPPCModel;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomHotelDataAdapterAPPC extends RecyclerView.Adapter<CustomHotelDataAdapterAPPC.ViewHolder> {

    private Activity activity;
    private ArrayList<HotelAPPCModel> hotelAPPCModels;
    private GeneralHelper generalHelper;
    /**
     * Loaded once in the constructor and read by each ViewHolder constructor, which is why
     * ViewHolder is an inner, non-static class.
     */
    private Typeface typeface;

    public CustomHotelDataAdapterAPPC(Activity activity, ArrayList<HotelAPPCModel> hotelAPPCModels) {
        this.activity = activity;
        this.hotelAPPCModels = hotelAPPCModels;
        generalHelper = new GeneralHelper(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public CustomHotelDataAdapterAPPC.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row take its layout params
        // from the RecyclerView, while attaching it is left to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_hotel_single_row_appc, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomHotelDataAdapterAPPC.ViewHolder holder, final int position) {
        // An empty city hides the line. The explicit VISIBLE in the other branch is needed because
        // a recycled holder may still be GONE from an earlier empty-city row. The city must be a
        // non-null string for equalsIgnoreCase to be called.
        if (!hotelAPPCModels.get(position).getHotelCity().equalsIgnoreCase("")) {
            holder.tvHotelCity.setVisibility(View.VISIBLE);
            holder.tvHotelCity.setText(hotelAPPCModels.get(position).getHotelCity());
        } else {
            holder.tvHotelCity.setVisibility(View.GONE);
        }

        if (!hotelAPPCModels.get(position).getHotelName().equalsIgnoreCase("")) {
            holder.tvHotelName.setVisibility(View.VISIBLE);
            // The name is wrapped in brackets, so a hotel named X shows as "(X)".
            holder.tvHotelName.setText("(" + hotelAPPCModels.get(position).getHotelName() + ")");
        } else {
            holder.tvHotelName.setVisibility(View.GONE);
        }


        // The image URL is the HOTEL_PATH_APPC prefix followed by the model's image name. If
        // loading fails, the home_screen_banner drawable is shown instead.
        Picasso.with(activity)
                .load(UtilityEventApp.HOTEL_PATH_APPC + hotelAPPCModels.get(position).getHotelImage())
                .error(R.drawable.home_screen_banner)
                .into(holder.ivHotelBanner);


        // A new listener is set on each bind, so a recycled card opens the model at its current
        // position. The model is passed under the key hotel_data and must implement Parcelable for
        // the cast to succeed.
        holder.cardHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, HotelAPPCDetail.class);
                intent.putExtra("hotel_data", (Parcelable) hotelAPPCModels.get(position));
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return hotelAPPCModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivHotelBanner;
        private TextView tvHotelCity, tvHotelName;
        private CardView cardHotel;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHotelBanner = (ImageView) itemView.findViewById(R.id.ivHotelBanner);
            tvHotelCity = (TextView) itemView.findViewById(R.id.tvHotelCity);
            tvHotelName = (TextView) itemView.findViewById(R.id.tvHotelNameAPPC);
            cardHotel = (CardView) itemView.findViewById(R.id.cardHotel);
            // The null checks let the holder work with a row layout that lacks either text view.
            // The city is drawn bold and the name in the regular weight.
            if (tvHotelCity != null) {
                tvHotelCity.setTypeface(typeface, Typeface.BOLD);
            }
            if (tvHotelName != null) {
                tvHotelName.setTypeface(typeface);
            }
        }
    }
}
