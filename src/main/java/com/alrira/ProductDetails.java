/*
 * Shows a product's details in a full-screen, dialog-style screen by hosting
 * ProductDetailsFragment. The fragment is built from the static cmgFrom and productBo values, so
 * callers set both before starting the activity. The fragment is added once under a fixed tag and
 * pushed onto the back stack, and back presses close the activity once only that entry is left.
 */
package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.bo.Product_BO;
import com.alrira.fragments.ProductDetailsFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class ProductDetails extends BaseActivityForNoMenu {
	private ProductDetailsFragment dialogFragment;

	/**
	 * Read by onCreate only when no fragment with the tag exists yet, together with productBo.
	 */
	public static String cmgFrom;
	public static Product_BO productBo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceOreoSetting.changeOreoOrentation(this);
		setContentView(R.layout.persondetails_dialog_lay);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.prod_details_title));
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		// When the activity is recreated, for example after rotation, the fragment manager
		// restores the fragment itself, so looking it up by tag avoids adding a second copy.
		dialogFragment = (ProductDetailsFragment) fragmentManager.findFragmentByTag("fragment_product_details");
		if(dialogFragment==null){
			dialogFragment=new ProductDetailsFragment();
			// newInstance is called on a fresh instance, and the instance it returns replaces that
			// one.
			dialogFragment = dialogFragment.newInstance(cmgFrom, productBo);
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.dialogContainer, dialogFragment,"fragment_product_details");
			// After this commit the back stack holds one entry, which onBackPressed relies on.
			fragmentTransaction.addToBackStack("fragment_product_details");
			fragmentTransaction.commit();
		}
	}
	@Override
	public void onBackPressed() {
		// Popping the only entry would leave an empty container, so the activity finishes instead;
		// any deeper entries are popped one at a time.
		if(getSupportFragmentManager().getBackStackEntryCount()==1)
			this.finish();
		else
			getSupportFragmentManager().popBackStack();
	}
}
