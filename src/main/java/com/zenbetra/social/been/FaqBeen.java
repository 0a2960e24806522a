package com.zenbetra.social.been;

/**
 * One FAQ entry, built by FaqHelper from the getFaq reply.
 */
public class FaqBeen {


    public FaqBeen() {

    }
}
