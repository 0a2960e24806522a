/*
 * Shows attendees in a RecyclerView where the user ticks people to add to a group chat, and
 * reports each tick or untick through SendUserDetailToAddInGroupInterface. Two lists are kept:
 * attendeeInfo holds the rows on screen and orig the full set. search and the Filter replace
 * attendeeInfo with a new filtered list, resetSearch points it back at orig, and updateResults
 * merges a fresh page into both. The static isLoadingAdded flag turns the last row into the
 * LOADING view type, which uses the same layout but a null-tolerant bind path. Bookmark changes
 * arrive through a static interface reference that the constructor points at this instance.
 */
package com.message;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.zenbetra.social.helper.DataBaseHelper;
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
 * Implements SectionedAdapter so the fast-scroll bubble can ask getSectionName for a letter, and
 * BookmarkAttendeeUpdateInterface so a profile screen can push bookmark changes back into the
 * rows.
 */
public class CustomAdapterGroupAttendeeList extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter,AttendeeProfile.BookmarkAttendeeUpdateInterface {

    /**
     * Rows currently bound. The constructor makes this the caller's list, so updateResults and
     * remove change that list directly. search, the Filter and resetSearch swap the reference.
     */
    private List<AttendeeInfo> attendeeInfo = new ArrayList<>();
    private MessageListInfo messageListInfo;
    LayoutInflater inflater;
    private Activity activity;
    private TextDrawable drawable;
    private Bitmap letterTile;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private DataBaseHelper dataBaseHelper;
    private Typeface typeface;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private SendUserDetailToAddInGroupInterface sendUserDetailToAddInGroupInterface;
    /**
     * Attendees already picked; onBindViewHolder shows the tick icon for any row whose user id
     * matches one of these, case-insensitively.
     */
    private List<AttendeeInfo> attendeeInfosSelected;
    /**
     * Static, so it points at whichever instance of this adapter was constructed last.
     */
    public static AttendeeProfile.BookmarkAttendeeUpdateInterface bookmarkAttendeeUpdateInterface;
    /**
     * Static and shared by every instance; when true, getItemViewType reports the last row as
     * LOADING.
     */
    public static boolean isLoadingAdded = false;
    private ImageLoader2 imageLoader2;
    private ImageLoader imageLoader;
    /**
     * Full list that search and filtering read from; it starts as the same list object as
     * attendeeInfo.
     */
    private List<AttendeeInfo> orig;
    /**
     * Scratch index used only inside updateBookmarkStatus; it is set back to -1 after a match so
     * the next call starts clean.
     */
    private int pos=-1;
    /**
     * Holder whose card HideProgessBar makes visible again; HideProgessBar clears it after each
     * call.
     */
    private ViewHolderAttendeeListRecent viewHolderProgress;

    @Override
    public void updateBookmarkStatus(AttendeeInfo attendeeInfoObject) {
        for (int i = 0; i < attendeeInfo.size(); i++) {
            // Case-insensitive, so "12" from the profile screen matches a row id of "12" however
            // either side is cased.
            if (attendeeInfo.get(i).getUser_id().equalsIgnoreCase(attendeeInfoObject.getUser_id())) {
                attendeeInfo.get(i).setIs_bookmark(attendeeInfoObject.getIs_bookmark());
                pos = i;break;

            }
        }

        if (pos!=-1) {
            // Both values must parse as decimal integers. Otherwise NumberFormatException
            // propagates out of this method before the redraw, and pos keeps the matched index.
            Integer.parseInt(attendeeInfoObject.getUser_id());
            Integer.parseInt(attendeeInfoObject.getIs_bookmark());
            // A full redraw rather than notifyItemChanged(pos), so every visible row rebinds its
            // bookmark state.
            notifyDataSetChanged();
            pos = -1;
        }
    }

    /**
     * Called with the tapped attendee, the adapter position captured when the row was bound, and
     * true for add or false for remove.
     */
    public interface SendUserDetailToAddInGroupInterface{
        void sendUserDetaitoGroupFunction(AttendeeInfo attendeeInfo,int postion,boolean isAddGroup);
    }

