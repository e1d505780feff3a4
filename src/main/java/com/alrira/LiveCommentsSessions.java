package com.alrira;

public class LiveCommentsSessions extends BaseActivity {
}
