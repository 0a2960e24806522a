/*
 * Paged grid of gallery beans showing image thumbnails or video thumbnails, depending on isImages.
 * Image URLs are built from each bean's group id and picture name. Tapping a thumbnail that has a
 * drawable opens a full-screen dialog, which loads the full image with a spinner and can store the
 * shown bitmap in MediaStore. The trailing loading row depends on the static isLoadingAdded flag,
 * which every instance shares: getItemCount and getItemViewType both read it, so callers must
 * toggle it and then notify the adapter. Exceptions thrown while creating or binding holders are
 * caught inside those methods.
 */
package com.zenbetra.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelia.social.R;
import com.zenbetra.fragments.GalleryFragmentAPGOS;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Paged gallery grid. When the static isLoadingAdded flag is set, a progress row follows the last
 * entry.
 */
public class GalleryImagesListAdapterAPGOS extends RecyclerView.Adapter<GalleryImagesListAdapterAPGOS.MyViewHolder> {

    /**
     * Only the fragment's activity is used, as the context for inflation, Picasso, the dialog and
     * the content resolver.
     */
    private GalleryFragmentAPGOS fragment;
    private ImageLoader imageLoader;
    private GeneralHelper generalHelper;
    private LayoutInflater inflater;

    private boolean isImages;
    /**
     * Held by reference. Callers append pages to this same list, and every URL and count is read
     * from it at bind time.
     */
    private ArrayList<GalleryImageListBean> mGalleryImageListArrayMainPictures;

    /**
     * View-type codes returned by getItemViewType and switched on in both create and bind.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Static, so the flag is shared by all instances and outlives any one adapter. A value left
     * set by an earlier screen still adds a loading row here.
     */
    public static boolean isLoadingAdded = false;

