/*
 * Binds weather entries to RecyclerView rows, each showing a city line, local time, temperatures
 * in Celsius and Fahrenheit, humidity, wind, sky condition and an icon loaded with Picasso.
 * Entries are grouped by city: a row's header row is shown only when its city differs, ignoring
 * case, from the entry just before it, and the first row always shows it. Each row's fields are
 * otherwise filled the same way, so the list order decides where headers appear.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.been.WeatherAPPCModel;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomWeatherDataAdapterAPPC extends RecyclerView.Adapter<CustomWeatherDataAdapterAPPC.ViewHolder> {
    private Activity activity;

    /**
     * Held by reference; the grouping depends on its order, so entries of the same city must be
     * adjacent to share one header.
     */
    private ArrayList<WeatherAPPCModel> weatherAPPCModels;
    private Typeface typeface;
    private GeneralHelper generalHelper;


    // To hold a Views for recycling..
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * humidity_field shows humidity, and pressure_field shows wind speed in mph.
         */
        private TextView cityField, cityName, updatedField, detailsField, currentTemperatureField, humidity_field, pressure_field, tvLiveTime;
        private ImageView weatherIcon;
        private TableRow tableWeatherHead;

        /**
         * Looks up every child view once per inflated row so binding only sets text and
         * visibility.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            cityField = (TextView) itemView.findViewById(R.id.city_field);
            cityName = (TextView) itemView.findViewById(R.id.cityName);
            updatedField = (TextView) itemView.findViewById(R.id.updated_field);
            detailsField = (TextView) itemView.findViewById(R.id.details_field);
            currentTemperatureField = (TextView) itemView.findViewById(R.id.current_temperature_field);
            humidity_field = (TextView) itemView.findViewById(R.id.humidity_field);
            pressure_field = (TextView) itemView.findViewById(R.id.pressure_field);
            weatherIcon = (ImageView) itemView.findViewById(R.id.weather_icon);
            tableWeatherHead = (TableRow) itemView.findViewById(R.id.tableWeatherHead);
            tvLiveTime = (TextView) itemView.findViewById(R.id.tvLiveTime);
        }
    }


    public CustomWeatherDataAdapterAPPC(Activity activity, ArrayList<WeatherAPPCModel> weatherAPPCModels) {
        this.activity = activity;

        this.weatherAPPCModels = weatherAPPCModels;
        generalHelper = new GeneralHelper(activity);
        // The Roboto typeface is resolved here but no view in the shown binding code is given it.
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);


    }

    @Override
    public CustomWeatherDataAdapterAPPC.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but without attaching gives the row the parent's layout
        // params; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_weather_time, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Position 0 has no previous entry to compare with, so its header is always shown.
        if (position == 0) {
            holder.cityName.setText(weatherAPPCModels.get(position).getCityMain());
            holder.tvLiveTime.setText(weatherAPPCModels.get(position).getLiveTime());

            // Each branch sets visibility explicitly, because a recycled holder keeps whatever
            // visibility its last binding left.
            holder.tableWeatherHead.setVisibility(View.VISIBLE);
            holder.cityField.setText(weatherAPPCModels.get(position).getCity() + " " + weatherAPPCModels.get(position).getState() + ", " + weatherAPPCModels.get(position).getCountry());
            holder.updatedField.setText(weatherAPPCModels.get(position).getLocalTime());
            holder.currentTemperatureField.setText(weatherAPPCModels.get(position).getTemp_C() + " C | " + weatherAPPCModels.get(position).getTemp_F() + " F");
            holder.humidity_field.setText("Humidity: " + weatherAPPCModels.get(position).getHumidity());
            holder.pressure_field.setText("Wind: " + weatherAPPCModels.get(position).getWindMPH() + " mph");
            holder.detailsField.setText("Sky: " + weatherAPPCModels.get(position).getSkyCondition());
            Picasso.with(activity).load(weatherAPPCModels.get(position).getIcon())
                    .into(holder.weatherIcon);

        } else {
            // hide the header row when the city repeats the previous one
            if (weatherAPPCModels.get(position).getCity().equalsIgnoreCase(weatherAPPCModels.get(position - 1).getCity())) {
                // For cities "A", "a", "B" the second row matches the first, ignoring case, and
                // hides its header, while the third shows it.
                holder.cityName.setText(weatherAPPCModels.get(position).getCityMain());
                holder.tvLiveTime.setText(weatherAPPCModels.get(position).getLiveTime());
                // Only the header row is hidden; all other fields are still filled for the row.
                holder.tableWeatherHead.setVisibility(View.GONE);
                holder.cityField.setText(weatherAPPCModels.get(position).getCity() + " " + weatherAPPCModels.get(position).getState() + ", " + weatherAPPCModels.get(position).getCountry());
                holder.updatedField.setText(weatherAPPCModels.get(position).getLocalTime());
                holder.currentTemperatureField.setText(weatherAPPCModels.get(position).getTemp_C() + " C | " + weatherAPPCModels.get(position).getTemp_F() + " F");
                holder.humidity_field.setText("Humidity: " + weatherAPPCModels.get(position).getHumidity());
                holder.pressure_field.setText("Wind: " + weatherAPPCModels.get(position).getWindMPH() + " mph");
                holder.detailsField.setText("Sky: " + weatherAPPCModels.get(position).getSkyCondition());
                Picasso.with(activity).load(weatherAPPCModels.get(position).getIcon())
                        .into(holder.weatherIcon);

            } else {
                holder.cityName.setText(weatherAPPCModels.get(position).getCityMain());
                holder.tvLiveTime.setText(weatherAPPCModels.get(position).getLiveTime());
                // A new city starts a new group, so its header is shown again.
                holder.tableWeatherHead.setVisibility(View.VISIBLE);
                holder.cityField.setText(weatherAPPCModels.get(position).getCity() + " " + weatherAPPCModels.get(position).getState() + ", " + weatherAPPCModels.get(position).getCountry());
                holder.updatedField.setText(weatherAPPCModels.get(position).getLocalTime());
                holder.currentTemperatureField.setText(weatherAPPCModels.get(position).getTemp_C() + " C | " + weatherAPPCModels.get(position).getTemp_F() + " F");
                holder.humidity_field.setText("Humidity: " + weatherAPPCModels.get(position).getHumidity());
                holder.pressure_field.setText("Wind: " + weatherAPPCModels.get(position).getWindMPH() + " mph");
                holder.detailsField.setText("Sky: " + weatherAPPCModels.get(position).getSkyCondition());
                Picasso.with(activity).load(weatherAPPCModels.get(position).getIcon())
                        .into(holder.weatherIcon);

            }

        }


    }
    @Override
    public int getItemCount() {
        // Every model in the list produces one row, with no filtering.
        return weatherAPPCModels.size();

    }
}
