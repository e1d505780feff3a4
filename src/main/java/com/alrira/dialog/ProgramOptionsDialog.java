/*
 * Shows a bottom sheet of actions for one program: its title, the member's attendance, its payment
 * state and whether a calendar entry exists. getInstance stores the inputs in static fields that
 * onCreateView and every click handler read later, so it must run before the sheet is shown.
 * Tapping attendance opens a two- or three-button alert, and the chosen label is sent to
 * ProgramMethods with the invitation id and the listener. Tapping the calendar row hands off to
 * the listener's onCalendar.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrira.StaticData;
import com.alrira.bo.Program_BO;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.MyAlertListener_nutralButton;
import com.alrira.listener.ProgramOptionsListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ProgramOptionsDialog extends BottomSheetDialogFragment
{
	/**
	 * These three are static, so every instance shares them and a later getInstance call replaces
	 * what an earlier sheet reads.
	 */
	private static ProgramOptionsListener listener;
	private static Program_BO programBo;
	private static Context context; 
	/**
	 * Button labels are chosen when attendance is tapped and read again inside the alert
	 * callbacks; neutralBtn is assigned only in the three-button case.
	 */
	private String positiveBtn = "", negativeBtn = "", neutralBtn = "";
	
	/**
	 * The arguments are stored before the fragment is created, so the instance itself carries no
	 * arguments.
	 */
	public static ProgramOptionsDialog getInstance(Context ctx, Program_BO bo, ProgramOptionsListener lis)
	{
		programBo = bo;
		listener = lis;
		context = ctx;
		return new ProgramOptionsDialog();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.agenda_options, container, false );
		TextView dialogTitleView = (TextView) view.findViewById(R.id.dialogTitleView);
		dialogTitleView.setText(programBo.getCategoryName());
		dialogTitleView.setTypeface(StaticData.typeface_bold);
		TextView addtoschedule = (TextView) view.findViewById(R.id.addtoschedule);
		TextView addToCalender = (TextView) view.findViewById(R.id.addToCalender);
		// Of the layout's rows only these three stay visible; the five hidden just below are not
		// used by this sheet.
		TextView reminder = (TextView) view.findViewById(R.id.reminder);
        (view.findViewById(R.id.like)).setVisibility(View.GONE);
        (view.findViewById(R.id.checkin)).setVisibility(View.GONE);
        (view.findViewById(R.id.addToFav)).setVisibility(View.GONE);
		(view.findViewById(R.id.note)).setVisibility(View.GONE);
		(view.findViewById(R.id.share)).setVisibility(View.GONE);
        
		addtoschedule.setTypeface(StaticData.typeface_regular);
		addToCalender.setTypeface(StaticData.typeface_regular);
		reminder.setTypeface(StaticData.typeface_regular);
		
		// member status of the program
		if(programBo.getMemberStatus().equalsIgnoreCase("Accepted"))
		{
			// Each label uses the localized string when it is non-empty and otherwise the English
			// fallback. getMemberStatus must return non-null because equalsIgnoreCase is called on
			// its result.
			addtoschedule.setText(StringsModel.getValue(StringsModel.going).length()>0?StringsModel.getValue(StringsModel.going):"Going");
			addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_going, 0, 0, 0);
		}
		else if(programBo.getMemberStatus().equalsIgnoreCase("Maybe"))
		{
			addtoschedule.setText(StringsModel.getValue(StringsModel.maybe).length()>0?StringsModel.getValue(StringsModel.maybe):"Maybe");
			addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_maybe2, 0, 0, 0);
		}
		else
		{
			// Any status other than Accepted or Maybe, Declined included, is shown as Not Going.
			addtoschedule.setText(StringsModel.getValue(StringsModel.not_going).length()>0?StringsModel.getValue(StringsModel.not_going):"Not Going");
			addtoschedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_notgoing, 0, 0, 0);
		}
		
		if(programBo.getPaymentStatus().equalsIgnoreCase("Completed"))
		{
			addToCalender.setText(StringsModel.getValue(StringsModel.paid).length()>0?StringsModel.getValue(StringsModel.paid):"Paid");
		}
		else
		{
			addToCalender.setText(StringsModel.getValue(StringsModel.not_paid).length()>0?StringsModel.getValue(StringsModel.not_paid):"Not Paid");
		}
		// The icon is the same whether paid or not; only the text changes.
		addToCalender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_paid, 0, 0, 0);
		
		reminder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.program_add_calendar, 0, 0, 0);
		
		// setting Calendar Text
		AddOrRemoveCalUtils addOrRemoveCal = new AddOrRemoveCalUtils(context, programBo.getProgramId(), "Program", false);
		// Looks up a calendar entry keyed by program id and the "Program" type, so the row reads
		// Remove when one exists and Add otherwise. The check runs once, when the view is built.
		boolean isEventExists = addOrRemoveCal.isEventExists();
		if(isEventExists)
		{
			reminder.setText(StringsModel.getValue(StringsModel.remove_from_calendar).length()>0?StringsModel.getValue(StringsModel.remove_from_calendar):"Remove from Calendar");;
		}
		else
		{
			reminder.setText(StringsModel.getValue(StringsModel.add_to_calendar).length()>0?StringsModel.getValue(StringsModel.add_to_calendar):"Add to Calendar");
		}
		
		// Click Listeners for Bottom Sheet
		addtoschedule.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
				// Once payment is Completed the attendance can no longer change, so only an
				// information alert is shown.
				if(programBo.getPaymentStatus().equalsIgnoreCase("Completed"))
				{
					Utils.showAlertDialog(context, StringsModel.getValue(StringsModel.alert_already_made_payment).length()>0?
							  StringsModel.getValue(StringsModel.alert_already_made_payment):"You have already made payment for this program, Now you can not change your availability.");
				}
				else
				{
					// The buttons offer the statuses other than the current one. For example,
					// status Maybe gives Yes and No, and tapping No sends "No".
					boolean threeBtnValue=false;
					if(programBo.getMemberStatus().equalsIgnoreCase("Accepted"))
					{
						positiveBtn = "Maybe";
						negativeBtn = "No";
					}
					else if(programBo.getMemberStatus().equalsIgnoreCase("Maybe"))
					{
						positiveBtn = "Yes";
						negativeBtn = "No";
					}
					else if(programBo.getMemberStatus().equalsIgnoreCase("Declined"))
					{
						positiveBtn = "Yes";
						negativeBtn = "Maybe";
					}
					else
					{
						// Any other status gets all three choices in the three-button alert.
						positiveBtn = "Yes";
						neutralBtn = "No";
						negativeBtn = "Maybe";
						threeBtnValue = true;
					}
					
					if(threeBtnValue)
					{
						MyAlertUtils.showConfirmationAlert_3Buttons(context, StringsModel.getValue(StringsModel.alert_can_respond_to_program_invitation).length()>0?
								StringsModel.getValue(StringsModel.alert_can_respond_to_program_invitation):"You can respond to the program by clicking one of buttons below.", 
								positiveBtn, negativeBtn, neutralBtn, true, true, new MyAlertListener_nutralButton()
						{
							@Override
							public void posBtnClicked()
							{
								callRespondToProgramInvitation(positiveBtn);
							}
							
							@Override
							public void negBtnClicked()
							{
								callRespondToProgramInvitation(negativeBtn);
							}

							@Override
							public void nutralBtnClicked()
							{
								callRespondToProgramInvitation(neutralBtn);
							}
						});
					}
					else
					{
						MyAlertUtils.showConfirmationAlert(context, StringsModel.getValue(StringsModel.alert_can_modify_availability).length()>0?
								StringsModel.getValue(StringsModel.alert_can_modify_availability):"You can modify/update your availability to the program by clicking one of buttons below.", 
								positiveBtn, negativeBtn, 0, true, new MyAlertListener()
						{
							@Override
							public void posBtnClicked()
							{
								callRespondToProgramInvitation(positiveBtn);
							}
							
							@Override
							public void negBtnClicked()
							{
								callRespondToProgramInvitation(negativeBtn);
							}
						});
					}
				}
			}
		});

		addToCalender.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only closes the sheet.
				dismiss();
			}
		});
		
		reminder.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
				// Adding or removing the calendar entry is left to the listener.
				listener.onCalendar();
			}
		});

		return view;
	}

	/**
	 * Sends the tapped button's label as the new status for this program's invitation, reporting
	 * to the listener passed to getInstance.
	 */
	void callRespondToProgramInvitation(String status)
	{
		ProgramMethods.callRespondToProgramInvitation(context, programBo.getInvitationId(), status, listener);
	}
}
