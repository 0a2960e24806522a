/*
 * Backs a RecyclerView of event attendees from which the user picks someone to chat with. Each row
 * shows a name, designation, organization and profile image, and tapping a row opens
 * MessageSingleChatActivity for that attendee and finishes the current activity. The rows on
 * screen (attendeeInfo) can be narrowed by search or getFilter, which both read the full list kept
 * in orig, and resetSearch puts orig back on screen. updateResults merges further pages into both
 * lists by user id, while the static isLoadingAdded flag, set by the footer methods, makes the
 * last row bind through the LOADING branch. Rows whose user id is in the selected list get a tick
 * image, and the constructor publishes the adapter in a static field so that holders of that field
 * can push bookmark changes through updateBookmarkStatus.
 */
package com.message;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelia.social.AttendeeProfile;
import com.teldelia.social.LetterTileProvider;
import com.teldelia.social.R;
import com.teldelia.social.TextDrawable;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the fast-scroll section callback so the scroll bubble can show a letter for each row.
 * It also implements the bookmark callback so that another screen can update a row's bookmark flag
 * in place.
 */
public class CustomAdapterStartChatAttendeeList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter, AttendeeProfile.BookmarkAttendeeUpdateInterface {
    /**
     * Reassigned from the activity on every onCreateViewHolder call.
     */
    LayoutInflater inflater;
    /**
     * Rows currently on screen. This starts as the caller's own list object. search and the filter
     * replace it with a new list, and resetSearch sets it back to orig. After filtering with a
     * null constraint it becomes null, which getItemCount counts as zero rows.
     */
    private List<AttendeeInfo> attendeeInfo = new ArrayList<>();
    private TextDrawable drawable;
    private Bitmap letterTile;
    private Activity activity;
    private GeneralHelper generalHelper;
    private ImageLoader2 imageLoader2;
    private ImageLoader imageLoader;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private Typeface typeface;
    /**
     * Static, so it points at the most recently constructed adapter; each constructor call
     * overwrites it with the new instance.
     */
    public static AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;
    /**
     * HideProgessBar acts on this holder only when it is non-null, and clears it afterwards in
     * every case.
     */
    private ViewHolderAttendeeListRecent viewHolderProgress;
    /**
     * Full list that search and the filter read from. Until a search replaces attendeeInfo, it is
     * the very same object, so a change made through either field shows in both.
     */
    private List<AttendeeInfo> orig;
    /**
     * Attendees already chosen. onBindViewHolder compares each row's user id against these,
     * ignoring case, to pick the tick or add image. The caller's list is kept by reference, so
     * changes the caller makes to it appear on the next bind.
     */
    private List<AttendeeInfo> attendeeInfosSelected;

    // Paginations
    private static final int ITEM = 0;
    /**
     * View type for the last row while isLoadingAdded is true. It inflates the same layout as ITEM
     * but uses a binding that checks more fields for null.
     */
    private static final int LOADING = 1;
    /**
     * Static, so it is shared by every instance of this adapter. It only changes which branch
     * binds the last row and requests no refresh on its own.
     */
    public static  boolean isLoadingAdded = false;
    /**
     * Scratch index used by updateBookmarkStatus; -1 means no row has matched yet.
     */
    private int pos = -1;

    /**
     * Callback signature carrying an attendee, a position and a selection flag.
     */
    public interface SendUserDetailToAddInGroupInterface
    {
        void sendUserDetaitoGroupFunction(AttendeeInfo attendeeDetail, int postion, boolean isSelectedOrNot);
    }


    /**
     * Both lists are held by reference and not copied, and orig starts as the same object as the
     * displayed list. The helpers are built once from the activity, and the static callback field
     * is pointed at this instance.
     */
    public CustomAdapterStartChatAttendeeList(Activity activity, List<AttendeeInfo> attendeeInfo,List<AttendeeInfo> attendeeInfoList)
    {
        this.activity = activity;
        this.attendeeInfo = attendeeInfo;
        this.attendeeInfosSelected = attendeeInfoList;
        generalHelper = new GeneralHelper(activity);
        imageLoader2 = new ImageLoader2(activity);
        imageLoader = new ImageLoader(activity);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        bookmarkAttendeeUpdateInterface = this;
        this.orig = attendeeInfo;

    }

