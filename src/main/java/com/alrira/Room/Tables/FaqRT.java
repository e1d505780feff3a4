package com.alrira.Room.Tables;

/**
 * Row of FAQ_TABLE. categoryName is stored in the column CategoryName. isExpanded is not a
 * column: it only remembers whether the answer is shown in the list.
 */
public class FaqRT extends BaseTable {
    public int id__=0;
    public String KEY_fAQID="";
    public String FAQSINFOONE="";
    public String FAQSINFOTWO="";
    public String FAQSINFOTHREE="";
    public String KEY_QUESTION="";
    public String KEY_ANSWER="";
    public String categoryName="";
    public boolean isExpanded;

    public String getKEY_QUESTION() {
        return KEY_QUESTION;
    }

    public String getKEY_ANSWER() {
        return KEY_ANSWER;
    }
}
