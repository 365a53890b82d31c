/*
 * Carries a list of ZxGetQuestion items along with two String tokens, sessionToken and
 * questionToken, on top of BaseTowOutput. It implements Serializable, so Java object serialization
 * succeeds only if its superclass state and the list contents are serializable too.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.ZxGetQuestion;

import java.io.Serializable;
import java.util.List;

public class ZxGetQuestionOutput extends BaseTowOutput implements Serializable{
    private String sessionToken;
    /**
     * The two tokens are separate fields; setting one leaves the other unchanged.
     */
    private String questionToken;
    private  List<ZxGetQuestion> questions;

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getQuestionToken() {
        return questionToken;
    }

    public void setQuestionToken(String questionToken) {
        this.questionToken = questionToken;
    }

    public List<ZxGetQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ZxGetQuestion> questions) {
        this.questions = questions;
    }

}
