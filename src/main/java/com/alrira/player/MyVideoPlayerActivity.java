package com.alrira.player;

import com.alrira.BaseActivityForNoMenu;

public class MyVideoPlayerActivity extends BaseActivityForNoMenu {
}
