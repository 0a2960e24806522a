/*
 * Plain holder for one question and its answer text. Both fields start null and are filled only
 * through the two setters. There is no other state.
 */
package com.zenbetra.social.been;

/**
 * One FAQ entry, built by FaqHelper from the getFaq reply.
 */
public class FaqBeen {

    private String question;
    private String answer;

    public FaqBeen() {

    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