    /**
     * Merges a page of results into the displayed rows by user id. A result whose id matches an
     * existing row replaces that row in place, and every other result is appended once at the end.
     * For example, take rows [A, B] and results [B2, C], where B2 shares B's id. While A is
     * scanned, both B2 and C are queued; then at row B the row becomes B2 and B2 leaves the queue,
     * giving [A, B2, C]. The loading flag is cleared first so the last row binds as a normal item.
     */
    public void updateResults(List<AttendeeInfo> results) {

        if (isLoadingAdded) {
            removeLoadingFooter();
        }

        int last = attendeeInfo.size()-1;
        Log.e("RECENT Adapter", "Old size : " + attendeeInfo.size());

        // newAttendees holds results not yet placed in a row. matched remembers results already
        // written into a row so that scans of later rows cannot queue them again.
        List<AttendeeInfo> newAttendees = new ArrayList<>();
        List<AttendeeInfo> matched = new ArrayList<>();

        // Every row is compared with every result, so the cost grows with rows times results.
        for(int first = 0;first<attendeeInfo.size();first++)
        {
            AttendeeInfo infoBookmark = attendeeInfo.get(first);

            for(AttendeeInfo infoResult : results)
            {
                 //Replace a matching attendee and drop it from the pending additions
                if(infoBookmark.getUser_id().equalsIgnoreCase(infoResult.getUser_id()))
                {
                    // A result may have been queued while an earlier row was scanned and only
                    // match a later row, so it is taken back out of the queue here. Queue lookups
                    // use AttendeeInfo.equals.
                    if (newAttendees.contains(infoResult))
                    {
                        int position = newAttendees.indexOf(infoResult);
                        if (position >= 0) {
                            newAttendees.remove(position);
                        }
                    }

                    // Written in place, so the row keeps its position and no second copy of that
                    // attendee is added.
                    attendeeInfo.set(first,infoResult);
                    matched.add(infoResult);
                }else
                {
                    if(!newAttendees.contains(infoResult) && !matched.contains(infoResult))
                        newAttendees.add(infoResult);
                }

            }
        }
        // With an empty list the loop above does not run, so every result is queued here.
        if (attendeeInfo.isEmpty())
            for (AttendeeInfo infoResult : results)
                if (!newAttendees.contains(infoResult))
                    newAttendees.add(infoResult);
        // New rows go after all existing ones, in the order they were first queued, so the
        // existing order is untouched.
        if(newAttendees.size()>0)
            attendeeInfo.addAll(newAttendees);

        Log.e("RECENT Adapter", "new size after update : " + attendeeInfo.size() );
        // When no search is active, orig is pointed at the merged list so that a later search or
        // resetSearch starts from the full, updated data rather than an older snapshot. While a
        // search is active, orig keeps the full list and the results are merged into it as well.
        if (orig == null || orig == attendeeInfo)
            orig = attendeeInfo;
        else
            mergeInto(orig, results);

        // A full refresh is used because rows may have been both replaced and appended in one
        // call.
        notifyDataSetChanged();

    }


    /** Replaces the rows of list that share a result's user id, and appends the other results. */
    static void mergeInto(List<AttendeeInfo> list, List<AttendeeInfo> results) {
        // Each result is looked up by a linear scan that stops at the first row with the same user
        // id, ignoring case. For example, list [A, B] with results [B2, C], where B2 shares B's
        // id, becomes [A, B2, C].
        for (AttendeeInfo infoResult : results) {
            int index = -1;
            for (int i = 0; i < list.size() && index < 0; i++)
                if (list.get(i).getUser_id().equalsIgnoreCase(infoResult.getUser_id()))
                    index = i;
            // A result with no matching id is appended, unless an equal object is already in the
            // list.
            if (index >= 0)
                list.set(index, infoResult);
            else if (!list.contains(infoResult))
                list.add(infoResult);
        }
    }

