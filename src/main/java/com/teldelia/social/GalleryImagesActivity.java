/*
 * Builds a horizontal, page-snapping picture viewer for one gallery group. The group's
 * comma-separated picture list becomes the adapter's items, and the list jumps to the passed
 * index. The toolbar is kept in a field so that onItemClicked can toggle it later.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zenbetra.adapter.GalleryImageViewAdapter;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.helper.GeneralHelper;

/**
 * The pictures of one gallery group at full size, one per page, starting at the one tapped in the
 * grid (extras "image": the group, "position": the picture's index in it).
 */
public class GalleryImagesActivity extends AppCompatActivity {

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_images);
        GeneralHelper generalHelper = new GeneralHelper(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        GalleryImageListBean group = getIntent().getParcelableExtra("image");
        getSupportActionBar().setTitle(group.getGroupName());

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewImages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper makes each fling stop on a whole picture, giving one picture per page
        // instead of free scrolling.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Example: a picture list of "a.jpg,b.jpg,c.jpg" becomes three items, so three pages.
        recyclerView.setAdapter(new GalleryImageViewAdapter(this, group.getGalleryPicture().split(",")));
        // Scrolling happens after the adapter is set, so the index exists; a missing "position"
        // extra starts at the first picture.
        recyclerView.scrollToPosition(getIntent().getIntExtra("position", 0));
    }

    /**
     * A tap on the picture shows or hides the toolbar, so the picture can be seen alone.
     */
    public void onItemClicked(int position) {
        // The position argument is not used; every call flips the toolbar between VISIBLE and
        // GONE.
        mToolbar.setVisibility(mToolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
