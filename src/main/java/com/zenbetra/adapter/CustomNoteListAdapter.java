/*
 * Feeds a BaseAdapter list with notes. Each row shows the author's name, the note text, an
 * optional designation and organisation, a profile picture or letter tile, and the note's date.
 * The constructor sorts the given list in place by its time string, newest first. getView reads
 * from fetchAllNotes, which the Filter from getFilter replaces with the subset whose first or last
 * names contain the typed text. The unfiltered list is captured in orig the first time filtering
 * runs, so later queries search that full set, and tapping a row opens the attendee profile for
 * its note.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelia.social.AttendeeProfile;
import com.teldelia.social.LetterTileProvider;
import com.teldelia.social.R;
import com.teldelia.social.TextDrawable;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomNoteListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds the constructor argument, and later each published filter result; getCount, getItem
     * and getView all read it.
     */
    private List<FetchAllNote> fetchAllNotes = new ArrayList<>();
    /**
     * Snapshot of the unfiltered list, taken on the first filter run and null until then.
     */
    private List<FetchAllNote> orig;
    private ImageLoader imageLoader;
    private ImageLoader2 imageLoader2;
    private TextDrawable drawable;
    /**
     * Overwritten on each bind that has no profile image, then handed to DisplayImage2 for that
     * row.
     */
    private Bitmap letterTile;
    private GeneralHelper generalHelper;
    private Typeface typeFace;


    @Override
    public int getCount() {
        return fetchAllNotes.size();
    }

    public CustomNoteListAdapter(Activity mActivity, List<FetchAllNote> mFetchAllNotes) {
        this.activity = mActivity;
        this.fetchAllNotes = mFetchAllNotes;
        imageLoader = new ImageLoader(mActivity);
        imageLoader2 = new ImageLoader2(mActivity);
        generalHelper = new GeneralHelper(mActivity);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        // Sorts the caller's own list, since the field holds the same reference. Times are
        // compared as strings in reverse, so for same-length values 200 sorts before 150, while
        // "99" sorts before "150" because only the characters are compared.
        Collections.sort(fetchAllNotes, new Comparator<FetchAllNote>() {
            @Override
            public int compare(FetchAllNote lhs, FetchAllNote rhs) {
                return rhs.getTime().compareToIgnoreCase(lhs.getTime());
            }
        });
    }

    @Override
    public Object getItem(int position) {
        return fetchAllNotes.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the ID, so IDs shift whenever a filter changes the list.
        return i;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the filtered list and redraws, while the full list stays in orig.
                fetchAllNotes = (ArrayList<FetchAllNote>) results.values; // has the
                // filtered
                // values
                notifyDataSetChanged(); // notifies the data with new filtered
                // values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<FetchAllNote> results = new ArrayList<FetchAllNote>();
                // Only the first run captures the list, which at that point is still the
                // unfiltered one.
                if (orig == null)
                    orig = fetchAllNotes;
                if (constraint != null) {
                    // The constraint is folded to lower case, so that the lower-cased names
                    // match a query typed in any case, such as "Jo".
                    constraint = constraint.toString().toLowerCase();
                    if (orig != null && orig.size() > 0) {
                        // Example: the query "AN" is folded to "an" and matches a note whose first
                        // or last name contains "an" once lower-cased, and an empty query matches
                        // every note.
                        for (final FetchAllNote g : orig) {

                            // The repeated pairs add nothing.
                            if (g.getFirstname().toLowerCase()
                                    .contains(constraint.toString())
                                    || g.getFirstname().toUpperCase()
                                    .contains(constraint.toString())
                                    || g.getFirstname().toLowerCase()
                                    .contains(constraint.toString())
                                    || g.getFirstname().toUpperCase()
                                    .contains(constraint.toString())
                                    || g.getLastname().toLowerCase()
                                    .contains(constraint.toString())
                                    || g.getLastname().toUpperCase()
                                    .contains(constraint.toString())
                                    || g.getLastname().toLowerCase()
                                    .contains(constraint.toString())
                                    || g.getLastname().toUpperCase()
                                    .contains(constraint.toString()))
                                results.add(g);
                        }
                    }
                    oReturn.values = results;
                }
                return oReturn;
            }
        };

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on every call, but it is replaced by the tagged one when
        // convertView is recycled, so the lookups and typeface setup below run only for newly
        // inflated rows.
        ViewHolder holder = new ViewHolder();

        inflater = activity.getLayoutInflater();
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the row's XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.layout_note_row, null);
            holder.ivProfileNote = (ImageView) convertView
                    .findViewById(R.id.ivProfileNote);
            holder.tvUserNameNote = (TextView) convertView
                    .findViewById(R.id.tvUserNameNote);
            holder.tvNote = (TextView) convertView.findViewById(R.id.tvNoteUser);
            holder.tvTimeNote = (TextView) convertView
                    .findViewById(R.id.tvTimeNote);
            holder.tvUserDesigNote = (TextView) convertView
                    .findViewById(R.id.tvUserDesigNote);
            holder.relNoteView = (RelativeLayout) convertView.findViewById(R.id.relNoteView);
            // The time colour comes from the event_color preference; Color.parseColor throws
            // IllegalArgumentException if the stored string is not a colour it recognises.
            holder.tvTimeNote.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            holder.tvUserNameNote.setTypeface(typeFace, Typeface.BOLD);
            holder.tvNote.setTypeface(typeFace);
            holder.tvTimeNote.setTypeface(typeFace);
            holder.tvUserDesigNote.setTypeface(typeFace);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row gets 6 pixels of top padding.
        if (position == 0) {
            holder.relNoteView.setPadding(0, 6, 0, 0);
        }

        holder.tvUserNameNote.setText(fetchAllNotes.get(position).getFirstname()
                + " " + fetchAllNotes.get(position).getLastname());
        holder.tvNote.setText(fetchAllNotes.get(position).getNote());

        // Shows "designation at organisation" when both are set and the designation alone when
        // only it is set. It hides the line when the designation is empty, even if an organisation
        // exists, and both getters must return non-null strings.
        if (!fetchAllNotes.get(position).getDesignation().equalsIgnoreCase("") && !fetchAllNotes.get(position).getOrganization().equalsIgnoreCase("")) {
            holder.tvUserDesigNote.setVisibility(View.VISIBLE);
            holder.tvUserDesigNote.setText(fetchAllNotes.get(position)
                    .getDesignation()
                    + " at "
                    + fetchAllNotes.get(position).getOrganization());
        } else if (!fetchAllNotes.get(position).getDesignation().equalsIgnoreCase("") && fetchAllNotes.get(position).getOrganization().equalsIgnoreCase("")) {
            holder.tvUserDesigNote.setVisibility(View.VISIBLE);
            holder.tvUserDesigNote.setText(fetchAllNotes.get(position)
                    .getDesignation());
        } else {
            holder.tvUserDesigNote.setVisibility(View.GONE);
        }

        // A non-empty image name is loaded from the profile-image URL, with default_profile_pic as
        // the fallback.
        if (!fetchAllNotes.get(position).getProfile_img()
                .equalsIgnoreCase("")) {
            imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
                            + fetchAllNotes.get(position).getProfile_img(),
                    holder.ivProfileNote, false, new ProgressBar(activity), false,
                    R.drawable.default_profile_pic);
        } else if(fetchAllNotes.get(position).getFirstname().equalsIgnoreCase("")){
            // With an empty first name, the letter tile is built from that empty name. The URL
            // passed is just the base path, because the image name is empty, and the tile goes to
            // DisplayImage2 as its bitmap.
            drawable = TextDrawable.builder().beginConfig().textColor(Color.BLACK).useFont(Typeface.DEFAULT).fontSize(30).toUpperCase().endConfig().buildRound("", Color.GRAY);
            Resources res = activity.getResources();
            int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
            LetterTileProvider tileProvider = new LetterTileProvider(activity);
            letterTile = tileProvider.getLetterTile(fetchAllNotes.get(position).getFirstname(), "key", tileSize, tileSize);
            imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
                            + fetchAllNotes.get(position).getProfile_img(),
                    holder.ivProfileNote, false, new ProgressBar(activity), false,
                    letterTile);
        }else{
            // substring(0, 1) is reached only with a non-empty first name. The letter_tile_size
            // dimension is used for both the tile's width and its height.
            drawable = TextDrawable.builder().beginConfig().textColor(Color.BLACK).useFont(Typeface.DEFAULT).fontSize(30).toUpperCase().endConfig().buildRound(fetchAllNotes.get(position).getFirstname().substring(0, 1), Color.GRAY);
            Resources res = activity.getResources();
            int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
            LetterTileProvider tileProvider = new LetterTileProvider(activity);
            letterTile = tileProvider.getLetterTile(fetchAllNotes.get(position).getFirstname(), "key", tileSize, tileSize);
            imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
                            + fetchAllNotes.get(position).getProfile_img(),
                    holder.ivProfileNote, false, new ProgressBar(activity), false,
                    letterTile);
        }

        // An empty time leaves the time text unset. The result of getTimeAgo is discarded.
        if (!fetchAllNotes.get(position).getTime().equalsIgnoreCase("")) {
            // Long.parseLong throws NumberFormatException if the stored time is not a whole
            // number.
            long l = Long.parseLong(fetchAllNotes.get(position).getTime());
            getTimeAgo(l, activity, position);

            // The stored time is in seconds, hence the multiplication. The day of month is read
            // first so that its suffix can be built into the pattern.
            long dataMili = Long.parseLong(fetchAllNotes.get(position).getTime()) * 1000L;
            int dateDay = Integer.parseInt((String) DateFormat.format("dd", dataMili));
            String dayNumberSuffix = getDayNumberSuffix(dateDay);
            // The suffix sits inside quotes because its letters would otherwise be read as pattern
            // letters. For day 22 the pattern becomes " d'nd 'MMM, yyyy", giving " 22nd " followed
            // by the short month, a comma and the year.
            SimpleDateFormat formatter = new SimpleDateFormat(" d'" + dayNumberSuffix + " 'MMM, yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dataMili);
            String strDate = formatter.format(calendar.getTime());
            holder.tvTimeNote.setText(Html.fromHtml(strDate));
        }

        // Set on every bind, so a recycled row opens the note at its current position. The note is
        // passed as a Parcelable under note_attendee_activity_class_pref.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AttendeeProfile.class);
                intent.putExtra("note_attendee_activity_class_pref", (Parcelable) fetchAllNotes.get(position));
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Stored in each row's tag, so the view lookups run once per inflated row.
     */
    private class ViewHolder {
        private ImageView ivProfileNote;
        private TextView tvUserNameNote, tvNote, tvTimeNote, tvUserDesigNote;
        private RelativeLayout relNoteView;
    }

    /**
     * Teens take th before the last digit is checked: 11, 12 and 13 give th, while 21 gives st, 22
     * gives nd, 23 gives rd and 30 gives th.
     */
    private String getDayNumberSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Durations are in milliseconds; a day is 86,400,000, which still fits in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    private String getTimeAgo(long time, Context ctx, int position) {
        // Timestamps given in seconds are converted to milliseconds
        if (time < 1000000000000L) {
            time = time * SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        // A time in the future, or one that is zero or negative, gives null.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        // Worked cases: a 45-minute gap gives "45 minutes ago", 70 minutes gives "an hour ago", 3
        // hours gives "3 hours ago", 30 hours gives "yesterday" and 72 hours gives "3 days ago".
        // The divisions truncate, so 5.9 hours reads as 5.
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }
    }

}