    /**
     * Stores the caller's lists as they are, without copying: attendeeInfos becomes both
     * attendeeInfo and orig. attendeeInfosSelected must not be null, because onBindViewHolder
     * calls isEmpty on it.
     */
    public CustomAdapterGroupAttendeeList(final Activity activity, List<AttendeeInfo> attendeeInfos,  List<AttendeeInfo> attendeeInfosSelected,MessageListInfo messageListInfo) {
        this.activity = activity;
        this.attendeeInfo = attendeeInfos;
        this.messageListInfo = messageListInfo;
        this.attendeeInfosSelected = attendeeInfosSelected;
        this.generalHelper = new GeneralHelper(activity);
        this.imageLoader2 = new ImageLoader2(activity);
        this.imageLoader = new ImageLoader(activity);
        this.usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(activity);
        this.typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        bookmarkAttendeeUpdateInterface = this;
        // Read once from the activity's static field, so that field must be set before this
        // adapter is built; a later change to it is not seen here.
        sendUserDetailToAddInGroupInterface = CreateGroupAttendeeListActivity.sendUserDetailToAddInGroupInterface;
        this.orig = attendeeInfos;
    }

    /**
     * Merges a page of results into the current list. A row whose user id matches a result
     * (case-insensitive) is replaced in place. Results matching no existing row are appended once,
     * in the order first seen. For example, with existing [A, B] and results [B', C]: row A queues
     * B' and C. Row B then matches B', drops it from the queue and is replaced. The list becomes
     * [A, B', C]. If the current list is empty every result is appended.
     */
    public void updateResults(List<AttendeeInfo> results) {

        // Clearing the flag first makes the last row bind as ITEM again once the new page is
        // added.
        if (isLoadingAdded){
            removeLoadingFooter();
        }

        int lastCount = attendeeInfo.size() - 1;
        Log.e("RECENT Adapter","Old size : "+attendeeInfo.size());
        // Results that have not matched any row yet; they are appended after the loop.
        List<AttendeeInfo> newAttendees = new ArrayList<>();
        List<AttendeeInfo> matched = new ArrayList<>();
        for(int index = 0;index < attendeeInfo.size();index++){
            AttendeeInfo info = attendeeInfo.get(index);
            for (AttendeeInfo infoResult : results){
                if (info.getUser_id().equalsIgnoreCase(infoResult.getUser_id())) {
                    // A result queued during an earlier row is dequeued once a later row claims
                    // it, so it is not appended as a duplicate. contains and indexOf rely on
                    // AttendeeInfo.equals.
                    if (newAttendees.contains(infoResult)) {
                        int i = newAttendees.indexOf(infoResult);
                        if (i >= 0)
                            newAttendees.remove(i);
                    }
                    // Replaces the row object itself, so any list that still holds the old object,
                    // such as a filtered view, keeps the old data.
                    attendeeInfo.set(index,infoResult);
                    matched.add(infoResult);
                } else {
                    // Queued only if not yet queued and not already used as a replacement, so each
                    // result is added at most once.
                    if (!newAttendees.contains(infoResult) && !matched.contains(infoResult)) {
                        newAttendees.add(infoResult);
                    }
                }
            }
        }
        if (attendeeInfo.isEmpty()) {
            for (AttendeeInfo infoResult : results) {
                if (!newAttendees.contains(infoResult)) {
                    newAttendees.add(infoResult);
                }
            }
        }

        // Appended in the order first queued, after all existing rows.
        if (newAttendees.size() > 0) {
            attendeeInfo.addAll(newAttendees);
        }
        Log.e("RECENT Adapter","new size after update : "+attendeeInfo.size());
        // When no search is active, orig now aliases the merged list, so resetSearch and later
        // filtering start from it. While a search is active, orig keeps the full list and the
        // results are merged into it as well.
        if (orig == null || orig == attendeeInfo)
            orig = attendeeInfo;
        else
            CustomAdapterStartChatAttendeeList.mergeInto(orig, results);
        // Full redraw, because rows may have been replaced at any index as well as appended.
        notifyDataSetChanged();
    }

    /**
     * Shows the stored progress holder's card again and redraws every row. It does nothing to the
     * views when no holder is stored, but always drops the stored reference.
     */
    public void HideProgessBar(){
        Log.e("Adapter Recent","Hide Progress Called!");
        // viewHolderProgress is only read and cleared in this adapter.
        if (viewHolderProgress != null){
            viewHolderProgress.cardView.setVisibility(View.VISIBLE);
            if (viewHolderProgress.view != null){
                if (viewHolderProgress.view.getTag() != null) {
                    int position = (int) viewHolderProgress.view.getTag();
                    notifyDataSetChanged();
                }else
                    notifyDataSetChanged();
            }
            else
                notifyDataSetChanged();
        }
        viewHolderProgress = null;
    }