    public GalleryImagesListAdapterAPGOS(GalleryFragmentAPGOS fragment, boolean isImages, ArrayList<GalleryImageListBean> mGalleryImageListArrayMainPictures) {
        this.fragment = fragment;
        this.mGalleryImageListArrayMainPictures = mGalleryImageListArrayMainPictures;
        this.isImages = isImages;
        this.mGalleryImageListArrayMainPictures = mGalleryImageListArrayMainPictures;

        inflater = LayoutInflater.from(fragment.getActivity());
        imageLoader = new ImageLoader(fragment.getActivity());
        generalHelper = new GeneralHelper(fragment.getActivity());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both view types build a MyViewHolder, whose constructor looks up every id. Binding then
        // touches only the thumbnail views for ITEM and only progressBarFeed for LOADING.
        View view;
        MyViewHolder myViewHolder = null;
        try {
            switch (viewType) {
                case ITEM:
                    view = inflater.inflate(R.layout.gallery_image_item, parent, false);
                    myViewHolder = new MyViewHolder(view);
                    break;
                case LOADING:
                    view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_progress_bar_contest, parent, false);
                    myViewHolder = new MyViewHolder(view);
                    break;
            }
        } catch (Exception e) {
        }
        return myViewHolder;
    }

    /**
     * Only flips the shared flag; nothing here notifies RecyclerView, so the caller must report
     * the added or removed row itself.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    /**
     * With 10 beans and the flag set, getItemCount is 11 and position 10 is LOADING. With the flag
     * clear, every position is ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        // While isLoadingAdded is set, one loading row follows the last entry.
        return (position == mGalleryImageListArrayMainPictures.size() && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {

            // Uses the same getItemViewType as creation, so each bind takes the branch matching
            // the holder's layout.
            switch (getItemViewType(position)) {
                case ITEM:


                    String imgUrl;
                    int placeHolder;
                    if (isImages) {
                        // For example, group id 7 and picture "a.jpg" give the APGOS thumbnail
                        // base + "7/thumb/a.jpg". Video entries store a complete URL in the
                        // picture field.
                        imgUrl = UtilityEventApp.URL_GALLERY_IMAGE_THUMB_APGOS + mGalleryImageListArrayMainPictures.get(position).getGroupId() + "/thumb/" + mGalleryImageListArrayMainPictures.get(position).getGalleryPicture();
                        placeHolder = R.drawable.no_gallery_icon;
                    } else {
                        imgUrl = mGalleryImageListArrayMainPictures.get(position).getGalleryPicture();
                        placeHolder = R.drawable.no_video_gallery_icon;
                    }

                    // One drawable serves as both placeholder and error image, so the thumbnail
                    // shows something while loading and after a failure.
                    Picasso.with(fragment.getActivity()).load(imgUrl)
                            .error(placeHolder).placeholder(placeHolder).into(holder.ivThumb);

                    // Reset both ways on every bind, because recycled holders keep the previous
                    // row's overlay state.
                    if (isImages) {
                        holder.ivPlay.setVisibility(View.GONE);
                        holder.ivTrans.setVisibility(View.GONE);
                    } else {
                        holder.ivPlay.setVisibility(View.VISIBLE);
                        holder.ivTrans.setVisibility(View.VISIBLE);
                    }

                    holder.ivThumb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog opens only when the thumbnail holds a drawable. With a
                            // placeholder set, that is already the case right after binding.
                            Drawable d = holder.ivThumb.getDrawable();
                            if (d != null) {
                                final Dialog dialogUpdate = new Dialog(fragment.getActivity());
                                dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // The title feature must be requested before setContentView,
                                // because Android rejects window features once content has been
                                // added.
                                dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);
                                dialogUpdate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                                final ImageView ivFullScreen = (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                                final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                                TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);
                                final ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);

                                // Tints the spinner red until the full image finishes loading.
                                progressFullScreenImage.getIndeterminateDrawable().setColorFilter(Color.RED,
                                        PorterDuff.Mode.MULTIPLY);

                                ivSaveImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                        // Saves whatever bitmap the full-screen view currently
                                        // shows. The title is "new_picture" plus the current
                                        // millisecond time; the description is the app name plus "
                                        // Images".
                                        BitmapDrawable drawable = (BitmapDrawable) ivFullScreen.getDrawable();
                                        Bitmap bitmap1 = drawable.getBitmap();

                                        MediaStore.Images.Media.insertImage(fragment.getActivity().getContentResolver(), bitmap1, "new_picture" + System.currentTimeMillis(), fragment.getActivity().getResources().getString(
                                                R.string.app_name) + " Images");
                                        Toast.makeText(fragment.getActivity(), "Saved successfully", Toast.LENGTH_LONG).show();
                                    }
                                });

                                // Closes the dialog only if it is still showing.
                                tvDoneFullScreen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (dialogUpdate.isShowing()) {
                                            dialogUpdate.dismiss();
                                        }
                                    }
                                });

                                // Built from the same group id and picture as the thumbnail, but
                                // with the full-size base and no "/thumb" segment: for group 7 it
                                // ends in "7/a.jpg".
                                String imageUrlPost = UtilityEventApp.URL_GALLERY_IMAGE_FULL_APGOS + mGalleryImageListArrayMainPictures.get(position).getGroupId() + "/" + mGalleryImageListArrayMainPictures.get(position).getGalleryPicture();

                                System.out.println("Something with image -- " + imageUrlPost);
                                // Both callbacks hide the spinner, so it disappears whether the
                                // full image loads or fails.
                                Picasso.with(fragment.getActivity()).load(imageUrlPost)
                                        .error(R.drawable.shadow).placeholder(R.drawable.shadow)
                                        .into(ivFullScreen, new Callback() {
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

                                dialogUpdate.show();
                            }
                        }
                    });
                    break;
                case LOADING:
                    // The loading row only makes its progress bar visible; it holds no bean data.
                    holder.progressBarFeed.setVisibility(View.VISIBLE);
                    break;

            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // Adds one extra row for the footer while the shared flag is set.
        return mGalleryImageListArrayMainPictures.size() + (isLoadingAdded ? 1 : 0);
    }

    /**
     * Shared by both layouts; the fields for views a layout lacks are simply left unused by the
     * bind branch for that type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        View ivPlay, ivTrans;
        ProgressBar progressBarFeed;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivThumb = (ImageView) itemView.findViewById(R.id.ivThumb);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            ivTrans = itemView.findViewById(R.id.ivTrans);
            progressBarFeed = (ProgressBar) itemView.findViewById(R.id.progressBarFeed);
        }
    }
}
