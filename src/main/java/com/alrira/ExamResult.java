/*
 * Shows the outcome of a finished exam: a header of summary figures and a list with one row per
 * question giving the chosen and correct answers. onCreate reads the static fields below and never
 * assigns them, so they must already hold the result when the activity starts. The inner adapter
 * reads the shared static list each time a row is drawn. The close view, the back key and the
 * menu's back button all finish this screen and open the exam list.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.bo.ExamResultBO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class ExamResult extends BaseActivityForNoMenu {
	/**
	 * One entry per question row, shared by every instance because it is static; getCount returns
	 * its size, so an empty list gives an empty ListView.
	 */
	static ArrayList<ExamResultBO> examResultsMap =  new ArrayList<ExamResultBO>();
	static String testNametxt;
	static String totalQuestionstxt;
	static int  marksObtainedtxt;
	/**
	 * Shown with "%" appended, so "75" displays as "75%"; string concatenation turns null into
	 * "null%".
	 */
	static String percentageOfMarks;
	static int maxmarkstxt;
	static String attemptedtxt;
	static String correcttxt;
	static String datetxt;
	/**
	 * Image source for the header; null, empty or whitespace-only hides the logo view instead of
	 * loading it.
	 */
	static String logo;
	private TextView testName,totalQuestions,attempted,correct,maxmarks,marksObtained,date;
	private ListView lv;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is set, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		
		super.onCreate(savedInstanceState);
		// Any exception during setup is only printed, and the screen stays as far as it had been
		// built.
		try{
			DeviceOreoSetting.changeOreoOrentation(ExamResult.this);
		        
			setContentView(R.layout.examresult);
			// FILL_PARENT is the older name for MATCH_PARENT, so the window fills the screen in
			// both directions.
			getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			
			TextView jujamatitle = (TextView)findViewById(R.id.jujamatitle);
			jujamatitle.setText(StringsModel.getStrings().optString(StringsModel.exam_result_title));
			
			new TrackDetails(ExamResult.this,"TestResult");
			findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reuses onBackPressed so closing behaves exactly like pressing back.
					onBackPressed();
					
				}
			});
		
			
			ImageView logoImage = (ImageView)findViewById(R.id.logo);
		
			
			// Trims before the length check, so a value of only spaces counts as no logo;
			// loadImage gets the trimmed value and R.drawable.nologo2 as its fallback image.
			if(logo!=null && logo.trim().length()>0){
				MyImageUtils.loadImage(ExamResult.this, logo.trim(), R.drawable.nologo2, logoImage );
			}else{
				logoImage.setVisibility(View.GONE);
			}
			
			
			testName = (TextView)findViewById(R.id.testtitle);
			
			testName.setTypeface(StaticData.typeface_bold);
			
		
			
			totalQuestions = (TextView)findViewById(R.id.totalquestionsactual);
			
			attempted = (TextView)findViewById(R.id.attemptedactual);
			
			correct = (TextView)findViewById(R.id.correctactual);
			
			maxmarks = (TextView)findViewById(R.id.maxmarksactual);
			
			marksObtained = (TextView)findViewById(R.id.obtainedactual);
			
			date = (TextView)findViewById(R.id.dateactual);
			
			TextView totalQuestionstext = (TextView)findViewById(R.id.totalquestions);
			
			totalQuestionstext.setText(StringsModel.getStrings().optString(StringsModel.exam_total_questions));
			totalQuestionstext.setTypeface(StaticData.typeface_bold);
			
			TextView attemptedtext = (TextView)findViewById(R.id.attempted);
			
			attemptedtext.setText(StringsModel.getStrings().optString(StringsModel.exam_attempted)+" ");
			attemptedtext.setTypeface(StaticData.typeface_bold);
			
			TextView correctText = (TextView)findViewById(R.id.correct);
			correctText.setText(StringsModel.getStrings().optString(StringsModel.exam_correct));
			correctText.setTypeface(StaticData.typeface_bold);
			
			TextView maxmarksText = (TextView)findViewById(R.id.maxmarks);
			maxmarksText.setText(StringsModel.getStrings().optString(StringsModel.exam_max_marks));
			maxmarksText.setTypeface(StaticData.typeface_bold);
			
			TextView marksObtainedText = (TextView)findViewById(R.id.obtained);
			marksObtainedText.setText(StringsModel.getStrings().optString(StringsModel.total_score));
			marksObtainedText.setTypeface(StaticData.typeface_bold);
			
			TextView dateText = (TextView)findViewById(R.id.date);
			dateText.setText(StringsModel.getStrings().optString(StringsModel.exam_date));
			dateText.setTypeface(StaticData.typeface_bold);
			
			TextView questionsText = (TextView)findViewById(R.id.qns_ans);
			questionsText.setText(StringsModel.getStrings().optString(StringsModel.exam_qstn_ans));
			questionsText.setTypeface(StaticData.typeface_bold);
		
			
			// Only the test name goes through Utils.convertHTMLTEXT; the other values are set as
			// plain strings.
			testName.setText(Utils.convertHTMLTEXT(testNametxt));
			
			totalQuestions.setText(totalQuestionstxt);
			
			attempted.setText(attemptedtxt);
			
			correct.setText(correcttxt);
			
			// Converted to a String first, because setText(int) would treat the number as a string
			// resource id and fail to find it.
			maxmarks.setText(String.valueOf(maxmarkstxt));
			
			marksObtained.setText(percentageOfMarks+"%");
			
			date.setText(datetxt);
		
			
			lv = (ListView) findViewById(R.id.list);
			// A cache colour hint of 0 is transparent, so the list background is not painted over
			// while scrolling.
			lv.setCacheColorHint(0);
			
			lv.setTextFilterEnabled(true);
			
			lv.setDivider(new ColorDrawable(getResources().getColor(R.color.gray)));
			lv.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
			// A transparent selector drawn on top makes the touch highlight invisible.
			lv.setSelector(android.R.color.transparent);
			lv.setDrawSelectorOnTop(true);		

			lv.setAdapter(new MyScheduleViewadapter(ExamResult.this));
			
			
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Adapter that turns each examResultsMap entry into a row showing the question, the chosen
	 * answer, the correct answer and an icon for right or wrong.
	 */
	public class MyScheduleViewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
		public MyScheduleViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return examResultsMap.size();
        }

        @Override
		public Object getItem(int position) {
            // Returns the position itself rather than the result object; callers must index
            // examResultsMap themselves.
            return position;
        }
		   @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Inflates and looks up child views only when there is no recycled row; a recycled row
            // brings its ViewHolder back through the tag.
            if (convertView == null) {
                    // With a null parent the root's layout attributes from the XML are not
                    // applied.
                    convertView = mInflater.inflate(R.layout.companylist, null);

                    holder = new ViewHolder();
                    holder.icon = (ImageView) convertView.findViewById(R.id.viewedimage);
                    holder.arrow = (ImageView)convertView.findViewById(R.id.arrowicon);
                    holder.text = (TextView) convertView.findViewById(R.id.viewedname);
                    holder.text.setTextColor(getResources().getColor(R.color.black));
                    holder.text.setTypeface(StaticData.typeface_bold);

                    holder.number = (TextView) convertView.findViewById(R.id.viewednameandstate);
                    holder.number.setTextColor(getResources().getColor(R.color.black));
                    holder.type = (TextView) convertView.findViewById(R.id.viewednext);
                    holder.type.setTextColor(getResources().getColor(R.color.black));
                    holder.type.setPadding(0, 5, 0, 0);

                    // The icon's size is set to wrap its drawable, which fits both the correct and
                    // the wrong image.
                    ViewGroup.LayoutParams imageParams = holder.icon.getLayoutParams();
                    imageParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    imageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // The arrow from the shared row layout is hidden in every row.
                    holder.arrow.setVisibility(View.GONE);
                    convertView.setTag(holder);
            } else {
                    holder = (ViewHolder)convertView.getTag();
            }
            // If filling a row throws, the error is only printed and a recycled row keeps the text
            // and icon it already showed.
            try{
            	holder.text.setText(examResultsMap.get(position).getQuestion());
            	// The localized label is wrapped in bold tags and the answer follows after a
            	// space, e.g. "<b>label</b> B", and the whole string is then passed through
            	// convertHTMLTEXT.
            	holder.number.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getStrings().optString(StringsModel.ur_ans)+"</b> "+examResultsMap.get(position).getSelectedAnswer()));
            	holder.type.setText(Utils.convertHTMLTEXT("<b>"+StringsModel.getStrings().optString(StringsModel.correct_ans)+"</b> "+examResultsMap.get(position).getCorrectAnswer()));
            	// The icon depends only on isCorrect, not on comparing the two answer strings.
            	if(examResultsMap.get(position).isCorrect()){
            		holder.icon.setImageDrawable(ContextCompat.getDrawable(ExamResult.this, R.drawable.correct_answer));
            	}else{
            		holder.icon.setImageDrawable(ContextCompat.getDrawable(ExamResult.this, R.drawable.wrong_answer));
            	}

            }catch(Exception e){
            	e.printStackTrace();
            }


            return convertView;
        }

        /**
         * Caches the child views of one row so getView does not look them up again on reuse.
         */
        class ViewHolder {
                ImageView icon,arrow;
                TextView text;
                TextView number;
                TextView separator;
                TextView type;
                RelativeLayout rLayout;
        }
}
	@Override
	public void onBackPressed() {
		// This activity is finished before the exam list starts, so pressing back from the list
		// does not return here.
		finish();
		startActivity(new Intent(ExamResult.this,ExamsList.class));
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 // The shared menu is reused with search hidden and home shown.
		 MenuInflater menuInflater = getMenuInflater();
		    menuInflater.inflate(R.menu.h_menu, menu);
		    menu.findItem(R.id.searchButton).setVisible(false);
		    menu.findItem(R.id.homeButton).setVisible(true);
		    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
	
		// Back is handled and consumed here; home starts the dashboard without finishing this
		// screen and then still falls through to the superclass.
		if(id==R.id.backButton){
			onBackPressed();
			return true;
		} else if(id==R.id.homeButton){
			startActivity(new Intent(getApplicationContext(),DashboardActivity.class));
		} 
		return super.onOptionsItemSelected(item);
	}
	
	
}
