/*
 * Plain data holder for one filter entry with its type, value, label and ordering number.
 */
package com.alrira.ltw;

public class LTWFilters_BO {
    public String filterType;
    public String value;
    public String displayName;
    public int displayOrder;

}