    /**
     * Only the last row can be LOADING. For example, with 10 rows and the flag set, position 9 is
     * LOADING and positions 0 to 8 are ITEM; with the flag clear, all are ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == attendeeInfo.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Builds a new list from orig and puts it on screen, so orig stays the full set for
     * resetSearch. Matching is a case-insensitive substring test, and query must not be null.
     */
    public void search(String query) {
        // Lower-cased with the default locale, the same way each field is lower-cased below.
        query = query.toLowerCase();
        ArrayList<AttendeeInfo> result = new ArrayList<AttendeeInfo>();
        AttendeeInfo g;
        for (int i = 0; i < orig.size(); i++) {
            g = orig.get(i);
            // Rows with any of the four text fields null are skipped and never appear in search
            // results.
            if(g != null && g.getFirstname() != null && g.getLastname() != null && g.getDesignation() != null && g.getOrganization() != null) {
                Log.e("SEARCH", "FIRST NAME " + g.getFirstname());

                // The joined "first last" form catches queries that span the space. For example,
                // "ann l" matches first name "Ann", last name "Lee" only through "ann lee".
                if (g.getFirstname().toLowerCase().contains(query) ||
                        (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(query.toLowerCase()) ||
                        g.getLastname().toLowerCase().contains(query.toLowerCase()) ||
                        g.getDesignation().toLowerCase().contains(query.toLowerCase()) ||
                        g.getOrganization().toLowerCase().contains(query.toLowerCase())) {
                    result.add(g);
                }
            }
        }
        // A new list object, so later updateResults calls change this filtered list, not orig,
        // until resetSearch runs.
        attendeeInfo = result;
        notifyDataSetChanged();
    }

    /**
     * Puts the full list back on screen; after this, attendeeInfo and orig are the same object
     * again.
     */
    public void resetSearch(){
        attendeeInfo = orig;
        notifyDataSetChanged();
    }

    /**
     * Returns a new Filter on each call. It reads orig and replaces attendeeInfo with the matches
     * when results are published.
     */
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<AttendeeInfo> results = new ArrayList<>();
                // If orig was never set, the current rows become the base list for this and later
                // filters.
                if (orig == null)
                    orig = attendeeInfo;
                // A null constraint leaves values null, so publishResults sets attendeeInfo to
                // null and getItemCount then reports 0 rows.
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
                            // A row matches when its first name, last name, "first last",
                            // designation or organization contains the constraint, compared in
                            // lower case or in upper case. For example, constraint "SMI" matches
                            // last name "Smith".
                            if (g.getFirstname().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    g.getFirstname().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                    (g.getFirstname().toUpperCase() + " " + g.getLastname().toUpperCase()).contains(constraint.toString().toUpperCase()) ||
                                    (g.getFirstname().toLowerCase() + " " + g.getLastname().toLowerCase()).contains(constraint.toString().toLowerCase()) ||
                                    g.getLastname().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    g.getLastname().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                    g.getDesignation().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    g.getDesignation().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                    g.getOrganization().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    g.getOrganization().toUpperCase().contains(constraint.toString().toUpperCase())) {
                                results.add(g);
                            }
                        }
                    }
                    // An empty orig still yields an empty list here, so the screen shows no rows
                    // instead of a null list.
                    oReturn.values = results;
                }
                return oReturn;
            }

            // Runs on the main thread. The unchecked cast holds because performFiltering only ever
            // stores an ArrayList of AttendeeInfo, or null.
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list without touching orig.
                attendeeInfo = (ArrayList<AttendeeInfo>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    /**
     * Both view types inflate the same row layout and holder class; only the bind path differs.
     * Any exception leaves recent null, and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderAttendeeListRecent recent = null;
        View view;
        try {
            // Reinflated from the activity on each call, and kept in the inflater field.
            inflater = LayoutInflater.from(activity);
            switch (viewType) {
                case ITEM:
                    view = inflater.inflate(R.layout.layout_group_chat_add_attendee_list, parent, false);
                    recent = new ViewHolderAttendeeListRecent(view);
                    break;
                case LOADING:
                    view = inflater.inflate(R.layout.layout_group_chat_add_attendee_list, parent, false);
                    recent = new ViewHolderAttendeeListRecent(view);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
        return recent;
    }

    /**
     * Each row is hidden when it is the logged-in user or is already a group participant.
     * Otherwise it shows the name, designation, organization, avatar and an add or tick icon. Any
     * exception thrown while binding is caught and printed, leaving the holder as far as it got.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Read before the switch and captured by the click listeners, so clicks report this object
        // even if the list changes later.
        final AttendeeInfo attendeeInfoObject = attendeeInfo.get(position);
        try {
            switch (getItemViewType(position)) {
                case ITEM: {
                    if (attendeeInfo.get(position).getUser_id() == null) {
                        Log.e("ADAPTER", "Position = " + position);
                    }
                    final ViewHolderAttendeeListRecent holderRecent = (ViewHolderAttendeeListRecent) holder;
                    // The progress bar is always hidden, because the footer row shows an attendee
                    // too.
                    holderRecent.progressBarLoadMore.setVisibility(View.GONE);
                    holderRecent.relAttendeeList.setVisibility(View.VISIBLE);
                    // Overwrites the view ids with the position, so a view's id tells which row it
                    // belongs to.
                    holderRecent.ivAttendeeAddGroup.setId(position);
                    holderRecent.relAttendeeData.setId(position);
                    // The preference key "logged_in_user_id" holds the signed-in user; that user's
                    // own row is collapsed so they cannot add themselves.
                    if (attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                        holderRecent.ivAttendeeAddGroup.setVisibility(View.GONE);
                        holderRecent.relAttendeeList.setVisibility(View.GONE);
                    }else {
                        holderRecent.relAttendeeList.setVisibility(View.VISIBLE);
                        holderRecent.ivAttendeeAddGroup.setVisibility(View.VISIBLE);
                    }
                    // When a group is given, its participant list must be non-null. A row whose
                    // _id equals a participant's getUserMongoid, case-insensitively, is hidden.
                    if (messageListInfo != null) {
                        List<ParticipantGroupInfo> participantGroupInfos = messageListInfo.getParticipantGroupInfos();
                        // Every non-matching participant sets both views visible and a match
                        // breaks out with them hidden. So with a non-empty participant list, this
                        // loop's outcome replaces the logged-in-user check above.
                        for (int i =0;i<participantGroupInfos.size();i++) {
                            if (attendeeInfo.get(position).get_id().equalsIgnoreCase(participantGroupInfos.get(i).getUserMongoid())){
                                holderRecent.ivAttendeeAddGroup.setVisibility(View.GONE);
                                holderRecent.relAttendeeList.setVisibility(View.GONE);
                                break;
                            }else {
                                holderRecent.ivAttendeeAddGroup.setVisibility(View.VISIBLE);
                                holderRecent.relAttendeeList.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        if (attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                            holderRecent.ivAttendeeAddGroup.setVisibility(View.GONE);
                            holderRecent.relAttendeeList.setVisibility(View.GONE);
                        }else {
                            holderRecent.relAttendeeList.setVisibility(View.VISIBLE);
                            holderRecent.ivAttendeeAddGroup.setVisibility(View.VISIBLE);
                        }
                    }

                    // Four cases for the name. Both set gives "Ann Lee", only the first gives
                    // "Ann", only the last gives "Lee", and neither hides the text. A null first
                    // or last name throws here, and the outer catch ends the bind.
                    if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                        holderRecent.tvAttendeeName.setVisibility(View.VISIBLE);
                        holderRecent.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());
                    }else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                        holderRecent.tvAttendeeName.setVisibility(View.VISIBLE);
                        holderRecent.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
                    }else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                        holderRecent.tvAttendeeName.setVisibility(View.VISIBLE);
                        holderRecent.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                    }else {
                        holderRecent.tvAttendeeName.setVisibility(View.GONE);
                    }

                    // Empty designation or organization hides its line so the row closes up.
                    if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                        holderRecent.tvAttendeeDesig.setVisibility(View.VISIBLE);
                        holderRecent.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
                    }else {
                        holderRecent.tvAttendeeDesig.setVisibility(View.GONE);
                    }

                    if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
                        holderRecent.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                        holderRecent.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
                    }else {
                        holderRecent.tvAttendeeOrgan.setVisibility(View.GONE);
                    }

                    // icon ends true only if some selected attendee has the same user id,
                    // case-insensitively; the loop breaks at the first match.
                    boolean icon = false;
                    if (!attendeeInfosSelected.isEmpty()){
                        for (int i=0;i<attendeeInfosSelected.size();i++){
                            if (attendeeInfosSelected.get(i).getUser_id().equalsIgnoreCase(attendeeInfoObject.getUser_id())) {
                                icon = true;
                                break;
                            }else {
                                icon = false;
                            }
                        }
                    }else {
                        holderRecent.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_add_circle));
                    }

                    if (icon){
                        holderRecent.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.tick_1));
                    }else {
                        holderRecent.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_add_circle));
                    }

                    // ITEM rows load the thumbnail named by getThumb under the image URL path.
                    // Picasso shows default_profile_pic until it arrives.
                    String path = UtilityEventApp.IMGAGE_URL_PATH + "profile/thumb/" + attendeeInfo.get(position).getThumb();
                    Picasso.with(activity).load(path).placeholder(R.drawable.default_profile_pic).into(holderRecent.ivAttendeeProfile);

                    final ViewHolderAttendeeListRecent holderRecentFinal = holderRecent;

                    // Tapping the add icon toggles it. The state is read from the icon itself, so
                    // the toggle follows what is shown, not attendeeInfosSelected.
                    holderRecent.ivAttendeeAddGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Compares drawable constant states, because a freshly loaded
                            // group_add_circle is a new Drawable object and would never be equal
                            // by reference.
                            if (holderRecentFinal.ivAttendeeAddGroup.getDrawable().getConstantState().equals(activity.getResources().getDrawable(R.drawable.group_add_circle).getConstantState())){
                                holderRecentFinal.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.tick_1));
                                if (sendUserDetailToAddInGroupInterface != null)
                                    sendUserDetailToAddInGroupInterface.sendUserDetaitoGroupFunction(attendeeInfoObject,position,true);
                            }else {
                                holderRecentFinal.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_add_circle));
                                sendUserDetailToAddInGroupInterface.sendUserDetaitoGroupFunction(attendeeInfoObject,position,false);
                            }
                        }
                    });

                    // The whole data area toggles selection in the same way as the add icon.
                    holderRecent.relAttendeeData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holderRecentFinal.ivAttendeeAddGroup.getDrawable().getConstantState().equals(activity.getResources().getDrawable(R.drawable.group_add_circle).getConstantState())){
                                holderRecentFinal.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.tick_1));
                                if (sendUserDetailToAddInGroupInterface != null)
                                    sendUserDetailToAddInGroupInterface.sendUserDetaitoGroupFunction(attendeeInfoObject,position,true);
                            }else {
                                holderRecentFinal.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_add_circle));
                                sendUserDetailToAddInGroupInterface.sendUserDetaitoGroupFunction(attendeeInfoObject,position,false);
                            }
                        }
                    });
                    break;
                }
                // The footer row: the same layout as ITEM, but null user ids, names and
                // designations are guarded. The avatar comes from getProfile_img, with a letter
                // tile when that is missing or empty.
                case LOADING: {
                    // The progress bar stays hidden here as well, and the row shows the last
                    // attendee.
                    final ViewHolderAttendeeListRecent holderRecent1 = (ViewHolderAttendeeListRecent) holder;
                    holderRecent1.progressBarLoadMore.setVisibility(View.GONE);
                    holderRecent1.relAttendeeList.setVisibility(View.VISIBLE);

                    // A null row or a null user id leaves the holder's views as they were last
                    // bound.
                    if (attendeeInfoObject != null) {
                        if (attendeeInfoObject.getUser_id() != null) {

                            if (attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                holderRecent1.ivAttendeeAddGroup.setVisibility(View.GONE);
                                holderRecent1.relAttendeeList.setVisibility(View.GONE);
                            }else {
                                holderRecent1.relAttendeeList.setVisibility(View.VISIBLE);
                                holderRecent1.ivAttendeeAddGroup.setVisibility(View.VISIBLE);
                            }
                            if (messageListInfo != null) {
                                List<ParticipantGroupInfo> participantGroupInfos = messageListInfo.getParticipantGroupInfos();
                                for (int i =0;i<participantGroupInfos.size();i++) {
                                    if (attendeeInfo.get(position).get_id().equalsIgnoreCase(participantGroupInfos.get(i).getUserMongoid())){
                                        holderRecent1.ivAttendeeAddGroup.setVisibility(View.GONE);
                                        holderRecent1.relAttendeeList.setVisibility(View.GONE);
                                        break;
                                    }else {
                                        holderRecent1.ivAttendeeAddGroup.setVisibility(View.VISIBLE);
                                        holderRecent1.relAttendeeList.setVisibility(View.VISIBLE);
                                    }
                                }
                            }else {
                                if (attendeeInfo.get(position).getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                                    holderRecent1.ivAttendeeAddGroup.setVisibility(View.GONE);
                                    holderRecent1.relAttendeeList.setVisibility(View.GONE);
                                }else {
                                    holderRecent1.relAttendeeList.setVisibility(View.VISIBLE);
                                    holderRecent1.ivAttendeeAddGroup.setVisibility(View.VISIBLE);
                                }
                            }

                            // A null first or last name hides the name line; otherwise the same
                            // four cases as in ITEM apply.
                            if (attendeeInfoObject.getFirstname() != null && attendeeInfoObject.getLastname() != null) {
                                if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                    holderRecent1.tvAttendeeName.setVisibility(View.VISIBLE);
                                    holderRecent1.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname() + " " + attendeeInfo.get(position).getLastname());
                                }else if (!attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                    holderRecent1.tvAttendeeName.setVisibility(View.VISIBLE);
                                    holderRecent1.tvAttendeeName.setText(attendeeInfo.get(position).getFirstname());
                                }else if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("") && !attendeeInfo.get(position).getLastname().equalsIgnoreCase("")) {
                                    holderRecent1.tvAttendeeName.setVisibility(View.VISIBLE);
                                    holderRecent1.tvAttendeeName.setText(attendeeInfo.get(position).getLastname());
                                }else {
                                    holderRecent1.tvAttendeeName.setVisibility(View.GONE);
                                }
                            }else {
                                holderRecent1.tvAttendeeName.setVisibility(View.GONE);
                            }

                            // A null designation hides its line; empty strings hide it as well.
                            if (attendeeInfoObject.getDesignation() != null) {

                                if (!attendeeInfo.get(position).getDesignation().equalsIgnoreCase("")) {
                                    holderRecent1.tvAttendeeDesig.setVisibility(View.VISIBLE);
                                    holderRecent1.tvAttendeeDesig.setText(attendeeInfo.get(position).getDesignation());
                                }else {
                                    holderRecent1.tvAttendeeDesig.setVisibility(View.GONE);
                                }
                            }else {
                                holderRecent1.tvAttendeeDesig.setVisibility(View.GONE);
                            }

                            if (!attendeeInfo.get(position).getOrganization().equalsIgnoreCase("")) {
                                holderRecent1.tvAttendeeOrgan.setVisibility(View.VISIBLE);
                                holderRecent1.tvAttendeeOrgan.setText(attendeeInfo.get(position).getOrganization());
                            }else {
                                holderRecent1.tvAttendeeOrgan.setVisibility(View.GONE);
                            }

                            // The same tick-icon selection check as in ITEM.
                            boolean icon = false;
                            if (!attendeeInfosSelected.isEmpty()){
                                for (int i=0;i<attendeeInfosSelected.size();i++){
                                    if (attendeeInfosSelected.get(i).getUser_id().equalsIgnoreCase(attendeeInfoObject.getUser_id())) {
                                        icon = true;
                                        break;
                                    }else {
                                        icon = false;
                                    }
                                }
                            }else {
                                holderRecent1.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_add_circle));
                            }

                            if (icon){
                                holderRecent1.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.tick_1));
                            }else {
                                holderRecent1.ivAttendeeAddGroup.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_add_circle));
                            }

                            // Picks between a photo and a lettered circle. A null profile image,
                            // or an empty one, shows ivAttendeeProfileNA instead of the photo
                            // view.
                            if (attendeeInfoObject.getProfile_img() != null) {

                                // A non-empty image name loads the thumb under the image URL path,
                                // named by getProfile_img rather than getThumb.
                                if (!attendeeInfo.get(position).getProfile_img().equalsIgnoreCase("")) {
                                    holderRecent1.ivAttendeeProfileNA.setVisibility(View.GONE);
                                    holderRecent1.ivAttendeeProfile.setVisibility(View.VISIBLE);

                                    String path = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfo.get(position).getProfile_img();
                                    Picasso.with(activity).load(UtilityEventApp.IMGAGE_URL_PATH + "profile/thumb/" + attendeeInfo.get(position).getProfile_img()).placeholder(R.drawable.default_profile_pic).into(holderRecent1.ivAttendeeProfile);
                                }else {

                                    // No photo, so the round text avatar is shown and the photo
                                    // view is collapsed.
                                    holderRecent1.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                                    holderRecent1.ivAttendeeProfile.setVisibility(View.GONE);

                                    //set fontsize for first name first letter
                                    float dp = 20;
                                    // Converts 20 dp to pixels for the avatar letter; for example,
                                    // density 2.0 gives 40.0, cast to 40 px.
                                    float px = dp * activity.getResources().getDisplayMetrics().density;

                                    int fontsize = (int) px;

                                    // isName is true when the first name is empty, which selects a
                                    // blank circle instead of a letter.
                                    boolean isName = false;
                                    if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")){
                                        isName = true;
                                    }

                                    //genera name from first letter
                                    if (isName) {
                                        // A gray round drawable with white sans-serif text and no
                                        // letter.
                                        drawable = TextDrawable.builder()
                                                .beginConfig()
                                                .textColor(Color.WHITE)
                                                .useFont(Typeface.SANS_SERIF)
                                                .fontSize(fontsize) /* size in px */
                                                .toUpperCase()
                                                .endConfig()
                                                .buildRound("", Color.parseColor("#666666"));

                                        Resources res = activity.getResources();
                                        int avatarSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

                                        // letterTile is built from the first name at the
                                        // letter_tile_size dimension and stored in the field; the
                                        // image view is given drawable.
                                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                        System.out.println("postionn ---- " + position);
                                        System.out.println("First ---- " + attendeeInfo.get(position).getFirstname());
                                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", avatarSize, avatarSize);

                                        holderRecent1.ivAttendeeProfileNA.setImageDrawable(drawable);

                                        System.out.println("lelelelele ---- " + letterTile);

                                    }else {
                                        // The first character of the first name, upper-cased by
                                        // the builder config; for example, "ann" shows "A" on the
                                        // gray circle.
                                        drawable = TextDrawable.builder()
                                                .beginConfig()
                                                .textColor(Color.WHITE)
                                                .useFont(Typeface.SANS_SERIF)
                                                .fontSize(fontsize) /* size in px */
                                                .toUpperCase()
                                                .endConfig()
                                                .buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));

                                        Resources res = activity.getResources();
                                        int avatarSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

                                        LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                        letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", avatarSize, avatarSize);

                                        holderRecent1.ivAttendeeProfileNA.setImageDrawable(drawable);
                                    }

                                }
                            }else {

                                // A null profile image takes the same letter-tile path. Here the
                                // first name may also be null, and a null first name counts as no
                                // name.
                                holderRecent1.ivAttendeeProfileNA.setVisibility(View.VISIBLE);
                                holderRecent1.ivAttendeeProfile.setVisibility(View.GONE);

                                //set fontsize for first name first letter
                                float dp = 20;
                                float px = dp * activity.getResources().getDisplayMetrics().density;

                                int fontsize = (int) px;

                                // Null and empty first names both give a blank circle.
                                boolean isName = false;
                                if (attendeeInfoObject.getFirstname() == null){
                                    isName = true;
                                }else {
                                    if (attendeeInfo.get(position).getFirstname().equalsIgnoreCase("")) {
                                        isName = true;
                                    }
                                }

                                //genera name from first letter
                                if (isName) {
                                    drawable = TextDrawable.builder()
                                            .beginConfig()
                                            .textColor(Color.WHITE)
                                            .useFont(Typeface.SANS_SERIF)
                                            .fontSize(fontsize) /* size in px */
                                            .toUpperCase()
                                            .endConfig()
                                            .buildRound("", Color.parseColor("#666666"));

                                    Resources res = activity.getResources();
                                    int avatarSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", avatarSize, avatarSize);

                                    holderRecent1.ivAttendeeProfileNA.setImageDrawable(drawable);

                                }else {
                                    drawable = TextDrawable.builder()
                                            .beginConfig()
                                            .textColor(Color.WHITE)
                                            .useFont(Typeface.SANS_SERIF)
                                            .fontSize(fontsize) /* size in px */
                                            .toUpperCase()
                                            .endConfig()
                                            .buildRound(attendeeInfo.get(position).getFirstname().substring(0, 1), Color.parseColor("#666666"));

                                    Resources res = activity.getResources();
                                    int avatarSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

                                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                                    letterTile = tileProvider.getLetterTile(attendeeInfo.get(position).getFirstname(), "key", avatarSize, avatarSize);

                                    holderRecent1.ivAttendeeProfileNA.setImageDrawable(drawable);
                                }

                            }

                            // Tags carry the bound position on the add icon and the data area.
                            holderRecent1.ivAttendeeAddGroup.setTag(position);
                            holderRecent1.relAttendeeData.setTag(position);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * attendeeInfo is null after a filter run with a null constraint; 0 keeps the list empty
     * instead of failing.
     */
    @Override
    public int getItemCount() {
        return attendeeInfo == null ? 0 : attendeeInfo.size();
    }

    /**
     * Matches by AttendeeInfo.equals and removes only the first match, with a single-item remove
     * animation. It does nothing when the attendee is not shown. The removal changes the caller's
     * list when no search is active.
     */
    public void remove(AttendeeInfo note) {
        int position = attendeeInfo.indexOf(note);
        if (position > -1) {
            attendeeInfo.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Only sets the shared flag, without notifying, so the last row turns into LOADING on the next
     * bind.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    /**
     * Only clears the shared flag, the same as removeLoadingFooter.
     */
    public void removeLodinFooter(){
        isLoadingAdded = false;
    }

    /**
     * Also called by updateResults before merging, so the last row binds as ITEM again.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

    }

    /**
     * The fast-scroll bubble text is the first character of the row's first name, as stored, so
     * "ann" shows "a". The first name must not be null.
     */
    @Override
    @NonNull
    public String getSectionName(int position) {
        String firstName = attendeeInfo.get(position).getFirstname();
        // attendees without a first name get an empty section
        return firstName.isEmpty() ? "" : firstName.substring(0, 1);
    }

    /**
     * Holds the row's views, looked up once per inflated row; every field may be null if the
     * layout lacks that id, and only some are checked.
     */
    class ViewHolderAttendeeListRecent extends RecyclerView.ViewHolder{
        private View view;
        private View line;
        private RelativeLayout cardView;
        private TextView tvAttendeeName;
        private TextView tvAttendeeDesig;
        private TextView tvAttendeeOrgan;
        private RelativeLayout relAttendeeList;
        ProgressBar progressBarLoadMore;
        private ImageView ivAttendeeProfile,ivAttendeeProfileNA;
        private RelativeLayout relAttendeeData;
        private ImageView ivAttendeeAddGroup;
        TextView tvTime;
        RelativeLayout relTvTime;

        /**
         * Sets fixed text sizes in scaled pixels: 15 for the name, and 12 for designation and
         * organization.
         */
        public ViewHolderAttendeeListRecent(View itemView) {
            super(itemView);

            this.view = itemView;
            line = itemView.findViewById(R.id.line);
            cardView = (RelativeLayout) itemView.findViewById(R.id.cardAttendee);
            tvAttendeeName = (TextView) itemView.findViewById(R.id.tvAttendeeName);
            // Guarded because a missing id would otherwise throw on setTextSize.
            if (tvAttendeeName != null)
                tvAttendeeName.setTextSize(15);

            tvAttendeeDesig = (TextView) itemView.findViewById(R.id.tvAttendeeDesig);
            if (tvAttendeeDesig != null)
                tvAttendeeDesig.setTextSize(12);
            tvAttendeeOrgan = (TextView) itemView.findViewById(R.id.tvAttendeeOrgan);
            // Organization is kept to one line, and it starts visible until onBindViewHolder
            // decides.
            if (tvAttendeeOrgan != null) {
                tvAttendeeOrgan.setTextSize(12);
                tvAttendeeOrgan.setSingleLine(true);
                tvAttendeeOrgan.setVisibility(View.VISIBLE);
            }
            relAttendeeList = (RelativeLayout) itemView.findViewById(R.id.relAttendeeList);
            // The progress bar starts hidden, and both bind paths keep it hidden.
            progressBarLoadMore = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
            if (progressBarLoadMore != null)
                progressBarLoadMore.setVisibility(View.GONE);
            ivAttendeeProfile = (ImageView) itemView.findViewById(R.id.ivAttendeeProfile);
            ivAttendeeProfileNA = (ImageView) itemView.findViewById(R.id.ivAttendeeProfileNA);
            relAttendeeData = (RelativeLayout) itemView.findViewById(R.id.relAttendeeData);
            ivAttendeeAddGroup = (ImageView) itemView.findViewById(R.id.ivAttendeeAddGroup);


        }
    }

}
