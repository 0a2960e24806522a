/*
 * Shows full-size gallery images in a RecyclerView, one per name in the given array. The image URL
 * is the full-image base URL plus the name, loaded through ImageLoader with a gallery icon as
 * fallback. Tapping an image passes its position to GalleryImagesActivity, so the context given to
 * the constructor has to be that activity for the cast in the click handler to work.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.teldelia.social.GalleryImagesActivity;
import com.teldelia.social.R;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

public class GalleryImageViewAdapter extends RecyclerView.Adapter<GalleryImageViewAdapter.MyViewHolder>{

    private Context context;
    private String[] imagesArray;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;

    /**
     * The array is held by reference; its length is the item count.
     */
    public GalleryImageViewAdapter(Context context, String[] imagesArray){
        this.context = context;
        this.imagesArray = imagesArray;

        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gallery_image_view_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The URL is the full-size base followed by the array entry at this position.
        imageLoader.DisplayImage(UtilityEventApp.URL_GALLERY_IMAGE_FULL + imagesArray[position], holder.ivThumb, false, new ProgressBar(context), false, R.drawable.image_gallery_icon);

        // A new listener replaces the old one on each bind. It captures the position being bound,
        // so a recycled holder always reports its current item.
        holder.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GalleryImagesActivity)context).onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per array entry; an empty array shows nothing.
        return imagesArray.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivThumb;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivThumb = (ImageView) itemView.findViewById(R.id.ivThumb);
        }
    }

}
