/*
 * Maps one JSON object with "question" and "answer" fields onto a FaqBeen; the caller loops over
 * the array and calls it once per entry.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.FaqBeen;

import org.json.JSONObject;

/**
 * Turns one entry of the FAQ reply's "data" array into a FaqBeen.
 */
public class FaqHelper {

    private Context mContext;

    public FaqHelper(Context context) {
        mContext = context;
    }

    /**
     * A missing question or answer becomes an empty string.
     */
    public FaqBeen parseJsonFaqBeen(JSONObject jsonObject) {
        FaqBeen faqBeen = new FaqBeen();
        // optString returns a non-string value as text, so for example a numeric question 42
        // becomes "42".
        faqBeen.setQuestion(jsonObject.optString("question"));
        faqBeen.setAnswer(jsonObject.optString("answer"));
        return faqBeen;
    }
}
