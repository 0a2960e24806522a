/*
 * Feeds a ViewPager five fixed pages: All, Polls, Photos, Videos and Links. The constructor sorts
 * the static ActivityFeedFragment.posts into per-type buckets, builds every page fragment up front
 * and keeps a list of fragments plus a parallel list of titles, which getItem, getCount and
 * getPageTitle index into by position.
 */
package com.zenbetra.activityStream;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.fragments.PollsFragment;

import java.util.ArrayList;

public class ActivityStreamViewPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<Fragment> tabFragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    private ArrayList<Post> postArrayList;


    public ActivityStreamViewPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);

        ArrayList<Post> DFPosts = new ArrayList<>();
        ArrayList<Post> SelfiePost = new ArrayList<>();
        ArrayList<Post> PollPosts = new ArrayList<>();
        ArrayList<Post> posts = new ArrayList<>();
        ArrayList<Post> LinkPosts = new ArrayList<>();
        ArrayList<Post> introductionPosts = new ArrayList<>();
        ArrayList<Post> VideoPost = new ArrayList<>();


        // Each post lands in exactly one bucket, the first test it passes in this order; a post
        // that is both a poll and a video goes only to PollPosts. The buckets hold what posts
        // contains at this moment; later additions are not re-sorted.
        for (Post p : ActivityFeedFragment.posts) {
            if (p.isPoll()) {
                PollPosts.add(p);
            } else if (p.isDF()) {
                DFPosts.add(p);
            } else if (p.isLink()) {
                LinkPosts.add(p);
            } else if (p.isIntroduction()) {
                introductionPosts.add(p);
            } else if (p.isSelfie()) {
                SelfiePost.add(p);
            } else if (p.isVideo()) {
                VideoPost.add(p);
            } else
                posts.add(p);

        }



        tabFragments.add(new TabFragmentAll(0, ActivityFeedFragment.posts));
        tabFragments.add(new PollsFragment());
        // The Photos tab is given the unmatched leftovers and the Links tab the link
        // posts. The DF, introduction and selfie buckets are built but never used.
        tabFragments.add(new TabFragmentPhoto(3, posts));
        tabFragments.add(new TabFragmentVideo(5, VideoPost));
        tabFragments.add(new TabFragmentLinks(5, LinkPosts));



        // Titles must stay in the same order as tabFragments, since both are read by the same
        // position.
        titles.add(ActivityFeedFragment.ALL);
        titles.add("Polls");
        titles.add("Photos");
        titles.add("Videos");
        titles.add("Links");


    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt instance each time the pager asks for this position.
        return tabFragments.get(position);
    }

    @Override
    public int getCount() {
        return tabFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        super.getPageTitle(position);
        return titles.get(position);
    }


}
