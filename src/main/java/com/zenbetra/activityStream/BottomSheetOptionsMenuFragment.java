/*
 * Shows a bottom sheet that lists the actions for one post and relays their outcome. The post, the
 * delete and pin listeners, the position and the type come through the constructor and are passed
 * unchanged to RecyclerViewOptionsMenuAdapter. The sheet puts its own listeners in between, so it
 * is dismissed before the caller's listener runs.
 */
package com.zenbetra.activityStream;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldelia.social.R;
import com.zenbetra.activityStreamModels.Post;

import java.util.ArrayList;

/**
 * The options sheet of a post: "Pin Post" (when a pin listener is given) and "Delete", through
 * RecyclerViewOptionsMenuAdapter. The sheet closes when the server has answered, and the caller's
 * listener gets the result.
 */
public class BottomSheetOptionsMenuFragment extends BottomSheetDialogFragment {

    private Post post;
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream;
    private RecyclerViewOptionsMenuAdapter.PinInterfaceActivityStream pinInterfaceActivityStream;
    /**
     * Only passed on to the adapter; the sheet itself never reads it.
     */
    private int position;
    private String type;

    public BottomSheetOptionsMenuFragment() {
    }

    /**
     * Fields set here are not saved, so a sheet the framework rebuilds through the empty
     * constructor has a null post, which onCreate checks.
     */
    public BottomSheetOptionsMenuFragment(Post post, RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream,
                                          int position, String type, RecyclerViewOptionsMenuAdapter.PinInterfaceActivityStream pinInterfaceActivityStream) {
        this.post = post;
        this.deleteInterfaceActivityStream = deleteInterfaceActivityStream;
        this.position = position;
        this.type = type;
        this.pinInterfaceActivityStream = pinInterfaceActivityStream;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (post == null) {
            // Recreated by the framework without its post and listeners; close the sheet.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_activity_stream, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewOptionMenu);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayList<String> options = new ArrayList<>();
        // The pin entry comes first and appears only when a pin listener exists, so onPin can
        // never reach a null listener; Delete is always the last row.
        if (pinInterfaceActivityStream != null) {
            options.add("Pin Post");
        }
        options.add("Delete");

        RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream onDelete = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
            @Override
            public void onDeleteFeed(String status, int position, Post post, String msg) {
                // Unlike dismiss, dismissAllowingStateLoss does not fail when the reply arrives
                // after the activity has saved its state.
                dismissAllowingStateLoss();
                deleteInterfaceActivityStream.onDeleteFeed(status, position, post, msg);
            }
        };
        RecyclerViewOptionsMenuAdapter.PinInterfaceActivityStream onPin = new RecyclerViewOptionsMenuAdapter.PinInterfaceActivityStream() {
            @Override
            public void onPinPost(String status, int position, Post post, String msg) {
                dismissAllowingStateLoss();
                pinInterfaceActivityStream.onPinPost(status, position, post, msg);
            }
        };
        // The sheet itself also goes to the adapter, together with the wrapping listeners rather
        // than the caller's own.
        recyclerView.setAdapter(new RecyclerViewOptionsMenuAdapter(getActivity(), options, post, onDelete, position,
                "", "", "", "", type, "", this, onPin));
        return view;
    }
}
