package com.google.code.linkedinapi.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LinkedIn client library's list of a member's positions (see Person), as text.
 */
public class Positions {

    private final List<String> positionList = new ArrayList<String>();

    /**
     * The list holds plain strings here, where the library's list holds Position objects.
     */
    public List<String> getPositionList() {
        return positionList;
    }
}
