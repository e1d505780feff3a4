package com.alrira.dialog;

import com.alrira.BaseActivityForNoMenu;

public class PrivateSessionSurveyDialog extends BaseActivityForNoMenu {
}
