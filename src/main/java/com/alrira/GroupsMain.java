package com.alrira;

import com.alrira.bo.Groups_BO;

import java.util.ArrayList;

public class GroupsMain extends BaseActivity {
    public static boolean anyChangeOccurs = false;
    public static int firstindex = 0, lastindex = 15;
    public static ArrayList<Groups_BO> groups = new ArrayList<Groups_BO>();
    public static int selBtn = 0, selTab = 0;
}