    // Paginations
    public void HideProgessBar()
    {
        // Makes the remembered holder's card visible again and then refreshes the whole list.
        // Whichever branch below is taken, the outcome is the same single notifyDataSetChanged.
        // The holder reference is dropped at the end either way.
        Log.e("Adapter Recent","Hide Progress Called!");

        if(viewHolderProgress != null)
        {
            viewHolderProgress.cardView.setVisibility(View.VISIBLE);

            if(viewHolderProgress.view != null)
            {
                if(viewHolderProgress.view.getTag() != null)
                {
                    // The cast unboxes the tag, so the tag must be an Integer when this branch
                    // runs.
                    int position = (int)viewHolderProgress.view.getTag();
                    notifyDataSetChanged();
                }else
                {
                    notifyDataSetChanged();
                }
            }else
            {
                notifyDataSetChanged();
            }
        }

        // Cleared even when it was already null, so a second call only logs.
        viewHolderProgress = null;

    }
    // Paginations
    @Override
    public int getItemViewType(int position) {
        // Only the final position can be LOADING, and only while the static flag is set. With 10
        // rows and the flag set, position 9 binds as LOADING and positions 0 to 8 as ITEM. With an
        // empty list the target is -1, which no position equals.
        return (position == attendeeInfo.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Rebuilds the displayed list from orig. A row is kept when its first name, its full name
     * "first last", its last name, its designation or its organization contains the text, ignoring
     * case. Rows with any of those four fields null are left out. An empty string keeps every
     * remaining row, and a null text throws when it is lowercased. For example, "n s" matches
     * "John Smith" only through the joined full name.
     */
    public void search(String text) {
        String finalText = text.toLowerCase();
        ArrayList<AttendeeInfo> result = new ArrayList<AttendeeInfo>();

        for (AttendeeInfo g : orig) {

            if (g != null && (g.getFirstname() != null && g.getLastname() != null && g.getDesignation() != null && g.getOrganization() != null)) {
                Log.e("SEARCH", "FIRST NAME " + g.getFirstname());
                if (g.getFirstname().toLowerCase().contains(finalText)
                        || (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(finalText.toLowerCase()))
                {
                    result.add(g);
                }else if (g.getLastname().toLowerCase().contains(finalText.toLowerCase())) {
                    result.add(g);

                }else if (g.getDesignation().toLowerCase().contains(finalText.toLowerCase())) {
                    result.add(g);
                }else if (g.getOrganization().toLowerCase().contains(finalText.toLowerCase())) {
                    result.add(g);
                }
            }
        }
        // The result is a new list, so orig keeps the full data and resetSearch can restore it.
        attendeeInfo = result;
        notifyDataSetChanged();
    }


    /**
     * Shows the full list again. updateResults also merges into orig during a search, so rows
     * added in that time stay visible after the reset.
     */
    public void resetSearch() {

        attendeeInfo = orig;
        notifyDataSetChanged();


    }

    /**
     * Returns a new Filter on each call. As with android.widget.Filter, performFiltering runs on a
     * worker thread and publishResults on the main thread, so matching reads orig off the main
     * thread and only publishResults swaps the displayed list.
     */
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults oReturn = new FilterResults();
                final ArrayList<AttendeeInfo> results = new ArrayList<AttendeeInfo>();
                // If orig was never set, the displayed list becomes the source; this assignment
                // runs on the worker thread.
                if (orig == null)
                    orig = attendeeInfo;
                // A null constraint skips matching and leaves values null. publishResults then
                // assigns that null, so the list shows zero rows until another list is set.
                if (constraint != null) {
                    Log.e("Recent", "Constraint => " + constraint);
                    if (orig != null && orig.size() > 0) {
                        for (final AttendeeInfo g : orig) {

                            // Rows with a null first name, last name, designation or organization
                            // are skipped, as in search.
                            if (g == null || g.getFirstname() == null || g.getLastname() == null || g.getDesignation() == null || g.getOrganization() == null)
                                continue;

                            Log.e("Recent", "First Name " + g.getFirstname().toLowerCase());
                            Log.e("Recent", "Last Name " + g.getLastname().toLowerCase());

                            // Checks run in order and the first hit adds the row once: first name,
                            // full name "first last", last name, designation, then organization.
                            // Each field is compared both lowercased and uppercased, and a match
                            // either way adds the row.
                            if (g.getFirstname().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                results.add(g);
                            } else if (g.getFirstname().toUpperCase().contains(constraint.toString().toUpperCase())) {
                                results.add(g);
                            } else if ((g.getFirstname().toUpperCase() + " " + g.getLastname().toUpperCase()).contains(constraint.toString().toUpperCase())) {
                                results.add(g);
                            } else if ((g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(constraint.toString().toLowerCase()))
                            {
                                results.add(g);
                            } else if (g.getLastname().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                results.add(g);
                            } else if (g.getLastname().toUpperCase().contains(constraint.toString().toUpperCase())) {
                                results.add(g);

                            } else if (g.getDesignation().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                results.add(g);
                            } else if (g.getDesignation().toUpperCase().contains(constraint.toString().toUpperCase())) {
                                results.add(g);

                            } else if (g.getOrganization().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                results.add(g);
                            } else if (g.getOrganization().toUpperCase().contains(constraint.toString().toUpperCase())) {
                                results.add(g);
                            }


                        }
                    }

                    // An empty list here is a real result: a non-null constraint with no hits
                    // shows no rows.
                    oReturn.values = results;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list with the filtered one. orig is untouched, so
                // resetSearch can restore the full list.
                attendeeInfo = (ArrayList<AttendeeInfo>) results.values;

                notifyDataSetChanged();
            }
        };
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        inflater = LayoutInflater.from(activity);

        // Both view types inflate the same row layout into the same holder class; only the binding
        // in onBindViewHolder differs.
        switch (viewType) {

            case ITEM:
                View v1 = inflater.inflate(R.layout.layout_group_chat_add_attendee_list, parent, false);
                viewHolder = new ViewHolderAttendeeListRecent(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.layout_group_chat_add_attendee_list, parent, false);
                viewHolder = new ViewHolderAttendeeListRecent(v2);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read outside the try block, so a position past the end of the list throws out of this
        // method instead of being caught below.
        final AttendeeInfo attendeeInfoObject = attendeeInfo.get(position);
        // Any exception while binding, such as a null name field in the ITEM branch, is printed
        // and swallowed. The row then keeps whatever was set before the failure, so a recycled
        // holder can still show text from an earlier attendee.
        try {

            switch (getItemViewType(position)) {

                case ITEM:
                    if (attendeeInfo.get(position).getUser_id() == null)
                        Log.e("ADAPTER", "Position = " + position);

                    final ViewHolderAttendeeListRecent holderRecent = (ViewHolderAttendeeListRecent) holder;
                    holderRecent.progressBarLoadMore.setVisibility(View.GONE);
                    holderRecent.relAttendeeList.setVisibility(View.VISIBLE);
                    // The icon's view id is overwritten with the row position, replacing the id it
                    // had from the layout.
                    holderRecent.ivAttendeeAddGroup.setId(position);

                    // The signed-in user's own row is hidden by collapsing its content layout. It
                    // is found by comparing the user id with the stored logged_in_user_id
                    // preference, ignoring case. In both branches the add icon is set to GONE, so
                    // the images chosen below change its drawable while it stays hidden.
                    if ((attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))) {
                        holderRecent.ivAttendeeAddGroup.setVisibility(View.GONE);
                        holderRecent.relAttendeeList.setVisibility(View.GONE);
                    } else {
                        holderRecent.relAttendeeList.setVisibility(View.VISIBLE);
                        holderRecent.ivAttendeeAddGroup.setVisibility(View.GONE);

                    }

                    //set first name and last name
                    if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                        holderRecent.tvAttendeeName.setVisibility(View.VISIBLE);
                        holderRecent.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());

                    } else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                        holderRecent.tvAttendeeName.setVisibility(View.VISIBLE);
                        holderRecent.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());

                    } else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                        holderRecent.tvAttendeeName.setVisibility(View.VISIBLE);
                        holderRecent.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());

                    } else {
                        holderRecent.tvAttendeeName.setVisibility(View.GONE);

                    }

                    //set first name and last name ends

                    //set designation
                    if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                        holderRecent.tvAttendeeDesig.setVisibility(View.VISIBLE);
                        holderRecent.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
                    } else {
                        holderRecent.tvAttendeeDesig.setVisibility(View.GONE);

                    }
                    //end

                    //set organization
                    if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
                        holderRecent.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                        holderRecent.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
                    } else {
                        holderRecent.tvAttendeeOrgan.setVisibility(View.GONE);

                    }
                    // Linear scan of the selected list by user id, ignoring case; break stops at
                    // the first match. With an empty selected list the flag stays false and the
                    // add image is used.
                    boolean isAlreadyAdded = false;
                    if(!attendeeInfosSelected.isEmpty())
                    {
                        for(int i = 0;i<attendeeInfosSelected.size();i++)
                        {
                            if(attendeeInfosSelected.get(i).getUser_id().equalsIgnoreCase(attendeeInfoObject.getUser_id()))
                            {
                                isAlreadyAdded = true;
                                break;

                            }
                            else {
                                isAlreadyAdded = false;
                            }
                        }
                    }else
                    {
                        holderRecent.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_add_circle));
                    }

                    if(isAlreadyAdded)
                    {
                        holderRecent.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.tick_1));
                    }else
                    {
                        holderRecent.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_add_circle));
                    }


                    // The thumbnail URL is the image base path, then profile/thumb/, then the
                    // attendee's thumb name. Picasso shows the default profile picture until the
                    // download finishes. A null thumb name still forms a URL, ending in the text
                    // null.
                    String path = UtilityEventApp.IMGAGE_URL_PATH + "profile/thumb/" + attendeeInfo.get(position).getThumb();
                    Picasso.with(activity).load(path).placeholder(R.drawable.default_profile_pic).into(holderRecent.ivAttendeeProfile);

                    // A new listener is set on each bind. It captures the bound position but reads
                    // attendeeInfo at click time, so it opens whichever attendee is at that index
                    // in the current list.
                    holderRecent.relAttendeeList.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(activity, MessageSingleChatActivity.class);
                            // AttendeeInfo must implement Parcelable for this cast; otherwise the
                            // click throws ClassCastException.
                            intent.putExtra("attendee_profile_screen", (Parcelable) attendeeInfo.get(position));
                            activity.startActivity(intent);
                            // The current activity is finished after the chat screen starts, so
                            // pressing back from the chat does not return to this list.
                            activity.finish();
                        }
                    });

                    break;

                case LOADING:

                    // The LOADING binding repeats the ITEM steps but checks the attendee, its user
                    // id and most text fields for null first. When there is no profile image name
                    // it shows a letter avatar instead.
                    final ViewHolderAttendeeListRecent holderRecent2 = (ViewHolderAttendeeListRecent) holder;
                    holderRecent2.progressBarLoadMore.setVisibility(View.GONE);
                    holderRecent2.relAttendeeList.setVisibility(View.VISIBLE);
                    // Nothing is bound when the object or its user id is null, so a recycled
                    // holder keeps its previous content.
                    if (attendeeInfoObject != null) {

                        if (attendeeInfoObject.getUser_id() != null) {

                            if ((attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))) {
                                holderRecent2.ivAttendeeAddGroup.setVisibility(View.GONE);
                                holderRecent2.relAttendeeList.setVisibility(View.GONE);
                            } else {
                                holderRecent2.relAttendeeList.setVisibility(View.VISIBLE);
                                holderRecent2.ivAttendeeAddGroup.setVisibility(View.GONE);
                            }

                            //set first name and last name
                            if (attendeeInfoObject.getFirstname() != null && attendeeInfoObject.getLastname() != null) {
                                if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                    holderRecent2.tvAttendeeName.setVisibility(View.VISIBLE);
                                    holderRecent2.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());

                                } else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                    holderRecent2.tvAttendeeName.setVisibility(View.VISIBLE);
                                    holderRecent2.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());

                                } else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                    holderRecent2.tvAttendeeName.setVisibility(View.VISIBLE);
                                    holderRecent2.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());

                                } else {
                                    holderRecent2.tvAttendeeName.setVisibility(View.GONE);

                                }
                            } else {
                                holderRecent2.tvAttendeeName.setVisibility(View.GONE);
                            }

                            //set first name and last name ends

                            //set designation
                            if (attendeeInfoObject.getDesignation() != null) {
                                if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                                    holderRecent2.tvAttendeeDesig.setVisibility(View.VISIBLE);
                                    holderRecent2.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
                                } else {
                                    holderRecent2.tvAttendeeDesig.setVisibility(View.GONE);

                                }
                            } else {
                                holderRecent2.tvAttendeeDesig.setVisibility(View.GONE);
                            }
                            //end

                            //set organization
                            if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
                                holderRecent2.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                                holderRecent2.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
                            } else {
                                holderRecent2.tvAttendeeOrgan.setVisibility(View.GONE);

                            }
                            // Attendee Selected logic


                            boolean isAdded = false;
                            if(!attendeeInfosSelected.isEmpty())
                            {
                                for(int i = 0;i<attendeeInfosSelected.size();i++)
                                {
                                    if(attendeeInfosSelected.get(i).getUser_id().equalsIgnoreCase(attendeeInfoObject.getUser_id()))
                                    {
                                        isAdded = true;
                                        break;

                                    }
                                    else {
                                        isAdded = false;
                                    }
                                }
                            }else
                            {
                                holderRecent2.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_add_circle));
                            }

                            if(isAdded)
                            {
                                holderRecent2.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.tick_1));
                            }else
                            {
                                holderRecent2.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_add_circle));
                            }

                            // Attendee selected logic ends

                            if (attendeeInfoObject.getProfile_img() != null) { //if profile img name is not null
                                if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) { // if profile img name  is not ''
                                    holderRecent2.ivAttendeeProfileNA.setVisibility(View.GONE);
                                    holderRecent2.ivAttendeeProfile.setVisibility(View.VISIBLE);

                                    String path2 = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img();
                                    String path3 = UtilityEventApp.IMGAGE_URL_PATH + "profile/thumb/" + attendeeInfo.get(position).getProfile_img();
                                    // The URL is built from the profile image name under
                                    // profile/thumb/, whereas the ITEM branch uses getThumb.
                                    Picasso.with(activity).load(path3).placeholder(R.drawable.default_profile_pic).into(holderRecent2.ivAttendeeProfile);

                                } else { // if profile img name  is ''

                                    holderRecent2.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                                    holderRecent2.ivAttendeeProfile.setVisibility(View.GONE);

                                    // Avatar text size is 20 density-independent pixels converted
                                    // to pixels and truncated. Density 2.0 gives 40, and density
                                    // 1.5 gives 30.
                                    int scale = (int) (20 * activity.getResources().getDisplayMetrics().density);
                                    if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {

                                        // An empty first name gives a grey round avatar with no
                                        // letter.
                                        drawable = TextDrawable.builder().beginConfig()
                                                .textColor(Color.WHITE)
                                                .useFont(Typeface.SANS_SERIF)
                                                .fontSize(scale)
                                                .toUpperCase()
                                                .endConfig()
                                                .buildRound("", Color.parseColor("#666666"));

                                        Resources res = activity.getResources();
                                        int size = res.getDimensionPixelSize(R.dimen.letter_tile_size);
                                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                        System.out.println("postionn ---- " + position);
                                        System.out.println("First ---- " + attendeeInfo.get(position).getFirstname());
                                        // The letter tile computed here is stored in the
                                        // letterTile field, while the image view receives the
                                        // round text drawable.
                                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", size, size);

                                        holderRecent2.ivAttendeeProfileNA.setImageDrawable(drawable);
                                        System.out.println("lelelelele ---- " + letterTile);

                                    } else {
                                        // Otherwise the avatar shows the first character of the
                                        // first name, uppercased by the builder config; "maria"
                                        // shows M.
                                        drawable = TextDrawable.builder().beginConfig()
                                                .textColor(Color.WHITE)
                                                .useFont(Typeface.SANS_SERIF)
                                                .fontSize(scale)
                                                .toUpperCase()
                                                .endConfig()
                                                .buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));
                                        Resources res = activity.getResources();
                                        int size = res.getDimensionPixelSize(R.dimen.letter_tile_size);
                                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", size, size);

                                        holderRecent2.ivAttendeeProfileNA.setImageDrawable(drawable);
                                    }
                                }
                            } else { // if profile img name is  null
                                holderRecent2.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                                holderRecent2.ivAttendeeProfile.setVisibility(View.GONE);

                                int scale = (int) (20 * activity.getResources().getDisplayMetrics().density);

                                boolean isFirstnameEmpty = false;
                                // A null first name counts as empty, so this path never calls
                                // substring on null.
                                if (attendeeInfoObject.getFirstname() == null) {
                                    isFirstnameEmpty = true;
                                } else {
                                    if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                                        isFirstnameEmpty = true;
                                    }
                                }

                                if (isFirstnameEmpty) {
                                    drawable = TextDrawable.builder().beginConfig()
                                            .textColor(Color.WHITE)
                                            .useFont(Typeface.SANS_SERIF)
                                            .fontSize(scale)
                                            .toUpperCase()
                                            .endConfig()
                                            .buildRound("", Color.parseColor("#666666"));
                                    Resources res = activity.getResources();
                                    int size = res.getDimensionPixelSize(R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", size, size);
                                    holderRecent2.ivAttendeeProfileNA.setImageDrawable(drawable);
                                } else {
                                    drawable = TextDrawable.builder().beginConfig()
                                            .textColor(Color.WHITE)
                                            .useFont(Typeface.SANS_SERIF)
                                            .fontSize(scale)
                                            .toUpperCase()
                                            .endConfig()
                                            .buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));
                                    Resources res = activity.getResources();
                                    int size = res.getDimensionPixelSize(R.dimen.letter_tile_size);
                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", size, size);
                                    holderRecent2.ivAttendeeProfileNA.setImageDrawable(drawable);
                                }

                            }

                            // The row position is stored as the add icon's tag, boxed as an
                            // Integer.
                            holderRecent2.ivAttendeeAddGroup.setTag(Integer.valueOf(position));

                        }

                    }

                    break;

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateBookmarkStatus(AttendeeInfo attendeeInfoObject) {
        // Finds the first displayed row with the same user id, ignoring case, and copies only its
        // bookmark flag onto that existing object; the row's other fields stay as they were.
        // During a search only visible rows are found. A found row that is also in orig changes
        // there too, because both lists hold the same object.
        for (int i = 0; i < attendeeInfo.size(); i++) {
            if (attendeeInfo.get(i).getUser_id().equalsIgnoreCase(attendeeInfoObject.getUser_id())) {
                attendeeInfo.get(i).setIs_bookmark(attendeeInfoObject.getIs_bookmark()); //Update Isbookmark to Adapter
                pos = i;
                break;
            }
        }

        if (pos != -1) {
            // Both the user id and the bookmark flag must be numeric strings; otherwise parseInt
            // throws NumberFormatException before the refresh.
            int id = Integer.parseInt(attendeeInfoObject.getUser_id());
            int is_bookmark = Integer.parseInt(attendeeInfoObject.getIs_bookmark());

            notifyDataSetChanged();
            pos = -1;

        }

    }

    @Override
    public int getItemCount() {
        // A null list, as left by filtering with a null constraint, counts as zero rows.
        return attendeeInfo == null ? 0 : attendeeInfo.size();
    }

    // Paginations
    public void remove(AttendeeInfo attendeeInfo) {
        // Finds the row with equals, so only an equal object is removed. notifyItemRemoved lets
        // the list animate just that one removal.
        int position = this.attendeeInfo.indexOf(attendeeInfo);
        if (position > -1) {
            this.attendeeInfo.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Only sets the shared flag. The last row takes the LOADING branch the next time it is bound,
     * since no refresh is requested here.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    // Paginations
    public void removeLodinFooter() {
        // Has the same effect as removeLoadingFooter.
        isLoadingAdded = false;

    }

    // Paginations
    public void removeLoadingFooter() {
        // Clears the shared flag. updateResults calls this before merging, so the last row binds
        // as a normal item after its refresh.
        isLoadingAdded = false;
    }

    /**
     * Holds the views of one row. Optional views get their setup only when the lookup finds them,
     * and the load-more spinner starts hidden.
     */
    class ViewHolderAttendeeListRecent extends RecyclerView.ViewHolder {

        private View line;
        private RelativeLayout cardView;
        private TextView tvAttendeeName;
        private TextView tvAttendeeDesig;
        private TextView tvAttendeeOrgan;
        private RelativeLayout relAttendeeList;
        ProgressBar progressBarLoadMore;
        private ImageView ivAttendeeProfile;
        private ImageView ivAttendeeProfileNA;
        private RelativeLayout relAttendeeData;
        private ImageView ivAttendeeAddGroup;
        private View view;
        RelativeLayout relTvTime;
        TextView tvTime;


        public ViewHolderAttendeeListRecent(View view) {
            super(view);

            this.view = view;
            this.line = view.findViewById(R.id.line);
            this.cardView = (RelativeLayout) view.findViewById(R.id.cardAttendee);
            this.tvAttendeeName = (TextView) view.findViewById(R.id.tvAttendeeName);
            // setTextSize with a float uses scaled pixels, so sizes 15 and 12 follow the user's
            // font scale setting.
            if (tvAttendeeName != null)
                tvAttendeeName.setTextSize(15f);

            this.tvAttendeeDesig = (TextView) view.findViewById(R.id.tvAttendeeDesig);
            if (tvAttendeeDesig != null)
                tvAttendeeDesig.setTextSize(12f);

            this.tvAttendeeOrgan = (TextView) view.findViewById(R.id.tvAttendeeOrgan);
            if (tvAttendeeOrgan != null) {
                tvAttendeeOrgan.setTextSize(12f);
                // Keeps long organization names on one line.
                tvAttendeeOrgan.setSingleLine(true);
                tvAttendeeOrgan.setVisibility(View.VISIBLE);
            }

            this.relAttendeeList = (RelativeLayout) view.findViewById(R.id.relAttendeeList);

            this.progressBarLoadMore = (ProgressBar) view.findViewById(R.id.loadmore_progress);
            if (progressBarLoadMore != null)
                progressBarLoadMore.setVisibility(View.GONE);

            this.ivAttendeeProfile = (ImageView) view.findViewById(R.id.ivAttendeeProfile);
            this.ivAttendeeProfileNA = (ImageView) view.findViewById(R.id.ivAttendeeProfileNA);
            this.relAttendeeData = (RelativeLayout) view.findViewById(R.id.relAttendeeData);
            this.ivAttendeeAddGroup = (ImageView) view.findViewById(R.id.ivAttendeeAddGroup);

        }
    }
    @NonNull
    @Override
    public String getSectionName(int position) {
        // The fast-scroll bubble shows the first character of the first name. An empty first
        // name gives an empty section name.
        String firstname = attendeeInfo.get(position).getFirstname();
        // The section is the first character exactly as stored: "Maria" gives "M", while "maria"
        // gives "m" and lands in a section of its own. A null first name throws here.
        return firstname.isEmpty() ? "" : firstname.substring(0,1);
    }
}
