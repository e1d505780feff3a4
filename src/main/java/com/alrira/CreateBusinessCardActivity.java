package com.alrira;

import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.Profile_BO;

public class CreateBusinessCardActivity extends BaseActivityForNoMenu {
    public static Businesscard_BO businesscard_BO;
    public static Profile_BO profile_BO;
    public static boolean isManageCard = false;
    public static boolean isManageNotes = false;
    public static String toPersonId = "";
}
