/*
 * Exposes name, data and id through getters only; no code here assigns them, so they stay null
 * unless set reflectively.
 */
package com.alrira.bo;

public class CompanyDataPoint_BO {

    private String name;
    private String data;
    private String id;

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public String getId() {
        return id;
    }
}
