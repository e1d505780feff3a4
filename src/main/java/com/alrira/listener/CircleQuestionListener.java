/*
 * One callback delivering CircleQuestion_BO and CircleAnswer_BO lists together with an int
 * totalCount.
 */
package com.alrira.listener;

import com.alrira.bo.CircleAnswer_BO;
import com.alrira.bo.CircleQuestion_BO;

import java.util.ArrayList;

public interface CircleQuestionListener {
    void onComplete(ArrayList<CircleQuestion_BO> questions, ArrayList<CircleAnswer_BO> answers, int totalCount);
}
