/*
 * Callback that delivers a list of companies with a total-items string and an int count.
 */
package com.alrira.listener;

import com.alrira.bo.Company_BO;

import java.util.ArrayList;

public interface CompaniesAsyncDoneListner {
    void onCompleted(ArrayList<Company_BO> companyBo, String totalItems, int sessTotalItems);
}
