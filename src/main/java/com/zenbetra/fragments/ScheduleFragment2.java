/*
 * Builds a three-day, four-hall schedule screen by inflating one layout, caching references to its
 * day and hall containers, and switching which ones are shown when a tab is tapped. onCreateView
 * must run before any click: it fills every view field and registers this fragment as the click
 * listener for the three day tabs and twelve hall tabs, so onClick can rely on those fields being
 * set. Each click makes one day panel visible, or one hall scroll view within a single day, hides
 * its siblings, and does the same to the matching companion views. The current selection is
 * therefore held only in view visibility, not in any field. It also shows the host activity's
 * action bar, tints it with the stored event color and empties the options menu.
 */
package com.zenbetra.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

/**
 * Acts as the single click listener for all fifteen tab layouts; onClick tells them apart by view
 * id.
 */
public class ScheduleFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() in onCreateView and used to build the helper, so it is null until the
     * view has been created.
     */
    private Context mContext;
    /**
     * Companion views for the three day tabs; each is made visible or gone together with the
     * matching linearMainDay panel.
     */
    private View viewDay1,viewDay2,viewDay3;

    /**
     * Companion views for each hall tab, grouped by day; they are toggled in step with the hall
     * scroll views of the same day.
     */
    private View viewDay1HallA,viewDay1HallB,viewDay1HallC,viewDay1HallD;
    private View viewDay2HallA,viewDay2HallB,viewDay2HallC,viewDay2HallD;
    private View viewDay3HallA,viewDay3HallB,viewDay3HallC,viewDay3HallD;
    /**
     * Day tab layouts that receive clicks; their ids select the day case in onClick.
     */
    private LinearLayout linearDay1;
    private LinearLayout linearDay2;
    private LinearLayout linearDay3;


    /**
     * One content panel per day; after any day tab click exactly one of these three is VISIBLE.
     */
    private LinearLayout linearMainDay1;
    private LinearLayout linearMainDay2;
    private LinearLayout linearMainDay3;

    /**
     * Day 1 hall tab layouts; the Day 2 and Day 3 groups below follow the same pattern.
     */
    private LinearLayout linearDay1HallA;
    private LinearLayout linearDay1HallB;
    private LinearLayout linearDay1HallC;
    private LinearLayout linearDay1HallD;

    /**
     * Scroll views holding each hall's content for Day 1; within a day at most one is left visible
     * after a hall click.
     */
    private ScrollView scrollViewDay1HallA;
    private ScrollView scrollViewDay1HallB;
    private ScrollView scrollViewDay1HallC;
    private ScrollView scrollViewDay1HallD;

    private LinearLayout linearDay2HallA;
    private LinearLayout linearDay2HallB;
    private LinearLayout linearDay2HallC;
    private LinearLayout linearDay2HallD;

    private ScrollView scrollViewDay2HallA;
    private ScrollView scrollViewDay2HallB;
    private ScrollView scrollViewDay2HallC;
    private ScrollView scrollViewDay2HallD;

    private LinearLayout linearDay3HallA;
    private LinearLayout linearDay3HallB;
    private LinearLayout linearDay3HallC;
    private LinearLayout linearDay3HallD;

    private ScrollView scrollViewDay3HallA;
    private ScrollView scrollViewDay3HallB;
    private ScrollView scrollViewDay3HallC;
    private ScrollView scrollViewDay3HallD;


    /**
     * Gives access to stored preferences such as event_color and to the font lookup.
     */
    private GeneralHelper generalHelper;
    private Typeface typeFace;




    /**
     * The framework recreates fragments through this public no-argument constructor, so state has
     * to come from onCreateView rather than from constructor arguments.
     */
    public ScheduleFragment2() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // attachToRoot is false because the fragment manager adds the returned view to the
       // container itself; attaching here as well would add it twice.
       final View view = inflater.inflate(R.layout.fragment_event_schedule2, container, false);
        // Enables onCreateOptionsMenu for this fragment. The cast on the next line requires the
        // host to be a HomeActivity and throws ClassCastException otherwise.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();

        // Context is taken here, after the fragment is attached, because getActivity() is not yet
        // available during construction.
        mContext = getActivity();
        generalHelper = new GeneralHelper(mContext);
        // The statement after this one passes the stored event_color to Color.parseColor, which
        // throws IllegalArgumentException unless the string is a color it understands, such as
        // #RRGGBB.
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // Each id must exist in fragment_event_schedule2; findViewById returns null for a missing
        // id, and the listener setup and onClick would then throw NullPointerException.
        linearMainDay1 = (LinearLayout)view.findViewById(R.id.linearMainDay1);
        linearMainDay2 = (LinearLayout)view.findViewById(R.id.linearMainDay2);
        linearMainDay3 = (LinearLayout)view.findViewById(R.id.linearMainDay3);

        linearDay1 = (LinearLayout) view.findViewById(R.id.linearDay1);
        linearDay2 = (LinearLayout) view.findViewById(R.id.linearDay2);
        linearDay3 = (LinearLayout) view.findViewById(R.id.linearDay3);


       // Hall tab layouts for all three days, looked up from the same inflated root so they belong
       // to this fragment's own view tree.
       linearDay1HallA = (LinearLayout) view.findViewById(R.id.linearDay1HallA);
       linearDay1HallB = (LinearLayout) view.findViewById(R.id.linearDay1HallB);
       linearDay1HallC = (LinearLayout) view.findViewById(R.id.linearDay1HallC);
       linearDay1HallD = (LinearLayout) view.findViewById(R.id.linearDay1HallD);

       scrollViewDay1HallA = (ScrollView) view.findViewById(R.id.scrollViewDay1HallA);
       scrollViewDay1HallB = (ScrollView) view.findViewById(R.id.scrollViewDay1HallB);
       scrollViewDay1HallC = (ScrollView) view.findViewById(R.id.scrollViewDay1HallC);
       scrollViewDay1HallD = (ScrollView) view.findViewById(R.id.scrollViewDay1HallD);

       linearDay2HallA = (LinearLayout) view.findViewById(R.id.linearDay2HallA);
       linearDay2HallB = (LinearLayout) view.findViewById(R.id.linearDay2HallB);
       linearDay2HallC = (LinearLayout) view.findViewById(R.id.linearDay2HallC);
       linearDay2HallD = (LinearLayout) view.findViewById(R.id.linearDay2HallD);

       scrollViewDay2HallA = (ScrollView) view.findViewById(R.id.scrollViewDay2HallA);
       scrollViewDay2HallB = (ScrollView) view.findViewById(R.id.scrollViewDay2HallB);
       scrollViewDay2HallC = (ScrollView) view.findViewById(R.id.scrollViewDay2HallC);
       scrollViewDay2HallD = (ScrollView) view.findViewById(R.id.scrollViewDay2HallD);


       linearDay3HallA = (LinearLayout) view.findViewById(R.id.linearDay3HallA);
       linearDay3HallB = (LinearLayout) view.findViewById(R.id.linearDay3HallB);
       linearDay3HallC = (LinearLayout) view.findViewById(R.id.linearDay3HallC);
       linearDay3HallD = (LinearLayout) view.findViewById(R.id.linearDay3HallD);

       scrollViewDay3HallA = (ScrollView) view.findViewById(R.id.scrollViewDay3HallA);
       scrollViewDay3HallB = (ScrollView) view.findViewById(R.id.scrollViewDay3HallB);
       scrollViewDay3HallC = (ScrollView) view.findViewById(R.id.scrollViewDay3HallC);
       scrollViewDay3HallD = (ScrollView) view.findViewById(R.id.scrollViewDay3HallD);




        // Companion views use the plain View type because onClick only changes their visibility.
        viewDay1 = view.findViewById(R.id.viewDay1);
        viewDay2 = view.findViewById(R.id.viewDay2);
        viewDay3 = view.findViewById(R.id.viewDay3);
        viewDay1HallA = view.findViewById(R.id.viewDay1HallA);
        viewDay1HallB = view.findViewById(R.id.viewDay1HallB);
        viewDay1HallC = view.findViewById(R.id.viewDay1HallC);
        viewDay1HallD = view.findViewById(R.id.viewDay1HallD);
        viewDay2HallA = view.findViewById(R.id.viewDay2HallA);
        viewDay2HallB = view.findViewById(R.id.viewDay2HallB);
        viewDay2HallC = view.findViewById(R.id.viewDay2HallC);
        viewDay2HallD = view.findViewById(R.id.viewDay2HallD);
        viewDay3HallA = view.findViewById(R.id.viewDay3HallA);
        viewDay3HallB = view.findViewById(R.id.viewDay3HallB);
        viewDay3HallC = view.findViewById(R.id.viewDay3HallC);
        viewDay3HallD = view.findViewById(R.id.viewDay3HallD);

        // Registering this fragment on all fifteen tabs sends every tap through onClick, which
        // dispatches on the tapped view's id.
        linearDay1.setOnClickListener(this);
        linearDay2.setOnClickListener(this);
        linearDay3.setOnClickListener(this);

        linearDay1HallA.setOnClickListener(this);
        linearDay1HallB.setOnClickListener(this);
        linearDay1HallC.setOnClickListener(this);
        linearDay1HallD.setOnClickListener(this);

        linearDay2HallA.setOnClickListener(this);
        linearDay2HallB.setOnClickListener(this);
        linearDay2HallC.setOnClickListener(this);
        linearDay2HallD.setOnClickListener(this);

        linearDay3HallA.setOnClickListener(this);
        linearDay3HallB.setOnClickListener(this);
        linearDay3HallC.setOnClickListener(this);
        linearDay3HallD.setOnClickListener(this);
        // The framework attaches this returned root; the cached fields stay valid only as long as
        // this view exists.
        return view;
    }


    @Override
    public void onResume() {
        // Only delegates to the superclass; the schedule keeps whatever day and hall selection it
        // last had.
        super.onResume();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removing every item, including any added by the activity, leaves the action bar with no
        // menu entries while this screen is shown.
        menu.clear();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // action_settings is reported as handled by returning true without doing anything else;
        // every other item goes to the superclass.
        if (item.getItemId() == R.id.action_settings) {

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Every id reaching this switch belongs to one of the fifteen views registered in
        // onCreateView.
        switch (v.getId()){

            // Day cases show one panel and one companion view and hide the other two of each; GONE
            // also frees their layout space. For example, tapping linearDay2 leaves only
            // linearMainDay2 and viewDay2 visible.
            case R.id.linearDay1:{


                linearMainDay1.setVisibility(View.VISIBLE);
                linearMainDay2.setVisibility(View.GONE);
                linearMainDay3.setVisibility(View.GONE);

                viewDay1.setVisibility(View.VISIBLE);
                viewDay2.setVisibility(View.GONE);
                viewDay3.setVisibility(View.GONE);
                break;
            }
            case R.id.linearDay2:{


                linearMainDay1.setVisibility(View.GONE);
                linearMainDay2.setVisibility(View.VISIBLE);
                linearMainDay3.setVisibility(View.GONE);

                viewDay1.setVisibility(View.GONE);
                viewDay2.setVisibility(View.VISIBLE);
                viewDay3.setVisibility(View.GONE);

                break;
            }
            case R.id.linearDay3:{


                linearMainDay1.setVisibility(View.GONE);
                linearMainDay2.setVisibility(View.GONE);
                linearMainDay3.setVisibility(View.VISIBLE);

                viewDay1.setVisibility(View.GONE);
                viewDay2.setVisibility(View.GONE);
                viewDay3.setVisibility(View.VISIBLE);
                break;
            }

            // Hall cases change only the halls of their own day. For example, tapping
            // linearDay1HallC shows scrollViewDay1HallC and viewDay1HallC, hides the A, B and D
            // views of Day 1, and leaves the Day 2 and Day 3 hall selections as they were.
            case R.id.linearDay1HallA:{


                scrollViewDay1HallA.setVisibility(View.VISIBLE);
                scrollViewDay1HallB.setVisibility(View.GONE);
                scrollViewDay1HallC.setVisibility(View.GONE);
                scrollViewDay1HallD.setVisibility(View.GONE);

                viewDay1HallA.setVisibility(View.VISIBLE);
                viewDay1HallB.setVisibility(View.GONE);
                viewDay1HallC.setVisibility(View.GONE);
                viewDay1HallD.setVisibility(View.GONE);
                break;
            }
            case R.id.linearDay1HallB:{


                scrollViewDay1HallA.setVisibility(View.GONE);
                scrollViewDay1HallB.setVisibility(View.VISIBLE);
                scrollViewDay1HallC.setVisibility(View.GONE);
                scrollViewDay1HallD.setVisibility(View.GONE);

                viewDay1HallA.setVisibility(View.GONE);
                viewDay1HallB.setVisibility(View.VISIBLE);
                viewDay1HallC.setVisibility(View.GONE);
                viewDay1HallD.setVisibility(View.GONE);

                break;
            }
            case R.id.linearDay1HallC:{


                scrollViewDay1HallA.setVisibility(View.GONE);
                scrollViewDay1HallB.setVisibility(View.GONE);
                scrollViewDay1HallC.setVisibility(View.VISIBLE);
                scrollViewDay1HallD.setVisibility(View.GONE);

                viewDay1HallA.setVisibility(View.GONE);
                viewDay1HallB.setVisibility(View.GONE);
                viewDay1HallC.setVisibility(View.VISIBLE);
                viewDay1HallD.setVisibility(View.GONE);
                break;
            }
            case R.id.linearDay1HallD:{


                scrollViewDay1HallA.setVisibility(View.GONE);
                scrollViewDay1HallB.setVisibility(View.GONE);
                scrollViewDay1HallC.setVisibility(View.GONE);
                scrollViewDay1HallD.setVisibility(View.VISIBLE);

                viewDay1HallA.setVisibility(View.GONE);
                viewDay1HallB.setVisibility(View.GONE);
                viewDay1HallC.setVisibility(View.GONE);
                viewDay1HallD.setVisibility(View.VISIBLE);
                break;
            }

            // Day 2 hall cases repeat the Day 1 pattern on the Day 2 scroll views and companion
            // views.
            case R.id.linearDay2HallA:{


                scrollViewDay2HallA.setVisibility(View.VISIBLE);
                scrollViewDay2HallB.setVisibility(View.GONE);
                scrollViewDay2HallC.setVisibility(View.GONE);
                scrollViewDay2HallD.setVisibility(View.GONE);

                viewDay2HallA.setVisibility(View.VISIBLE);
                viewDay2HallB.setVisibility(View.GONE);
                viewDay2HallC.setVisibility(View.GONE);
                viewDay2HallD.setVisibility(View.GONE);
                break;
            }
            case R.id.linearDay2HallB:{


                scrollViewDay2HallA.setVisibility(View.GONE);
                scrollViewDay2HallB.setVisibility(View.VISIBLE);
                scrollViewDay2HallC.setVisibility(View.GONE);
                scrollViewDay2HallD.setVisibility(View.GONE);

                viewDay2HallA.setVisibility(View.GONE);
                viewDay2HallB.setVisibility(View.VISIBLE);
                viewDay2HallC.setVisibility(View.GONE);
                viewDay2HallD.setVisibility(View.GONE);
                break;
            }
            case R.id.linearDay2HallC:{


                scrollViewDay2HallA.setVisibility(View.GONE);
                scrollViewDay2HallB.setVisibility(View.GONE);
                scrollViewDay2HallC.setVisibility(View.VISIBLE);
                scrollViewDay2HallD.setVisibility(View.GONE);

                viewDay2HallA.setVisibility(View.GONE);
                viewDay2HallB.setVisibility(View.GONE);
                viewDay2HallC.setVisibility(View.VISIBLE);
                viewDay2HallD.setVisibility(View.GONE);
                break;
            }
            case R.id.linearDay2HallD:{


                scrollViewDay2HallA.setVisibility(View.GONE);
                scrollViewDay2HallB.setVisibility(View.GONE);
                scrollViewDay2HallC.setVisibility(View.GONE);
                scrollViewDay2HallD.setVisibility(View.VISIBLE);

                viewDay2HallA.setVisibility(View.GONE);
                viewDay2HallB.setVisibility(View.GONE);
                viewDay2HallC.setVisibility(View.GONE);
                viewDay2HallD.setVisibility(View.VISIBLE);
                break;
            }
            // Day 3 hall cases repeat the same pattern on the Day 3 fields.
            case R.id.linearDay3HallA:{


                scrollViewDay3HallA.setVisibility(View.VISIBLE);
                scrollViewDay3HallB.setVisibility(View.GONE);
                scrollViewDay3HallC.setVisibility(View.GONE);
                scrollViewDay3HallD.setVisibility(View.GONE);

                viewDay3HallA.setVisibility(View.VISIBLE);
                viewDay3HallB.setVisibility(View.GONE);
                viewDay3HallC.setVisibility(View.GONE);
                viewDay3HallD.setVisibility(View.GONE);
                break;
            }
            case R.id.linearDay3HallB:{


                scrollViewDay3HallA.setVisibility(View.GONE);
                scrollViewDay3HallB.setVisibility(View.VISIBLE);
                scrollViewDay3HallC.setVisibility(View.GONE);
                scrollViewDay3HallD.setVisibility(View.GONE);

                viewDay3HallA.setVisibility(View.GONE);
                viewDay3HallB.setVisibility(View.VISIBLE);
                viewDay3HallC.setVisibility(View.GONE);
                viewDay3HallD.setVisibility(View.GONE);


                break;
            }
            case R.id.linearDay3HallC:{


                scrollViewDay3HallA.setVisibility(View.GONE);
                scrollViewDay3HallB.setVisibility(View.GONE);
                scrollViewDay3HallC.setVisibility(View.VISIBLE);
                scrollViewDay3HallD.setVisibility(View.GONE);

                viewDay3HallA.setVisibility(View.GONE);
                viewDay3HallB.setVisibility(View.GONE);
                viewDay3HallC.setVisibility(View.VISIBLE);
                viewDay3HallD.setVisibility(View.GONE);
                break;
            }
            case R.id.linearDay3HallD:{


                scrollViewDay3HallA.setVisibility(View.GONE);
                scrollViewDay3HallB.setVisibility(View.GONE);
                scrollViewDay3HallC.setVisibility(View.GONE);
                scrollViewDay3HallD.setVisibility(View.VISIBLE);

                viewDay3HallA.setVisibility(View.GONE);
                viewDay3HallB.setVisibility(View.GONE);
                viewDay3HallC.setVisibility(View.GONE);
                viewDay3HallD.setVisibility(View.VISIBLE);
                break;
            }

            // Any other id is ignored, so a click from an unregistered view changes nothing.
            default:
                break;
        }

    }
}
