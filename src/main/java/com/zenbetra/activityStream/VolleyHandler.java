/*
 * Declares only the callback type; pos lets the receiver place a parsed jsoup Document on the row
 * that asked for it.
 */
package com.zenbetra.activityStream;

import org.jsoup.nodes.Document;

/**
 * Holds the callback that receives a fetched page (a link preview) for the list row at pos.
 */
public class VolleyHandler {

    public interface VolleyResponse {
        void getVolleyResponse(Document document, int pos);
    }
}
