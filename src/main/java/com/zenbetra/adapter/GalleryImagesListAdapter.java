/*
 * Grid adapter for GalleryFragment that shows either image thumbnails or video thumbnails, chosen
 * once by the isImages constructor flag. For images, the URL is the thumbnail base plus the array
 * entry; for videos, the entry itself is used as the URL, and play and overlay views are shown on
 * top. Picasso loads each thumbnail with a type-specific error drawable, and taps pass the
 * position to the fragment's onItemClicked.
 */
package com.zenbetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldelia.social.R;
import com.zenbetra.fragments.GalleryFragment;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Picasso;

public class GalleryImagesListAdapter extends RecyclerView.Adapter<GalleryImagesListAdapter.MyViewHolder> {

    private GalleryFragment fragment;
    private String[] imagesArray;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;

    /**
     * Fixed for the adapter's lifetime; it decides the URL form, the error drawable and the
     * overlay visibility of every row.
     */
    private boolean isImages;

    public GalleryImagesListAdapter(GalleryFragment fragment, String[] imagesArray, boolean isImages){
        this.fragment = fragment;
        this.imagesArray = imagesArray;
        this.isImages = isImages;

        // Uses fragment.getActivity() at construction time, so the fragment must already be
        // attached to an activity when the adapter is built.
        inflater = LayoutInflater.from(fragment.getActivity());
        imageLoader = new ImageLoader(fragment.getActivity());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gallery_image_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        String imgUrl;
        int placeHolder;
        // For example, entry "a.jpg" becomes the thumbnail base + "a.jpg" in image mode, while a
        // video entry must already be a complete URL.
        if( isImages) {
            imgUrl = UtilityEventApp.URL_GALLERY_IMAGE_THUMB + imagesArray[position];
            placeHolder = R.drawable.no_gallery_icon;
        }
        else {
            imgUrl = imagesArray[position];
            placeHolder = R.drawable.no_video_gallery_icon;
        }

        Picasso.with(fragment.getActivity()).load(imgUrl)
                .error(placeHolder).into(holder.ivThumb);

        // Set both ways on every bind, because a recycled holder keeps the visibility of its
        // previous row.
        if( isImages){
            holder.ivPlay.setVisibility( View.GONE );
            holder.ivTrans.setVisibility( View.GONE );
        }
        else{
            holder.ivPlay.setVisibility( View.VISIBLE );
            holder.ivTrans.setVisibility( View.VISIBLE );
        }

        holder.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is passed to the fragment, which decides what
                // the click opens.
                fragment.onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagesArray.length;
    }

    /**
     * Play and overlay are typed as plain View because only their visibility is changed.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivThumb;
        View ivPlay, ivTrans;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivThumb = (ImageView) itemView.findViewById(R.id.ivThumb);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            ivTrans = itemView.findViewById(R.id.ivTrans);
        }
    }
}
