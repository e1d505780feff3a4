/*
 * Handles uncaught exceptions by sending the user back to the event list when the exception is a
 * NullPointerException, and otherwise passing it to the handler that was the default when this
 * object was built.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Intent;

import com.alrira.events.EventListActivity;

public class AlriraExceptionHandler implements
		Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	private final Activity activity;

	public AlriraExceptionHandler(Activity activityObj) {
		// Read at construction time, so whichever handler is default at that moment is the one
		// forwarded to.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		activity = activityObj;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		if (e instanceof NullPointerException) {
			// FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing EventListActivity; for
			// this exception type the default handler is not called.
			activity.startActivity(new Intent(activity, EventListActivity.class).setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, e);
		}
	}

}
