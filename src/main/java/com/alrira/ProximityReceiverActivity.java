/*
 * Shows a dialog-sized screen, three quarters of the display height, whose WebView renders beacon
 * messages for the id and name passed as intent extras. When an id is present and the network is
 * up, GetAllBeaconsByConferenceIdTask shows a progress bar, runs the load off the main thread, and
 * then turns the collected Beacon_BO entries into one HTML page for the WebView.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.bo.Beacon_BO;
import com.alrira.utils.Utils;

import java.net.SocketException;
import java.util.ArrayList;

import alrira.com.R;

public class ProximityReceiverActivity extends AppCompatActivity {
	private WebView webview;
	private String id, name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.beacondetails);
			// The height comes from integer arithmetic on the display height; for example, a
			// 1920-pixel display gives 1920 * 3 / 4 = 1440 pixels.
			getWindow().setLayout(LayoutParams.MATCH_PARENT, (getWindowManager().getDefaultDisplay().getHeight() * 3 / 4));

			this.webview = (WebView) findViewById(R.id.webview);
			webview.setVisibility(View.VISIBLE);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setDomStorageEnabled(true);
			webview.getSettings().setLoadWithOverviewMode(true);
			webview.getSettings().setUseWideViewPort(true);
			webview.getSettings().setBuiltInZoomControls(false);
			webview.getSettings().setLoadsImagesAutomatically(true);
			webview.getSettings().setDefaultFontSize(
					getResources().getDimensionPixelOffset(R.dimen.text_size_h3));
			webview.getSettings()
					.getTextSize();
			webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			webview.getSettings()
					.setUserAgentString(
							"Mozilla/5.0 (Linux; U;"
									+ "`Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like"
									+ "\tGecko) Version/4.0 Mobile Safari/530.17");

			// Links inside the message content are not followed
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					return true;
				}
			});

			// The title always comes from the "name" extra, while a missing "id" extra only
			// prevents loading.
			if (getIntent() != null) {
				id = getIntent().getStringExtra("id");
				name = getIntent().getStringExtra("name");
				((TextView) findViewById(R.id.jujamatitle)).setText(name);
			}

			// Without an id or a network connection the WebView stays empty, with no message
			// shown.
			if (id != null && NetworkCheck.CheckNetwork(ProximityReceiverActivity.this)) {

				new GetAllBeaconsByConferenceIdTask(
						ProximityReceiverActivity.this, id, name).execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * An inner, non-static class, so that onPostExecute can reach the activity's webview; context
	 * must be an Activity because of the casts used for the progress bar.
	 */
	public class GetAllBeaconsByConferenceIdTask extends AsyncTask<Void, Void, Void> {

		private String beaconId, beaconTitle;
		private static final String METHOD_NAME = "GetAllBeaconsByConferenceId";
		private Context context;
		private ArrayList<Beacon_BO> beacon_BOs = new ArrayList<>();

		public GetAllBeaconsByConferenceIdTask(Context context, String id, String title) {
			this.context = context;
			this.beaconId = id;
			this.beaconTitle = title;
		}

		@Override
		protected void onPreExecute() {
			Utils.showProgessBar((Activity) context, true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Retried up to three more times on socket errors
			try {
				getAllBeaconsByConferenceId();
			} catch (SocketException e) {
				try {
					getAllBeaconsByConferenceId();
				} catch (SocketException e1) {
					try {
						getAllBeaconsByConferenceId();
					} catch (SocketException e2) {
						try {
							getAllBeaconsByConferenceId();
						} catch (Exception e3) {
							e3.printStackTrace();
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		void getAllBeaconsByConferenceId() throws Exception {
		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				Utils.showProgessBar((Activity) context, false);
				// Entries are rendered only when at least one was collected; otherwise only the
				// progress bar is hidden.
				if (beacon_BOs.size() > 0) {

					String str = "";
					for (Beacon_BO beacon_BO : beacon_BOs) {
						// A rule is placed before each entry once some content exists, so there is
						// no leading separator; two text entries give
						// "<b>A</b><br/>a<hr/><b>B</b><br/>b".
						if (str.trim().length() != 0)
							str += "<hr/>";

						// Text and PushAlert entries render a bold title and description, and
						// Image entries a bold title and an image capped at full width; other
						// types add nothing.
						if (beacon_BO.getType().equalsIgnoreCase("text")
								|| beacon_BO.getType().equalsIgnoreCase(
										"PushAlert")) {
							str += "<b>" + beacon_BO.getTitle() + "</b>"
									+ "<br/>" + beacon_BO.getDescription();
						} else if (beacon_BO.getType().equalsIgnoreCase(
								"Image"))
							str += "<b>" + beacon_BO.getTitle() + "</b>"
									+ "<br/><img src=\""
									+ beacon_BO.getImagePath()
									+ "\" style=\"max-width:100%\"" + "/>";
					}
					// When only unrendered types were collected, str stays empty and nothing is
					// loaded.
					if (str.length() > 0) {
						str = "<html><body><p margin=\"3\">" + str
								+ "</p></body></html>";
						// Loaded with an empty base URL and a null encoding, wrapped in a single
						// paragraph inside a minimal html/body page.
						ProximityReceiverActivity.this.webview.loadDataWithBaseURL("", str, "text/html", null, "");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
