/*
 * Shows the people who viewed one document or video. `newInstance` keeps the item in a static
 * field, and `onCreateView` reads that field, so the last `newInstance` call decides what every
 * instance loads. When the network check passes, `callGetAllVideoViewedPeople` sends a GET request
 * and parses its `ViewedPeople` array into `mViewers`. It writes the viewer count back to
 * `ContentDetailFragment.video` and hands off to `bindViewersView`. `bindViewersView` rebuilds the
 * row views by hand inside a `LinearLayout`, and `onResume` sets the host activity's title.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.People_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentViewersFragment extends BaseFragment {
    /**
     * Static, so every instance shares it. It is only assigned in `newInstance` and is read when a
     * request is built, so a later `newInstance` call replaces the item for any instance that has
     * not yet loaded.
     */
    private static Videos_BO video;
    private LinearLayout nodataLayout,listLayout;
    /**
     * Viewers from the latest response. The response handler clears it first, `bindViewersView`
     * reads it, and each row's click listener reads it again by index when the row is tapped.
     */
    private ArrayList<People_BO> mViewers=new ArrayList<People_BO>();

    /**
     * The item goes into the static field rather than the fragment's argument bundle, and the
     * returned fragment itself carries no reference to it.
     */
    public static ContentViewersFragment newInstance(Videos_BO video_bo) {

        video=video_bo;

        ContentViewersFragment contentViewersFragment=new ContentViewersFragment();

        return contentViewersFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.persondetails_child,container,false);

        TextView noDataFound=(TextView)view.findViewById(R.id.nodataTextView);

        noDataFound.setText(StringsModel.getValue(StringsModel.no_data_found));

        nodataLayout=(LinearLayout)view.findViewById(R.id.nodataLayout);
        listLayout=(LinearLayout)view.findViewById(R.id.list);

        // Without network only an alert is shown and nothing is bound, so both the no-data layout
        // and the list keep their inflated visibility.
        if (NetworkCheck.CheckNetwork(getActivity())){

            callGetAllVideoViewedPeople();

        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }

        return view;
    }

    void callGetAllVideoViewedPeople(){

        // With no item there is nothing to request; binding the list, which starts empty, switches
        // on the no-data layout.
        if (video==null){
            bindViewersView(listLayout);
            return;
        }

        Utils.showProgessBar(getActivity(),true);

        // Maps the item type, compared ignoring case, to the `contentType` parameter. For example
        // "User Videos" gives "video" and "ADMIN DOCUMENTS" gives "document", while any other type
        // leaves the value empty.
        String videoType="";

        if (video.getType().equalsIgnoreCase("Document")||video.getType().equalsIgnoreCase("User Documents")
                ||video.getType().equalsIgnoreCase("Admin Documents")){

            videoType="document";

        } else if (video.getType().equalsIgnoreCase("Video")||video.getType().equalsIgnoreCase("User Videos")
                ||video.getType().equalsIgnoreCase("Admin Videos")){

            videoType="video";

        }

        // A builder with only query parameters renders as a bare query string, such as
        // "?videoId=12&conferenceId=3&personName=&…", which is appended directly to the endpoint
        // path.
        Uri.Builder builder=new Uri.Builder();

        builder.appendQueryParameter("videoId",video.getVideoId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personName","");
        builder.appendQueryParameter("companyName","");
        builder.appendQueryParameter("participationType","0");
        builder.appendQueryParameter("startIndex","0");
        builder.appendQueryParameter("endIndex","0");
        builder.appendQueryParameter("contentType",videoType);

        RESTServiceCall.callGETMethod(getActivity(), "Video/GetAllVideoViewedPeople" + builder.toString(), null,new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String reterr, JSONObject newjsonObject) {

                try {

                    // Cleared before anything else so that a repeated response never appends
                    // duplicate viewers.
                    mViewers.clear();

                    // The progress bar is hidden before the error and success branches split, so
                    // it is dismissed on both paths.
                    Utils.showProgessBar(getActivity(),false);

                    // A non-null `reterr` marks a failed call. A blank message shows no dialog,
                    // but execution still falls through, so the list is rebound empty and the
                    // count is set to 0.
                    if (reterr!=null){
                        if (reterr.trim().length()>0)
                            Utils.showAlertDialog(getActivity(), reterr);
                    } else {

                        // The viewers sit at `ResultData.Data.ViewedPeople`, and a missing level
                        // at any point simply leaves the list empty.
                        if (newjsonObject!=null&&newjsonObject.optJSONObject("ResultData")!=null&&newjsonObject.optJSONObject("ResultData").optJSONObject("Data")!=null){
                            JSONArray jsonArray= newjsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("ViewedPeople");

                            if (jsonArray!=null&& jsonArray.length()>0){

                                for (int i=0;i<jsonArray.length();i++){

                                    JSONObject object=jsonArray.optJSONObject(i);

                                    // Null array entries are skipped, so the viewer count can be
                                    // lower than the array length.
                                    if (object!=null) {

                                        People_BO people_bo = new People_BO();
                                        people_bo.setPersonId(object.optString("FkPersonId"));
                                        people_bo.setCompanyId(object.optString("PKCompanyId"));
                                        people_bo.setPhotoGuid(object.optString("PhotoGuid"));
                                        people_bo.setPersonName(object.optString("PersonName"));
                                        people_bo.setCompanyName(object.optString("CompanyName"));
                                        people_bo.setJobTitle(object.optString("JobTitle"));
                                        people_bo.setPhotoGUIDText(object.optString("PhotoGuidText"));

                                        String city     =object.optString("City");
                                        String state    =object.optString("State");
                                        String cntry    =object.optString("Country");

                                        // Builds "city, state, country" and leaves blank parts
                                        // out. City "Pune" with a blank state first gives "Pune,
                                        // "; the trailing comma is trimmed to "Pune"; then country
                                        // "India" gives "Pune, India". With only a country it
                                        // gives "India".
                                        String address="";

                                        if(city.trim().length()>0)
                                            address=address+city+", ";

                                        if (state.trim().length()>0)
                                            address=address+state;

                                        // A trailing comma only remains when the city is present
                                        // and the state is blank.
                                        if (address.trim().endsWith(","))
                                            address=address.trim().substring(0,address.trim().length()-1);

                                        if(cntry.trim().length()>0){

                                            if (address.trim().length()>0)
                                                address=address+", "+cntry;
                                            else
                                                address=cntry;

                                        }

                                        if (address.trim().length()>0)
                                            people_bo.setAddress(address);
                                        else
                                            people_bo.setAddress("");

                                        mViewers.add(people_bo);

                                    }

                                }

                            }

                        }

                    }

                    // Runs after the error branch as well, so a failed request still overwrites
                    // the detail screen's viewer count, with 0.
                    ContentDetailFragment.video.setViewersCount(mViewers.size());

                    bindViewersView(listLayout);

                } catch (Exception e){
                    // A parsing exception shows only a toast, and the list is not rebound, so
                    // earlier rows stay on screen.
                    Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
                }

            }

        });

    }

    /**
     * Rebuilds every row from scratch on each call. The parameter shadows the field of the same
     * name, but both hold the same layout when called from this class.
     */
    protected void bindViewersView(LinearLayout listLayout) {

        // Clearing first keeps a second call from stacking rows under the earlier ones.
        listLayout.removeAllViews();

        if (mViewers.size()>0){

            nodataLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);

            LayoutInflater inflater     =LayoutInflater.from(getActivity());

            for (int i=0;i<mViewers.size();i++){

                View convertView            = inflater.inflate(R.layout.peoplelist_row, null);

                TextView text               = (TextView) convertView.findViewById(R.id.viewedname);
                TextView jobtitle           = (TextView) convertView.findViewById(R.id.jobtitle);
                TextView nameAndState       = (TextView) convertView.findViewById(R.id.viewednameandstate);
                TextView nextTxt            = (TextView) convertView.findViewById(R.id.viewednext);
                TextView nophotoText        = (TextView)convertView.findViewById(R.id.nophoto_label);
                ImageView image             = (ImageView) convertView.findViewById(R.id.viewedimage);
                ImageView arrowImage        = (ImageView) convertView.findViewById(R.id.arrowicon);

                arrowImage.setImageResource(R.drawable.arrow);

                text.setTextColor(ContextCompat.getColor(getActivity(),R.color.slate));
                jobtitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.slate));
                nameAndState.setTextColor(ContextCompat.getColor(getActivity(), R.color.slate));
                nextTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.slate));

                text.setTypeface(StaticData.typeface_bold);
                jobtitle.setTypeface(StaticData.typeface_italic);
                nameAndState.setTypeface(StaticData.typeface_regular);
                nextTxt.setTypeface(StaticData.typeface_regular);

                nophotoText.setTypeface(StaticData.typeface_bold);

                // A non-blank photo id loads a circular image, with `nophoto` as the placeholder.
                // Otherwise the `nophoto` drawable is shown with the person's photo text overlaid.
                if (mViewers.get(i).getPhotoGuid().trim().length()>0){

                    MyImageUtils.loadPeopleCircleImage(getActivity(), mViewers.get(i).getPhotoGuid(), R.drawable.nophoto, image);
                    nophotoText.setVisibility(View.GONE);

                }

                else {

                    image.setImageResource(R.drawable.nophoto);
                    nophotoText.setText(mViewers.get(i).getPhotoGUIDText());
                    nophotoText.setVisibility(View.VISIBLE);

                    Utils.setBackgroundColor(nophotoText);
                }

                // Only text binding and the click listener sit in this try. The row and divider
                // are added after it, so a row that fails partway is still shown, with some fields
                // left as inflated.
                try {

                    text.setText(mViewers.get(i).getPersonName());

                    if (mViewers.get(i).getJobTitle().trim().length()>0) {
                        jobtitle.setText(mViewers.get(i).getJobTitle());
                        jobtitle.setVisibility(View.VISIBLE);
                    } else {
                        jobtitle.setVisibility(View.GONE);
                    }

                    if (mViewers.get(i).getCompanyName().trim().length()>0) {
                        nameAndState.setText(mViewers.get(i).getCompanyName());
                        nameAndState.setVisibility(View.VISIBLE);
                    } else {
                        nameAndState.setVisibility(View.GONE);
                    }

                    if (mViewers.get(i).getAddress().trim().length()>0) {
                        nextTxt.setText(mViewers.get(i).getAddress());
                        nextTxt.setVisibility(View.VISIBLE);
                    } else {
                        nextTxt.setVisibility(View.GONE);
                    }

                    // Copies the loop index so the listener can read the viewer at tap time.
                    final int position=i;

                    convertView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (NetworkCheck.CheckNetwork(getActivity())){
                                // Only person ids that are non-null, non-blank and not "0" open
                                // the details screen; any other id makes the tap do nothing.
                                if (mViewers.get(position).getPersonId()!=null&&mViewers.get(position).getPersonId().trim().length()>0&&!mViewers.get(position).getPersonId().equals("0")) {

                                    PeopleMethods.callPersonDetails(getActivity(), mViewers.get(position).getPersonId(),
                                            mViewers.get(position).getCompanyId(), 31, null, false);

                                }

                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                            }
                        }
                    });

                }catch(Exception e){
                    e.printStackTrace();
                }

                listLayout.addView(convertView);

                // A divider follows every row, including the last one. Its height comes from a
                // dimension resource and its colour is gray.
                View divider = new View(getActivity());
                divider.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.divider_height)));
                divider.setBackgroundColor(getResources().getColor(R.color.gray));
                listLayout.addView(divider);

            }

        } else {

            // Shown for an empty result, a failed request, or a missing item.
            nodataLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Sets the title on a view looked up in the host activity, so the hosting layout has to
     * contain `jujamatitle`.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((TextView) (getActivity().findViewById(R.id.jujamatitle))).setText(StringsModel.getValue(StringsModel.cd_tab_viewers));
    }
}
