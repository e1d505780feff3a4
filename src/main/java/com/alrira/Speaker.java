/*
 * Speaks text messages aloud from a started service that holds one static TextToSpeech engine.
 * onCreate creates the engine, which initializes asynchronously. onStart speaks the "message"
 * extra at once if onInit has succeeded; otherwise it stores the message, so only the latest
 * message sent before readiness is spoken. The static helpers use the shared engine and need
 * onCreate to have run first.
 */
package com.alrira;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import com.alrira.model.UservaluesModel;

import java.util.Locale;

public class Speaker extends Service implements TextToSpeech.OnInitListener {

	private static TextToSpeech myTts;
	private static boolean isServiceRunning;
	private boolean isTtsReady;
	private String pendingMessage;

	@Override
	public void onCreate() {
		myTts=new TextToSpeech(this, this);
		isServiceRunning=true;

	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent,int startid){
		try {
			String message = intent.getExtras().getString("message");
			if (isTtsReady)
				speakText(message);
			else
				pendingMessage = message;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public static void speakText(String sms){
		// QUEUE_FLUSH drops whatever is currently being spoken or queued.
		myTts.speak(sms, TextToSpeech.QUEUE_FLUSH, null);
	}

	public static boolean isSpeaking(){
		return myTts.isSpeaking();
	}
	public static boolean isServiceRunning(){
		return isServiceRunning;
	}

	public static void stop(){
		myTts.stop();
	}
	@Override
	public void onDestroy() {
		isServiceRunning=false;
		if (myTts != null) {
			myTts.stop();
			myTts.shutdown();
		}
	}

	@Override
	public void onInit(int status) {

		if (status == TextToSpeech.SUCCESS) {

			if (UservaluesModel.getLoginUserValues() != null) {
				// Each conference has its own preference file. Unknown or missing language names
				// fall back to US English.
				SharedPreferences localizationPreferences = getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), 0);
				String translationString = localizationPreferences.getString("language_name", "");

				if (translationString.equalsIgnoreCase("Chinese"))
					myTts.setLanguage(Locale.CHINESE);
				else if (translationString.equalsIgnoreCase("French"))
					myTts.setLanguage(Locale.FRENCH);
				else if (translationString.equalsIgnoreCase("German"))
					myTts.setLanguage(Locale.GERMANY);
				else
					myTts.setLanguage(Locale.US);

			}
			isTtsReady = true;
			if (pendingMessage != null) {
				speakText(pendingMessage);
				pendingMessage = null;
			}
		}
	}
	

}
