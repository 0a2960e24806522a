/*
 * Lists flight bookings. Each row shows the flight date as day over month, the source and
 * destination cities, the flight number, arrival and departure times, the terminal, and a link
 * that opens the ticket PDF. The adapter also implements the sticky-header contract of
 * HeaderItemDecoration. Because isHeader reports no header at any position,
 * getHeaderPositionForItem resolves every item to position 0, and bindHeaderData puts no data into
 * the header.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.HeaderItemDecoration;
import com.teldelia.social.R;
import com.zenbetra.social.helper.FlightAPPCModel;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomFlightDataAdapterAPPC extends RecyclerView.Adapter<CustomFlightDataAdapterAPPC.ViewHolder> implements HeaderItemDecoration.StickyHeaderInterface
{
    private Activity activity;
    private ArrayList<FlightAPPCModel> flightAPPCModels;

    private GeneralHelper generalHelper;
    private Typeface typeface;

    public CustomFlightDataAdapterAPPC(Activity activity, ArrayList<FlightAPPCModel> flightAPPCModels)
    {
        this.activity = activity;
        this.flightAPPCModels = flightAPPCModels;

        generalHelper = new GeneralHelper(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_flight_single_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        /*Setting up date*/
        long dateFlightLong = 0;
        // Dates are expected in yyyy-MM-dd form; on a ParseException the stack trace is printed
        // and dateFlightLong stays 0, so the row shows the day at time zero formatted in the
        // device's time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date mDate = null;
        try
        {
            mDate = sdf.parse(flightAPPCModels.get(position).getDate());
            dateFlightLong = mDate.getTime();
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        // The pattern puts a line break between the two-digit day and the short month name, so the
        // date renders on two lines, such as "05" above "Jun" in an English locale; this formatter
        // uses the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd\nMMM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateFlightLong);
        String dateFlight = formatter.format(calendar.getTime());

        holder.tvFlightDate.setText(dateFlight);
        holder.tvFlightCitySource.setText(flightAPPCModels.get(position).getSource());
        holder.tvFlightCityDestination.setText(flightAPPCModels.get(position).getDestination());
        // The flight number is shown after a fixed English label that is built in code.
        holder.tvFlightNo.setText("Flight No : " + flightAPPCModels.get(position).getFlight_no());

        holder.tvFlightArrivalTime.setText(flightAPPCModels.get(position).getArrival_time());
        holder.tvFlightDepartureTime.setText(flightAPPCModels.get(position).getDeparture_time());

        holder.tvFlightTerminal.setText(flightAPPCModels.get(position).getTerminal());

        // Each bind sets a new listener that captures this position; the URL is the configured PDF
        // base path plus the row's pdf file name. It is opened with ACTION_VIEW, and startActivity
        // throws ActivityNotFoundException if no app can handle it.
        holder.tvFlightShowTicket.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String url = UtilityEventApp.FLIGHT_PDF_PATH_APPC + flightAPPCModels.get(position).getPdf();

                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

    }


    @Override
    public int getItemCount()
    {
        return flightAPPCModels.size();
    }

    /**
     * No position counts as a header, which leaves the sticky decoration nothing to pin but
     * position 0.
     */
    @Override
    public boolean isHeader(int itemPosition)
    {
        return false;
    }

    /**
     * Walks backwards from itemPosition and returns the first header it finds, or 0 when none is
     * found. Since isHeader is always false, a call for item 5 checks 5, 4, 3, 2, 1 and 0, then
     * returns 0. The do-while body runs once even for a negative start.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition)
    {
        int headerPosition = 0;
        do
        {
            if (this.isHeader(itemPosition))
            {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition)
    {
        return R.layout.layout_sticky_header;
    }

    /**
     * Left empty, so the inflated sticky header shows only what its layout defines.
     */
    @Override
    public void bindHeaderData(View header, int headerPosition)
    {

    }

    /**
     * Holds a row's views, looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tvFlightDate, tvFlightCitySource, tvFlightCityDestination, tvFlightNo, tvFlightShowTicket,
                tvFlightArrivalTime, tvFlightDepartureTime, tvFlightTerminal;

        public ViewHolder(View itemView)
        {
            super(itemView);
            tvFlightDate = (TextView) itemView.findViewById(R.id.tvFlightDate);
            tvFlightCitySource = (TextView) itemView.findViewById(R.id.tvFlightCitySource);
            tvFlightCityDestination = (TextView) itemView.findViewById(R.id.tvFlightCityDestination);

            tvFlightNo = (TextView) itemView.findViewById(R.id.tvFlightNo);

            tvFlightShowTicket = (TextView) itemView.findViewById(R.id.tvFlightShowTicket);

            tvFlightArrivalTime = (TextView) itemView.findViewById(R.id.tvFlightArrivalTime);
            tvFlightDepartureTime = (TextView) itemView.findViewById(R.id.tvFlightDepartureTime);

            tvFlightTerminal = (TextView) itemView.findViewById(R.id.tvFlightTerminal);


        }
    }
}
