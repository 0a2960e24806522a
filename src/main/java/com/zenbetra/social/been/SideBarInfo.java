/*
 * Declares a class with no fields, only a public no-argument constructor.
 */
package com.zenbetra.social.been;

/**
 * The side-bar data that SideBarDataAsync hands to its listener.
 */
public class SideBarInfo {


    public SideBarInfo() {

    }
}
