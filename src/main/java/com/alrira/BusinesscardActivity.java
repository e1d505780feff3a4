/*
 * Shows the user's business cards in one RecyclerView under three tabs: collected cards (received
 * or scanned), the user's own cards, and lists of people in card requests. Each load calls a REST
 * endpoint, fills mbusinesscards or mPeople, and then sets ScannedCardsAdapter,
 * BusinessCardAdapter or RequestsAdapter on that view. The static selTab and selFilterType
 * remember the tab and filter, and onCreate replays a click on the saved tab to reload it.
 * Scanning a card runs from the camera to a decode, a caption dialog, PNG bytes built in the
 * background, an upload, and a reload of the scanned list. Cards that arrive in NFC intents or as
 * Handler messages open an accept dialog.
 */
package com.alrira;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Intents;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.RequestedPeople_BO;
import com.alrira.bo.SelectedPhotoRotate;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.ChooseVCardDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.BusinessCardMethods;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fragments.AddOrUpdateNoteDialogFragment;
import com.alrira.gallery.util.ImageResizer;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.BusinessCardsListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.login.LoginActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinesscardActivity extends BaseActivity {

	/**
	 * When true, the back key leaves through the gamification screens instead of the normal back
	 * handling. Some other screen sets it, and this class never resets it.
	 */
	public static boolean isFromGamification=false;
	
	/**
	 * One list view serves all three tabs. Each load replaces its adapter, so whichever load
	 * finishes last decides what is on screen.
	 */
	RecyclerView recyclerView;
	// Intent request codes
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_DISCOVERABLE_MODE = 3;
    private static final int REQUEST_NFC_MODE = 4;
    /**
     * Used as the Message.what value for an NFC send. It is 6 so it cannot clash with the message
     * types 1 to 5 declared below.
     */
    private static final int MESSAGE_SENT_NFC = 6;
	/**
	 * Index into mfilterTypes and so into the filter dialog's positions. On tabs 0 and 2 only 0
	 * and 1 are valid. Clicking those tabs resets it to 0. It is static, so it survives into the
	 * next instance of this screen.
	 */
	public static int selFilterType=0;
	/**
	 * 0 is the collection tab, 1 is the user's own cards and 2 is requests. Being static, it lets
	 * onCreate reopen the last tab by calling callOnClick on the matching view.
	 */
	public static int selTab=0;
	/**
	 * createCard and sendCard are relabelled by setButtonBackgrounds, so what they do on click
	 * depends on selTab at the moment of the click.
	 */
	private TextView myCollections,myCards,requests,createCard,sendCard,exportCard;
	private View exportdivider;
	private LinearLayout typeLayout;
	private TextView ftValue;
	/**
	 * Read from the "launchFor" extra. The value "pushAlerts" makes onBackPressed simply finish.
	 */
	private String comingFrom;
	private String selCardId="";
	// Message types handled by mHandler
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    // Keys of the message data bundle
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    // Name of dsevice of which has BT capability and where we want to connect to.
    private String mConnectedDeviceName = null;
    
    // Local NFC adapter
    private NfcAdapter mNfcAdapter;
    
    /**
     * D is a compile-time switch for the debug log in onActivityResult, and TAG is the log tag it
     * uses.
     */
    private static final boolean D = true;
    private static final String TAG = "BluetoothChat";
	
    /**
     * The cards currently shown by BusinessCardAdapter or ScannedCardsAdapter. Send, export, vCard
     * mail and the address-book insert also look cards up here by adapter position. Loads for tab
     * 1 replace the reference, while received and scanned loads clear and refill the same list.
     */
    private ArrayList<Businesscard_BO> mbusinesscards = new ArrayList<Businesscard_BO>();
    /**
     * "0" means no sender. getSenderIdfromSwipeCards copies any other value into swipeCard_Id and
     * resets it, and its current value is sent as FromPersonID by the received-cards and export
     * requests.
     */
    public static String senderId="0";
    /**
     * Request code that routes the WRITE_CONTACTS permission answer to addCardToAddressBook in
     * onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_CONTACT = 1212;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Reuses the shared h_menu and hides its search and home items, since this screen supplies
		// neither.
		getMenuInflater().inflate(R.menu.h_menu, menu);
		
		// Hide Search for Businesscards
		MenuItem searchItem = menu.findItem(R.id.searchButton);
		searchItem.setVisible(false);
		// Hide Home for Businesscards
		MenuItem hmenu = menu.findItem(R.id.homeButton);
		hmenu.setVisible(false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    int itemId = item.getItemId();
	    // Clears the isOnResume flag inherited from BaseActivity before running this screen's own
	    // back logic in onBackPressed.
	    if (itemId == R.id.backButton) {
	    	isOnResume = false;
	    	onBackPressed();
	        return true;
	    }
	    if (itemId == R.id.homeButton) {
	    	Intent intent = new Intent(BusinesscardActivity.this,DashboardActivity.class);
	    	startActivity(intent);
	        return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Labels for the filter dialog. Their order fixes what each dialog position means: on tab 0, 0
	 * is received and 1 is scanned; on tab 2, 0 is received requests and 1 is sent requests.
	 */
	private ArrayList<String> mfilterTypes=new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		try {
			
			// The last argument is true only when app settings exist and their default navigation
			// screen is "Business Cards". Null settings give false instead of a
			// NullPointerException.
			new MenudrawerSupport().intializeMenudrawer(
					BusinesscardActivity.this,R.layout.businesscards_list,
					(UservaluesModel.getAppSettings()!=null)?UservaluesModel.getAppSettings().getDefaultNavScreen().equals("Business Cards"):false);
			
			comingFrom = getIntent().getStringExtra("launchFor");
			
			// A tab display name looked up by id 21 takes priority as the title. The localized
			// business-cards title is the fallback when that lookup returns null.
			String mTitle=Utils.getTabDPNameById(21);
			if(mTitle!=null){
				setTitle(mTitle);
			}else{
				setTitle(StringsModel.getStrings().optString(StringsModel.business_cards_title));
			}
			
			TextView nodataTextView = (TextView) findViewById(R.id.nodataTextView);
			nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
			
			findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(BusinesscardActivity.this)));
			
			myCollections = (TextView) findViewById(R.id.collections_txt);
			myCollections.setText(StringsModel.getValue(StringsModel.tab_mycollections));
			
			myCards = (TextView) findViewById(R.id.cards_txt);
			myCards.setText(StringsModel.getValue(StringsModel.mycards));
			
			requests = (TextView) findViewById(R.id.requests_txt);
			requests.setText(StringsModel.getValue(StringsModel.requests));
			
			createCard = (TextView) findViewById(R.id.create_card);
			sendCard = (TextView) findViewById(R.id.send_card);
			
			exportCard = (TextView) findViewById(R.id.export_card);
			exportCard.setText(StringsModel.getValue(StringsModel.export_cards));
			exportdivider=findViewById(R.id.export_divider);
			
			typeLayout = (LinearLayout) findViewById(R.id.typeLayout);
			
			TextView text = (TextView) findViewById(R.id.ft_text);
			text.setText(StringsModel.getValue(StringsModel.filter).toUpperCase(Locale.getDefault()));
			
			ftValue = (TextView) findViewById(R.id.ft_value);
			ftValue.setTypeface(StaticData.typeface_bold);
			
			// NfcAdapter.getDefaultAdapter returns null on devices without NFC, so mNfcAdapter may
			// be null.
			mNfcAdapter=getNFCAdapter();

			new TrackDetails(BusinesscardActivity.this,"Businesscard");
			
			recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
			
			MyLinearlayManager layoutManager = new MyLinearlayManager(BusinesscardActivity.this);
        	recyclerView.setLayoutManager(layoutManager);
        	recyclerView.setBackgroundColor(ContextCompat.getColor(BusinesscardActivity.this, R.color.app_back_color));
        	// Runs before the tab replay below, so swipeCard_Id is already set when the first rows
        	// bind and the matching card can be highlighted.
        	getSenderIdfromSwipeCards();
				
				myCollections.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Switching to the collection tab resets the filter to "received" before
						// loading. loadFilterTypes runs afterwards to rebuild the two labels and
						// show the one at selFilterType.
						selTab=0;
						selFilterType=0;
						setButtonBackgrounds();
						loadCards();
						loadFilterTypes();
					}
				});
				
				myCards.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The filter row is hidden on this tab, so neither selFilterType nor the
						// filter labels are touched.
						selTab=1;
						
						setButtonBackgrounds();
						loadCards();
					}
				});
				
				requests.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// With selFilterType reset to 0, loadCards asks for the received-requests
						// people list.
						selTab=2;
						selFilterType=0;
						setButtonBackgrounds();
						loadCards();
						loadFilterTypes();
							
					}
				});
				
				createCard.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// On tab 1 this creates a new card for the user. The
						// CreateBusinessCardActivity statics are cleared first, so no earlier edit
						// or target person carries over. On tab 0 it opens the request screen. Tab
						// 2 hides the whole actions row.
						if(selTab==1){
							if(NetworkCheck.CheckNetwork(getApplicationContext())){
								CreateBusinessCardActivity.isManageCard=false;
								CreateBusinessCardActivity.isManageNotes=false;
								CreateBusinessCardActivity.toPersonId="";
								BusinessCardMethods.callGetBasicDetailsByPersonId(BusinesscardActivity.this);
							}else{
								Utils.showNetworkOfFAlert(BusinesscardActivity.this);
							}
							
						}else if(selTab==0){
							startActivity(new Intent(BusinesscardActivity.this,RequestBusineesCard.class)); 
						}
					}
				});
				
				sendCard.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if(selTab==1){
							// The choice depends on how many cards are loaded. For example, three
							// cards open a picker whose result becomes ShareBusinessCard.cardId,
							// one card is shared directly, and none shows an alert.
							if(mbusinesscards.size()>1){
								new ChooseVCardDialog(BusinesscardActivity.this, mbusinesscards, new AsyncDoneListener() {

									@Override
									public void onComplete(String strRes) {
										ShareBusinessCard.cardId=strRes;
										ShareBusinessCard.isVcardShare=false;
										startActivity(new Intent(BusinesscardActivity.this,ShareBusinessCard.class));
									}
								}).show();
							}else if(mbusinesscards.size()==1){
								ShareBusinessCard.cardId=mbusinesscards.get(0).getBusinessCardId();
								ShareBusinessCard.isVcardShare=false;
								startActivity(new Intent(BusinesscardActivity.this,ShareBusinessCard.class));
							}else{
								Utils.showAlertDialog(BusinesscardActivity.this, StringsModel.getValue(StringsModel.alert_no_cards_to_send));
							}
						}else if(selTab==0){
							// On the collection tab the same button scans a card with the camera.
							// From Marshmallow on, the runtime CAMERA permission is checked first.
							if(Utils.hasMarshmallow()){
								checkCameraPermission();
							}else{
								callCamera();
							}
						}
							
					}
				});
				
				findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						
						// The dialog gets the current label and the label list, and reports the
						// chosen index back through selectedPos.
						TypesDialog types = new TypesDialog(
								BusinesscardActivity.this, 
								ftValue.getText().toString(), 
								mfilterTypes, 
								new TypesDialog.SelTypeListener() {
									
									@Override
									public void selectedPos(final int pos) {
										
										// Reset the value
										ftValue.setText(mfilterTypes.get(pos));
										
										// pos is not written back to selFilterType, so a later
										// loadCards on tab 2 still uses the stored index. On tab
										// 0, position 0 reloads received cards and any other
										// position loads scanned cards. On tab 2, pos picks
										// received (0) or sent (1) requests.
										if(NetworkCheck.CheckNetwork(getApplicationContext())){
											if(selTab==0){
												
												if(pos==0){
													callGetAllReceivedBusinessCardsByPersonId();
												}else {
													callScannedBusinessCards();
												}
												 
											} else if(selTab==2){
												callGetAllBusinessCardPeople(pos);
											}
										}else{
											Utils.showNetworkOfFAlert(BusinesscardActivity.this);
										}
										
									}
						});
						types.show();
					}
				});
				
				exportCard.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Export needs at least one card in mbusinesscards. That list holds
						// whatever the collection tab loaded last, received or scanned.
						if(mbusinesscards.size()>0){
							showExportCardDialog();
						}else{
							Utils.showAlertDialog(BusinesscardActivity.this, StringsModel.getValue(StringsModel.alert_no_cards_to_export));
						}
						
					}
				});
				
				// Replays a click on the saved tab so its styling, filter labels and data load run
				// the same way as a user tap.
				if(selTab==1){
					myCards.callOnClick();
				}else if(selTab==2){
					requests.callOnClick();
				}else{
					myCollections.callOnClick();
				}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Business card id to highlight in BusinessCardAdapter. "0" means no row is highlighted.
	 */
	private String swipeCard_Id="0";
	
	private void getSenderIdfromSwipeCards(){
		
		// For example, senderId "57" becomes swipeCard_Id "57" and marks isOnResume. senderId then
		// always returns to "0", so a later instance does not highlight the same card again.
		if(!senderId.equals("0")){
			isOnResume=true;
			swipeCard_Id=senderId;
		}
		
		senderId="0";
	}
	
	/**
	 * Applies the tab's labels, icons and visibility, and marks the selected segment. Tab 2 only
	 * hides the actions row, so createCard and sendCard keep their previous labels but cannot be
	 * tapped there.
	 */
	void setButtonBackgrounds(){
		if(selTab==0){
			
			createCard.setText(StringsModel.getValue(StringsModel.request_card));
			createCard.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.request_vcard,0,0);
			
			sendCard.setText(StringsModel.getValue(StringsModel.scan_card));
			
			exportCard.setVisibility(View.VISIBLE);
			exportdivider.setVisibility(View.VISIBLE);
			
			typeLayout.setVisibility(View.VISIBLE);
			
			findViewById(R.id.actionslayout).setVisibility(View.VISIBLE);
			
			myCollections.setBackgroundResource(R.drawable.selected_left);
			myCards.setBackgroundResource(R.drawable.unselected_middle);
			requests.setBackgroundResource(R.drawable.unselected_right);
		
		}else if(selTab==1){
			
			createCard.setText(StringsModel.getValue(StringsModel.createCard));
			createCard.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.create_vcard,0,0);
			
			sendCard.setText(StringsModel.getValue(StringsModel.send_card));
			
			exportCard.setVisibility(View.GONE);
			exportdivider.setVisibility(View.GONE);
			
			typeLayout.setVisibility(View.GONE);
			
			findViewById(R.id.actionslayout).setVisibility(View.VISIBLE);
			
			myCollections.setBackgroundResource(R.drawable.unselected_left);
			myCards.setBackgroundResource(R.drawable.selected_middle);
			requests.setBackgroundResource(R.drawable.unselected_right);
			
		}else if(selTab==2){
			
			typeLayout.setVisibility(View.VISIBLE);
			
			findViewById(R.id.actionslayout).setVisibility(View.GONE);
			
			myCollections.setBackgroundResource(R.drawable.unselected_left);
			myCards.setBackgroundResource(R.drawable.unselected_middle);
			requests.setBackgroundResource(R.drawable.selected_right);
		}
	}
	
	/**
	 * Full-screen dialog that asks the server to email the user's collection. Its only action is
	 * the email row.
	 */
	void showExportCardDialog(){
		
		final Dialog dialog=new Dialog(BusinesscardActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.export_vcard);
		
		((TextView)dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.export_vcards));
		((TextView)dialog.findViewById(R.id.title)).setText(StringsModel.getValue(StringsModel.export_vcards));
		((TextView)dialog.findViewById(R.id.title)).setTypeface(StaticData.typeface_bold);
		((TextView)dialog.findViewById(R.id.desc)).setText(StringsModel.getValue(StringsModel.export_cards_desc));
		TextView tv=((TextView)dialog.findViewById(R.id.email));
		tv.setText(StringsModel.getValue(StringsModel.email_cards));
		
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
				
				if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
					Utils.showProgessBar(BusinesscardActivity.this, true);
					
					final StringBuilder builder = new StringBuilder();
					// GET query with the user's id, the conference id and the current senderId as
					// FromPersonID.
					builder.append("BusinessCard/SendMyCollectionAsEmailWithAttachment?");
					builder.append("PersonId=" + UservaluesModel.getLoginUserValues().getUserId());
					builder.append("&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId());
					
					
					builder.append("&FromPersonID=" + senderId);
					
					RESTServiceCall.callGETMethod(BusinesscardActivity.this, builder.toString(), null, new AsyncJsonDoneListener() {
						
						@Override
						public void resultJson(String result, JSONObject json) {
							
							Utils.showProgessBar(BusinesscardActivity.this, false);
							
							// In the callbacks in this class, a non-null result string is a
							// message to show instead of reading json. A blank message shows
							// nothing here.
							if(result!=null){
								if(result.trim().length()>0){
									Utils.showAlertDialog(BusinesscardActivity.this, result);
								}
							}else{
								
								// Only the exact server text "Email sent successfully." (ignoring
								// case) is swapped for the localized success toast. Any other
								// non-blank alertMessage is shown as it is.
								if(json!=null&&json.optJSONObject("ResultData")!=null&&json.optJSONObject("ResultData").optString("alertMessage")!=null){
									if(json.optJSONObject("ResultData").optString("alertMessage").trim().length()>0){
										if(json.optJSONObject("ResultData").optString("alertMessage").trim().equalsIgnoreCase("Email sent successfully.")){
											Utils.showToast(BusinesscardActivity.this, StringsModel.getValue(StringsModel.alert_email_sent_success));
										}else{
											Utils.showToast(BusinesscardActivity.this, json.optJSONObject("ResultData").optString("alertMessage").trim());
										}
										
									}
								}
							}
							
						}
					});
					
				}else{
					Utils.showNetworkOfFAlert(BusinesscardActivity.this);
				}
			}
		});
		dialog.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// Copies the window's current attributes and widens them to fill the screen. They are
		// applied after show().
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		
		// Applies the app font to every view in the dialog content.
		CustomFont customFont = new CustomFont();
		View view = dialog.findViewById(android.R.id.content);
		customFont.overrideFonts(view);
	}
	
	/**
	 * If CAMERA is already granted, this goes straight to callCamera_. Otherwise it requests the
	 * permission, and the answer arrives in onRequestPermissionsResult under
	 * MY_PERMISSIONS_REQUEST_CAMERA.
	 */
	void checkCameraPermission(){
		
		try {
			
			int hasCameraPermission = ContextCompat.checkSelfPermission(BusinesscardActivity.this, Manifest.permission.CAMERA);
			
			if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
				
				ActivityCompat.requestPermissions(BusinesscardActivity.this,
						new String[] {Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
	            
			}else{
				callCamera_();
			}
		
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_CAMERA:
		    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {			   
		        callCamera();
		    } else {
		    	Utils.checkAndShowPermissionDeniedAlert(BusinesscardActivity.this, Manifest.permission.CAMERA);
		    }
		    break;
		    
		// A granted contacts permission resumes the insert for the card stored earlier in
		// addVcardPosition.
		case MY_PERMISSIONS_REQUEST_CONTACT:
		    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {			    	
		        addCardToAddressBook();
		    } else {
		    	Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.WRITE_CONTACTS);
		    }
		    break;
		}
		
	}
	
	/**
	 * Entry point for scanning that works on every API level. Only Marshmallow and later need the
	 * runtime permission check.
	 */
	void callCamera(){
		
		if(Utils.hasMarshmallow()){
			checkCameraPermission();
		}else{
			callCamera_();
		}
		
	}
	
	/**
	 * A final field with a constant initializer, so it is a compile-time constant and can serve as
	 * a case label in onRequestPermissionsResult.
	 */
	private final int MY_PERMISSIONS_REQUEST_CAMERA = 101;
	/**
	 * Static so the capture target outlives this instance while the camera app is in front.
	 * onActivityResult rebuilds the file path from its last path segment.
	 */
	private static Uri mImageCaptureUri;
	private static final int CAMERA_PHOTO = 100;
	void callCamera_() {

		
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		// For example "tmp_alrira_<millis>.jpg". The timestamp gives each capture its own file
		// name in the capture folder.
		String fileName = "tmp_alrira_"+ String.valueOf(System.currentTimeMillis()) + ".jpg";
		File mediaFile = new File(NetworkCheck.getImageCapFolder(this),
				fileName);
		// Converts the file into the Uri handed to the camera. onActivityResult only relies on its
		// last path segment being the file name.
		mImageCaptureUri = DeviceOreoSetting.changeOreoFileSettiongs(this, mediaFile);

		intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION,
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// With EXTRA_OUTPUT set, the camera writes the full image to this Uri instead of returning
		// only a thumbnail in the result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

		try {

			intent.putExtra("return-data", true);

			// If no app can capture images, ActivityNotFoundException is caught and logged, and
			// the user sees nothing.
			startActivityForResult(intent, CAMERA_PHOTO);

		} catch (ActivityNotFoundException e) {

			e.printStackTrace();
		}
	}
	
	/**
	 * Tab 1 leaves the list empty, so the label is not touched. Tabs 0 and 2 get exactly two
	 * labels each.
	 */
	void loadFilterTypes(){
		
		mfilterTypes.clear();
		
		if(selTab==0){
			mfilterTypes.add(StringsModel.getValue(StringsModel.cards_received));
			mfilterTypes.add(StringsModel.getValue(StringsModel.scanned_cards));
		}else if(selTab==2){
			mfilterTypes.add(StringsModel.getValue(StringsModel.vcard_request_received));
			mfilterTypes.add(StringsModel.getValue(StringsModel.vcard_request_sent));
		}
		
		if(mfilterTypes.size()>0){
			// selFilterType must be 0 or 1 here. Any other value would throw
			// IndexOutOfBoundsException, which onCreate's catch only logs.
			ftValue.setText(mfilterTypes.get(selFilterType));
		}
	}
	
	/**
	 * Chooses the request for the current tab: received cards on 0, the user's own cards on 1, and
	 * requests people on 2 using the stored filter index. Offline, it shows the network alert and
	 * leaves the list as it was.
	 */
	void loadCards(){
		
		if(NetworkCheck.CheckNetwork(getApplicationContext())){
			
			if(selTab==0){
				callGetAllReceivedBusinessCardsByPersonId();
			}else if(selTab==1){
				BusinessCardMethods.callGetAllBusinessCardsByPersonId(this, new BusinessCardsListener() {
					
					@Override
					public void onComplete(ArrayList<Businesscard_BO> businessCards) {
						
						// Swaps in the list returned by BusinessCardMethods, so the adapter and
						// the later position lookups in mbusinesscards share the same object.
						mbusinesscards=businessCards;
						
						// With no cards, the empty-state layout shows the my-cards no-data text
						// plus a tip heading and tip text.
						if(mbusinesscards.size()>0){
							
							findViewById(R.id.nodataLayout).setVisibility(View.GONE);
							recyclerView.setAdapter(new BusinessCardAdapter(mbusinesscards));
						}else{
							findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
							TextView nodataTextView = (TextView) findViewById(R.id.nodataTextView);
							nodataTextView.setText(	StringsModel.getStrings().optString(StringsModel.nodata_text_my_businesscards));
							TextView tipTextView = (TextView) findViewById(R.id.tipTextView);
							tipTextView.setText(StringsModel.getStrings().optString(StringsModel.tip_my_businesscards));
							TextView tipTxt = (TextView) findViewById(R.id.tipTxt);
							tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));
							findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
						}
						
					}
				});
			}else{
				callGetAllBusinessCardPeople(selFilterType);
			}
		}else{
			Utils.showNetworkOfFAlert(BusinesscardActivity.this);
		}
		
	}
	
	/**
	 * Returns null when the device has no NFC hardware.
	 */
	private NfcAdapter getNFCAdapter(){
		return NfcAdapter.getDefaultAdapter(this);
	}
	
   /**
    * Uses BluetoothManager.getAdapter, which needs API 18 or later.
    */
   BluetoothAdapter getBluetoothAdapter(){
	   return getBluetoothAdapterForJBMR2();
   }
   
   BluetoothAdapter getBluetoothAdapterForJBMR2() {
       final BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);

       return manager.getAdapter();
   }
	
	@Override
	protected void onStart() {
		super.onStart();
		// A "callingActivity" extra of 1 switches the action bar menu through the BaseActivity
		// helper. It runs on every start, not only the first.
		if(getIntent().getIntExtra("callingActivity", 0)==1){
			changeActionBarMenu();
		}
		
	}
	
	@Override
    public void onBackPressed() {
		
		// Checked in order: a push-alert launch just finishes, and a gamification launch hands off
		// to the gamification screens. Otherwise Utils decides whether this first-level screen may
		// finish.
		if(comingFrom!=null&&comingFrom.equalsIgnoreCase("pushAlerts")){
			comingFrom="";
			finish();
		}else if(isFromGamification){
			// Online, this fetches the gamification report (with false as its flag). Offline, it
			// reopens InAppGamificationActivity with CLEAR_TOP. Both paths then finish this
			// screen.
			if(NetworkCheck.CheckNetwork(getApplicationContext())){
				GamificationMethods.callGetGamificationReportByPerson(this, false);
			} else {
				Intent intent=new Intent(this, InAppGamificationActivity.class);
		    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(intent);
			}
			finish();
		}else{
			if(Utils.onBackPressedFromFirstLevelScreens(this)){
				finish();
			}
		}
    }
	
	/**
	 * Loads the user's scanned cards for the current conference into mbusinesscards and binds
	 * ScannedCardsAdapter.
	 */
	void callScannedBusinessCards(){
		
		Utils.showProgessBar(BusinesscardActivity.this, true);
		
		final StringBuilder builder = new StringBuilder();
		builder.append("BusinessCard/GetAllScannedBusinessCards?");
		builder.append("conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.append("&personId=" + UservaluesModel.getLoginUserValues().getUserId());
		
		RESTServiceCall.callGETMethod(BusinesscardActivity.this, builder.toString(), null, new AsyncJsonDoneListener() {
			
			@Override
			public void resultJson(String result, JSONObject json) {
			
				// Only a non-blank result counts as an error. A blank string falls through to the
				// json branch like a null result.
				if(result!=null&&result.trim().length()>0){
					Utils.showProgessBar(BusinesscardActivity.this, false);
					Utils.showAlertDialog(BusinesscardActivity.this, result);
				}else{
					
					if(json!=null){
						Utils.showProgessBar(BusinesscardActivity.this, false);
						// The list is cleared in place before parsing, so a response without
						// ResultData.Data.Table leaves it empty and shows the no-scanned-cards
						// text.
						mbusinesscards.clear();
						if(json.optJSONObject("ResultData")!=null&&json.optJSONObject("ResultData").optJSONObject("Data")!=null&&
								json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table")!=null){
							Businesscard_BO card=null;
							
							JSONArray array = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
					
							// Null rows are skipped. Each scanned card keeps its server Id, its
							// Title, ScannedCopyURL as the photo, and Remarks as the notes.
							for (int i = 0; i < array.length(); i++) {
								
								JSONObject json2 = array.optJSONObject(i);
								
								if(json2!=null){
									
									card=new Businesscard_BO();
									
									card.setBusinessCardId(json2.optString("Id"));
									card.setPersonId(json2.optString("PersonId"));
									card.setConferenceId(json2.optString("ConferenceId"));
									card.setCardTitle(json2.optString("Title"));
									card.setPhoto(json2.optString("ScannedCopyURL"));
									card.setNotes(json2.optString("Remarks"));
									
									mbusinesscards.add(card);
									
								}
							}
						}

						if(mbusinesscards.size()>0){
							
							findViewById(R.id.nodataLayout).setVisibility(View.GONE);
							recyclerView.setAdapter(new ScannedCardsAdapter());
						}else{
							findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
							TextView nodataTextView = (TextView) findViewById(R.id.nodataTextView);
							nodataTextView.setText(StringsModel.getValue(StringsModel.no_scanned_cards));
						}
						
					}
				}
				
			}
		});

	}

	/**
	 * Reads the mbusinesscards field on every call instead of keeping its own copy, so it always
	 * shows the current contents of that field.
	 */
	class ScannedCardsAdapter extends RecyclerView.Adapter<ScannedCardsAdapter.ScannedCardsHolder>{

		@Override
		public ScannedCardsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView=LayoutInflater.from(BusinesscardActivity.this).inflate(R.layout.scanned_businesscard_row, parent, false);
			return new ScannedCardsHolder(itemView);
		}

		@Override
		public void onBindViewHolder(ScannedCardsHolder holder, final int position) {
			 
			holder.tilte.setTypeface(StaticData.typeface_regular);
			
			// The row's text is the card's notes, which hold the remarks typed into the caption
			// dialog when the card was scanned.
			holder.tilte.setText(mbusinesscards.get(position).getNotes());
			
			 // A photo value of "NA" or blank hides the thumbnail instead of showing the
			 // placeholder.
			 if(!mbusinesscards.get(position).getPhoto().trim().equals("NA")&&mbusinesscards.get(position).getPhoto().trim().length()>0){
			  
				 MyImageUtils.loadPeopleCircleImage(BusinesscardActivity.this, mbusinesscards.get(position).getPhoto(), R.drawable.empty_photo_jams, holder.icon);
			  holder.icon.setVisibility(View.VISIBLE);
			  
			 }else{
			  
			  holder.icon.setVisibility(View.GONE);
			  
			 }
			 
			// Opens the full image only when there is a photo URL. The url and caption are static
			// fields on JamsImageDetailActivity, so they must be set before the activity starts,
			// and a blank note clears the previous caption to null.
			holder.row.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(mbusinesscards.get(position).getPhoto().trim().length()>0){
						
						JamsImageDetailActivity.url=mbusinesscards.get(position).getPhoto();
						
						if(mbusinesscards.get(position).getNotes()!=null&&mbusinesscards.get(position).getNotes().trim().length()>0){
							
							JamsImageDetailActivity.caption=mbusinesscards.get(position).getNotes();
							
						}else{
							
							JamsImageDetailActivity.caption=null;
						}
						
						startActivity(new Intent(BusinesscardActivity.this, JamsImageDetailActivity.class).
								putExtra("title", mbusinesscards.get(position).getCardTitle()));
					}
				}
			});
			 
			// Only the last row gets bottom padding. For example, with three cards, rows 0 and 1
			// get padding,padding,padding,0 and row 2 gets padding on all sides, so rows do not
			// double their gaps.
			int padding = getResources().getDimensionPixelSize(R.dimen.padding);
			
			 if(position==mbusinesscards.size()-1){
				 holder.row.setPadding(padding,padding,padding,padding);
			  }else{
				  holder.row.setPadding(padding,padding,padding,0);
			  }
			
			// Option 0 deletes the scanned card through callManageScannedCards, which reloads the
			// scanned list when the server answers. Option 1 (cancel) does nothing.
			holder.more.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					
					Utils.showOptionsDialog(BusinesscardActivity.this, 
							new String[]{StringsModel.getValue(StringsModel.delete),
							StringsModel.getValue(StringsModel.cancel_btn)}, 
							new TypesDialog.SelTypeListener() {
								
								@Override
								public void selectedPos(int pos) {
									if(pos==0){
										
										if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
											callManageScannedCards(null, "delete", mbusinesscards.get(position).getBusinessCardId(),
													mbusinesscards.get(position).getCardTitle(), null, null);
										}else{
											Utils.showNetworkOfFAlert(BusinesscardActivity.this);
										}
										
									}	
								}
							});
					
				}
			});
			
		}

		@Override
		public int getItemCount() {
			return mbusinesscards.size();
		}
		
		class ScannedCardsHolder extends RecyclerView.ViewHolder{

			TextView tilte;
			ImageView icon,more;
			LinearLayout row;
			
			public ScannedCardsHolder(View itemView) {
				super(itemView);
				
				tilte=(TextView) itemView.findViewById(R.id.card_title);
				icon=(ImageView) itemView.findViewById(R.id.icon);
				more=(ImageView) itemView.findViewById(R.id.more);
				row=(LinearLayout) itemView.findViewById(R.id.listrow);
			}
		}
		
	}
	
	/**
	 * Loads the cards other people shared with the user into mbusinesscards and binds
	 * BusinessCardAdapter. It is also the reload after deleting a received card.
	 */
	private void callGetAllReceivedBusinessCardsByPersonId() {

		Utils.showProgessBar(BusinesscardActivity.this, true);

		final StringBuilder builder = new StringBuilder();
		builder.append("BusinessCard/GetAllReceivedBusinessCardsByPersonId?");
		builder.append("conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.append("&PersonId=" + UservaluesModel.getLoginUserValues().getUserId());
		builder.append("&FromPersonID=" + senderId);

		RESTServiceCall.callGETMethod(BusinesscardActivity.this, builder.toString(), null, new AsyncJsonDoneListener() {
					
								
								@Override
								public void resultJson(String result, JSONObject json) {
									
									// Unlike callScannedBusinessCards, any non-null result, even
									// blank, is shown as an alert and json is not read.
									if(result!=null){
										
										Utils.showProgessBar(BusinesscardActivity.this, false);
										Utils.showAlertDialog(BusinesscardActivity.this, result);
										
									}else{
										
										Utils.showProgessBar(BusinesscardActivity.this, false);
										
										// isNull guards turn JSON null into "" because Android's
										// optString would return the text "null". The sender
										// becomes the card's personId, and the row Id becomes
										// receivedCardId, which the delete and note actions use.
										mbusinesscards.clear();
										
										JSONObject json2 = json.optJSONObject("ResultData");
										if(json2!=null&&json2.optJSONObject("Data")!=null){
											
											 JSONArray array = json2.optJSONObject("Data").optJSONArray("Table");
										
										if(array!=null){
											
												Businesscard_BO card=null;
				
												for (int i = 0; i < array.length(); i++) {
													
													card=new Businesscard_BO();
													
													JSONObject obj = array.optJSONObject(i);
													
													if(obj!=null){
														
														card.setReceivedCardId(obj.optString("Id"));
														card.setBusinessCardId(obj.optString("BusinessCardId"));
														card.setPersonId(obj.optString("SenderId"));
														card.setReceiverId(obj.optString("ReceiverId"));
														card.setFirstName(obj.optString("FirstName"));
														card.setLastName(obj.optString("LastName"));
														card.setJobTitle(obj.isNull("JobTitle")?"":obj.optString("JobTitle"));
														card.setCompanyName(obj.optString("CompanyName"));
														card.setPhoto(obj.isNull("Photo")?"":obj.optString("Photo"));
														card.setAddress(obj.isNull("Address")?"":obj.optString("Address"));
														card.setPrimaryEmail(obj.optString("PrimaryEmail"));
														card.setSecondaryEmail(obj.isNull("SecondaryEmail")?"":obj.optString("SecondaryEmail"));
														card.setOfficePhone(obj.isNull("OfficePhone")?"":obj.optString("OfficePhone"));
														card.setMobilePhone(obj.isNull("MobilePhone")?"":obj.optString("MobilePhone"));
														card.setWebsite(obj.isNull("Website")?"":obj.optString("Website"));
														card.setLinkedIn(obj.isNull("LinkedIn")?"":obj.optString("LinkedIn"));
														card.setFacebook(obj.isNull("Facebook")?"":obj.optString("Facebook"));
														card.setTwitter(obj.isNull("Twitter")?"":obj.optString("Twitter"));
														card.setCreationMoment(obj.optString("SharedMoment"));
														card.setRevisionMoment((obj.optString("RevisionMoment")));
														card.setNotes(obj.isNull("Notes")?"":obj.optString("Notes"));
														card.setLables(obj.isNull("Lables")?"":obj.optString("Lables"));
														card.setQrCodeUrl(obj.optString("QRCode"));
														card.setPhotoText(obj.optString("PhotoText"));
														
														mbusinesscards.add(card);
														
													}
													
												}
												
											}
										 
										}
										
										// With no received cards, the empty-state layout shows the
										// collection no-data text and its tip.
										if(mbusinesscards.size()>0){
											
											findViewById(R.id.nodataLayout).setVisibility(View.GONE);
											recyclerView.setAdapter(new BusinessCardAdapter(mbusinesscards));
										}else{
											findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
											TextView nodataTextView = (TextView) findViewById(R.id.nodataTextView);
											nodataTextView.setText(	StringsModel.getStrings().optString(StringsModel.nodata_text_my_collection));
											TextView tipTextView = (TextView) findViewById(R.id.tipTextView);
											tipTextView.setText(StringsModel.getStrings().optString(StringsModel.tip_my_collection));
											TextView tipTxt = (TextView) findViewById(R.id.tipTxt);
											tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));
											findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
										}
										
									}
									
								}
							});
		
	}
	
	/**
	 * Used by the collection tab (received cards) and by tab 1 (own cards). It reads selTab at
	 * bind time to decide whether to show the title, and the options dialog reads it again on
	 * click to choose its menu.
	 */
	public class BusinessCardAdapter extends RecyclerView.Adapter<BusinessCardAdapter.BusinessCardHolder> {

		/**
		 * QR size in pixels, read from resources once per adapter. The downloaded QR bitmap is
		 * scaled to this square.
		 */
		int qrSize=getResources().getDimensionPixelSize(R.dimen.qrCodeImageWIdth);
		
		List<Businesscard_BO> businesscard_bos;
		
		public BusinessCardAdapter(List<Businesscard_BO> businesscard_bos) {
			this.businesscard_bos=businesscard_bos;
		}
		
		@Override
		public BusinessCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			
			View itemview=LayoutInflater.from(BusinesscardActivity.this).inflate(R.layout.businesscard_row,parent,false);
			
			return new BusinessCardHolder(itemview);
		}

		@Override
		public void onBindViewHolder(BusinessCardHolder holder, final int position) {
			
			holder.tilte.setTypeface(StaticData.typeface_bold);
			holder.name.setTypeface(StaticData.typeface_bold);
			holder.jobtile.setTypeface(StaticData.typeface_italic);
			holder.company.setTypeface(StaticData.typeface_regular);
			
			holder.office_phone.setTypeface(StaticData.typeface_regular);
			holder.mobile.setTypeface(StaticData.typeface_regular);
			holder.address.setTypeface(StaticData.typeface_regular);
			holder.primaryEmail.setTypeface(StaticData.typeface_regular);
			holder.secondaryEmail.setTypeface(StaticData.typeface_regular);
			holder.website.setTypeface(StaticData.typeface_regular);
			
			try {
				
				// Received cards hide the card title, while the user's own cards show it to tell
				// several cards apart.
				if(selTab==0){
					holder.tilte.setVisibility(View.GONE);
				}else{
					holder.tilte.setText(businesscard_bos.get(position).getCardTitle());
					holder.tilte.setVisibility(View.VISIBLE);
				}
				
				// The card given by senderId on arrival gets a light blue background. Every other
				// row is reset to white because recycled holders keep their last colour.
				if(swipeCard_Id.equals(businesscard_bos.get(position).getBusinessCardId())){
					holder.listrow.setBackgroundColor(Color.parseColor("#E9F0FA"));
				}else{
					holder.listrow.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
				}
				
				// "NA" counts as missing, as it does for every text field below. For example,
				// first "Ann" and last "NA" give "Ann ", first "NA" and last "Lee" give "Lee", and
				// two blanks hide the name.
				String fullname = "";
					
					if(businesscard_bos.get(position).getFirstName().trim().length()>0&&!businesscard_bos.get(position).getFirstName().trim().equals("NA"))
					{
						fullname = businesscard_bos.get(position).getFirstName().trim()+" ";
					}
					if (businesscard_bos.get(position).getLastName().trim().length()>0&&!businesscard_bos.get(position).getLastName().trim().equals("NA"))
					{
						fullname = fullname+businesscard_bos.get(position).getLastName().trim();
					}
					
					if (fullname.length()!=0)
					{
						holder.name.setText(fullname);
						holder.name.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.name.setVisibility(View.GONE);
					}
					
					// Without a usable photo, the placeholder shows and the server's PhotoText is
					// laid over it.
					if(businesscard_bos.get(position).getPhoto()!=null&&businesscard_bos.get(position).getPhoto().trim().length()>0&&!businesscard_bos.get(position).getPhoto().trim().equals("NA")){
						
						MyImageUtils.loadPeopleCircleImage(BusinesscardActivity.this,businesscard_bos.get(position).getPhoto(), 
								R.drawable.nophoto, holder.icon);
						holder.noPhotoText.setVisibility(View.GONE);
						
					}else{
						holder.icon.setImageResource(R.drawable.nophoto);
						holder.noPhotoText.setText(businesscard_bos.get(position).getPhotoText());
						holder.noPhotoText.setVisibility(View.VISIBLE);
					}
					
					// Job title, company, phones, address, emails and website all follow the same
					// rule: hidden when blank or "NA", otherwise shown.
					if(businesscard_bos.get(position).getJobTitle().trim().length()>0&&!businesscard_bos.get(position).getJobTitle().trim().equals("NA"))
					{
						holder.jobtile.setText(businesscard_bos.get(position).getJobTitle());
						holder.jobtile.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.jobtile.setVisibility(View.GONE);
					}
					
					if(businesscard_bos.get(position).getCompanyName().trim().length()>0&&!businesscard_bos.get(position).getCompanyName().trim().equals("NA"))
					{
						holder.company.setText(businesscard_bos.get(position).getCompanyName()); 
						holder.company.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.company.setVisibility(View.GONE);
					}
					
					
					
					if(businesscard_bos.get(position).getOfficePhone().trim().length()>0&&!businesscard_bos.get(position).getOfficePhone().trim().equals("NA"))
					{
						// Phones get "O: " and "M: " prefixes and emails "E: " for display only.
						// The click handlers use the raw values.
						holder.office_phone.setText("O: "+businesscard_bos.get(position).getOfficePhone()); 
						holder.office_phone.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.office_phone.setVisibility(View.GONE);
					}
					
					if(businesscard_bos.get(position).getMobilePhone().trim().length()>0&&!businesscard_bos.get(position).getMobilePhone().trim().equals("NA"))
					{
						holder.mobile.setText("M: "+businesscard_bos.get(position).getMobilePhone()); 
						holder.mobile.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.mobile.setVisibility(View.GONE);
					}
					
					// ACTION_DIAL opens the dialer with the number filled in without placing the
					// call. Any failure to start it is caught and logged.
					holder.office_phone.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							try {
								
								Intent i = new Intent(Intent.ACTION_DIAL);
								i.setData(Uri.parse("tel:"+businesscard_bos.get(position).getOfficePhone().trim()));      
								startActivity(i);
							
							} catch (Exception e) {
								e.printStackTrace();
							} 
							
						}
					});
					
					holder.mobile.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							try {
								
								Intent i = new Intent(Intent.ACTION_DIAL);
								i.setData(Uri.parse("tel:"+businesscard_bos.get(position).getMobilePhone().trim()));      
								startActivity(i);
							
							} catch (Exception e) {
								e.printStackTrace();
							} 
						}
					});
					
					// The address is shown as stored, commas included. Only the accept dialog
					// splits it into lines.
					String adress = businesscard_bos.get(position).getAddress().trim();
					
					if(adress!=null&&adress.length()>0&&!adress.equals("NA")){
						
						holder.address.setText(adress); 
						holder.address.setVisibility(View.VISIBLE);
					
					}else{
						
						holder.address.setVisibility(View.GONE);
					
					}
					
					
					
					if(businesscard_bos.get(position).getPrimaryEmail().trim().length()>0&&!businesscard_bos.get(position).getPrimaryEmail().trim().equals("NA"))
					{
						holder.primaryEmail.setText("E: "+businesscard_bos.get(position).getPrimaryEmail()); 
						holder.primaryEmail.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.primaryEmail.setVisibility(View.GONE);
					}
					
					if(businesscard_bos.get(position).getSecondaryEmail().trim().length()>0&&!businesscard_bos.get(position).getSecondaryEmail().trim().equals("NA"))
					{
						holder.secondaryEmail.setText("E: "+businesscard_bos.get(position).getSecondaryEmail()); 
						holder.secondaryEmail.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.secondaryEmail.setVisibility(View.GONE);
					}
					
					// ACTION_SENDTO with a mailto: Uri limits the chooser to email apps.
					holder.primaryEmail.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							try {
								
								Intent i = new Intent(Intent.ACTION_SENDTO); 
								i.setData(Uri.parse("mailto:"+businesscard_bos.get(position).getPrimaryEmail().trim()));      
								startActivity(i); 
							
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
					});
					
					holder.secondaryEmail.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							try {
								
								Intent i = new Intent(Intent.ACTION_SENDTO); 
								i.setData(Uri.parse("mailto:"+businesscard_bos.get(position).getSecondaryEmail().trim()));      
								startActivity(i); 
							
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					
					// The website text and the separate web icon share visibility and open the
					// same link. The social icons appear only when their value is usable.
					if(businesscard_bos.get(position).getWebsite().trim().length()>0&&!businesscard_bos.get(position).getWebsite().trim().equals("NA"))
					{
						holder.website.setText("W: "+businesscard_bos.get(position).getWebsite()); 
						holder.website.setVisibility(View.VISIBLE);
						holder.weblink.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.website.setVisibility(View.GONE);
						holder.weblink.setVisibility(View.GONE);
					}
					
					if(businesscard_bos.get(position).getLinkedIn().trim().length()>0&&!businesscard_bos.get(position).getLinkedIn().trim().equals("NA"))
					{
						holder.linkedin.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.linkedin.setVisibility(View.GONE);
					}
					
					if(businesscard_bos.get(position).getTwitter().trim().length()>0&&!businesscard_bos.get(position).getTwitter().trim().equals("NA"))
					{
						holder.twitter.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.twitter.setVisibility(View.GONE);
					}
					
					if(businesscard_bos.get(position).getFacebook().trim().length()>0&&!businesscard_bos.get(position).getFacebook().trim().equals("NA"))
					{
						holder.facebook.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.facebook.setVisibility(View.GONE);
					}
					
					//business card options with actions
					
					holder.more.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// Builds the options dialog anew on each tap from people_options. The
							// same view ids mean different actions depending on selTab.
							final MyDialog dialog = new MyDialog(BusinesscardActivity.this);
							dialog.setContentView(R.layout.people_options);
							
							// For received cards the views are reused as follows: requestMetting
							// emails a vCard, sendMessage adds to the address book, note deletes
							// the received card, follow edits notes in CreateBusinessCardActivity,
							// and fav adds or edits a note.
							if (selTab==0)
							{
								
								String fullname = "";
								
								if(businesscard_bos.get(position).getFirstName().trim().length()>0&&!businesscard_bos.get(position).getFirstName().trim().equals("NA"))
								{
									fullname = businesscard_bos.get(position).getFirstName().trim()+" ";
								}
								if (businesscard_bos.get(position).getLastName().trim().length()>0&&!businesscard_bos.get(position).getLastName().trim().equals("NA"))
								{
									fullname = fullname+businesscard_bos.get(position).getLastName().trim();
								}
								
								if (fullname.length()!=0)
								{
									dialog.setTitle(fullname); 
								}
								else
								{
									dialog.setTitle(StringsModel.getStrings().optString(StringsModel.business_card));
								}
								
								
								TextView  requestMeetingView = (TextView) dialog.findViewById(R.id.requestMetting);
								TextView  sendMessageView =  (TextView) dialog.findViewById(R.id.sendMessage);
								TextView  favView =  (TextView) dialog.findViewById(R.id.fav);
								TextView  followView =  (TextView) dialog.findViewById(R.id.follow);
								TextView  noteView =  (TextView) dialog.findViewById(R.id.note);
								
								dialog.findViewById(R.id.likeView).setVisibility(View.GONE);
								
								requestMeetingView.setText(StringsModel.getStrings().optString(StringsModel.export_via_email));
								sendMessageView.setText(StringsModel.getStrings().optString(StringsModel.add_to_addressbook));
								noteView.setText(StringsModel.getStrings().optString(StringsModel.delete));
								followView.setText(StringsModel.getStrings().optString(StringsModel.edit));
								
								// The label reads "edit note" when notes already exist and "add a
								// note" otherwise. Both open the same fragment.
								if (businesscard_bos.get(position).getNotes().trim().length()>0)
								{
									favView.setText(StringsModel.getStrings().optString(StringsModel.edit_note));
								}
								else
								{
									favView.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));
								}
															
								requestMeetingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email_new, 0, 0, 0);
								sendMessageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_vcard, 0, 0, 0);
								noteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);
								followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_profile, 0, 0, 0);
								favView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_note, 0, 0, 0);
								
								
								favView.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										
										dialog.dismiss();
										
										// Keyed by the received-card id and the sender id, with
										// the current notes prefilled. On completion loadCards
										// reloads whatever tab is active.
										AddOrUpdateNoteDialogFragment.newInstance(businesscard_bos.get(position).getFirstName() 
												+ " " + businesscard_bos.get(position).getLastName(), "businesscard",
												businesscard_bos.get(position).getReceivedCardId(), 
												businesscard_bos.get(position).getPersonId(), 
												businesscard_bos.get(position).getNotes(), false,
												new MessageSendDoneListener() {
							
								@Override
								public void onComplete(String strRes, String note) {
									
									loadCards();
									
									}
								}).show(getSupportFragmentManager(), "add_note"
								);
							}
						});
								
								
								requestMeetingView.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										sendEmailWithVCF(position);	
									}
								});
								
								sendMessageView.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										// The position is kept in a field because, on Marshmallow
										// and later, the insert may wait for the permission answer
										// in onRequestPermissionsResult.
										addVcardPosition=position;
										
										if(Utils.hasMarshmallow()){
											
											try {
												checkContactPermissionEnabled();
											} catch (Exception e) {
												e.printStackTrace();
											}
											
										}else{
											addCardToAddressBook();
										}
										
									}
								});
								
								noteView.setOnClickListener(new OnClickListener() {
							
									@Override
									public void onClick(View v) {
										
										dialog.dismiss();
										
										if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
											// Received cards are deleted by receivedCardId, the id
											// of the share, not by the card's own id.
											callDeleteReceivedBusinessCard(businesscard_bos.get(position).getReceivedCardId());
										}else{
											Utils.showNetworkOfFAlert(BusinesscardActivity.this);
										}
										
									}
								});
								
								followView.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										
										dialog.dismiss();
										
										// The card object goes to CreateBusinessCardActivity
										// through statics. isManageNotes=true selects its notes
										// mode for a received card.
										CreateBusinessCardActivity.businesscard_BO = businesscard_bos.get(position);
										CreateBusinessCardActivity.isManageNotes=true;
										CreateBusinessCardActivity.isManageCard=false;
										CreateBusinessCardActivity.toPersonId="";
										
										startActivity(new Intent(BusinesscardActivity.this, CreateBusinessCardActivity.class));
									}
								});
								
							}else
							{
								
								// For the user's own cards: requestMetting shares in the app,
								// sendMessage (Bluetooth) is hidden, follow emails a vCard, note
								// shares as a vCard, likeView edits, and downloadVCard deletes.
								dialog.setTitle(businesscard_bos.get(position).getCardTitle()); 
								
								TextView  requestMeetingView = (TextView) dialog.findViewById(R.id.requestMetting);
								TextView  sendMessageView =  (TextView) dialog.findViewById(R.id.sendMessage);
								TextView  favView =  (TextView) dialog.findViewById(R.id.fav);
								TextView  followView =  (TextView) dialog.findViewById(R.id.follow);
								TextView  noteView =  (TextView) dialog.findViewById(R.id.note);
								
								TextView  likeView = (TextView) dialog.findViewById(R.id.likeView);
								TextView  downloadVCard = (TextView) dialog.findViewById(R.id.downloadVCard);
								downloadVCard.setVisibility(View.VISIBLE);
								favView.setVisibility(View.GONE);
								
								requestMeetingView.setText(StringsModel.getStrings().optString(StringsModel.share_via_app));
								sendMessageView.setText(StringsModel.getStrings().optString(StringsModel.share_via_BT));
								followView.setText(StringsModel.getStrings().optString(StringsModel.export_via_email));
								noteView.setText(StringsModel.getStrings().optString(StringsModel.share_vcard));
								likeView.setText(StringsModel.getStrings().optString(StringsModel.edit));
								downloadVCard.setText(StringsModel.getStrings().optString(StringsModel.delete));
												
								requestMeetingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_new, 0, 0, 0);
								sendMessageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bluetooth, 0, 0, 0);
								followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email_new, 0, 0, 0);
								noteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.email_new, 0, 0, 0);
								likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_profile, 0, 0, 0);
								downloadVCard.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);
								
								requestMeetingView.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										
										ShareBusinessCard.isVcardShare=false;
										ShareBusinessCard.cardId=businesscard_bos.get(position).getBusinessCardId();
										startActivity(new Intent(BusinesscardActivity.this,ShareBusinessCard.class));
										
									}
								});
								
								sendMessageView.setVisibility(View.GONE);
								
								followView.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										sendEmailWithVCF(position);
									}
								});
								
								noteView.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										
										// The only difference from the in-app share above is
										// isVcardShare=true, which ShareBusinessCard reads as a
										// vCard share.
										ShareBusinessCard.isVcardShare=true;
										ShareBusinessCard.cardId=businesscard_bos.get(position).getBusinessCardId();
										startActivity(new Intent(BusinesscardActivity.this,ShareBusinessCard.class));
									}
								});
								
								likeView.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										
										CreateBusinessCardActivity.businesscard_BO = businesscard_bos.get(position);
										// isManageCard=true with isManageNotes=false tells
										// CreateBusinessCardActivity to edit this own card.
										CreateBusinessCardActivity.isManageCard=true;
										CreateBusinessCardActivity.isManageNotes=false;
										CreateBusinessCardActivity.toPersonId="";
										
										startActivity(new Intent(BusinesscardActivity.this, CreateBusinessCardActivity.class));
									}
								});
								
								downloadVCard.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										
										if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
											// Own cards are deleted by BusinessCardId through
											// callDeleteBusinessCard, which then reloads tab 1.
											callDeleteBusinessCard(businesscard_bos.get(position).getBusinessCardId());
										}else{
											Utils.showNetworkOfFAlert(BusinesscardActivity.this);
										}
									}
								});
								
							}
							
							dialog.show();
						}
					});
					
				
					
				
				// Links need the network. The stored value goes through Utils.returnValidLink
				// before being opened with ACTION_VIEW.
				holder.website.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
							startActivity(new Intent(Intent.ACTION_VIEW).setData(
									Uri.parse(Utils.returnValidLink(businesscard_bos.get(position).getWebsite()))));
						}else{
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);
						}
							
					}
				});
					
				
				holder.weblink.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
							startActivity(new Intent(Intent.ACTION_VIEW).setData(
									Uri.parse(Utils.returnValidLink(businesscard_bos.get(position).getWebsite()))));
						}else{
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);
						}
							
					}
				});
				
				holder.twitter.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
							startActivity(new Intent(Intent.ACTION_VIEW).setData(
									Uri.parse(Utils.returnValidLink(businesscard_bos.get(position).getTwitter()))));
						}else{
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);
						}
						
					}
				});
				
				holder.linkedin.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
							startActivity(new Intent(Intent.ACTION_VIEW).setData(
									Uri.parse(Utils.returnValidLink(businesscard_bos.get(position).getLinkedIn()))));
						}else{
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);
						}
						
					}
				});
				
				holder.facebook.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
							startActivity(new Intent(Intent.ACTION_VIEW).setData(
									Uri.parse(Utils.returnValidLink(businesscard_bos.get(position).getFacebook()))));
						}else{
							Utils.showNetworkOfFAlert(BusinesscardActivity.this);
						}
						
					}
				});
				
				// The QR icon appears only when the card has a QR code URL.
				if(businesscard_bos.get(position).getQrCodeUrl()!=null&&businesscard_bos.get(position).getQrCodeUrl().trim().length()>0){
					holder.qrCodeView.setVisibility(View.VISIBLE);
				}else{
					holder.qrCodeView.setVisibility(View.GONE);
				}
				
				holder.qrCodeView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						
						// The dialog is shown only after the QR bitmap has downloaded. A failed
						// download shows a no-data alert instead, and the progress bar is cleared
						// in both cases.
						final Dialog dialog=new MyDialog(BusinesscardActivity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.qrimage);
						final ImageView qrImageView=(ImageView) dialog.findViewById(R.id.qrCodeImage);
						
						Button close=(Button) dialog.findViewById(R.id.closeBtn);
						close.setTypeface(StaticData.typeface_bold);
						close.setText(StringsModel.getStrings().optString(StringsModel.close));
						close.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						});
						
						Utils.showProgessBar(BusinesscardActivity.this, true);
						new GetImageBitmapFromURL(businesscard_bos.get(position).getQrCodeUrl(), 
								null, new BitmapAsyncDoneListener() {
							
							@Override
							public void onComplete(Bitmap bitmap) {
								Utils.showProgessBar(BusinesscardActivity.this, false);
								if(bitmap!=null){
									bitmap=Bitmap.createScaledBitmap(bitmap, qrSize, qrSize, true);
									qrImageView.setImageBitmap(bitmap);
									dialog.show();
								}else{
									Utils.showAlertDialog(BusinesscardActivity.this, 
											StringsModel.getStrings().optString(StringsModel.no_data_found));
								}
							}
						}).execute();
					}
				});
				
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

		@Override
		public int getItemCount() {
			return businesscard_bos.size();
		}
		
		/**
		 * Holds the row's views for reuse. Each bind sets every visibility explicitly, so recycled
		 * rows carry no state from an earlier card.
		 */
		class BusinessCardHolder extends RecyclerView.ViewHolder {
			
			TextView tilte,name,jobtile,company,office_phone,mobile,address,primaryEmail,secondaryEmail,website;
			ImageView icon,facebook,twitter,linkedin,weblink,more;
			FrameLayout iconLayout;
			TextView noPhotoText;
			ImageView qrCodeView;
			LinearLayout listrow;
			
			public BusinessCardHolder(View itemView) {
				super(itemView);

				tilte=(TextView) itemView.findViewById(R.id.card_title);
				listrow=(LinearLayout) itemView.findViewById(R.id.listrow_lay);
				name=(TextView) itemView.findViewById(R.id.viewedname);
				jobtile=(TextView) itemView.findViewById(R.id.viewednameandstate);
				icon=(ImageView) itemView.findViewById(R.id.viewedimage);
				company=(TextView) itemView.findViewById(R.id.viewednext);
				office_phone=(TextView) itemView.findViewById(R.id.officephone);
				mobile=(TextView) itemView.findViewById(R.id.mobile);
				address=(TextView) itemView.findViewById(R.id.address);
				primaryEmail=(TextView) itemView.findViewById(R.id.primary_email);
				secondaryEmail=(TextView) itemView.findViewById(R.id.secondary_email);
				website=(TextView) itemView.findViewById(R.id.website);
				facebook=(ImageView) itemView.findViewById(R.id.facebook);
				twitter=(ImageView) itemView.findViewById(R.id.twitter);
				linkedin=(ImageView) itemView.findViewById(R.id.linkedin);
				weblink=(ImageView) itemView.findViewById(R.id.web);
				more=(ImageView) itemView.findViewById(R.id.more);
				iconLayout=(FrameLayout) itemView.findViewById(R.id.iconLayout);
				
				noPhotoText=(TextView) itemView.findViewById(R.id.nophoto_label);
				Utils.setBackgroundColor(noPhotoText);
				qrCodeView=(ImageView) itemView.findViewById(R.id.qrCodeView);
				
			}
			
		}
	}
	
	/**
	 * Writes the card at this mbusinesscards position as a vCard 3.0 file and offers it through
	 * ACTION_SEND. The same Businesscard.vcf is overwritten on every call.
	 */
	void sendEmailWithVCF(int position){
		
		try {
			
			File root = new File(NetworkCheck.getRootDirectory(BusinesscardActivity.this));
			if (!root.exists()) {
				root.mkdirs();
			}
			File fi = new File(root, "Businesscard.vcf");
			
			FileWriter fw = new FileWriter(fi);
			// vCard lines end in CRLF, as the format requires.
			fw.write("BEGIN:VCARD" + "\r\n");
			fw.write("VERSION:" + "3.0"+"\r\n");
			// N is always written as Last;First, even with "NA" parts. FN is written only when the
			// filtered full name is non-empty.
			fw.write("N:" + mbusinesscards.get(position).getLastName()+";"+mbusinesscards.get(position).getFirstName()+ "\r\n");
						
			String fullname = "";
			if(mbusinesscards.get(position).getFirstName().trim().length() > 0&&!mbusinesscards.get(position).getFirstName().trim().equals("NA"))
			{
				fullname = mbusinesscards.get(position).getFirstName().trim()+" ";
			}
			if(mbusinesscards.get(position).getLastName().trim().length() > 0&&!mbusinesscards.get(position).getLastName().trim().equals("NA"))
			{
				fullname = fullname+mbusinesscards.get(position).getLastName().trim();
			}
			if (fullname.length()!=0)
			{
				fw.write("FN:" + fullname+ "\r\n");
			}
			
			// These checks use equalsIgnoreCase, so "na" is skipped here too, while the list rows
			// only skip "NA" exactly.
			if(mbusinesscards.get(position).getOfficePhone().trim().length() > 0&&!mbusinesscards.get(position).getOfficePhone().trim().equalsIgnoreCase("NA"))
			{
				fw.write("TEL;TYPE=WORK,VOICE:" + mbusinesscards.get(position).getOfficePhone() + "\r\n");
			}
			
			if(mbusinesscards.get(position).getMobilePhone().trim().length() > 0&&!mbusinesscards.get(position).getMobilePhone().trim().equalsIgnoreCase("NA"))
			{
				fw.write("TEL;TYPE=CELL,VOICE:" + mbusinesscards.get(position).getMobilePhone() + "\r\n");
			}
			
			if(mbusinesscards.get(position).getPrimaryEmail().trim().length() > 0&&!mbusinesscards.get(position).getPrimaryEmail().trim().equalsIgnoreCase("NA"))
			{
				fw.write("EMAIL;TYPE=PREF,INTERNET:" + mbusinesscards.get(position).getPrimaryEmail() + "\r\n");
			}
			
			if(mbusinesscards.get(position).getCompanyName().trim().length() > 0&&!mbusinesscards.get(position).getCompanyName().trim().equalsIgnoreCase("NA"))
			{
				fw.write("ORG:" + mbusinesscards.get(position).getCompanyName() + "\r\n");
			}
			
			if(mbusinesscards.get(position).getJobTitle().trim().length() > 0&&!mbusinesscards.get(position).getJobTitle().trim().equalsIgnoreCase("NA"))
			{
				fw.write("TITLE:" + mbusinesscards.get(position).getJobTitle() + "\r\n");
			}
			
			if(mbusinesscards.get(position).getAddress().trim().length() > 0&&!mbusinesscards.get(position).getAddress().trim().equalsIgnoreCase("NA"))
			{
				// A trailing comma is dropped and the other commas become newlines, for example "1
				// Main St, Springfield," becomes "1 Main St\n Springfield". The result decides
				// whether an ADR line is written.
				String adressNew =  mbusinesscards.get(position).getAddress().trim();
				
				if(adressNew.endsWith(",")){
					adressNew = adressNew.substring(0, adressNew.length()-1);
				}
				
				if(adressNew.contains(","))
					adressNew = adressNew.replaceAll(",", "\n");
				
				if(adressNew!=null&&adressNew.length()>0&&!adressNew.equals("NA")){
					
					fw.write("ADR;TYPE=WORK:;;" + mbusinesscards.get(position).getAddress()+ "\r\n");
				
				}
			}
			
			fw.write("END:VCARD" + "\r\n");
			fw.close();
			
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("application/x-vcard");
			i.putExtra(Intent.EXTRA_SUBJECT, "Businesscard");
			// The authority must match a FileProvider declared in the manifest. If it does not,
			// getUriForFile throws and the outer catch only logs it.
			i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BusinesscardActivity.this, "alrira.com.EtherioConnect.fileprovider", fi));
			startActivity(i);
			
		
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}
	
	/**
	 * Checks WRITE_CONTACTS. If it is granted, the insert runs now; otherwise it is requested and
	 * the answer comes back under MY_PERMISSIONS_REQUEST_CONTACT.
	 */
	void checkContactPermissionEnabled(){
		
		try {
			
			int hasContactPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CONTACTS);
			
			if (hasContactPermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(BusinesscardActivity.this,	
						new String[] {Manifest.permission.WRITE_CONTACTS}, 	
						MY_PERMISSIONS_REQUEST_CONTACT);
			}else{
				addCardToAddressBook();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private int addVcardPosition;
	/**
	 * Fills a contacts Insert intent from the card at addVcardPosition and lets the contacts app
	 * save it. If the card has a photo, the intent starts only after the photo downloads.
	 */
	void addCardToAddressBook(){
		
		int position = addVcardPosition;
		
		// Extra data rows, under "data" (ContactsContract.Intents.Insert.DATA), for fields the
		// standard insert extras cannot carry. Here the only such row is the photo.
		ArrayList<ContentValues> mProviderOperations = new ArrayList<>();
		
		Intent i = new Intent(ContactsContract.Intents.Insert.ACTION);
	    i.setType(ContactsContract.Contacts.CONTENT_TYPE);
	  
	    String fullname = "";
	    if(mbusinesscards.get(position).getFirstName().trim().length() > 0
	    		&&!mbusinesscards.get(position).getFirstName().trim().equals("NA"))
		{
	    	fullname = mbusinesscards.get(position).getFirstName().trim()+" ";
		}
		if(mbusinesscards.get(position).getLastName().trim().length() > 0
				&&!mbusinesscards.get(position).getLastName().trim().equals("NA"))
		{
			fullname = fullname+mbusinesscards.get(position).getLastName().trim();
		}
		if (fullname.length()!=0)
		{
			i.putExtra(Intents.Insert.NAME,fullname);
		}
		
		// Only one phone is sent, and the mobile number wins. For example, mobile "NA" with office
		// "555" sends the office number, and both missing send none.
		if(mbusinesscards.get(position).getMobilePhone().trim().length() > 0
				&&!mbusinesscards.get(position).getMobilePhone().trim()
						.equalsIgnoreCase("NA"))
		{
			i.putExtra(Intents.Insert.PHONE,mbusinesscards.get(position).getMobilePhone().trim());
		}
		else if(mbusinesscards.get(position).getOfficePhone().trim().length() > 0
				&&!mbusinesscards.get(position).getOfficePhone().trim()
				.equalsIgnoreCase("NA"))
		{
			i.putExtra(Intents.Insert.PHONE,mbusinesscards.get(position).getOfficePhone().trim());
		}
		
		if(mbusinesscards.get(position).getPrimaryEmail().trim().length() > 0
				&&!mbusinesscards.get(position).getPrimaryEmail().trim()
						.equalsIgnoreCase("NA"))
		{
			i.putExtra(Intents.Insert.EMAIL,
					mbusinesscards.get(position).getPrimaryEmail().trim());
		}
		
		if(mbusinesscards.get(position).getCompanyName().trim().length() > 0
				&&!mbusinesscards.get(position).getCompanyName().trim()
						.equalsIgnoreCase("NA"))
		{
			i.putExtra(Intents.Insert.COMPANY,
					mbusinesscards.get(position).getCompanyName().trim());
		}
		
		if(mbusinesscards.get(position).getJobTitle().trim().length() > 0
				&&!mbusinesscards.get(position).getJobTitle().trim()
						.equalsIgnoreCase("NA"))
		{
			i
			.putExtra(Intents.Insert.JOB_TITLE,mbusinesscards.get(position).getJobTitle().trim());
		}
		
		if(mbusinesscards.get(position).getAddress().trim().length() > 0
				&&!mbusinesscards.get(position).getAddress().trim().
						equalsIgnoreCase("NA"))
		{
			String adressNew =  mbusinesscards.get(position).getAddress().trim();
			if(adressNew.endsWith(",")){
				adressNew = adressNew.substring(0, adressNew.length()-1);
			}
			if(adressNew.contains(","))
			adressNew = adressNew.replaceAll(",", "\n");
			
			if(adressNew!=null&&adressNew.length()>0&&!adressNew.equals("NA")){
			
				i.putExtra(Intents.Insert.POSTAL,mbusinesscards.get(position).getAddress().trim());
			}
		}
		
		if(mbusinesscards.get(position).getPhoto().trim().length() > 0
				&&!mbusinesscards.get(position).getPhoto().trim().
						equalsIgnoreCase("NA"))
		{
			final ByteArrayOutputStream bos = new ByteArrayOutputStream();
			
			// The download runs asynchronously. JPEG is used when the URL ends in jpg or jpeg, and
			// PNG otherwise, where the 75 quality value is ignored. The intent starts even if the
			// download fails, just without the photo row.
			new GetImageBitmapFromURL(mbusinesscards.get(position).getPhoto().trim(), null, new BitmapAsyncDoneListener() {
				
				@Override
				public void onComplete(Bitmap bitmap) {
					
					if(bitmap!=null){
						
						if(mbusinesscards.get(position).getPhoto()
								.toLowerCase().endsWith("jpg")||mbusinesscards.get(position).getPhoto()
								.toLowerCase().endsWith("jpeg")){
							bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
						}else{
							bitmap.compress(Bitmap.CompressFormat.PNG, 75, bos);
						}
						ContentValues values = new ContentValues();
						values.put(ContactsContract.Data.MIMETYPE,
				                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
						values.put(ContactsContract.CommonDataKinds.Photo.PHOTO,	bos.toByteArray());
						mProviderOperations.add(values);
						
					}
					
					// Passing ContentValues rows as the data extra needs API 11 or later.
					if (Build.VERSION.SDK_INT >= 11) {
			            i.putParcelableArrayListExtra("data",mProviderOperations);
			        }
					
					// onActivityResult has no case for REQUEST_ADD_CONTACT, so the contacts app's
					// result is not acted on.
					startActivityForResult(i, REQUEST_ADD_CONTACT);
					
				}
			}).execute();
		}else{
			
			if (Build.VERSION.SDK_INT >= 11) {
	            i.putParcelableArrayListExtra("data",mProviderOperations);
	        }
			startActivityForResult(i, REQUEST_ADD_CONTACT);
		}
	    
	}
	
	/**
	 * Deletes one of the user's own cards, then refreshes notifications and the tab 1 list. Server
	 * errors are shown as alerts.
	 */
	private void callDeleteBusinessCard(String businessId){
		try {  
		
			Utils.showProgessBar(BusinesscardActivity.this, true);
			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("cardId",businessId);
			RESTServiceCall.callPostMethod(BusinesscardActivity.this, "BusinessCard/DeleteBusinessCard", jsonObject, new AsyncJsonDoneListener() {
			
			@Override
			public void resultJson(String result, JSONObject json) {
				
				
				if(result!=null){
						
					Utils.showProgessBar(BusinesscardActivity.this, false);
					
					Utils.showAlertDialog(BusinesscardActivity.this, result);
					
				}else{
					
						Utils.showProgessBar(BusinesscardActivity.this, false);
						
						JSONObject json2=json.optJSONObject("ResultData");
						
						if(json2!=null){
							
							// Success is any ResultMessage containing "success" in lower case, for
							// example "Success" or "Deleted successfully". DisplayMessage is shown
							// as a toast on success and as an alert otherwise.
							if(json2.optString("ResultMessage").toLowerCase().contains("success")){
								
								
								Utils.showToast(BusinesscardActivity.this, json2.optString("DisplayMessage"));
							
								if(NetworkCheck.CheckNetwork(getApplicationContext())){
									
									LoginMethods.callGetNotificationList(BusinesscardActivity.this, null);
									
									BusinessCardMethods.callGetAllBusinessCardsByPersonId(BusinesscardActivity.this, new BusinessCardsListener() {
										
										@Override
										public void onComplete(ArrayList<Businesscard_BO> businessCards) {
											
											// The reload replaces mbusinesscards with the new
											// list, as loadCards does for tab 1, so position
											// lookups stay in line with the new adapter.
											mbusinesscards=businessCards;
											
											if(businessCards.size()>0){
												
												findViewById(R.id.nodataLayout).setVisibility(View.GONE);
												recyclerView.setAdapter(new BusinessCardAdapter(businessCards));
												
											}else{
												findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
												TextView nodataTextView = (TextView) findViewById(R.id.nodataTextView);
												nodataTextView.setText(	StringsModel.getStrings().optString(StringsModel.nodata_text_my_businesscards));
												TextView tipTextView = (TextView) findViewById(R.id.tipTextView);
												tipTextView.setText(StringsModel.getStrings().optString(StringsModel.tip_my_businesscards));
												TextView tipTxt = (TextView) findViewById(R.id.tipTxt);
												tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));
												findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
											}
											
										}
									});
								
									
								}else{
									Utils.showNetworkOfFAlert(BusinesscardActivity.this);
								}
								
								
							}else{
								
								Utils.showAlertDialog(BusinesscardActivity.this, json2.optString("DisplayMessage"));
								
							}
						}
				}
				
			}
		});
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes a share received by the user, then reloads the received list and the notifications.
	 */
	private void callDeleteReceivedBusinessCard(String businessId){
		try {  
		
			Utils.showProgessBar(BusinesscardActivity.this, true);
			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("cardId",businessId);
			RESTServiceCall.callPostMethod(BusinesscardActivity.this, "BusinessCard/DeleteReceivedBusinessCard", jsonObject, new AsyncJsonDoneListener() {
			
			@Override
			public void resultJson(String result, JSONObject json) {
				
				
				if(result!=null){
					
					Utils.showProgessBar(BusinesscardActivity.this, false);
						
						Utils.showAlertDialog(BusinesscardActivity.this, result);
					
				}else{
					
						Utils.showProgessBar(BusinesscardActivity.this, false);
						
						JSONObject json2=json.optJSONObject("ResultData");
						
						if(json2!=null){
							
							if(json2.optString("ResultMessage").toLowerCase().contains("success")){
								
								Utils.showToast(BusinesscardActivity.this, json2.optString("DisplayMessage"));
								
								if(NetworkCheck.CheckNetwork(getApplicationContext())){
								
									callGetAllReceivedBusinessCardsByPersonId();
								
									LoginMethods.callGetNotificationList(BusinesscardActivity.this, null);
								}else{
									Utils.showNetworkOfFAlert(BusinesscardActivity.this);
								}
								
							}else{
								
								Utils.showAlertDialog(BusinesscardActivity.this, json2.optString("DisplayMessage"));
								
							}
						}
					
				}
				
			}
		});
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//Dialog for accept request
	protected void acceptBusinesscard(final Businesscard_BO cardbo) {
		
		// Shows an incoming card for the user to accept. It reuses the businesscard_row layout as
		// the dialog body and is called from processNFCIntent and from the MESSAGE_READ handler.
		final MyDialog dialog=new MyDialog(BusinesscardActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.businesscard_row);
		
		TextView  title_card = (TextView) dialog.findViewById(R.id.card_title);
		TextView  name = (TextView) dialog.findViewById(R.id.viewedname);
		TextView  statename = (TextView) dialog.findViewById(R.id.viewednameandstate);
		ImageView imageView=(ImageView) dialog.findViewById(R.id.viewedimage);
		TextView  next= (TextView) dialog.findViewById(R.id.viewednext);
		TextView  phone1=(TextView) dialog.findViewById(R.id.officephone);
		TextView  phone_2=(TextView) dialog.findViewById(R.id.mobile);
		TextView address=(TextView) dialog.findViewById(R.id.address);
		TextView  email_1=(TextView) dialog.findViewById(R.id.primary_email);
		TextView  email_2=(TextView) dialog.findViewById(R.id.secondary_email);
		TextView website =(TextView) dialog.findViewById(R.id.website);
		ImageView web =(ImageView) dialog.findViewById(R.id.web);
		
		ImageView facebook=(ImageView) dialog.findViewById(R.id.facebook);
		ImageView twitter=(ImageView) dialog.findViewById(R.id.twitter);
		ImageView linkedin=(ImageView) dialog.findViewById(R.id.linkedin);
		ImageView qrCodeView=(ImageView) dialog.findViewById(R.id.qrCodeView);
		
		// The row's options button is hidden and its actions area shown, so accept and cancel
		// replace the list row's menu.
		dialog.findViewById(R.id.more).setVisibility(View.GONE);
		
		dialog.findViewById(R.id.actionslayout).setVisibility(View.VISIBLE);
	
		TextView  message_view = (TextView) dialog.findViewById(R.id.accept);
		TextView  discard = (TextView) dialog.findViewById(R.id.cancel);
		
		message_view.setText(StringsModel.getStrings().optString(StringsModel.accept_btn));
		discard.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
		
		title_card.setText(cardbo.getCardTitle());
		// Unlike the list rows, the name is joined without filtering, so a "NA" part appears as it
		// is.
		name.setText(cardbo.getFirstName()+" "+cardbo.getLastName());
		statename.setText(cardbo.getJobTitle());
		
		next.setText(cardbo.getCompanyName());
		
		address.setText(cardbo.getAddress());
		email_1.setText(cardbo.getPrimaryEmail());
		email_2.setText(cardbo.getSecondaryEmail());
		website.setText(cardbo.getWebsite());
		
		title_card.setVisibility(View.GONE);
		
		
		if(cardbo.getLinkedIn().trim().length()>0&&!cardbo.getLinkedIn().trim().equals("NA")) 
		{
			linkedin.setVisibility(View.VISIBLE);
		}
		else
		{
			linkedin.setVisibility(View.GONE);
		}
		
		if(cardbo.getTwitter().trim().length()>0&&!cardbo.getTwitter().trim().equals("NA"))
		{
			twitter.setVisibility(View.VISIBLE);
		}
		else
		{
			twitter.setVisibility(View.GONE);
		}
		
		if(cardbo.getFacebook().trim().length()>0&&!cardbo.getFacebook().trim().equals("NA"))
		{
			facebook.setVisibility(View.VISIBLE);
		}
		else
		{
			facebook.setVisibility(View.GONE);
		}
		
		
		if(cardbo.getOfficePhone().trim().length()>0&&!cardbo.getOfficePhone().trim().equals("NA")) 
		{
			phone1.setText(cardbo.getOfficePhone()); 
			phone1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.stat_sys_phone_call, 0, 0, 0);
			phone1.setVisibility(View.VISIBLE);
		}
		else
		{
			phone1.setVisibility(View.GONE);
		}
		
		if(cardbo.getMobilePhone().trim().length()>0&&!cardbo.getMobilePhone().trim().equals("NA")) 
		{
			phone_2.setText(cardbo.getMobilePhone());  
			phone_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.device, 0, 0, 0);
			phone_2.setVisibility(View.VISIBLE);
		}
		else
		{
			phone_2.setVisibility(View.GONE);
		}
		
		// Same address cleanup as in the vCard: a trailing comma is dropped and the others become
		// line breaks, for example "A, B," shows as "A" over " B".
		String newAdres = cardbo.getAddress().trim();
		if(newAdres.endsWith(",")){
			newAdres = newAdres.substring(0, newAdres.length()-1);
		}
		
		if(newAdres.contains(","))
		newAdres = newAdres.replaceAll(",", "\n");
		
		if(newAdres!=null&&newAdres.length()>0&&!newAdres.equals("NA")){
			address.setText(newAdres); 
			address.setVisibility(View.VISIBLE);
		}else{
			address.setVisibility(View.GONE);
		}
		
		if(cardbo.getPrimaryEmail().trim().length()>0&&!cardbo.getPrimaryEmail().trim().equals("NA")) 
		{
			email_1.setText(cardbo.getPrimaryEmail());  
			email_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.msg_unread, 0, 0, 0);
			email_1.setVisibility(View.VISIBLE);
		}
		else
		{
			email_1.setVisibility(View.GONE);
		}
		
		if(cardbo.getSecondaryEmail().trim().length()>0&&!cardbo.getSecondaryEmail().trim().equals("NA")) 
		{
			email_2.setText(cardbo.getSecondaryEmail());   
			email_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.msg_unread, 0, 0, 0);
			email_2.setVisibility(View.VISIBLE);
		}
		else
		{
			email_2.setVisibility(View.GONE);
		}
		
		
		if(cardbo.getWebsite().trim().length()>0&&!cardbo.getWebsite().trim().equals("NA")) 
		{
			website.setText(cardbo.getWebsite()); 
			website.setVisibility(View.VISIBLE);
			web.setVisibility(View.VISIBLE);
		}
		else
		{
			website.setVisibility(View.GONE);
			web.setVisibility(View.GONE);
		}
		
		if(cardbo.getQrCodeUrl()!=null&&cardbo.getQrCodeUrl().trim().length()>0){
			qrCodeView.setVisibility(View.VISIBLE);
		}else{
			qrCodeView.setVisibility(View.GONE);
		}
		
		// The photo loads asynchronously and fills the image when it arrives, which may be after
		// the dialog is shown. A failed load leaves the layout's default image.
		new GetImageBitmapFromURL(cardbo.getPhoto(), null,
				new BitmapAsyncDoneListener() {
					
					@Override
					public void onComplete(Bitmap bitmap) {

						if (bitmap!=null) {
							imageView.setImageBitmap(bitmap);						
						}
					
					}
		}).execute();

		discard.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		message_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				dialog.dismiss();
				
				if(NetworkCheck.CheckNetwork(getApplicationContext())){
					// Accepting sends the card id, the receiver id from the incoming data, and the
					// logged-in user's id. The dialog is dismissed first.
					BusinessCardMethods.callManagePersonBusinessCard_V2(BusinesscardActivity.this, 
							cardbo.getBusinessCardId(), cardbo.getReceiverId(), 
							UservaluesModel.getLoginUserValues().getUserId(), null);
				}else{
					Utils.showNetworkOfFAlert(BusinesscardActivity.this);
				}
			}
		});
		
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Fonts are applied before show(), and the full-width attributes after it.
		CustomFont customFont = new CustomFont();
		View view = dialog.findViewById(android.R.id.content);
		customFont.overrideFonts(view);
		dialog.show();
		dialog.getWindow().setAttributes(lp);
	}
	
	//Activity Results
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only CAMERA_PHOTO is handled, and resultCode is only logged, so a cancelled capture
			// still tries to decode the expected file.
			super.onActivityResult(requestCode, resultCode, data);
			if(D) Log.d(TAG, "onActivityResult " + resultCode);
			switch (requestCode) {
			
			case CAMERA_PHOTO:
				
				if (mImageCaptureUri != null) {
						// the photo file in the capture folder (a FileProvider uri's path is not the file's)
						filestring = new File(NetworkCheck.getImageCapFolder(this), mImageCaptureUri.getLastPathSegment()).getPath();
					
					if(filestring!=null&&filestring.length()>0)
					{
						
						// Decodes the capture at roughly 1024x1024 or less. A null bitmap, for
						// example when no file was written, ends here without a dialog.
						bitmap=getImageBitmap(REQ_WIDTH,REQ_HEIGHT);
						if(bitmap!=null){
							// new Handler() binds to the main thread's looper here, so the caption
							// dialog opens 200 ms later on the UI thread.
							new android.os.Handler().postDelayed(new Runnable() {
	                            public void run() {
	                            	showAlertForCaption();
	                            }
							}, 200);
						}
					}
					
				}else{
					finishActivityAndReturnResult(false);
				}
				
				break;
			}
		}
		
		/**
		 * Expects the first NDEF message's first record to hold the card as JSON, decoded with the
		 * platform default charset. getString throws JSONException for any missing key, and that,
		 * like a logged-out user, leads to the login screen.
		 */
		void processNFCIntent(Intent intent) {
			// NDEF exchange mode
			try {
				
				Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
				NdefMessage msg = (NdefMessage) rawMsgs[0];
				
				if(UservaluesModel.getLoginUserValues()!=null){
					
					NdefRecord[] records = msg.getRecords();
					
					final JSONObject jsonObject = new JSONObject(new String(records[0].getPayload()));
						
					Businesscard_BO card = new Businesscard_BO();
					
					card.setCardTitle(jsonObject.getString("CardTitle"));
					card.setConferenceId(jsonObject.getString("ConferenceId"));
					card.setPersonId(jsonObject.getString("PersonId"));
					card.setPhoto(jsonObject.getString("Photo"));
					card.setFirstName(jsonObject.getString("FirstName"));
					card.setLastName(jsonObject.getString("LastName"));
					card.setCompanyName(jsonObject.getString("CompanyName"));
					card.setAddress(jsonObject.getString("Address"));
					card.setJobTitle(jsonObject.getString("JobTitle"));
					card.setFacebook(jsonObject.getString("Facebook"));
					card.setTwitter(jsonObject.getString("Twitter"));
					card.setLinkedIn(jsonObject.getString("LinkedIn"));
					card.setMobilePhone(jsonObject.getString("MobilePhone"));
					card.setOfficePhone(jsonObject.getString("OfficePhone"));
					card.setPrimaryEmail(jsonObject.getString("PrimaryEmail"));
					card.setSecondaryEmail(jsonObject.getString("SecondaryEmail"));
					card.setBusinessCardId(jsonObject.getString("CardId"));
					card.setReceiverId(jsonObject.getString("LoggedInUserId"));
					card.setWebsite(jsonObject.getString("Website"));
					card.setQrCodeUrl(jsonObject.getString("QrCodeUrl"));
					
					
					acceptBusinesscard(card);
					
				}else{
					
					Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
					intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent2);
					
				}
				
				
			} catch (JSONException e) {
				
				e.printStackTrace();
				
				Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent2);
			}
		}
		/**
		 * Handles a card delivered by an NFC intent, either at launch or through onNewIntent.
		 */
		@Override
		public synchronized void onResume() {
			super.onResume();
				// Check to see that the Activity started due to an Android Beam
				if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
					processNFCIntent(getIntent());
					// Clearing the action stops the same intent from being processed again on a
					// later resume.
					getIntent().setAction(null);
				}
		}
		
		@Override
		public void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			// onResume gets called after this to handle the intent
			setIntent(intent);
			
		}
		
		/**
		 * dataSendThroughNFC is read and cleared by the MESSAGE_SENT_NFC case. dataSendThroughBT
		 * is only cleared in onDestroy.
		 */
		private Businesscard_BO dataSendThroughBT;
		private Businesscard_BO dataSendThroughNFC;
		/**
		 * Request code for the contacts insert started in addCardToAddressBook.
		 */
		private static final int REQUEST_ADD_CONTACT = 10;
		
          
        // Handles card exchange messages
        private final Handler mHandler = new Handler() {
            // The handler is created during field initialization, so it binds to the looper of the
            // thread that builds the activity, and messages run there. Each case expects msg.obj
            // or the data Bundle as sent by whoever posts the message.
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case MESSAGE_WRITE:
                	
                	// A sent card is logged as a gamification "businesscardexchange " event
                	// (trailing space kept) when it has an id, and the sent toast shows either
                	// way.
                	final Businesscard_BO businessCardBO = (Businesscard_BO) msg.obj;
                	if(businessCardBO!=null&&businessCardBO.getBusinessCardId()!=null){
                		GamificationMethods.callManageGamificationTrack(BusinesscardActivity.this,"businesscardexchange ",businessCardBO.getBusinessCardId());
                	}
                	Utils.showToast(BusinesscardActivity.this, 
                			StringsModel.getStrings().optString(StringsModel.alert_business_card_sent));
                	
                    break;
                case MESSAGE_READ:
                    // A received card object opens the accept dialog.
                    Businesscard_BO businesscard_BO = (Businesscard_BO) msg.obj;
                    acceptBusinesscard(businesscard_BO);
                    break;
                case MESSAGE_DEVICE_NAME:
                    // save the connected device's name
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    // The device name is saved in mConnectedDeviceName and shown as "Connected to
                    // <name>".
                    String toastMessage = "Connected to "
                                   + mConnectedDeviceName;
                    Utils.showToast(BusinesscardActivity.this, toastMessage);
                    break;
                case MESSAGE_TOAST:
                	Utils.showToast(BusinesscardActivity.this, msg.getData().getString(TOAST));
                    break;
                case MESSAGE_SENT_NFC:
                	// Logs the NFC exchange for the card in dataSendThroughNFC, shows the sent
                	// toast, and then clears the card.
                	if(dataSendThroughNFC.getBusinessCardId()!=null){
                		GamificationMethods.callManageGamificationTrack(BusinesscardActivity.this,"businesscardexchange ",dataSendThroughNFC.getBusinessCardId());
                	}
                	
                	Utils.showToast(BusinesscardActivity.this, 
                			StringsModel.getStrings().optString(StringsModel.alert_business_card_sent));
                	
                	dataSendThroughNFC = null;
                	break;
                }
            }
        };
        
        @Override
        public void onDestroy() {
            super.onDestroy();
            dataSendThroughBT = null;
        }
        
        /**
         * Path of the image to decode. decodeBitmapFromFile also accepts http or https URLs here
         * and streams them.
         */
        private String filestring;
		private float angle=0;
		
		/**
		 * Target size for decoding and upload. The sample size is chosen from these bounds so
		 * large photos load scaled down.
		 */
		private int REQ_WIDTH = 1024;
		private int REQ_HEIGHT = 1024;
		
		/**
		 * The working image is shared by the capture result, the caption preview, rotation and the
		 * upload bytes. Rotation replaces it in place.
		 */
		private Bitmap bitmap;
		private String cardTitle;
		private String remarks;
		
		/**
		 * Lets the user preview, rotate and name the scanned card before saving. Only the remarks
		 * field is visible, and its text becomes the card's notes.
		 */
		private void showAlertForCaption() {

			try {
				angle = 0;
				final Dialog alert = new Dialog(BusinesscardActivity.this);
				alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// The dialog cannot be cancelled by back or an outside tap. Only the close, cancel
				// and save controls dismiss it.
				alert.setCancelable(false);
				alert.setContentView(R.layout.captionalert);
				alert.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				TextView mTitle = (TextView) alert.findViewById(R.id.jujamatitle);
				ImageView rotate = (ImageView) alert
						.findViewById(R.id.gallery_rotate);
				mTitle.setText(StringsModel.getValue(StringsModel.scan_card));
				// show selected photo
				final ImageView mImageView = (ImageView) alert.findViewById(R.id.imageView1);
				if(bitmap!=null){
					mImageView.setImageBitmap(bitmap);
				}
				// One rotator per dialog. angle is reset to 0 above each time the dialog opens.
				final SelectedPhotoRotate photoRotate=new SelectedPhotoRotate();

				rotate.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// The returned bitmap replaces the one that will be uploaded, so each tap
					// turns it 90 more.
					bitmap=photoRotate.rotateImage(90, bitmap, mImageView);
				}
			});
				
			final EditText captinEdittext = (EditText) alert
					.findViewById(R.id.captionEdit);

			final Button post = (Button) alert.findViewById(R.id.post);
			post.setText(StringsModel.getValue(StringsModel.save_btn));
			post.setTypeface(StaticData.typeface_bold);

			Button cancel = (Button) alert.findViewById(R.id.cancel);
			cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
			
			alert.findViewById(R.id.share_twitter).setVisibility(View.GONE);
			alert.findViewById(R.id.share_linkedin).setVisibility(View.GONE);

				final EditText remarksText = (EditText) alert
						.findViewById(R.id.remarks);
				remarksText.setHint(StringsModel.getValue(StringsModel.hint_name_this_card));
				remarksText.setMinLines(2);
				remarksText.setVisibility(View.VISIBLE);
				
				captinEdittext.setHint(StringsModel.getValue(StringsModel.hint_card_title));
				// The caption field stays hidden, so the title sent with the upload is whatever
				// text that field holds.
				captinEdittext.setVisibility(View.GONE);

				// Close and cancel both hide the keyboard and dismiss. The captured bitmap stays
				// in the field, and nothing is uploaded.
				alert.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View view) {
									InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(remarksText.getWindowToken(), 0);
									alert.dismiss();
								}
				});

			cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(remarksText.getWindowToken(), 0);
						
						alert.dismiss();
					}
			});

			// Reads both texts before dismissing and then starts the upload, which compresses the
			// current, possibly rotated, bitmap.
			post.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(remarksText.getWindowToken(), 0);
						
						cardTitle=captinEdittext.getText().toString();
						remarks=remarksText.getText().toString();
						alert.dismiss();
						finishActivityAndReturnResult(true);
					}
				});
			final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			layoutParams.copyFrom(alert.getWindow().getAttributes());
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			alert.show();
			
			CustomFont customFont = new CustomFont();
			View view = alert.findViewById(android.R.id.content);
			customFont.overrideFonts(view);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * true compresses the bitmap off the main thread and uploads it as a new scanned card.
		 * false returns RESULT_CANCELED, drops the bitmap and finishes.
		 */
		void finishActivityAndReturnResult(boolean isSelected){
			
			if(isSelected){
				new AsyncTask<Void, Void, Void>(){
					
					byte[] oBytes;
					
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						Utils.showProgessBar(BusinesscardActivity.this, true);
					}
					
					@Override
					protected Void doInBackground(Void... params) {
						// Runs on a background thread because PNG compression of a photo can take
						// long enough to stall the UI.
						oBytes=getImagebytesFromBitmap(REQ_WIDTH, REQ_HEIGHT);
						return null;
					}
					
					@Override
					protected void onPostExecute(Void result) {
						super.onPostExecute(result);
						try {
							
								Utils.showProgessBar(BusinesscardActivity.this, false);
								
								// Card id "0" together with "insert" creates a new scanned card,
								// and the bytes are sent with a ".png" extension to match the
								// compression.
								callManageScannedCards(oBytes, "insert", "0", cardTitle, remarks, ".png");
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				}.execute();
			}else{
				setResult(Activity.RESULT_CANCELED);
				bitmap=null;
				finish();
			}
			
		}
		
		/**
		 * Shared by scanned-card insert and delete. A non-empty result switches the filter label
		 * to scanned cards and reloads that list, so both actions end on the scanned view.
		 */
		void callManageScannedCards(byte[] bytes, final String actionType, 
				String cardId, String cardTitle, String cardNotes, String imageExtn){
			
			if(NetworkCheck.CheckNetwork(getApplicationContext())){
				
				BusinessCardMethods.callManageScannedBusinessCards(BusinesscardActivity.this, 
						imageExtn, cardId, cardTitle, bytes, cardNotes, actionType, new AsyncDoneListener() {
							
							@Override
							public void onComplete(String result) {
								
								if(result!=null&&!result.equals("")){
									
									ftValue.setText(StringsModel.getValue(StringsModel.scanned_cards));
									callScannedBusinessCards();
								}
							}
						});
			}else{
				Utils.showNetworkOfFAlert(BusinesscardActivity.this);
			}
			
		}
		
		
		/**
		 * Decodes from filestring only if no bitmap is held yet. PNG ignores the 75 quality value,
		 * and with no bitmap the result is an empty array.
		 */
		byte[] getImagebytesFromBitmap(int reqWidth, int reqHeight) {
			final ByteArrayOutputStream bos = new ByteArrayOutputStream();
			
			try {
				
				if(bitmap==null){
					bitmap=getImageBitmap(reqWidth, reqHeight);
				}
				
				if(bitmap!=null){
					bitmap.compress(Bitmap.CompressFormat.PNG, 75, bos);
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			return bos.toByteArray();
		}
		
		Bitmap getImageBitmap(int reqWidth, int reqHeight) {
			return decodeBitmapFromFile(reqWidth, reqHeight);
		}

		/**
		 * Two passes: the first reads only the bounds, and the second decodes using a sample size
		 * ImageResizer derives from those bounds and the requested size.
		 */
		private Bitmap decodeBitmapFromFile(int reqWidth, int reqHeight) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			
			// Remote images are opened twice because the bounds pass consumes the first stream. A
			// bad URL or an I/O error returns null.
			if(filestring.contains("http:")||filestring.contains("https:")){
				
				try {
					
					BitmapFactory.decodeStream(new URL(filestring).openStream(), null, options);
					options.inSampleSize = ImageResizer.calculateInSampleSize(options, reqWidth,reqHeight);
					options.inJustDecodeBounds = false;
					return BitmapFactory.decodeStream(new URL(filestring).openStream(), null, options);
					
				} catch (MalformedURLException e) {
					e.printStackTrace();
					return null;
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
				
			}else{
				
				BitmapFactory.decodeFile(filestring, options);
				options.inSampleSize = ImageResizer.calculateInSampleSize(options, reqWidth,reqHeight);
				options.inJustDecodeBounds = false;
				return BitmapFactory.decodeFile(filestring, options);
			}
		
			
		}
		
		

        // RequestsAdapter for requested cards and received cards
        class RequestsAdapter extends RecyclerView.Adapter<RequestsAdapter.RequestHolder> {

        	 /**
        	  * 1 means the sent-requests list, which shows an arrow. Any other value means
        	  * received requests, which show a share-my-card button.
        	  */
        	 int filterTypePosition;
        	 
        	 public RequestsAdapter(int position) {
        		 filterTypePosition=position;
			}
			
        	@Override
			public RequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			  
				View view = LayoutInflater.from(BusinesscardActivity.this).inflate(R.layout.attendee_row, parent, false);
				return new RequestHolder(view);
			}

			@Override
			public void onBindViewHolder(RequestHolder holder, final int position) { 
				
				holder.text.setTypeface(StaticData.typeface_bold);
				holder.jTitle.setTypeface(StaticData.typeface_italic);
				holder.number.setTypeface(StaticData.typeface_regular);
				holder.count.setTypeface(StaticData.typeface_regular);
				holder.shareText.setTypeface(StaticData.typeface_regular);
				holder.count.setVisibility(View.VISIBLE);
				holder.line.setVisibility(View.VISIBLE);
				
				if(filterTypePosition==1){
					holder.shareText.setVisibility(View.GONE);
					holder.arrowicon.setVisibility(View.VISIBLE);
				}else{
					holder.shareText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.send_vcard, 0, 0);
					// Turns each literal backslash-n pair in the localized text into a real
					// newline. For example, "Share my\nvCard" typed with a backslash shows on two
					// lines.
					holder.shareText.setText(StringsModel.getValue(StringsModel.share_my_vacrd).replaceAll("\\\\n", "\\\n"));
					holder.shareText.setVisibility(View.VISIBLE);
					holder.arrowicon.setVisibility(View.GONE);
				}
				
					holder.text.setText(mPeople.get(position).getPersonName().trim());
					
					if(mPeople.get(position).getJobTitle().trim().length()>0){
						holder.jTitle.setText(mPeople.get(position).getJobTitle());
						holder.jTitle.setVisibility(View.VISIBLE);
					}else{
						holder.jTitle.setVisibility(View.GONE);
					}
					
					if(mPeople.get(position).getCompanyName().trim().length()>0){
						holder.number.setText(mPeople.get(position).getCompanyName());
						holder.number.setVisibility(View.VISIBLE);
					}else{
						holder.number.setVisibility(View.GONE);
					}
					
					// The "already sent" line appears only when AlreadySharedCount is above 0.
					if(mPeople.get(position).getAlreadySharedCount()>0){
						holder.count.setVisibility(View.VISIBLE);
					}else{
						holder.count.setVisibility(View.GONE);
					}
					
					holder.shareText.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							// After confirmation, BusinessCardActions sends the user's card to
							// this person using the row's card count, card id and person id. Its
							// completion callback does nothing.
							MyAlertUtils.showConfirmationAlert(BusinesscardActivity.this, 
									StringsModel.getValue(StringsModel.prompt_share_vcard), 
									null, null, 0, new MyAlertListener() {
										
										@Override
										public void posBtnClicked() {
											BusinessCardActions action=new BusinessCardActions(BusinesscardActivity.this,
													new AsyncDoneListener() {
												
												@Override
												public void onComplete(String result) {
												}
											});
											
											action.sendMyBusinessCard(mPeople.get(position).getBusinessCardsCount(), 
													mPeople.get(position).getBusinessCardId(), 
													mPeople.get(position).getpKPersonId());
										}
										
										@Override
										public void negBtnClicked() {
										}
									});
						}
					});
					
					// A non-blank PhotoGUID loads the circular photo. Otherwise the placeholder
					// shows with PhotoGuidText over it.
					if(mPeople.get(position).getPhotoGUID()
							.trim().length()>0){
						
						MyImageUtils.loadPeopleCircleImage(BusinesscardActivity.this, mPeople.get(position).getPhotoGUID(), R.drawable.nophoto, holder.icon);
						holder.photoGuidText.setVisibility(View.GONE);
					}else{
						holder.icon.setImageResource(R.drawable.nophoto);
						holder.photoGuidText.setText(mPeople.get(position).getPhotoGuidText());
						holder.photoGuidText.setVisibility(View.VISIBLE);
					}
				
				holder.row.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
							if(NetworkCheck.CheckNetwork(BusinesscardActivity.this)){
								// Opens the person's details through PeopleMethods with the fixed
								// arguments "0" and 34.
								PeopleMethods.callPersonDetails(BusinesscardActivity.this, mPeople.get(position).getpKPersonId(), "0", 34, null);
							}else{
								Utils.showNetworkOfFAlert(BusinesscardActivity.this);
							}
					}
				});
			}
			
			/**
			 * After confirmation, this prepares CreateBusinessCardActivity for a new card with
			 * toPersonId set to this row's person, then fetches the user's basic details.
			 */
			void showCreateAndSharePrompt(final int position){
				
				
				MyAlertUtils.showConfirmationAlert(BusinesscardActivity.this, StringsModel.getStrings().optString(StringsModel.prompt_create_share_vcard), null,
						null, 0, 
						new MyAlertListener() {
						
						@Override
						public void posBtnClicked() {
							
							if(NetworkCheck.CheckNetwork(getApplicationContext())){
								
								CreateBusinessCardActivity.isManageCard=false;
								CreateBusinessCardActivity.isManageNotes=false;
								 CreateBusinessCardActivity.toPersonId=mPeople.get(position).getpKPersonId();
								BusinessCardMethods.callGetBasicDetailsByPersonId(BusinesscardActivity.this);
							}else{
								Utils.showNetworkOfFAlert(BusinesscardActivity.this);
							}
							
							
						}
						
						@Override
						public void negBtnClicked() {
							
						}
					});
				
			}
			
			@Override
			public int getItemCount() {
				return mPeople.size();
			}
			
			class RequestHolder extends RecyclerView.ViewHolder{
				
				ImageView icon,arrowicon;
				TextView text,jTitle,number,count,shareText;
				LinearLayout row;
				View line;
				TextView photoGuidText;
				
				public RequestHolder(View itemView) {
					super(itemView);
					
					icon=(ImageView) itemView.findViewById(R.id.peopleIcon);
					text=(TextView) itemView.findViewById(R.id.personNameView);
					jTitle=(TextView) itemView.findViewById(R.id.jobTitleView);
					number=(TextView) itemView.findViewById(R.id.companyNameView);
					count=(TextView) itemView.findViewById(R.id.count);
					// Falls back to a built-in English sentence when the localized string is
					// empty.
					if(StringsModel.getValue(StringsModel.alert_vcard_already_sent).length()>0){
						count.setText(StringsModel.getValue(StringsModel.alert_vcard_already_sent));
					}else{
						count.setText("You have already sent a business card.");
					}
					count.setTextColor(getResources().getColor(R.color.green));
					shareText=(TextView) itemView.findViewById(R.id.shareCardTxt);
					arrowicon = (ImageView) itemView.findViewById(R.id.arrowicon);
					row=(LinearLayout) itemView.findViewById(R.id.listrow);
					line=(View) itemView.findViewById(R.id.line);
					photoGuidText=(TextView) itemView.findViewById(R.id.nophoto_label);
					Utils.setBackgroundColor(photoGuidText);
				}
			}
			
		}
        
        /**
         * Position 1 loads people the user sent requests to. Any other value loads people whose
         * requests were received. The same position is passed to RequestsAdapter.
         */
        private void callGetAllBusinessCardPeople(final int position){
			
			Utils.showProgessBar(BusinesscardActivity.this, true);
			
			final StringBuilder builder = new StringBuilder();
			if(position==1){
				builder.append("BusinessCard/GetAllBusinessCardRequestedPeople?");
			}else{
				builder.append("BusinessCard/GetAllBusinessCardReceievedPeople?");
			}
							
			builder.append("conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId());
			builder.append("&PersonId=" + UservaluesModel.getLoginUserValues().getUserId());
			
			RESTServiceCall.callGETMethod(BusinesscardActivity.this, builder.toString(), null, new AsyncJsonDoneListener() {
				
				@Override
				public void resultJson(String result, JSONObject json) {
					
					if(result!=null){
						
						Utils.showProgessBar(BusinesscardActivity.this, false);
							
							Utils.showAlertDialog(BusinesscardActivity.this, result);
						
					}else{
							
						    // mPeople is cleared before parsing, so a response without
						    // ResultData.Data.Table shows the empty text for the chosen filter.
						    mPeople.clear();
								
							Utils.showProgessBar(BusinesscardActivity.this, false);
						
							JSONObject json2=json.optJSONObject("ResultData");
							if(json2!=null&&json2.optJSONObject("Data")!=null){
								
								JSONArray array = json2.optJSONObject("Data").optJSONArray("Table");
								
								if(array!=null){
									
									RequestedPeople_BO people=null;
									
									for (int j = 0; j < array.length(); j++) {
										
										people=new RequestedPeople_BO();
										
										JSONObject json3 = array.optJSONObject(j);
										if(json3!=null){
											
											people.setpKPersonId(json3.optString("PKPersonId"));
											people.setPersonName(json3.optString("PersonName"));
											people.setPhotoGUID(json3.optString("PhotoGUID"));
											people.setCompanyName(json3.optString("CompanyName"));
											people.setJobTitle(json3.optString("JobTitle"));
											people.setReceivedCount(json3.optString("ReceivedCount"));
											// optInt returns 0 for missing counts, which hides the
											// "already sent" line.
											people.setBusinessCardsCount(json3.optInt("BusinessCardsCount"));
											people.setBusinessCardId(json3.optString("BusinessCardId"));
											people.setPhotoGuidText(json3.optString("PhotoGuidText"));
											people.setAlreadySharedCount(json3.optInt("AlreadySharedCount"));
											
											
											
											mPeople.add(people);
											
											
										}
									}
									
								}
								
								
							}
							
							if(mPeople.size()>0){
								
								findViewById(R.id.nodataLayout).setVisibility(View.GONE);
								recyclerView.setAdapter(new RequestsAdapter(position));
							}else{
								findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
								if(position==1){
									TextView nodataTextView = (TextView) findViewById(R.id.nodataTextView);
									nodataTextView.setText(	StringsModel.getStrings().optString(StringsModel.nodata_text_requested_people));
								}else{
									TextView nodataTextView = (TextView) findViewById(R.id.nodataTextView);
									nodataTextView.setText(	StringsModel.getStrings().optString(StringsModel.nodata_text_received_people));
								}
							}
							
					}
				}
			});
			
		}
        
        
        /**
         * An instance initializer, so the list exists before onCreate, even though it is declared
         * after the methods that use it.
         */
        private ArrayList<RequestedPeople_BO> mPeople=new ArrayList<RequestedPeople_BO>();
}
