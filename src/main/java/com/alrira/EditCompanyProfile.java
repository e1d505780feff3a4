package com.alrira;

public class EditCompanyProfile extends BaseActivityForNoMenu {
}
