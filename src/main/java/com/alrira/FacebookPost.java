/*
 * Holds preference and activity fields and offers a session check that returns false, plus
 * authorize and Post methods with empty bodies.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;

public class FacebookPost {

	private SharedPreferences mfb_preferences;
	private Activity context;

	public boolean isFbSessionValid(Context context){		
		return false;
	}


	public void autherizefb(final Jams send, final CheckBox facebook_checkBox){
		
	}
	
	public void Post(final Activity context, final Bundle params) {
		
	}

}
