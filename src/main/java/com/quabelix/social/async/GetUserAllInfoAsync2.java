/*
 * Holds a single callback interface and no request logic, so whatever code performs the lookup
 * must call it itself.
 */
package com.quabelix.social.async;

import com.zenbetra.social.been.UserInfo;

/**
 * The lookup of a user's whole profile as the likes list names it: only its listener, which
 * receives the loaded UserInfo (null when nothing came back).
 */
public class GetUserAllInfoAsync2 {

    public interface IGetUserAllInfoLisener {
        void onGetUserALlInfoCompleted(UserInfo userinfo);
    }
}
