package com.alrira.dialog;

import com.alrira.BaseActivityForNoMenu;

public class CurrentSessionsDialog extends BaseActivityForNoMenu {
}
