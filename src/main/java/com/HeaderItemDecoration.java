/*
 * Declares StickyHeaderInterface, the contract through which a list adapter says which position
 * heads each item, whether a position is a header, and which layout draws a header and how it is
 * filled.
 */
package com;

import android.view.View;

/**
 * Sticky list headers: the adapters of the grouped travel lists describe their headers through
 * StickyHeaderInterface.
 */
public class HeaderItemDecoration {

    public interface StickyHeaderInterface {

        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);
    }
}
