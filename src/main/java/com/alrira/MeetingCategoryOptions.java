/*
 * Shows a dialog listing two meeting categories and, when a row is tapped, sends the user to the
 * matching meeting screen and then dismisses itself. The constructors set four values: the caller
 * label comingFrom, the company id, whether to start an Activity or add a Fragment, and an
 * optional request code. The adapter builds each row and wires taps on the row and on its radio
 * image to handleOnclick, which picks the target from comingFrom and the row position. On the
 * quick-setup path it first writes shared static fields on QuickMeetingSetupDialog and clears
 * AdvancedSearchDialog's static data, and the next screen reads its input from those statics.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.fragments.AfterEventHoursFragment;
import com.alrira.fragments.PlanMeetingRequestFragment;
import com.alrira.fragments.QuickMeetingSetupFragment;
import com.alrira.fragments.RequestMeetingFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;

import alrira.com.R;

public class MeetingCategoryOptions extends AppCompatDialog{
	
	private ListView listView;
	private Context context;
	/**
	 * companyId stays "0" when the chosen constructor does not set it; comingFrom decides routing
	 * in handleOnclick.
	 */
	private String comingFrom="",companyId="0";
	/**
	 * True starts an Activity; false adds a Fragment into R.id.dialogContainer of the host, which
	 * must then be an AppCompatActivity.
	 */
	private boolean launchActivity;
	/**
	 * At -1 the screen opens with plain startActivity; only values above zero use
	 * startActivityForResult, and then context must be an Activity.
	 */
	private int reqCode;

	/**
	 * Starts Activities without a request code and keeps companyId at "0".
	 */
	public MeetingCategoryOptions(Context mcontext, String cmngFrom) {
		super(mcontext);
		this.context=mcontext;
		comingFrom = cmngFrom;
		launchActivity = true;
		reqCode = -1;
	}

	/**
	 * The context must be an Activity when reqCode is positive, because handleOnclick casts it to
	 * start for a result.
	 */
	public MeetingCategoryOptions(Context mcontext, String cmngFrom, String companyId, int reqCode) {
		super(mcontext);
		this.context=mcontext;
		comingFrom = cmngFrom;
		this.companyId = companyId;
		launchActivity = true;
		this.reqCode = reqCode;
	}

	/**
	 * With launchActivity false, the context must be an AppCompatActivity whose layout contains
	 * dialogContainer.
	 */
	public MeetingCategoryOptions(Context mcontext, String cmngFrom, String companyId, boolean launchActivity) {
		super(mcontext);
		this.context=mcontext;
		comingFrom = cmngFrom;
		this.companyId = companyId;
		this.launchActivity = launchActivity;
		reqCode = -1;
	}

	public MeetingCategoryOptions(Context mcontext, String cmngFrom, boolean launchActivity) {
		super(mcontext);
		this.context=mcontext;
		comingFrom = cmngFrom;
		this.launchActivity = launchActivity;
		reqCode = -1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is only printed, so a missing view leaves the dialog partly
		// built instead of crashing.
		try
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_listview);
		TextView title=(TextView)findViewById(R.id.fTitleView);
		title.setTypeface(StaticData.typeface_bold);
		title.setText(StringsModel.getValue(StringsModel.meeting_cat));
		title.setVisibility(View.VISIBLE);
		findViewById(R.id.fTitleViewDivider).setVisibility(View.VISIBLE);

		listView=(ListView)findViewById(R.id.listView1);

			listView.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.divider_color)));
			listView.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.divider_height));
			listView.setSelector(R.color.type_selected);

		listView.setAdapter(new TypesAdapter());
		// Fonts are applied to the views present now; rows inflated later get their typeface in
		// getView.
		new CustomFont().overrideFonts(findViewById(android.R.id.content));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Adapter over two fixed labels: position 0 is during event hours and position 1 is after
	 * event hours, which the people path reads as plan meeting request and after event hours.
	 */
	class TypesAdapter extends BaseAdapter
	{

		/**
		 * Labels are read once when the adapter is created, so the dialog shows the strings
		 * current at onCreate.
		 */
		private String[] mTypes={StringsModel.getValue(StringsModel.during_event_hrs),StringsModel.getValue(StringsModel.after_event_hrs)};
		private LayoutInflater mInflater;
		/**
		 * A single field reused by every getView call; it only points at the row being bound at
		 * that moment.
		 */
		ViewHolder holder;
		
		public TypesAdapter()
		{
			mInflater=LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return mTypes.length;
		}

		/**
		 * getItem and getItemId return placeholder values; taps are handled by listeners set in
		 * getView, not through ListView item callbacks.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Recycled rows keep their ViewHolder in the tag; new rows get the radio_off image and
			// regular typeface once, at inflate time.
			if(convertView==null)
			{
				convertView=mInflater.inflate(R.layout.types_row, null);
				holder=new ViewHolder();
				holder.name=(TextView)convertView.findViewById(R.id.listname);
				holder.rb=(ImageView)convertView.findViewById(R.id.imageView);
				holder.rb.setImageResource(R.drawable.radio_off);
				holder.name.setTypeface(StaticData.typeface_regular);
				convertView.setTag(holder);
			}
			else
			{
				holder=(ViewHolder)convertView.getTag();
			}
			try
			{
				holder.name.setText(mTypes[position]);
				// Both listeners are set again on every bind, so a recycled row reports its
				// current position, not the one it was first built for.
				holder.rb.setOnClickListener( view -> handleOnclick(position));
				convertView.setOnClickListener( view -> handleOnclick(position));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return convertView;
		}

		class ViewHolder
		{
			TextView name;
			ImageView rb;
		}
		
		private void handleOnclick(int pos) {
			// Case-insensitive substring test: any comingFrom containing "people", such as
			// "PeopleList", takes the people branch; comingFrom must not be null here.
			if (!comingFrom.toLowerCase().contains("people")) {
				// Position 0 maps to "during"; any other position maps to "after".
				if (pos == 0) {
					QuickMeetingSetupDialog.meetingType = "during";
				} else
					QuickMeetingSetupDialog.meetingType = "after";

				QuickMeetingSetupDialog.cmgfrm = comingFrom;
				QuickMeetingSetupDialog.companyId = companyId;
				QuickMeetingSetupDialog.BaseComingFrom = comingFrom;
				// Clearing the selection and setting isGrpMeeting to false means the setup screen
				// starts with no invitees from an earlier run.
				QuickMeetingSetupDialog.mSelected.clear();
				QuickMeetingSetupDialog.isGrpMeeting = false;
				AdvancedSearchDialog.clearStaticData();
				if (launchActivity) {
					if (reqCode > 0) {
						((Activity) context).startActivityForResult(new Intent(context, QuickMeetingSetupDialog.class), reqCode);
					} else
						context.startActivity(new Intent(context, QuickMeetingSetupDialog.class));
				} else {
					FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
					QuickMeetingSetupFragment dialog = (QuickMeetingSetupFragment) fm.findFragmentByTag("QuickMeetingSetUpFragmentTAG");
					// The fragment is added only when its tag is absent, so a second tap cannot
					// stack a duplicate; addToBackStack lets Back remove it.
					if (dialog == null) {
						QuickMeetingSetupFragment fragement = QuickMeetingSetupFragment.newInstance(QuickMeetingSetupDialog.meetingType,QuickMeetingSetupDialog.companyId,
								QuickMeetingSetupDialog.mSelected,QuickMeetingSetupDialog.isGrpMeeting);
						FragmentTransaction transaction = fm.beginTransaction();
						transaction.add(R.id.dialogContainer, fragement, "QuickMeetingSetUpFragmentTAG");
						transaction.addToBackStack("QuickMeetingSetUpFragmentTAG");
						transaction.commit();
					}
				}
			} else {
				if (pos == 0) { // plan meeting request
					if (launchActivity) {
						context.startActivity(new Intent(context, RequestMeetingDialog.class));
					} else {
						FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
						// The login user's setting picks the fragment: RequestMeetingFragment when
						// the sender chooses date and time, PlanMeetingRequestFragment otherwise;
						// both use one tag, so whichever is present stops the other from being
						// added.
						if (UservaluesModel.getLoginUserValues().isSenderChoosesDateTime) {
							Fragment dialog = fm.findFragmentByTag("RequestMeetingFragmentTAG");
							if (dialog == null) {
								// The arguments come from static fields of RequestMeetingDialog,
								// which must already be filled when this runs.
								RequestMeetingFragment fragement = RequestMeetingFragment.newInstance(RequestMeetingDialog.Invitename, RequestMeetingDialog.InviteId,RequestMeetingDialog.companyID,RequestMeetingDialog.Selected_people);
								FragmentTransaction transaction = fm.beginTransaction();
								transaction.add(R.id.dialogContainer, fragement, "RequestMeetingFragmentTAG");
								transaction.addToBackStack("RequestMeetingFragmentTAG");
								transaction.commit();
							}
						} else {
							Fragment dialog = fm.findFragmentByTag("RequestMeetingFragmentTAG");
							if (dialog == null) {
								PlanMeetingRequestFragment fragement = PlanMeetingRequestFragment.newInstance(RequestMeetingDialog.Invitename, RequestMeetingDialog.InviteId);
								FragmentTransaction transaction = fm.beginTransaction();
								transaction.add(R.id.dialogContainer, fragement, "RequestMeetingFragmentTAG");
								transaction.addToBackStack("RequestMeetingFragmentTAG");
								transaction.commit();
							}
						}
					}

				} else { // after event hours
					if (launchActivity) {
						context.startActivity(new Intent(context, AfterEventHoursDialog.class));
					} else {
						FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
						AfterEventHoursFragment dialog = (AfterEventHoursFragment) fm.findFragmentByTag("AfterEventHoursFragmentTAG");
						if (dialog == null) {
							AfterEventHoursFragment fragement = AfterEventHoursFragment.newInstance(AfterEventHoursDialog.Invitename,AfterEventHoursDialog.people,AfterEventHoursDialog.requestfrom,AfterEventHoursDialog.Selected_people);
							FragmentTransaction transaction = fm.beginTransaction();
							transaction.add(R.id.dialogContainer, fragement, "AfterEventHoursFragmentTAG");
							transaction.addToBackStack("AfterEventHoursFragmentTAG");
							transaction.commit();
						}
					}
				}
			}
			// Runs after every branch, including when the fragment already existed and nothing new
			// was added.
			dismiss();

		}
	}
	
}
