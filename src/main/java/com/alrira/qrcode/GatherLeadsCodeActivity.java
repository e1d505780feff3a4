package com.alrira.qrcode;

import com.alrira.BaseActivity;

public class GatherLeadsCodeActivity extends BaseActivity {
}
