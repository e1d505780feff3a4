package com.alrira.utils;

import java.util.ArrayList;

/**
 * The answers given on one survey page. The three XML buffers are joined over all pages and sent
 * as responseXML, answerText and Comments; the id lists and the comment refill the page when the
 * user goes back to it.
 */
public class SurveyData {

    public ArrayList<String> surveyQuestionId = new ArrayList<>();
    public ArrayList<Integer> SurveyOptionId = new ArrayList<>();
    public String comment = "";

    public StringBuffer optionsXMLData = new StringBuffer();
    public StringBuffer textXMLData = new StringBuffer();
    public StringBuffer commentsXMLData = new StringBuffer();
}
