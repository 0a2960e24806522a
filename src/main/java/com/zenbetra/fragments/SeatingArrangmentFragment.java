/*
 * Shows the signed-in user's name, profile photo and stored table number, and opens a full-screen
 * venue map dialog when the map card is tapped. Every displayed value comes from GeneralHelper
 * preferences: the first and last name, the seating key, the profile image path appended to a base
 * URL, the map URL and the event color. The root view takes focus so that its key listener
 * receives Back, which switches the host to drawer item 0 and resets the shared drawer selection.
 * The map dialog loads the image with Picasso, hides its spinner whether loading succeeds or
 * fails, and can save the shown bitmap to the device gallery through MediaStore. The options menu
 * is cleared for this screen.
 */
package com.zenbetra.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class SeatingArrangmentFragment extends Fragment {
    /**
     * Created in onCreateView and read later by the click listeners, so those listeners depend on
     * onCreateView having run first.
     */
    private GeneralHelper generalHelper;
    private TextView tvUserName,tvSeatingArrangement;
    private ImageView ivProfileImage;
    private CardView cardVenueMap;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_seating_arrangement_fragment, container, false);

        // Requires the host to be a HomeActivity; the casts here and in the key listener fail
        // otherwise.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        // The helper must exist before the next statement, which reads event_color and passes it
        // to Color.parseColor.
        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // Key events go to the focused view, so the root has to be focusable in touch mode and
        // hold focus, or the listener below never receives Back.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v,
                                 int keyCode, KeyEvent event) {
                // Back key returns to the first drawer item
                if (keyCode == KeyEvent.KEYCODE_BACK

                        && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // The drawer adapter's selected index is a static shared field; resetting it
                    // to 0 and notifying the adapter redraws the drawer with the first item
                    // highlighted. The null check skips the refresh when no adapter has been set.
                    NavigationDrawerAdapter.selected_item = 0;

                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    // Returning true consumes the Back release, so the default back handling does
                    // not also run.
                    return true;
                }

                // Other keys, and the press-down half of Back, return false and continue through
                // normal dispatch.
                return false;
            }
        });

        tvUserName = (TextView)view.findViewById(R.id.tvNameUser);
        tvSeatingArrangement = (TextView) view.findViewById(R.id.tvSeatingArrangment);
        ivProfileImage = (ImageView) view.findViewById(R.id.ivProfileImage);
        cardVenueMap = (CardView) view.findViewById(R.id.cardVenueMap);

        tvUserName.setText(generalHelper.loadPreferences("logged_in_firstname") + " " + generalHelper.loadPreferences("logged_in_lastname"));
        tvSeatingArrangement.setText("Your table number is "+generalHelper.loadPreferences(UtilityEventApp.SEATING_AARANGEMENT));

        // The image URL is the fixed download base followed by the stored profile file name; the
        // default picture is shown while loading and again if loading fails.
        String urlPath = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
        Picasso.with(getContext()).load(urlPath).placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic).into(ivProfileImage);

        cardVenueMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored map URL shows a toast instead of opening the dialog.
                if(!generalHelper.loadPreferences(UtilityEventApp.MAP_APPC_URL).equalsIgnoreCase("")) {
                    final Dialog dialogUpdate = new Dialog(getActivity());
                    dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    // requestWindowFeature has to come before setContentView, which is why the
                    // title is removed here and the layout is set afterwards.
                    dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);
                    // MATCH_PARENT in both directions, together with the transparent background,
                    // makes the dialog fill the screen.
                    dialogUpdate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    final ImageView ivFullScreen = (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                    final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                    TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);
                    ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);
                    // The indeterminate spinner is tinted with the event color using MULTIPLY
                    // blending.
                    progressFullScreenImage.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
                    ivSaveImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves whatever bitmap the full-screen image view currently holds;
                            // the title gets the current millisecond time appended so that
                            // repeated saves are named differently.
                            BitmapDrawable drawable = (BitmapDrawable) ivFullScreen.getDrawable();
                            Bitmap bitmap = drawable.getBitmap();

                            MediaStore.Images.Media.insertImage(
                                    getActivity().getContentResolver(),
                                    bitmap,
                                    "new_picture"+System.currentTimeMillis(), getActivity().getResources().getString(R.string.app_name)+" Images");
                            Toast.makeText(getActivity(),"Saved successfully",Toast.LENGTH_LONG).show();

                        }
                    });
                    tvDoneFullScreen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses only if the dialog is still showing, so a repeated tap on
                            // Done does nothing.
                            if(dialogUpdate.isShowing()) {
                                dialogUpdate.dismiss();
                            }
                        }
                    });
                    String imageUrlPost = generalHelper.loadPreferences(UtilityEventApp.MAP_APPC_URL);

                    System.out.println("Something with image -- " + imageUrlPost);
                    // Both callbacks hide the spinner, so it stops on a failed load as well as on
                    // success, leaving the error drawable visible.
                    Picasso.with(getActivity()).load(imageUrlPost).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(ivFullScreen, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressFullScreenImage.setVisibility(View.GONE);
                            progressFullScreenImage.clearAnimation();
                        }

                        @Override
                        public void onError() {
                            progressFullScreenImage.setVisibility(View.GONE);
                            progressFullScreenImage.clearAnimation();
                        }
                    });
                    // Shown only after all listeners and the image request have been set up.
                    dialogUpdate.show();
                }else {
                    Toast.makeText(getActivity(),"Venue map not available",Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The superclass runs first, and then every item is removed so that no menu entries appear
        // on this screen.
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();


    }
}
