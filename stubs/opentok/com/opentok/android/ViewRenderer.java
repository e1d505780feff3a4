// Stand-in for the OpenTok Android SDK's default video renderer: a plain View (there is no video here).
package com.opentok.android;

import android.content.Context;
import android.view.View;

class ViewRenderer extends BaseVideoRenderer {

    private final View view;

    ViewRenderer(Context context) {
        view = new View(context);
    }

    /**
     * There is no video to scale.
     */
    @Override
    public void setStyle(String key, String value) {
    }

    @Override
    public View getView() {
        return view;
    }
}
