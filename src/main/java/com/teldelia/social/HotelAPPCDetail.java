/*
 * Fills a detail screen from the HotelAPPCModel extra. The toolbar takes the hotel name as its
 * title and the stored "event_color" as its background, and its up arrow closes the screen. The
 * name and city go into text views. Picasso loads the banner from HOTEL_PATH_APPC joined to the
 * hotel's image name.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.HotelAPPCModel;
import com.zenbetra.social.helper.UtilityEventApp;

/**
 * The hotel that CustomHotelDataAdapterAPPC passes under "hotel_data": its banner, name and city.
 */
public class HotelAPPCDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        GeneralHelper generalHelper = new GeneralHelper(this);
        // The extra is read without a null check, and every getter below runs on it, so any caller
        // must put a HotelAPPCModel under "hotel_data".
        HotelAPPCModel hotelAPPCModel = getIntent().getParcelableExtra("hotel_data");

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(hotelAPPCModel.getHotelName());
        // Color.parseColor throws on a string it cannot parse. SplashScreenActivity stores a
        // default here before any detail screen can open.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // Up just finishes, so the user goes back to whichever screen started this one rather than
        // to a fixed parent.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tvHotelNameAPPC)).setText(hotelAPPCModel.getHotelName());
        ((TextView) findViewById(R.id.tvHotelCity)).setText(hotelAPPCModel.getHotelCity());
        // Picasso loads off the main thread and shows home_screen_banner in the view if the
        // request fails, for example when the image name is empty or unknown to the server.
        Picasso.with(this)
                .load(UtilityEventApp.HOTEL_PATH_APPC + hotelAPPCModel.getHotelImage())
                .error(R.drawable.home_screen_banner)
                .into((ImageView) findViewById(R.id.ivHotelBanner));
    }
}
