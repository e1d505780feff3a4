/*
 * A full-screen help screen that shows help text and a header title, both chosen from the menu
 * held in Utils.CURRENT_MENU. onCreate hides the title bar, applies a full-screen flag and a
 * slide-up transition, and inflates the layout. It then binds the views, records a "Help" view
 * through TrackDetails, fills in the texts, wires the close button and applies custom fonts. Any
 * exception in that sequence is swallowed, so the screen stays open with whatever was already set.
 */
package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class AlriraHelpAlert extends BaseActivityForNoMenu {

	private TextView header_title_name,help_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Android requires the title feature to be requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		
		DeviceOreoSetting.changeOreoOrentation(this);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);
		
		setContentView(R.layout.help_alert);
		
		try {
			
			// The views must be bound first, because set_Header_Title_Message writes into them.
			initi_Ui_Components();

			new TrackDetails(this,"Help");

			set_Header_Title_Message();

			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			
			CustomFont customFont=new CustomFont();
			// Fonts are applied last, so that every text view already holds its final text.
			customFont.overrideFonts(findViewById(android.R.id.content));
			
		}catch (Exception e){
		}
		
	}

	private void set_Header_Title_Message(){
		
		// Escaped angle brackets are turned back into tags before HTML conversion, so "&lt;b&gt;"
		// renders as bold. getHelpText returns null for menu ids other than 22, 80 and 84.
		String help=getHelpText();
		if (help!=null){
			help_text.setText(Utils.convertHTMLTEXT(help.replaceAll("&lt;","<").replaceAll("&gt;",">")));
		}

		if (Utils.CURRENT_MENU!=null){

			// The "Around Me" menu, matched without regard to case, gets a localized title from
			// StringsModel instead of its display name.
			if (Utils.CURRENT_MENU.getDpName().equalsIgnoreCase("Around Me")){

				String value = StringsModel.getStrings().optString(StringsModel.arround_me_title);

				header_title_name.setText(value);

			}else {

				header_title_name.setText(Utils.CURRENT_MENU.getDpName());

			}
		}
	}

	private String getHelpText(){

		String help=null;
		int menuId=Utils.CURRENT_MENU.getMenuId();

		// Menu 22 gets the poll help text, and menus 80 and 84 share the vote help text.
		if (menuId==22){
			help=StringsModel.getStrings().optString(StringsModel.help_unlock_polls);
		}else if (menuId==80 || menuId==84){
			help=StringsModel.getStrings().optString(StringsModel.help_unlock_votes);
		}
		
		return help;

	}

	private void initi_Ui_Components(){

		header_title_name=(TextView) findViewById(R.id.jujamatitle);
		help_text=(TextView) findViewById(R.id.help_text);

	}






}
