/*
 * Lists the companies that belong to one classification group, as exhibitors or people, loading
 * them in windows of 15 as the user scrolls down. newInstance stores the group and the exhibitor
 * flag in the arguments, and onCreate reads them back. onCreateView sets the title, message and
 * logo, resets the window to 1–15 and starts the first load. getAllCompanies appends each window
 * to mCompanies and creates or notifies the adapter, while scrollList blocks further loads until
 * the reply arrives. The close button finishes the host activity.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.adapter.CompanyViewAdapter;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Classification_BO;
import com.alrira.bo.Company_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.listener.CompaniesAsyncDoneListner;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

public class ClassificationGroupFragment extends BaseFragment {
	/**
	 * Set by newInstance through the fragment's arguments and read back in onCreate, so each
	 * instance keeps its own group, also when the system recreates it.
	 */
	private boolean isExhibitors;
	private Classification_BO classificationBo;

	/**
	 * Grows across windows and is passed by reference to the adapter, so rows appended here are
	 * what the adapter shows.
	 */
	ArrayList<Company_BO> mCompanies = new ArrayList<>();
	private CompanyViewAdapter companyViewAdapter;
	private RecyclerView recyclerView;
	private MyLinearlayManager linearLayoutManager;
	/**
	 * False while a request is in flight, so the scroll listener cannot request the next window
	 * twice.
	 */
	private boolean scrollList = false;
	/**
	 * One-based inclusive window bounds sent to the server; each further load moves them forward
	 * by 15, for example 1–15, then 16–30.
	 */
	private int firstindex = 1;
	private int lastindex = 15;
	/**
	 * Total match count from the latest reply; no further window is requested once lastindex
	 * reaches it.
	 */
	private int totalCount;

	public static ClassificationGroupFragment newInstance(Classification_BO classificationBo_, boolean isExhibitors_) {
		ClassificationGroupFragment fragment = new ClassificationGroupFragment();
		Bundle args = new Bundle();
		args.putSerializable("CLASSIFICATION_BO", classificationBo_);
		args.putBoolean("IS_EXHIBITORS", isExhibitors_);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			classificationBo = (Classification_BO) args.getSerializable("CLASSIFICATION_BO");
			isExhibitors = args.getBoolean("IS_EXHIBITORS");
		}
	}

	@Override
	public void onResume() {

		super.onResume();
		// Rewrites the activity's title view with the group name on every resume, not only when
		// the view is first created.
		if (getActivity() != null) {
			if (classificationBo != null) {
				TextView Title = getActivity().findViewById(R.id.jujamatitle);
				Title.setText(classificationBo.getGrpName());
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.classification_groups_layout, container, false);
		try {
			TextView jujamatext = getActivity().findViewById(R.id.jujamatitle);
			jujamatext.setText(classificationBo.getGrpName());
			TextView clasiText = view.findViewById(R.id.clasiText);
			clasiText.setText(Utils.convertHTMLTEXT(String.format(StringsModel.getValue(StringsModel.classification_group_msg), classificationBo.getName())));
			ImageView logoView = view.findViewById(R.id.logoView);
			if (classificationBo.getLogoIconUrl().length() > 0) {
				MyImageUtils.loadImage(getActivity(), classificationBo.getLogoIconUrl(), R.drawable.no_classi_logo, logoView);
			}
			recyclerView = view.findViewById(R.id.recycler_view);
			linearLayoutManager = new MyLinearlayManager(getActivity());
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(linearLayoutManager);
			RecyclerView.ItemDecoration itemDecoration = new SimpleDividerItemDecoration(getActivity());
			recyclerView.addItemDecoration(itemDecoration);
			// Resetting the window and dropping the adapter makes a recreated view start from the
			// first 15 items with a new adapter.
			firstindex = 1;
			lastindex = 15;
			companyViewAdapter = null;
			if (NetworkCheck.CheckNetwork(getActivity())) {
				getAllCompanies(true);
			} else {
				Utils.showNetworkOfFAlert(getActivity());
			}
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					// Only downward scrolls count. A window is requested when the end of the list
					// is in view, lastindex equals the item count minus one, more items exist on
					// the server and no request is pending; for example, 16 items with lastindex
					// 15 and totalCount 40 loads 16–30.
					if (dy > 0) {
						int visibleItemCount = linearLayoutManager.getItemCount() - 1;
						if (recyclerView.getAdapter() != null && (linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount()) >= visibleItemCount
								&& lastindex == visibleItemCount && totalCount > lastindex && scrollList) {
							if (NetworkCheck.CheckNetwork(getActivity())) {
								firstindex = lastindex + 1;
								lastindex = lastindex + 15;
								getAllCompanies(false);
							} else {
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					}
				}
			});
			Button closeBtn = view.findViewById(R.id.closeBtn);
			closeBtn.setTypeface(StaticData.typeface_bold);
			closeBtn.setText(StringsModel.getValue(StringsModel.close_caps));
			closeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}


	void getAllCompanies(final boolean isloader) {

		try {
			scrollList = false;
			// The first load uses the full-screen progress bar and later windows use the load-more
			// indicator; the reply hides whichever one was shown.
			if (isloader) {
				Utils.showProgessBar(getActivity(), true);
			} else {
				Utils.progressLoadMore(getActivity(), true);
			}
			// The first window 1–15 clears earlier results, so a recreated view does not append to
			// old rows.
			if (firstindex == 1 && lastindex == 15) {
				mCompanies.clear();
			}
			AdvSrchSelValues_BO advSrchSelValues_bo = new AdvSrchSelValues_BO();

			// Every search field gets an empty or "All" value, leaving the classification id and
			// the exhibitor flag as the specific values passed.
			advSrchSelValues_bo.setAdvCompanyName("");
			advSrchSelValues_bo.setAdvKeyword("");
			advSrchSelValues_bo.setPartiTypeId("All");
			advSrchSelValues_bo.setTagId("-1");
			advSrchSelValues_bo.setFilterOptId("0");
			advSrchSelValues_bo.setCountry("All");
			advSrchSelValues_bo.setClassficType(new ArrayList<>());

			CompanyMethods.getAllCompanies(getActivity(), advSrchSelValues_bo, "", firstindex, lastindex, "All", isExhibitors, null, classificationBo.getId(), "", new CompaniesAsyncDoneListner() {
				@Override
				public void onCompleted(ArrayList<Company_BO> companyBoArrayList, String paramsStatus, int count) {
					// totalCount is refreshed from each reply, so the scroll check always uses the
					// latest server total.
					mCompanies.addAll(companyBoArrayList);
					totalCount = count;
					recyclerView.setVisibility(View.VISIBLE);
					if (isloader) {
						Utils.showProgessBar(getActivity(), false);
					} else {
						Utils.progressLoadMore(getActivity(), false);
					}
					// The adapter is created once per view over mCompanies; later windows only notify it,
					// which keeps the scroll position.
					if (companyViewAdapter == null) {
						companyViewAdapter = new CompanyViewAdapter((AppCompatActivity) getActivity(), mCompanies, "", isExhibitors ? "exhibitors" : "people", true);
						recyclerView.setAdapter(companyViewAdapter);

					} else {
						companyViewAdapter.notifyDataSetChanged();
					}
					scrollList = true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
