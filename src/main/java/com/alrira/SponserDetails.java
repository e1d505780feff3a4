package com.alrira;

import com.alrira.bo.Sponsor_BO;

public class SponserDetails extends BaseActivityForNoMenu {
    public static Sponsor_BO sponsor;
}
