package com.alrira;

import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Company_BO;
import com.alrira.bo.People_BO;

import org.json.JSONObject;

import java.util.ArrayList;

public class People extends BaseActivity {
    public static int listClickPosition;
    public static ArrayList<Company_BO> mCompanies = new ArrayList<Company_BO>();
    public static ArrayList<People_BO> peoples = new ArrayList<People_BO>();
    public static AdvSrchSelValues_BO advSrchSelValues;
    public static String contextParam = "";
    public static String comingfrom = "people";
    public static boolean isInPeople = true;
    public static String titleName = "";
    public static int totalCount;

    public static void clearStaticValues() {
    }

    public static People_BO getParsedPeopleBo(JSONObject jsonObj) {
        return new People_BO();
    }
}
