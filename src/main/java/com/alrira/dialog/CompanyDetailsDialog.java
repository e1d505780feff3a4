/*
 * Activity shown as a full-screen dialog that hosts a CompanyDetailsFragment. When it closes, it
 * copies the edited company details back into the matching row of People.mCompanies. Callers set
 * the static am_count, which picks the title and decides whether the list is updated; detailsBo is
 * the source of that update. Back presses pop fragments until only the first remains. Closing
 * through back or the close view runs updateDataToList before finishing.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.People;
import com.alrira.bo.CompanyDetails_Bo;
import com.alrira.bo.Company_BO;
import com.alrira.fragments.CompanyDetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class CompanyDetailsDialog extends BaseActivityForNoMenu {

	/**
	 * The values 16 and 19 select the exhibitor title. The values 0 and 16 enable writing back to
	 * the company list.
	 */
	public static int am_count;
	public static CompanyDetails_Bo detailsBo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.persondetails_dialog_lay);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		TextView titleTxtView = (TextView) findViewById(R.id.jujamatitle);
		if (am_count == 16 || am_count == 19){
			if (Utils.isOneSalesSummit())
				titleTxtView.setText("Zone Details");
			else
				titleTxtView.setText(StringsModel.getValue(StringsModel.exhibitor_detail_title));
		}
		else
			titleTxtView.setText(StringsModel.getValue(StringsModel.org_details_title));

		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateDataToList();
				finish();
			}
		});
		FragmentManager fragmentManager = getSupportFragmentManager();
		CompanyDetailsFragment companyDetailsFragment = (CompanyDetailsFragment) fragmentManager.findFragmentByTag("fragment_companydetails");
		if (companyDetailsFragment == null) {
			companyDetailsFragment = new CompanyDetailsFragment();
			// Extras are passed on only when the intent has any. INTERESTS is copied only when
			// present, and the navigation restriction flag defaults to false.
			if (getIntent() != null && getIntent().getExtras() != null) {
				Bundle bundle = new Bundle();
				if(getIntent().getStringExtra("INTERESTS") != null)
					bundle.putString("INTERESTS", getIntent().getStringExtra("INTERESTS"));
				bundle.putBoolean("RESTRICT_ATTENDEE_DETAIL_NAVIGATION", getIntent().getBooleanExtra("RESTRICT_ATTENDEE_DETAIL_NAVIGATION", false));
				companyDetailsFragment.setArguments(bundle);
			}
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.dialogContainer, companyDetailsFragment, "fragment_companydetails");
			transaction.addToBackStack("fragment_companydetails");
			transaction.commit(); 
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 111 with result 1011 closes this screen as well, without updating the list.
		if (requestCode == 111 && resultCode == 1011) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
		if (backStackCount == 1){
			updateDataToList();
			finish();
		}
		else
			getSupportFragmentManager().popBackStack();
	}

	/**
	 * Updates the list entry only when the tapped position is in range and its company id equals
	 * detailsBo's profile id. detailsBo must be non-null at that point, since it is read without a
	 * check. Address example: city "Austin", empty state and country "USA" give "Austin, ", then
	 * "Austin" once the trailing comma is removed, then "Austin, USA". State "TX" alone gives
	 * "TX".
	 */
	private void updateDataToList(){
		if ((CompanyDetailsDialog.am_count == 0 || CompanyDetailsDialog.am_count == 16)
				&& People.mCompanies != null && People.mCompanies.size() > People.listClickPosition && People.listClickPosition >= 0) {
			Company_BO companyBo = People.mCompanies.get(People.listClickPosition);
			if (companyBo.getCompanyId().equals(detailsBo.getCompanyProfile_BO().getPkCompanyId())) {
				companyBo.setDesc(detailsBo.getCompanyProfile_BO().getProfile());
				companyBo.setImageUrl(detailsBo.getCompanyProfile_BO().getLogoGuid());
				String address = "";
				if (detailsBo.getCompanyProfile_BO().getCity().trim().length() > 0)
					address = detailsBo.getCompanyProfile_BO().getCity().trim() + ", ";
				if (detailsBo.getCompanyProfile_BO().getState().trim().length() > 0)
					address = address + detailsBo.getCompanyProfile_BO().getState().trim();
				if (address.trim().endsWith(","))
					address = address.trim().substring(0, address.trim().length() - 1);
				if (detailsBo.getCompanyProfile_BO().getCountry().trim().length() > 0) {
					if (address.trim().length() > 0)
						address = address + ", " + detailsBo.getCompanyProfile_BO().getCountry();
					else
						address = detailsBo.getCompanyProfile_BO().getCountry();
				}
				companyBo.setAddress(address.trim());
				companyBo.setProspect(detailsBo.getCompanyProfile_BO().getProspect());
				companyBo.setLike(detailsBo.getCompanyProfile_BO().isLiked());
				// The fields were already changed on this same object, so this set puts it back
				// into its own slot.
				People.mCompanies.set(People.listClickPosition, companyBo);
			}   
		}
	}
}
