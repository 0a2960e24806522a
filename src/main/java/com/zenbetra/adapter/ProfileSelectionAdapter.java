/*
 * Lists profiles in a ListView and opens the home screen for the one tapped. Each row shows the
 * app icon and a name. For the profile whose user id matches the logged-in user id preference, the
 * name comes from the stored first and last name and the profile code is shown too; other profiles
 * show only their first name. A tap stores the profile's user id under
 * UtilityEventApp.EVENT_ID_CUSTOM, starts HomeScreenActivity with the profile as an extra and then
 * finishes the current activities with finishAffinity.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelia.social.HomeScreenActivity;
import com.teldelia.social.R;
import com.teldelia.social.TextDrawable;
import com.zenbetra.social.been.ProfileSelectionModel;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.ArrayList;

/**
 * Use in Profile List
 */
public class ProfileSelectionAdapter extends BaseAdapter {
    private ArrayList<ProfileSelectionModel> profileSelectionModels = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity activity;
    private Typeface typeFace;
    private GeneralHelper generalHelper;
    private ImageLoader2 imageLoader2;
    private ImageLoader imageLoader;
    private Bitmap letterTile;
    private TextDrawable drawable;
    private String intentFrom;

    public ProfileSelectionAdapter(Activity mActivity, ArrayList<ProfileSelectionModel> arrDataList) {
        this.activity = mActivity;
        this.profileSelectionModels = arrDataList;
        generalHelper = new GeneralHelper(activity);
        imageLoader2 = new ImageLoader2(activity);
        imageLoader = new ImageLoader(activity);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }


    @Override
    public int getCount() {
        return profileSelectionModels.size();
    }

    @Override
    public Object getItem(int position) {
        return profileSelectionModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = activity.getLayoutInflater();
        // A fresh holder is made on every call; when a recycled view is passed in, that holder is
        // replaced by the one cached in the view's tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_profile_list_single_row, null);
            holder.tvProfileName = (TextView) convertView.findViewById(R.id.tvProfileName);
            holder.tvProfileCode = (TextView) convertView.findViewById(R.id.tvProfileCode);
            holder.ivProfileImage = (ImageView) convertView.findViewById(R.id.ivProfileImage);
            holder.ivProfileCamera = (ImageView) convertView.findViewById(R.id.ivProfileCamera);
            // Clips the image to its view outline; the bold name and plain code typefaces are set
            // here once per inflated row, not on every bind.
            holder.ivProfileImage.setClipToOutline(true);

            holder.tvProfileName.setTypeface(typeFace, Typeface.BOLD);
            holder.tvProfileCode.setTypeface(typeFace);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // User ids are compared ignoring case, and the stored names are joined with one space, so
        // first A and last B give "A B". The else branch does not set tvProfileCode.
        if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(profileSelectionModels.get(position).getUser_id())) {
            holder.tvProfileName.setText(generalHelper.loadPreferences("logged_in_firstname") + " "+generalHelper.loadPreferences("logged_in_lastname"));
            holder.tvProfileCode.setText(profileSelectionModels.get(position).getProfile_code());
            holder.ivProfileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.app_icon));
        } else {

            holder.tvProfileName.setText(profileSelectionModels.get(position).getFirstname());
            holder.ivProfileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.app_icon));

        }

        // The listener is set on every call so it captures this call's position, and the cast to
        // Parcelable requires the model to implement it. The preference is saved before the
        // activity starts. finishAffinity then finishes this activity and those below it in the
        // task that share its affinity, so Back does not return here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, profileSelectionModels.get(position).getUser_id());
                Intent detailIntent = new Intent(activity,HomeScreenActivity.class);
                detailIntent.putExtra("profile_data", (Parcelable) profileSelectionModels.get(position));
                activity.startActivity(detailIntent);
                activity.finishAffinity();
            }
        });
        return convertView;
    }

    class ViewHolder {

        private TextView tvProfileName, tvProfileCode;
        private ImageView ivProfileImage, ivProfileCamera;

    }
}
