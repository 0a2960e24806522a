/*
 * RecyclerView adapter for the option rows of one post's bottom-sheet menu. Each bind sets row
 * padding by position and resolves the post's feed id into the shared feed_id field, which the
 * row's click listener reads later. A row whose text is "Delete" (any case) runs the delete task,
 * and every other row runs the pin task. Both task callbacks pass the status and message, along
 * with the post and its feed position stored at construction, to the caller's
 * DeleteInterfaceActivityStream or PinInterfaceActivityStream.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelia.social.R;
import com.teldelia.social.Utils;
import com.zenbetra.activityStreamModels.Post;
import com.quabelix.social.async.ActivityStreamPinFeedAsync;

import java.util.ArrayList;

public class RecyclerViewOptionsMenuAdapter extends RecyclerView.Adapter<RecyclerViewOptionsMenuAdapter.ViewHolder> {


    private Context context;
    private ArrayList<String> options;
    private Post post;
    private DeleteInterfaceActivityStream deleteInterfaceActivityStream;
    /**
     * Index of the post in the feed, not of an option row; the position parameter of
     * onBindViewHolder shadows it inside that method.
     */
    private int position;
    private String title, location, description, dateTime, messageBoardType, hotelName;
    private String feed_id = "";
    private BottomSheetOptionsMenuFragment bottomSheetOptionsMenuFragment;
    private PinInterfaceActivityStream pinInterfaceActivityStream;


    /**
     * Delete-task callback: adds the stored feed position and post to the task's status and
     * message and hands them to the caller.
     */
    private ActivityStreamDeleteFeedAsync.DeleteInterface deleteInterface = new ActivityStreamDeleteFeedAsync.DeleteInterface(){
        @Override
        public void getDeleteResponseData(String status, String msg) {
            deleteInterfaceActivityStream.onDeleteFeed(status, position, post, msg);
        }
    };

    /**
     * The pin callback forwards to onPinPost.
     */
    private ActivityStreamPinFeedAsync.PinInterfaceActivityStream pinInterface = new ActivityStreamPinFeedAsync.PinInterfaceActivityStream() {
        @Override
        public void getPinResponseData(String status, String msg) {
            // Uses the stored feed position, not the index of the option row that was tapped.
            pinInterfaceActivityStream.onPinPost(status, position, post, msg);
        }
    };

    public RecyclerViewOptionsMenuAdapter(Context context,
                                          ArrayList<String> options,
                                          Post post,
                                          DeleteInterfaceActivityStream deleteInterfaceActivityStream,
                                          int position, String title,
                                          String location, String description,
                                          String dateTime, String messageBoardType,
                                          String hotelName, BottomSheetOptionsMenuFragment bottomSheetOptionsMenuFragment,
                                          PinInterfaceActivityStream pinInterfaceActivityStream){
        this.context = context;
        this.options = options;
        this.post = post;
        this.position = position;
        this.deleteInterfaceActivityStream = deleteInterfaceActivityStream;
        this.title = title;
        this.description = description;
        this.location = location;
        this.dateTime = dateTime;
        this.hotelName = hotelName;
        this.messageBoardType = messageBoardType;
        this.bottomSheetOptionsMenuFragment = bottomSheetOptionsMenuFragment;
        this.pinInterfaceActivityStream = pinInterfaceActivityStream;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.option_menu_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Row padding: with 3 options, row 0 gets 15/15/15/10 dp (left/top/right/bottom), row 1
        // gets 15/5/15/10 and row 2 gets 15/5/15/15. With a single option, row 0 takes the first
        // branch, so its bottom padding is 10.
        if(position == 0){
            holder.tvOptionText.setPadding(Utils.dpToPx(15, context),
                    Utils.dpToPx(15, context),
                    Utils.dpToPx(15, context),
                    Utils.dpToPx(10, context));
        }else if(position == (options.size()-1)){
            holder.tvOptionText.setPadding(Utils.dpToPx(15, context),
                    Utils.dpToPx(5, context),
                    Utils.dpToPx(15, context),
                    Utils.dpToPx(15, context));
        }else{
            holder.tvOptionText.setPadding(Utils.dpToPx(15, context),
                    Utils.dpToPx(5, context),
                    Utils.dpToPx(15, context),
                    Utils.dpToPx(10, context));
        }
        holder.tvOptionText.setText(options.get(position));
        holder.tvOptionText.setTextColor(context.getResources().getColor(R.color.grey2));
        holder.tvOptionText.setClickable(true);

        // The first matching flag wins, in the order DF, selfie, image, poll, link, video,
        // introduction. If no flag is set, feed_id keeps whatever value it already had. Every row
        // binds the same post, so every row writes the same id.
        if(post.isDF()){
            feed_id = post.getDfNewsFeed().getId();
        }else if(post.isSelfie()){
            feed_id = post.getSelfieNewsFeed().get_id();
        }else if(post.isHasImg()){
            feed_id = post.getPhotoNewsFeed().get_id();
        }else if(post.isPoll()){
            feed_id = post.getPoll().get_id();
        }else if(post.isLink()){
            feed_id = post.getMetaData().getId();
        }else if(post.isVideo()){
            feed_id = post.getVideoNewsFeed().get_id();
        }else if(post.isIntroduction()){
            feed_id = post.getIntroduction().getId();
        }


        holder.tvOptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch is chosen by the displayed label, so renaming the "Delete" option
                // string would send that row to the pin task.
                if(((TextView)view).getText().toString().equalsIgnoreCase("Delete")){
                    new ActivityStreamDeleteFeedAsync(context, feed_id, deleteInterface).execute();
                }else{
                   new ActivityStreamPinFeedAsync(context, feed_id, pinInterface).execute();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Each holder loads the Utils.TYPEFACE font from assets and applies it to its option text.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        View view;
        TextView tvOptionText;
        Typeface typeface;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            typeface = Typeface.createFromAsset(context.getAssets(), Utils.TYPEFACE);
            tvOptionText = view.findViewById(R.id.tvOptionText);
            tvOptionText.setTypeface(typeface);
        }
    }

    /**
     * Implemented by the caller to receive the delete result together with the post and its feed
     * position.
     */
    public interface DeleteInterfaceActivityStream{
        void onDeleteFeed(String status, int position, Post post, String msg);
    }

    /**
     * Implemented by the caller to receive the pin result together with the post and its feed
     * position.
     */
    public interface PinInterfaceActivityStream{
        void onPinPost(String status, int position, Post post, String msg);
    }
}
