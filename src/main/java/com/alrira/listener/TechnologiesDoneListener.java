/*
 * Delivers AUTMTechnologyBO and TechnologyBO lists plus an int totalCount, all in one call.
 */
package com.alrira.listener;

import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.bo.TechnologyBO;

import java.util.ArrayList;

public interface TechnologiesDoneListener {
    void onComplete(ArrayList<AUTMTechnologyBO> autmBOs, ArrayList<TechnologyBO> technologyBOs, int totalCount);
}
