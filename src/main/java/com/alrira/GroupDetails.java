package com.alrira;

import com.alrira.bo.Groups_BO;

public class GroupDetails extends BaseActivity {
    public static Groups_BO groups_BO;
    public static String cmgFrm = "";
}
