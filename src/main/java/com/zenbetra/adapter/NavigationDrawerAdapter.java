/*
 * Builds the rows of a navigation drawer list from two parallel lists, one giving each row's title
 * and the other its icon resource, and passes row clicks back to the owning FragmentDrawer. Each
 * bind colours the row first. It then uses the title, matched ignoring case, to decide whether the
 * row is shown, hidden, or shown only when a stored preference is set, and gives shown rows
 * vertical margins that hidden rows drop. Two static fields are shared by every instance: the
 * index of the highlighted row and whether the Networking row's sub-menu is expanded. Clicking the
 * Networking row flips that flag and rebinds every row; other rows and the five sub-menu entries
 * call fragment.onItemClicked with a position or a fixed code.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelia.social.NavDrawerItem;
import com.teldelia.social.R;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {
    /**
     * Index of the row drawn in the event colour. Because it is static, every adapter instance
     * shares it, and this class only reads it, so code that changes it must also trigger a rebind
     * before the colours move.
     */
    public static int selected_item = 0;
    /**
     * Whether the Networking sub-menu is expanded. Because it is static, the state outlives this
     * adapter and any new adapter sees it. Only the Networking row's click listener flips it.
     */
    public static boolean isNetworkOpen = false;
    /**
     * Row titles, kept index for index with icon. It must hold at least as many entries as icon,
     * because the item count comes from icon while onBindViewHolder reads both lists at the same
     * position.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    /**
     * Icon resource holders, one per row; the size of this list is the item count.
     */
    List<NavDrawerItem> icon = Collections.emptyList();
    boolean isActive;
    private LayoutInflater inflater;
    private FragmentDrawer fragment;
    /**
     * Reads the stored preferences that decide the highlight colour and which rows are shown. It
     * is built from the fragment's activity.
     */
    private GeneralHelper generalHelper;

    /**
     * Stores the caller's lists by reference, so delete and any outside change act on the same
     * lists. The fragment must already have an activity, because both the inflater and the helper
     * are created from it.
     */
    public NavigationDrawerAdapter(FragmentDrawer fragment, List<NavDrawerItem> data, List<NavDrawerItem> icon) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(this.fragment.getActivity());
        this.data = data;
        this.icon = icon;
        this.generalHelper = new GeneralHelper(fragment.getActivity());
    }

    /**
     * Removes the same index from both lists so titles and icons stay aligned, then reports a
     * single removal so rows after it shift down by one. Both lists must be mutable and contain
     * the index, or remove throws before the notify runs.
     */
    public void delete(int position) {
        data.remove(position);
        icon.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout parameters are resolved against it.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The selected row gets the event colour stored in preferences, and every other row gets
        // the unselected resource colour. Color.parseColor throws IllegalArgumentException if the
        // stored value is not a colour string it can parse.
        if (position == selected_item) {
            holder.title.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            holder.icon.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
        } else {
            // The unselected colour is set on each bind, so a recycled holder that last showed the
            // selected row loses its highlight here.
            holder.title.setTextColor(fragment.getActivity().getResources().getColor(R.color.navigation_unselect));
            holder.icon.setColorFilter(fragment.getActivity().getResources().getColor(R.color.navigation_unselect));
        }

        // Title and icon are read at the same position; if data is shorter than icon, the get on
        // data throws IndexOutOfBoundsException.
        final NavDrawerItem current = data.get(position);
        NavDrawerItem currentIcon = icon.get(position);
        holder.title.setText(current.getTitle());
        holder.icon.setImageResource(currentIcon.getIcons());

        // Margins for a shown row, converted from dp on every bind: 25 on the left, 16 on top and
        // bottom, none on the right. At density 2.0 these become 50, 32 and 32 pixels.
        final LinearLayout.LayoutParams visibleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        visibleParams.setMargins(convertDipToPixels(fragment.getActivity(), 25), convertDipToPixels(fragment.getActivity(), 16), 0, convertDipToPixels(fragment.getActivity(), 16));

        // A hidden row keeps the 25 dp left margin but has no top or bottom margin, so a GONE
        // container adds no vertical space between its neighbours.
        final LinearLayout.LayoutParams hiddenParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hiddenParams.setMargins(convertDipToPixels(fragment.getActivity(), 25), convertDipToPixels(fragment.getActivity(), 0), 0, convertDipToPixels(fragment.getActivity(), 0));


        // From here each known title sets the title, icon and container visibility together and
        // gives the container the matching margins. Titles match whole and ignoring case, so
        // "Polls" and "Live Polls" are separate checks. A hidden row stays in the lists and keeps
        // its position.
        if (current.getTitle().equalsIgnoreCase("Event Info")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);

        }
        // Shown only when the quiz preference string is non-empty. Itinerary, Team Score, Case
        // Study and Venue Map below use the same non-empty test, each with its own key.
        if (current.getTitle().equalsIgnoreCase("Quiz")) {
            if (!generalHelper.loadPreferences(UtilityEventApp.QUIZ_DATA).equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }
        // Shown only when the schedule flag is true. Symposium Team, Speakers, Supporters,
        // Leaderboard, Sponsors and Gallery use the same boolean form with their own keys.
        if (current.getTitle().equalsIgnoreCase("Conference Agenda")) {
            if (generalHelper.loadBoolPreferences("schedule")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }

        }
        // Home has no preference check. Travel Info, Attendees, FAQ's, QR Code Scanner,
        // Networking, Contest, Notification, Venue Layout, Social Interaction and Chat are shown
        // the same way.
        if (current.getTitle().equalsIgnoreCase("Home")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(visibleParams);
        }
        if (current.getTitle().equalsIgnoreCase("Travel Info")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(visibleParams);
        }
        // Shown only when the document preference is non-empty.
        if (current.getTitle().equalsIgnoreCase("Itinerary")) {
            if (!generalHelper.loadPreferences("document").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }
        if (current.getTitle().equalsIgnoreCase("Team Score")) {
            // Shown only when a total score has been stored as a non-empty string.
            if (!generalHelper.loadPreferences("total_score").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }
        if (current.getTitle().equalsIgnoreCase("Case Study")) {
            if (!generalHelper.loadPreferences("case_study").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }
        if (current.getTitle().equalsIgnoreCase("Symposium Team")) {
            // The key is read exactly as spelled here, so it must match the key used wherever this
            // flag is written.
            if (generalHelper.loadBoolPreferences("commitee_member")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }
        // Hidden with no condition. Several titles below get the same treatment, so their rows
        // still take adapter positions but no space on screen.
        if (current.getTitle().equalsIgnoreCase("Edelweiss Q&A")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("QR Code Scanner")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(visibleParams);
        }
        if (current.getTitle().equalsIgnoreCase("Sponsorship Benefits")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Business Card")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Registration")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Assistant")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Who Should Attend")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Sponsorship Opportunities")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Speakers")) {
            if (generalHelper.loadBoolPreferences("speakers")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }

        if (current.getTitle().equalsIgnoreCase("Attendees")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(visibleParams);
        }

        // Shown only when is_admin equals "1"; any other stored value hides the row.
        if (current.getTitle().equalsIgnoreCase("Switch Event")) {
            if (generalHelper.loadPreferences("is_admin").equalsIgnoreCase("1")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }

        if (current.getTitle().equalsIgnoreCase("FAQ's")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(visibleParams);

        }

        // Resets the arrow and sub-menu before the Networking check. Otherwise a recycled holder
        // that last showed the Networking row would keep its arrow and expanded menu on another
        // row. Only the Networking block below turns them back on.
        holder.ivArrow.setVisibility(View.GONE);
        holder.lnrMenu.setVisibility(View.GONE);
        holder.ivArrow.setImageResource(R.drawable.down_icon);

        // Always shown, and it is the only row with an arrow. The static flag decides whether the
        // sub-menu is expanded; the arrow points up when the menu is open and down when it is
        // closed.
        if (current.getTitle().equalsIgnoreCase("Networking")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(visibleParams);
            holder.ivArrow.setVisibility(View.VISIBLE);
            if (isNetworkOpen) {
                holder.lnrMenu.setVisibility(View.VISIBLE);
                holder.ivArrow.setImageResource(R.drawable.up_icon);
            } else {
                holder.lnrMenu.setVisibility(View.GONE);
                holder.ivArrow.setImageResource(R.drawable.down_icon);
            }
        }
        if (current.getTitle().equalsIgnoreCase("Supporters")) {
            if (generalHelper.loadBoolPreferences("supporter")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }
        if (current.getTitle().equalsIgnoreCase("My Meetings")) {
            // Shown only when the meeting preference equals "1", the same test used for Switch
            // Event.
            if (generalHelper.loadPreferences(UtilityEventApp.SHOW_MEETING).equalsIgnoreCase("1") ) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }
        if (current.getTitle().equalsIgnoreCase("Live Polls")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Polls")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Tweetwall")) {
            holder.title.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("NearBy")) {
            holder.title.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Get Involved")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);

        }
        if (current.getTitle().equalsIgnoreCase("Advertisement")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Leaderboard")) {
            // This row depends on the exhibitors flag, not on a key of its own.
            if (generalHelper.loadBoolPreferences("exhibitors")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }
        if (current.getTitle().equalsIgnoreCase("Highlights")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Sponsors")) {
            if (generalHelper.loadBoolPreferences("sponsors")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }

        // Shown only when the map URL preference is non-empty.
        if (current.getTitle().equalsIgnoreCase("Venue Map")) {
            if (!generalHelper.loadPreferences(UtilityEventApp.MAP_APPC_URL).equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }

        if (current.getTitle().equalsIgnoreCase("Venue and City")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Gallery")) {
            if (generalHelper.loadBoolPreferences("gallery")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(visibleParams);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(hiddenParams);
            }
        }
        if (current.getTitle().equalsIgnoreCase("E-Papers")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Awards")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Contact Us")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }
        if (current.getTitle().equalsIgnoreCase("Contest")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(visibleParams);
        }

        if (current.getTitle().equalsIgnoreCase("Notification")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(visibleParams);
        }

        if (current.getTitle().equalsIgnoreCase("Venue Layout")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(visibleParams);
        }
        if (current.getTitle().equalsIgnoreCase("Social Interaction")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(visibleParams);
        }
        if (current.getTitle().equalsIgnoreCase("Chat")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(visibleParams);
        }
        // Hidden like the other unconditional rows; here the container is hidden before the icon,
        // which gives the same result.
        if (current.getTitle().equalsIgnoreCase("Powered by Hubilo")) {
            holder.title.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(hiddenParams);
        }





        // The last row also takes the event colour whatever selected_item is, overriding the
        // unselected colour set earlier. With seven titles, position 6 is always coloured. The
        // test uses data's size, not the item count.
        if (position == data.size() - 1) {
            holder.title.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            holder.icon.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));

        }


        // The listener captures this bind's item and reads the holder's current adapter position
        // at click time, so rows shifted by a removal report their new position. While that
        // position is pending a layout, the bound one is reported.
        holder.relNavBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Networking" expands or collapses its sub-menu instead of opening a screen
                if (current.getTitle().equalsIgnoreCase("Networking")) {
                    // Flips the shared flag; because it is static, the new state also holds for
                    // any adapter built later.
                    if (isNetworkOpen) {
                        isNetworkOpen = false;
                    } else {
                        isNetworkOpen = true;
                    }
                    // Rebinds every row, not just this one, because the flag is read only inside
                    // onBindViewHolder.
                    notifyDataSetChanged();
                } else {
                    int clickedPosition = holder.getAdapterPosition();
                    fragment.onItemClicked(v, clickedPosition != RecyclerView.NO_POSITION ? clickedPosition : position);
                }
            }
        });

        // The sub-menu entries report the fixed codes 51 to 55 through the same onItemClicked
        // parameter that rows use for positions, so the fragment tells them apart by value. They
        // are wired on every bind, though only the Networking row makes the menu visible.
        holder.tvNearBy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 51);
            }
        });

        holder.tvAttendees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 52);
            }
        });
        holder.txMyAppointments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 53);
            }
        });
        holder.txPolls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 54);
            }
        });
        holder.tvDiscussionForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 55);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Hidden rows are still counted, since they are laid out as GONE rather than removed, so
        // every position, including selected_item, counts them.
        return icon.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again. Every row layout contains the sub-menu views, whatever its title.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, ivArrow;
        TextView title;
        RelativeLayout relNavBar;
        LinearLayout lnrMenu;
        TextView tvNearBy, tvAttendees, txMyAppointments, txPolls, tvDiscussionForum;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.ivIconNav);
            ivArrow = (ImageView) itemView.findViewById(R.id.ivArrow);
            relNavBar = (RelativeLayout) itemView.findViewById(R.id.relNavBar);
            lnrMenu = (LinearLayout) itemView.findViewById(R.id.lnrMenu);

            tvNearBy = (TextView) itemView.findViewById(R.id.tvNearBy);
            tvAttendees = (TextView) itemView.findViewById(R.id.tvAttendees);
            txMyAppointments = (TextView) itemView.findViewById(R.id.txMyAppointments);
            txPolls = (TextView) itemView.findViewById(R.id.txPolls);
            tvDiscussionForum = (TextView) itemView.findViewById(R.id.tvDiscussionForum);
        }
    }

    /**
     * Scales dp by the screen density and adds 0.5 before the int cast, which rounds positive
     * values to the nearest pixel. At density 1.5, 25 dp gives 37.5 + 0.5 = 38 pixels and 16 dp
     * gives 24.5, truncated to 24.
     */
    private int convertDipToPixels(Context context, float dips) {
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
