/*
 * Backs a sponsor list view in which each row shows a sponsor's name, an optional email, a logo
 * from the image loader, and a group title that appears only where the title changes from the row
 * above. The rows come from sponsorInfoHelpers, which is replaced either by updateResults or by
 * the filter from getFilter. The filter searches a snapshot of the full list and publishes its
 * matches back into sponsorInfoHelpers before a redraw. getView always reads the current list, so
 * titles are grouped by comparing neighbours in whatever list is shown, filtered or not.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelia.social.R;
import com.teldelia.social.SponsorDetail;
import com.teldelia.social.TextDrawable;
import com.zenbetra.social.been.SponsorsInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterSponsorList extends BaseAdapter
{
    private LayoutInflater inflater;
    private Activity activity;
    private TextDrawable drawable;
    private Bitmap letterTile;
    /**
     * Rows currently drawn; getCount, getItem and getView all index into this list, and both
     * updateResults and the filter replace the whole list rather than changing its contents.
     */
    private List<SponsorsInfo> sponsorInfoHelpers = new ArrayList<>();

    private ImageLoader2 imageLoader2;
    private ImageLoader imageLoader;

    /**
     * Roboto typeface, looked up once through GeneralHelper in the constructor and applied to each
     * newly inflated row.
     */
    private Typeface typeFace;
    private GeneralHelper generalHelper;

    public CustomAdapterSponsorList(Activity mActivity, List<SponsorsInfo> mSponsorInfoHelpers)
    {
        activity = mActivity;
        sponsorInfoHelpers = mSponsorInfoHelpers;

        imageLoader2 = new ImageLoader2(mActivity);
        imageLoader = new ImageLoader(mActivity);

        generalHelper = new GeneralHelper(mActivity);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    /**
     * Swaps in a new list and clears the filter snapshot, so the next filter pass searches the new
     * data rather than the old list.
     */
    public void updateResults(List<SponsorsInfo> results)
    {
        sponsorInfoHelpers = results;
        orig = null;
        //Triggers the list update
        notifyDataSetChanged();
    }

    /**
     * Snapshot of the full list taken on the first filter pass. Later filters always search this
     * snapshot, not the currently filtered list. updateResults resets it, so after new data
     * arrives, the next filter takes a fresh snapshot of the new list.
     */
    private List<SponsorsInfo> orig;

    /**
     * Each call builds a new Filter, but every one of them shares the adapter's orig snapshot and
     * writes its matches into sponsorInfoHelpers; Filter runs performFiltering on a worker thread
     * and publishResults on the UI thread.
     */
    public Filter getFilter()
    {
        return new Filter()
        {

            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                final FilterResults oReturn = new FilterResults();
                final ArrayList<SponsorsInfo> results = new ArrayList<SponsorsInfo>();
                // The list on screen at the first pass becomes the snapshot; because later passes
                // overwrite sponsorInfoHelpers with their matches, searching the snapshot lets a
                // shorter query bring back rows that a longer query had removed.
                if (orig == null)
                    orig = sponsorInfoHelpers;
                if (constraint != null)
                {
                    // The constraint is folded to lower case, so that the lower-cased name or
                    // title matches a query typed in any case, such as "Gold".
                    constraint = constraint.toString().toLowerCase();
                    if (orig != null && orig.size() > 0)
                    {
                        // A sponsor matches when its name, or its title if it has one, contains
                        // the query as a substring; for example, the query "gold" keeps a sponsor
                        // titled "Gold Partners".
                        for (final SponsorsInfo g : orig)
                        {
                            // getSponser_name must be non-null here; a null title is not matched.
                            if (g.getSponser_name().toLowerCase().contains(constraint.toString()) || g.getSponser_name().toUpperCase().contains(constraint.toString()) || (g.getSponserTitle() != null && (g.getSponserTitle().toLowerCase().contains(constraint.toString()) || g.getSponserTitle().toUpperCase().contains(constraint.toString()) || g.getSponserTitle().toLowerCase().contains(constraint.toString()))))
                                results.add(g);
                        }
                    }
                    // Results are set only when a constraint was given, and an empty list here
                    // means that no sponsor matched.
                    oReturn.values = results;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                // From here on getCount and getView see only the matches, until the next filter
                // pass or the next updateResults.
                sponsorInfoHelpers = (ArrayList<SponsorsInfo>) results.values;
                notifyDataSetChanged();
            }

        };
    }

    @Override
    public void notifyDataSetInvalidated()
    {
        super.notifyDataSetInvalidated();
    }

    @Override
    public int getCount()
    {
        return sponsorInfoHelpers.size();
    }

    @Override
    public Object getItem(int position)
    {
        return sponsorInfoHelpers.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so a sponsor's id changes when filtering moves it.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        inflater = activity.getLayoutInflater();
        ViewHolder holder = new ViewHolder();
        // A recycled row already carries its ViewHolder as its tag, so the view lookups and
        // typeface setup run once per inflated row.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.layout_sponsors_list, null);


            holder.tvSponsorsName = (TextView) convertView.findViewById(R.id.tvSponsorsName);
            holder.tvSponsorsEmail = (TextView) convertView.findViewById(R.id.tvSponsorsEmail);
            holder.ivSponsorProfile = (ImageView) convertView.findViewById(R.id.ivSponsorsProfile);
            holder.relSponsorList = (RelativeLayout) convertView.findViewById(R.id.relSponsorList);
            holder.tvTitleSponsors = (TextView) convertView.findViewById(R.id.tvTitleSponsors);


            // set sponsor fonts

            holder.tvSponsorsName.setTypeface(typeFace);
            holder.tvSponsorsEmail.setTypeface(typeFace);
            holder.tvTitleSponsors.setTypeface(typeFace, Typeface.BOLD);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row gets a top padding of 6, which setPadding takes in raw pixels.
        if (position == 0)
        {
            holder.relSponsorList.setPadding(0, 6, 0, 0);
        }


        holder.tvSponsorsName.setText(sponsorInfoHelpers.get(position).getSponser_name());

        // The email line is hidden when the email is null or empty and shown otherwise; both paths
        // set visibility because a recycled row may still carry the state of an earlier sponsor.
        if (sponsorInfoHelpers.get(position).getEmailId() != null)
        {
            if (sponsorInfoHelpers.get(position).getEmailId().equalsIgnoreCase(""))
                holder.tvSponsorsEmail.setVisibility(View.GONE);
            else
            {
                holder.tvSponsorsEmail.setVisibility(View.VISIBLE);
                holder.tvSponsorsEmail.setText(sponsorInfoHelpers.get(position).getEmailId());
            }
        } else
            holder.tvSponsorsEmail.setVisibility(View.GONE);

        // The title colour comes from the saved "event_color" preference, which Color.parseColor
        // must accept, such as "#FF0000"; a value it cannot parse throws IllegalArgumentException
        // while binding.
        holder.tvTitleSponsors.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

        // Titles act as group headers: row 0 always shows its title, and a later row shows its
        // title only when it differs from the previous row's title, ignoring case and surrounding
        // spaces. For example, the titles "Gold", "gold " and "Silver" show a header on rows 0 and
        // 2 only.
        if (position == 0)
        {
            holder.tvTitleSponsors.setVisibility(View.VISIBLE);
            holder.tvTitleSponsors.setText(sponsorInfoHelpers.get(position).getSponserTitle());
        } else
        {
            System.out.println(sponsorInfoHelpers.get(position).getSponserTitle());
            System.out.println(sponsorInfoHelpers.get(position - 1).getSponserTitle());
            // When either title is null, neither branch runs and this row's header visibility and
            // text are left as they were.
            if (sponsorInfoHelpers.get(position).getSponserTitle() != null && sponsorInfoHelpers.get(position - 1).getSponserTitle() != null)
            {
                if (sponsorInfoHelpers.get(position).getSponserTitle().trim().equalsIgnoreCase(sponsorInfoHelpers.get(position - 1).getSponserTitle().trim()))
                    holder.tvTitleSponsors.setVisibility(View.GONE);
                else
                {
                    holder.tvTitleSponsors.setVisibility(View.VISIBLE);
                    holder.tvTitleSponsors.setText(sponsorInfoHelpers.get(position).getSponserTitle());
                }
            }
        }

        try
        {
            // The logo URL is the thumbnail base path plus the sponsor's logo name, with the
            // default sponsor icon given as the fallback resource; an exception from the loader is
            // printed and the row is still returned.
            imageLoader.DisplayImage(UtilityEventApp.URL_SPONCER_PFORILE_IMAGE_THUMB + sponsorInfoHelpers.get(position).getLogoImage(), holder.ivSponsorProfile, false, new ProgressBar(activity), false, R.drawable.sponsers_default_icon);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // A new listener is attached on every bind so that it captures this binding's position;
        // the click reads sponsorInfoHelpers when it happens, so it sends whichever sponsor sits
        // at that position in the list current at that time.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(activity, SponsorDetail.class);
                // The cast throws ClassCastException unless the SponsorsInfo object is Parcelable;
                // the sponsor is passed under the "sponsers_activity_class_pref" extra key.
                intent.putExtra("sponsers_activity_class_pref", (Parcelable) sponsorInfoHelpers.get(position));
                activity.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Caches a row's child views so that findViewById runs only when the row is first inflated.
     */
    class ViewHolder
    {
        private TextView tvSponsorsName, tvSponsorsEmail, tvTitleSponsors;
        private ImageView ivSponsorProfile;
        private RelativeLayout relSponsorList;
    }
}
