/*
 * Shows a full-screen dialog with one input row per data point, where the row's widget (text box,
 * text area, date, drop-down, radio group, check boxes or image) is picked from the data point's
 * type and prefilled with its stored value. On save, newly picked images are uploaded one after
 * another through uploadImagesToAmezon, and then callUpdateProfile reads the value of each row's
 * visible widget into an XML-like Options string and sends it with the user and conference ids.
 * Image data points are tracked in three parallel lists that share one index per image row. The
 * current drop-down, radio and check-box selections live in the widgets' tags. Image picking
 * starts an activity on the host, and its result comes back through onActivityResultCalled,
 * because onCreate registers this dialog as MyProfile.listener.
 */
package com.alrira;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.DataPoint_BO;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import alrira.com.R;

import org.json.JSONObject;

/**
 * Implements MyActivityResultListener so the host can hand it the image picker's result, since a
 * dialog has no onActivityResult of its own.
 */
public class UpdatePersonDatapoints extends AppCompatDialog implements MyActivityResultListener {

	/**
	 * Cast to Activity for the progress bar, the picker launch and the close button, so it must be
	 * an Activity.
	 */
	private Context context;

	/**
	 * bindPersonDataPoints iterates this without a null check, so it must be non-null by the time
	 * onCreate runs.
	 */
	private ArrayList<DataPoint_BO> mDataPoints;
	private LinearLayout datapointsLayout;
	/**
	 * Parallel to the two lists below: each holds one entry per Image-type data point, in
	 * mDataPoints order, and the same index means the same data point. Holds Integer ids, which
	 * are matched against the Integer tag of each row.
	 */
	private ArrayList<Integer> mdataPointImageIds 						= new ArrayList<Integer>();
	/**
	 * Null until the user picks a new image for that data point, and reset to null when it is
	 * deleted. A non-null entry is what makes uploadImagesToAmezon upload it.
	 */
	private ArrayList<byte[]> mdataPointImagebyteArrays 		= new ArrayList<byte[]>();
	/**
	 * Holds the existing image URL or "" after binding; an upload replaces the entry with the
	 * returned string, and callUpdateProfile sends it.
	 */
	private ArrayList<String> mdataPointImagePaths 					= new ArrayList<String>();
	/**
	 * onActivityResultCalled ignores results carrying any other request code.
	 */
	final private int REQUEST_CODE_IMAGE_UPLOAD_DATAPOINTS = 100;
	/**
	 * The row whose choose-image icon was tapped last; the picker result is written into this row,
	 * so only one pick can be pending at a time.
	 */
	private LinearLayout datapointRow;

	public UpdatePersonDatapoints(Context context, ArrayList<DataPoint_BO> mDataPoints) {
		super(context);
		this.context = context;
		this.mDataPoints = mDataPoints;
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers this dialog so that results forwarded through MyProfile's static listener
		// reach onActivityResultCalled.
		MyProfile.listener 		=	this;
		setContentView(R.layout.update_data_points_lay);
		// Stretches the dialog window to fill the screen instead of using the default dialog size.
		getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		TextView alriraTitle = (TextView) findViewById(R.id.jujamatitle);
		alriraTitle.setText(StringsModel.getValue(StringsModel.additional_info));
			
		datapointsLayout = (LinearLayout) findViewById(R.id.listContainer);

		View backButton = findViewById(R.id.backButton_dialog);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// Unlike back and cancel, which only dismiss the dialog, close also finishes the host
		// activity.
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				closeKeyboard();
				UpdatePersonDatapoints.this.dismiss();
				((Activity)context).finish();
			}
		});
		
		Button cancelBtn = (Button) findViewById(R.id.cancel);
		cancelBtn.setText(StringsModel.getValue(StringsModel.cancel_btn));
		Button submitBtn = (Button) findViewById(R.id.submit);
		submitBtn.setText(StringsModel.getValue(StringsModel.save_btn));
		submitBtn.setTypeface(StaticData.typeface_bold);
		cancelBtn.setTypeface(StaticData.typeface_regular);
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onBackPressed();
			}
		});
		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View view) {
				closeKeyboard();
				// The dialog is dismissed only when the network is available, so a failed check
				// keeps it open with the user's input intact.
				if(NetworkCheck.CheckNetwork(context)){
					// Dismissing does not drop the rows, because datapointsLayout still holds
					// them; callUpdateProfile reads them after this point.
					UpdatePersonDatapoints.this.dismiss();
					if(mDataPoints != null && mDataPoints.size() > 0){
						// Starts the upload chain at index 0; the chain calls callUpdateProfile
						// itself once every image entry is processed.
						uploadImagesToAmezon(0);
					}else{
						// With no data points, the profile update is sent with an empty dataPoints
						// string.
						callUpdateProfile();
					}
				}else{
					Utils.showNetworkOfFAlert(context);
				}
			}
		});
		
		bindPersonDataPoints();
	}
	
	/**
	 * Only dismisses the dialog and leaves the host activity running.
	 */
	@Override public void onBackPressed() {
		closeKeyboard();
		this.dismiss();
	}
	
	/**
	 * Hides the soft keyboard using the window token of the first row whose text box is visible,
	 * then returns. If no such row exists, nothing is hidden.
	 */
	void closeKeyboard(){
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		if(datapointsLayout.getChildCount() > 0){
			for(int i = 0; i < datapointsLayout.getChildCount() ; i++){
				if(datapointsLayout.getChildAt(i).getId() == R.id.datapoint_row){
					LinearLayout row = (LinearLayout) datapointsLayout.getChildAt(i);
					EditText textbox = (EditText) row.findViewById(R.id.textbox);
					if(textbox.getVisibility() == View.VISIBLE){
						imm.hideSoftInputFromWindow(textbox.getWindowToken(), 0);
						return;
					}
				}
			}
		}
	}

	//-------------------------------------- Upload dataPoints images and update profile ----------------------------------------------------------
	void uploadImagesToAmezon(final int index){
		// Recursion over the image lists: each step moves to index+1 only after the current entry
		// is done. For example, with byte entries [null, bytes], index 0 is skipped, index 1 is
		// uploaded, its callback moves to index 2, and index 2 reaches callUpdateProfile.
		if(mdataPointImageIds.size() > index){
			// A null entry means no new image was picked, so the stored path (the old URL or "")
			// is kept as is.
			if(mdataPointImagebyteArrays.get(index) != null){
				// upload image and get path
				PeopleMethods.callUploadImageAndGetAmazonPath(context,".PNG", mdataPointImagebyteArrays.get(index),new AsyncDoneListener() {
					@Override public void onComplete(String strRes) {
						// The returned string replaces the old URL at the same index, which
						// callUpdateProfile later looks up by row id.
						mdataPointImagePaths.set(index, strRes);
						uploadImagesToAmezon(index+1);
					}
				});
			}else{
				// no image selected
				uploadImagesToAmezon(index + 1);
			}
		}else{
			// all images processed, update profile now
			callUpdateProfile();
		}
	}
	
	/**
	 * Builds the request JSON and sends it with PeopleMethods. Any exception thrown while building
	 * it skips the send and shows an error toast instead.
	 */
	void callUpdateProfile() {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject jsonOne = new JSONObject();
			jsonOne.put("type", "DataPoints");
			// The ids are sent as JSON numbers rather than strings.
			jsonOne.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
			jsonOne.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
			
			String strOptions = "";
			// The Options wrapper is added only when there are data points; otherwise dataPoints
			// is sent as "".
			if (mDataPoints != null && mDataPoints.size() > 0) {

				strOptions = strOptions + "<DataPoint><Options>";
				// Only children whose id is datapoint_row are read; children with other ids, such
				// as the inserted group headers, are skipped.
				for (int i = 0; i < datapointsLayout.getChildCount() ; i++) {
					if(datapointsLayout.getChildAt(i).getId() == R.id.datapoint_row){
						LinearLayout row = (LinearLayout) datapointsLayout.getChildAt(i);
						EditText textbox = (EditText) row.findViewById(R.id.textbox);
						EditText textarea = (EditText) row.findViewById(R.id.textarea);
						EditText date = (EditText) row.findViewById(R.id.date);
						Spinner dropdown = (Spinner) row.findViewById(R.id.dropdown);
						RelativeLayout imageLayout = (RelativeLayout) row.findViewById(R.id.image_layout);
						ImageView image = (ImageView) row.findViewById(R.id.image);
						RadioGroup radioGrp = (RadioGroup) row.findViewById(R.id.radioGroup1);
						LinearLayout checkBox = (LinearLayout) row.findViewById(R.id.checkLayout);
						
						// bindPersonDataPoints leaves at most one input widget visible per row, so
						// the first visible one decides how the value is read. The row tag
						// supplies the data point id for the Id attribute.
						if(textbox.getVisibility() == View.VISIBLE){
							// & is replaced first so the entities added by the later replacements
							// are not escaped again, e.g. a<b & "c" becomes a&lt;b &amp;
							// &quot;c&quot;.
							strOptions = strOptions + "<Option Id=\"" + row.getTag() + "\" Description=\"" + textbox.getText().toString().trim().replaceAll("\\&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;") + "\" />";
						}else if(textarea.getVisibility() == View.VISIBLE){
							// Text areas get the same entity escaping as text boxes.
							strOptions = strOptions + "<Option Id=\"" + row.getTag() + "\" Description=\"" + textarea.getText().toString().trim().replaceAll("\\&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;") + "\" />";
						}else if(date.getVisibility() == View.VISIBLE){
							// The date text is sent trimmed but without escaping, in the
							// month/day/year form that the date picker writes.
							strOptions = strOptions + "<Option Id=\"" + row.getTag() + "\" Description=\"" + date.getText().toString().trim() + "\" />";
						}else if(dropdown.getVisibility() == View.VISIBLE){
							// The drop-down tag holds the selected option text, or "" when the
							// placeholder is selected; it is seeded with the stored value during
							// binding.
							strOptions = strOptions + "<Option Id=\"" + row.getTag() + "\" Description=\"" + dropdown.getTag().toString().replaceAll("\\&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;") + "\" />";
						}else if(imageLayout.getVisibility() == View.VISIBLE){
							// Stays "" unless a visible image has a remembered path, so a deleted
							// or never-set image sends an empty Description.
							String strImgPath="";
							if(image.getVisibility() == View.VISIBLE){
								// The row tag is an Integer, so indexOf finds the matching Integer
								// id added during binding.
								int index = mdataPointImageIds.indexOf(row.getTag());
								if(index >= 0){
									strImgPath = mdataPointImagePaths.get(index);
								}
							}
							// Paths are inserted without escaping.
							strOptions = strOptions + "<Option Id=\"" + row.getTag() + "\" Description=\"" + strImgPath + "\" />";
						}else if(radioGrp.getVisibility() == View.VISIBLE){
							// The radio group tag holds the checked option's text, or the stored
							// value if nothing was changed.
							strOptions = strOptions + "<Option Id=\"" + row.getTag() + "\" Description=\"" + radioGrp.getTag().toString().replaceAll("\\&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;") + "\" />";
						}else if(checkBox.getVisibility() == View.VISIBLE){
							// The check-box container tag holds the checked options joined by "#",
							// kept current by each box's listener.
							strOptions = strOptions + "<Option Id=\"" + row.getTag() + "\" Description=\"" + checkBox.getTag().toString().replaceAll("\\&", "&amp;").replaceAll("\"", "&quot;").replaceAll("\\<", "&lt;").replaceAll("\\>", "&gt;") + "\" />";
						}
					}
				}
				strOptions = strOptions + "</Options></DataPoint>";
			}
			// Always present in the request, even when empty.
			jsonOne.put("dataPoints", strOptions);
			
			// Returning here skips the error toast below, which is reached only through the empty
			// catch.
			PeopleMethods.callUpdatePersonProfile_Mobile(context, jsonOne, true);
			return;
		} catch (Exception e) {}
		Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
	}

	//-------------------------------------Bind dataPoints row----------------------------------
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi") void bindPersonDataPoints(){
		LayoutInflater inflater = LayoutInflater.from(context);
		// Starts at "", so a first data point with an empty group name gets no header, while a
		// non-empty one does.
		String groupName = "";

		// Cleared so that list indices line up only with the image rows built in this pass.
		mdataPointImageIds.clear();
		mdataPointImagebyteArrays.clear();
		mdataPointImagePaths.clear();

		for (int i = 0; i < mDataPoints.size(); i++) {
			View dataPointRow = (LinearLayout) inflater.inflate(R.layout.datapoints_row, null);
			TextView row_text = (TextView) dataPointRow.findViewById(R.id.row_text);
			row_text.setTypeface(StaticData.typeface_bold);
			// Labels the row with the data point's name followed by a colon.
			row_text.setText(mDataPoints.get(i).getName() + ":");
			EditText textbox = (EditText) dataPointRow.findViewById(R.id.textbox);
			EditText textarea = (EditText) dataPointRow.findViewById(R.id.textarea);
			EditText date = (EditText) dataPointRow.findViewById(R.id.date);
			Spinner dropdown = (Spinner) dataPointRow.findViewById(R.id.dropdown);

			RelativeLayout imageLayout = (RelativeLayout) dataPointRow.findViewById(R.id.image_layout);
			final ImageView chooseImageView = (ImageView) dataPointRow.findViewById(R.id.choose_image);
			final ImageView image = (ImageView) dataPointRow.findViewById(R.id.image);
			final ImageView deleteImageView = (ImageView) dataPointRow.findViewById(R.id.delete_image);
			
			RadioGroup radioGrp = (RadioGroup) dataPointRow.findViewById(R.id.radioGroup1);
			LinearLayout checkBox = (LinearLayout) dataPointRow.findViewById(R.id.checkLayout);
			textarea.setTypeface(StaticData.typeface_regular);
			textarea.setTypeface(StaticData.typeface_regular);
			date.setTypeface(StaticData.typeface_regular);
			
			if (mDataPoints.get(i).getDataPointType().equalsIgnoreCase("TextBox")) {
				textbox.setVisibility(View.VISIBLE);
				textarea.setVisibility(View.GONE);
				date.setVisibility(View.GONE);
				dropdown.setVisibility(View.GONE);
				imageLayout.setVisibility(View.GONE);
				radioGrp.setVisibility(View.GONE);
				checkBox.setVisibility(View.GONE);
				
				textbox.setText(mDataPoints.get(i).getData());
				
				// A non-editable field is disabled but its visible text is still read and sent on
				// save.
				if(!mDataPoints.get(i).isEditable){
					textbox.setClickable(false);
					textbox.setEnabled(false);
				}
			} else if (mDataPoints.get(i).getDataPointType().equalsIgnoreCase("TextArea")) {
				textbox.setVisibility(View.GONE);
				textarea.setVisibility(View.VISIBLE);
				date.setVisibility(View.GONE);
				dropdown.setVisibility(View.GONE);
				imageLayout.setVisibility(View.GONE);
				radioGrp.setVisibility(View.GONE);
				checkBox.setVisibility(View.GONE);
				
				textarea.setText(mDataPoints.get(i).getData());

				if(!mDataPoints.get(i).isEditable){
					textarea.setClickable(false);
					textarea.setEnabled(false);
				}
			} else if (mDataPoints.get(i).getDataPointType().equalsIgnoreCase("Image")) {
				textbox.setVisibility(View.GONE);
				textarea.setVisibility(View.GONE);
				date.setVisibility(View.GONE);
				dropdown.setVisibility(View.GONE);
				imageLayout.setVisibility(View.VISIBLE);
				radioGrp.setVisibility(View.GONE);
				checkBox.setVisibility(View.GONE);
				
				// When an image is stored, it is loaded asynchronously into the row, the delete
				// icon is shown, and the URL is remembered so an unchanged image resends the same
				// path.
				if(mDataPoints.get(i).getData().trim().length() > 0){
					image.setVisibility(View.VISIBLE);
					GetImageBitmapFromURL getImageFromURL = new GetImageBitmapFromURL(mDataPoints.get(i).getData(), null, new BitmapAsyncDoneListener() {
						@Override public void onComplete(Bitmap resultbitmap) {
							image.setImageBitmap(resultbitmap);
						}
					});
					getImageFromURL.execute();
					deleteImageView.setVisibility(View.VISIBLE);
					mdataPointImagePaths.add(mDataPoints.get(i).getData());
				}else{
					image.setVisibility(View.GONE);
					deleteImageView.setVisibility(View.GONE);
					// The "" placeholder keeps this list aligned with the ids and byte arrays
					// added below.
					mdataPointImagePaths.add("");
				}
				// An id and a null byte entry are added for every Image data point, so all three
				// lists grow by exactly one per image row.
				mdataPointImageIds.add(Integer.valueOf(mDataPoints.get(i).getId()));
				mdataPointImagebyteArrays.add(null);
				
				// When a non-editable image is empty, its layout and label are hidden; with no
				// visible widget, callUpdateProfile writes no Option for that row.
				if(!mDataPoints.get(i).isEditable){
					chooseImageView.setClickable(false);
					deleteImageView.setClickable(false);
					chooseImageView.setVisibility(View.GONE);
					deleteImageView.setVisibility(View.GONE);
					if(mDataPoints.get(i).getData().trim().length() == 0){
						imageLayout.setVisibility(View.GONE);
						row_text.setVisibility(View.GONE);
					}
				}
			}else if(mDataPoints.get(i).getDataPointType().equalsIgnoreCase("Date")){
				textbox.setVisibility(View.GONE);
				textarea.setVisibility(View.GONE);
				date.setVisibility(View.VISIBLE);
				dropdown.setVisibility(View.GONE);
				imageLayout.setVisibility(View.GONE);
				radioGrp.setVisibility(View.GONE);
				checkBox.setVisibility(View.GONE);
				
				date.setText(mDataPoints.get(i).getData());

				if(!mDataPoints.get(i).isEditable){
					date.setClickable(false);
					date.setEnabled(false);
				}
			}else if(mDataPoints.get(i).getDataPointType().equalsIgnoreCase("DropDown")){
				textbox.setVisibility(View.GONE);
				textarea.setVisibility(View.GONE);
				date.setVisibility(View.GONE);
				dropdown.setVisibility(View.VISIBLE);
				imageLayout.setVisibility(View.GONE);
				radioGrp.setVisibility(View.GONE);
				checkBox.setVisibility(View.GONE);
				
				// Seeds the tag so a drop-down without options still sends its stored value.
				dropdown.setTag(mDataPoints.get(i).getData().trim()); 					//save dropdown previous selected value

				if(!mDataPoints.get(i).isEditable){
					dropdown.setClickable(false);
					dropdown.setEnabled(false);
				}
				
				// Options come from getTags split on "#". For example, "Red#Blue" gives the
				// positions 0 = placeholder, 1 = Red and 2 = Blue.
				if(mDataPoints.get(i).getTags().trim().length() > 0){
					final String[] options = mDataPoints.get(i).getTags().split("#");
					final ArrayList<String> options_list = new ArrayList<String>(); 
					// Position 0 is the "select" placeholder, which means no choice.
					options_list.add(StringsModel.getStrings().optString(StringsModel.select));
					for (int j = 0; j < options.length; j++) {
						options_list.add(options[j]);
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinnerlayout, options_list){
						@Override public View getView(int position, View convertView, ViewGroup parent) {
							View cview = super.getView(position, convertView, parent);
							// Applies the app font to the closed spinner's view; the drop-down
							// rows below also get a fixed size and color.
							new CustomFont().overrideFonts((TextView)cview); //customize fonts
							return cview;
						}
						@Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
							View dview = super.getDropDownView(position, convertView, parent);
							((TextView)dview.findViewById(android.R.id.text1)).setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size));
							((TextView)dview.findViewById(android.R.id.text1)).setTextColor(context.getResources().getColor(R.color.black));
							new CustomFont().overrideFonts((TextView)dview);
							return dview;
						}
					};
					adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
					dropdown.setAdapter(adapter);
					if(mDataPoints.get(i).getData().trim().length() > 0){
						// The match is exact after trimming; a value not found (-1) falls back to
						// the placeholder at 0.
						int index = options_list.indexOf(mDataPoints.get(i).getData().trim());
						if (index > 0) {
							dropdown.setSelection(index);
						} else {
							dropdown.setSelection(0);
						}
					} else{
						dropdown.setSelection(0);
					}
					dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
							// Choosing the placeholder clears the tag, so the save sends an empty
							// Description.
							if (position != 0) {
								dropdown.setTag(options_list.get(position));
							}else{
								dropdown.setTag("");
							}
						}
						@Override public void onNothingSelected(AdapterView<?> adapter) {}
					});
				}
			}else if(mDataPoints.get(i).getDataPointType().equalsIgnoreCase("RadioButton")){
				textbox.setVisibility(View.GONE);
				textarea.setVisibility(View.GONE);
				date.setVisibility(View.GONE);
				dropdown.setVisibility(View.GONE);
				imageLayout.setVisibility(View.GONE);
				radioGrp.setVisibility(View.VISIBLE);
				checkBox.setVisibility(View.GONE);
				// Seeds the tag so an untouched group sends its stored value.
				radioGrp.setTag(mDataPoints.get(i).getData().trim()); 					//save radio button previous selected value
				if(mDataPoints.get(i).getTags().trim().length() > 0){
					final String[] options = mDataPoints.get(i).getTags().split("#");
					for (int j = 0; j < options.length; j++) {
						RadioButton radio = new RadioButton(context);
						radio.setText(options[j]);
						// Each option's id equals its loop index j, which is what the listener
						// below depends on.
						radio.setId(j);
						radio.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
						radio.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
						radio.setTextColor(context.getResources().getColor(R.color.black));
						radio.setTypeface(StaticData.typeface_regular);
						radio.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size));
						RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
						param.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
						radio.setLayoutParams(param);

						if (mDataPoints.get(i).getData().trim().length() > 0) {
							// An option is checked when its trimmed text matches the stored value,
							// ignoring case.
							if (options[j].trim().equalsIgnoreCase( mDataPoints.get(i).getData().trim())) {
								radio.setChecked(true);
							}
						}
						
						// Disabled options are also recolored white.
						if(!mDataPoints.get(i).isEditable){
							radio.setEnabled(false);
							radio.setTextColor(context.getResources().getColor(R.color.white));
						}
						
						radioGrp.addView(radio);
					}
					
					// radio button ids equal their child index in the group
					radioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {
							// For options "Yes#No", checking id 1 sets the tag to "No".
							group.setTag(((RadioButton) group.getChildAt(checkedId)).getText().toString());
						}
					});
				}
			}else if(mDataPoints.get(i).getDataPointType().equalsIgnoreCase("CheckBox")){
				textbox.setVisibility(View.GONE);
				textarea.setVisibility(View.GONE);
				date.setVisibility(View.GONE);
				dropdown.setVisibility(View.GONE);
				imageLayout.setVisibility(View.GONE);
				radioGrp.setVisibility(View.GONE);
				checkBox.setVisibility(View.VISIBLE);
				// Seeds the tag with the stored "#"-joined selection, which the listener below
				// edits in place.
				checkBox.setTag(mDataPoints.get(i).getData().trim()); 					//save checkbox previous selected value
				
				// The stored selection is split the same way as the options, so "A#C" marks the
				// boxes A and C.
				final String[] selectedData = mDataPoints.get(i).getData().trim().split("#");
				final ArrayList<String> selectedData_list = new ArrayList<String>(); 
				for (int j = 0; j < selectedData.length; j++) {
					selectedData_list.add(selectedData[j]);
				}
				
				if(mDataPoints.get(i).getTags().trim().length() > 0){
					final String[] options = mDataPoints.get(i).getTags().split("#");
					for (int j = 0; j < options.length; j++) {
						final CheckBox check = new CheckBox(context);
						check.setText(options[j].trim());
						check.setTextColor(ContextCompat.getColor(context, R.color.black));
						check.setTypeface(StaticData.typeface_regular);
						check.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size));
						check.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
						check.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
						
						LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						param.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
						check.setLayoutParams(param);

						if (mDataPoints.get(i).getData().trim().length() > 0) {
							// Each option is trimmed before it is compared with the stored
							// entries.
							if(selectedData_list.indexOf(options[j].trim()) >= 0){
								check.setChecked(true);
							}
						}
						
						if(!mDataPoints.get(i).isEditable){
							check.setEnabled(false);
							check.setTextColor(ContextCompat.getColor(context, R.color.white));
						}
						
						check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								// Reads the current tag rather than the bound value, so successive
								// toggles build on each other.
								String tagData	= checkBox.getTag().toString().trim(); 			//previous selected values
								if(isChecked){
									// Checking appends the option: a tag "A" plus B becomes "A#B",
									// and an empty tag becomes just "B".
									tagData = tagData.trim().length() > 0 ? tagData+"#"+check.getText().toString().trim() : check.getText().toString().trim();
									checkBox.setTag(tagData);
								}else{
									// Unchecking removes the option and joins the rest again; for
									// example, "A#B#C" minus B becomes "A#C", and removing the
									// last entry leaves "".
									String[] selectedData = tagData.split("#");
									final ArrayList<String> selectedData_list = new ArrayList<String>(); 
									for (int j = 0; j < selectedData.length; j++) {
										selectedData_list.add(selectedData[j]);
									}
									selectedData_list.remove(check.getText().toString());
									if(selectedData_list.size() > 0){
										tagData = "";
										for (String data : selectedData_list) {
											tagData = tagData + data.trim() + "#";
										}
										// Drops the trailing "#" that the joining loop always
										// adds.
										if(tagData.trim().endsWith("#")){
											checkBox.setTag(tagData.trim().substring(0, tagData.trim().length() - 1));
										}else{
											checkBox.setTag(tagData.trim());
										}
									}else{
										checkBox.setTag("");
									}
								}
							}
						});
						
						checkBox.addView(check);
					}
				}
			}
			
			// Copies the loop index into a final variable so the click listener can use it.
			final int position = i;
			// Attached to every row but only reachable where the delete icon is shown. It clears
			// both the new bytes and the old path, so the save sends an empty Description for this
			// image.
			deleteImageView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					deleteImageView.setVisibility(View.GONE);
					image.setVisibility(View.GONE);
					int index = mdataPointImageIds.indexOf(mDataPoints.get(position).getId());
					if(index >= 0){
						mdataPointImagebyteArrays.set(index, null);
						mdataPointImagePaths.set(index, "");
					}
				}
			});

			// Remembers this row, then launches ImageUploadActivity from the host activity; the
			// result comes back through onActivityResultCalled.
			chooseImageView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					ImageUploadActivity.comingFrom = "my_profile";
					datapointRow = (LinearLayout) dataPointRow;
					Intent imguploadscn = new Intent(context, ImageUploadActivity.class);
					((Activity)context).startActivityForResult(imguploadscn,REQUEST_CODE_IMAGE_UPLOAD_DATAPOINTS);
				}
			});

			// Opens a date picker that starts on the field's current month/day/year, or on today
			// when the field is empty.
			date.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("static-access")
				@Override public void onClick(View v) {
					Calendar cal = Calendar.getInstance();
					int month 	= cal.get(cal.MONTH);
					int day 		= cal.get(cal.DAY_OF_MONTH);
					int year 		= cal.get(cal.YEAR);
					if(date.getText().toString().trim().length() > 0){
						// The text holds months from 1 to 12, while Calendar and DatePickerDialog
						// count from 0, hence the minus one.
						month 	= Integer.parseInt(date.getText().toString().trim().split("/")[0]) - 1;
						day 		= Integer.parseInt(date.getText().toString().trim().split("/")[1]);
						year 		= Integer.parseInt(date.getText().toString().trim().split("/")[2]);
					}
					DatePickerDialog d = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
						@Override public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
							// The one is added back, so the field keeps the month/day/year form
							// that this parser and callUpdateProfile expect.
							date.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
						}
					}, year, month, day);
					d.show();
				}
			});

			// A header is added whenever the group name differs from the previous data point's, so
			// points of one group must be adjacent to share a header. A header with an empty name
			// is still added but its text is hidden.
			if (!mDataPoints.get(i).getGroupName().equals(groupName)) {
				View grpName = inflater.inflate(R.layout.datapoints_row2, null);
				TextView groupname = (TextView) grpName.findViewById(R.id.groupname);
				groupname.setTypeface(StaticData.typeface_bold);
				groupName = mDataPoints.get(i).getGroupName();
				groupname.setText(groupName);
				if(groupName.trim().length() == 0 ){
					groupname.setVisibility(View.GONE);
				}
				datapointsLayout.addView(grpName);
			}
			// The Integer id tag is how callUpdateProfile and onActivityResultCalled find this
			// row's data point and its image list index.
			dataPointRow.setTag(Integer.valueOf(mDataPoints.get(i).getId()));
			datapointsLayout.addView(dataPointRow);

		}
	}

	/**
	 * Handles only a successful result carrying the datapoints request code. It shows the decoded
	 * image in the remembered row and stores the bytes at that row's index, so the next save
	 * uploads them. The path entry keeps its old value until the upload replaces it.
	 */
	@Override public void onActivityResultCalled(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_IMAGE_UPLOAD_DATAPOINTS){
			byte[] byteArray = DeviceOreoSetting.getCamImagebyteArray(data);
			// A null or empty byte array leaves the row and the lists unchanged.
			if(byteArray != null && byteArray.length > 0){
				ImageView image = (ImageView) datapointRow.findViewById(R.id.image);
				image.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
				image.setVisibility(View.VISIBLE);
				datapointRow.findViewById(R.id.delete_image).setVisibility(View.VISIBLE);
				if(datapointRow.getTag() != null){
					int index = mdataPointImageIds.indexOf(datapointRow.getTag());
					if(index >= 0){
						mdataPointImagebyteArrays.set(index, byteArray);
					}
				}
			}
		}
	}
}
