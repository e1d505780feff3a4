/*
 * Supplies the suggestion rows for the custom multi-autocomplete text view. The adapter counts and
 * returns names from the `data` list, while getView draws each row from the parallel animalList of
 * Item objects, which carry company, tag type and image. ListFilter handles each token: when
 * isMatchbleString is true and the token is not empty, it builds a search URL carrying the IDs of
 * items already posted and calls the remote service. The callback rebuilds both lists from the
 * returned Table and publishes them. The flag changes with empty tokens and with the text box's
 * current text, and it decides whether a typed token sends a request.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrira.StaticData;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutocompleteCustomArrayAdapter extends ArrayAdapter<String> implements Filterable {
    private final Context mcontext;
    private int layoutResourceId;
    private CustomMultiAutopTextView edittextData;

    private ListFilter listFilter = new ListFilter();
    /**
     * Snapshot of the names, taken lazily on the first filtering pass and replaced by the names
     * from each non-empty service response.
     */
    private List<String> dataListAllItems;
    public List<String> data = null;
    /**
     * When false, a non-empty token sends no request. It is set true when the text box is empty or
     * its text ends with '@', and it flips with each empty token.
     */
    public boolean isMatchbleString;
    /**
     * Item rows drawn by getView, indexed by the same position as the names in data once a
     * response has been published.
     */
    public ArrayList<Item> animalList = new ArrayList<>();
    /**
     * Items already chosen; getUrl sends their IDs, grouped by tag type, with each search.
     */
    private ArrayList<Item> postedArray;

    /**
     * Only the value "BOTTOM_TOP" changes behaviour: publishResults then moves the drop-down's
     * anchor and height according to the result count.
     */
    private String TYPE_;


    public AutocompleteCustomArrayAdapter(Context mContext, int layoutResourceId, List<String> data, CustomMultiAutopTextView edittext_statusUpdate,
                                          boolean isMatchbleString, ArrayList<Item> postedArray, String TYPE_) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        mcontext = mContext;
        this.edittextData = edittext_statusUpdate;
        // The same list reference also goes to super, but getItem and getCount read this field,
        // which publishResults later replaces.
        this.data = data;
        this.isMatchbleString = isMatchbleString;
        this.postedArray = postedArray;
        this.TYPE_ = TYPE_;
    }

    /**
     * 设置list中TextView的显示
     */
    @Override
    public String getItem(int position) {
        if (data != null) {
            return data.get(position);
        }
        return "";
    }

    /**
     * 返回Item条数
     */
    @Override
    public int getCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Filter getFilter() {
        return listFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // The cast means the adapter must be built with an Activity context; any failure
                // in this block lands in the catch clauses below, which return the unchanged
                // convertView.
                LayoutInflater inflater = ((Activity) mcontext).getLayoutInflater();
                convertView = inflater.inflate(layoutResourceId, parent, false);
            }
            final View finalConvertView = convertView;
            Item item;
            // Before any response animalList is empty, so a blank Item is drawn. After a response,
            // position indexes it as it does data, because the callback fills both lists in one
            // loop.
            if (!animalList.isEmpty()) {
                item = animalList.get(position);
            } else {
                item = new Item();
            }
            TextView txt = finalConvertView.findViewById(R.id.name);
            TextView tagtypeTxt = finalConvertView.findViewById(R.id.tagtype);
            final TextView companyNamenTxt = finalConvertView.findViewById(R.id.companyname);
            final ImageView thumbImag = finalConvertView.findViewById(R.id.imageView);
            txt.setTypeface(StaticData.typeface_bold);
            tagtypeTxt.setTypeface(StaticData.typeface_italic);
            companyNamenTxt.setTypeface(StaticData.typeface_regular);

            // Name, company and tag type are parsed as HTML, so markup in the service text is
            // rendered.
            txt.setText(Html.fromHtml(item.getName()));
            if (item.getCompanyName() != null && item.getCompanyName().length() > 0) {
                companyNamenTxt.setVisibility(View.VISIBLE);
                companyNamenTxt.setText(Html.fromHtml(item.getCompanyName()));
            } else {
                companyNamenTxt.setVisibility(View.GONE);
            }
            if (item.getTagType() != null && item.getTagType().length() > 0) {
                tagtypeTxt.setVisibility(View.VISIBLE);
                tagtypeTxt.setText(Html.fromHtml(item.getTagType()));
            } else {
                tagtypeTxt.setVisibility(View.GONE);
            }

            // The literal string "null" counts as no image, as do null and empty.
            if (item.getImage() != null && !item.getImage().equals("") && !item.getImage().equals("null")) {
                // The tag type picks the drawable passed along with the image URL. A type other
                // than Person, Session, Company or Floorplan leaves the image view unchanged,
                // including a recycled row's old picture.
                if (item.getTagType().equals("Person")) {
                    MyImageUtils.loadImage(mcontext, item.getImage(), R.drawable.nophoto, thumbImag);
                } else if (item.getTagType().equals("Session")) {
                    MyImageUtils.loadImage(mcontext, item.getImage(), R.drawable.f_t_agenda, thumbImag);
                } else if (item.getTagType().equals("Company")) {
                    MyImageUtils.loadImage(mcontext, item.getImage(), R.drawable.no_company, thumbImag);
                } else if (item.getTagType().equals("Floorplan")) {
                    MyImageUtils.loadImage(mcontext, item.getImage(), R.drawable.floorplandeflt, thumbImag);
                }
            } else {
                // Without an image, Glide loads the same tag-type drawable directly.
                if (item.getTagType().equals("Person")) {
                    Glide.with(mcontext)
                            .load(R.drawable.nophoto)
                            .into(thumbImag);
                } else if (item.getTagType().equals("Session")) {
                    Glide.with(mcontext)
                            .load(R.drawable.f_t_agenda)
                            .into(thumbImag);
                } else if (item.getTagType().equals("Company")) {
                    Glide.with(mcontext)
                            .load(R.drawable.no_company)
                            .into(thumbImag);
                } else if (item.getTagType().equals("Floorplan")) {
                    Glide.with(mcontext)
                            .load(R.drawable.floorplandeflt)
                            .into(thumbImag);
                }
            }

        } catch (NullPointerException npe) {

            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;

    }

    /**
     * 获取每个对象
     */
    private Item getItems(int position) {
        if (!animalList.isEmpty()) {
            return animalList.get(position);
        }
        return new Item();
    }

    /**
     * 过滤类
     */
    public class ListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {
            // Results start with no values and a zero count; each branch below either fills them
            // or leaves them that way.
            FilterResults results = new FilterResults();
            if (dataListAllItems == null) {
                dataListAllItems = new ArrayList<>(data);
            }
            if (edittextData.getText().toString().length() == 0) {
                isMatchbleString = true;
            }
            // CommaTokenizer yields an empty constraint right after an '@' or when there is no
            // text. Example: text "Hi @" with the flag true returns an empty list and clears the
            // flag; the trailing '@' then sets it true again, so the next letter typed starts a
            // search. When the flag was false, the full list is returned and the flag is set true.
            if (constraint == null || constraint.length() == 0) {
                results.values = dataListAllItems;
                results.count = dataListAllItems.size();

                if (!isMatchbleString) {
                    isMatchbleString = true;
                } else {
                    dataListAllItems = null;
                    dataListAllItems = new ArrayList<>(data);
                    results.values = new ArrayList<String>();
                    results.count = new ArrayList<String>().size();
                    isMatchbleString = false;
                }
                // 文本以@结尾时允许再次搜索

                if (edittextData.getText().toString().length() > 0) {
                    String typedText = edittextData.getText().toString();
                    String lastChar = typedText.substring(typedText.length() - 1, typedText.length()).toString();
                    if (lastChar.equals("@")) {
                        isMatchbleString = true;
                    }
                }
            } else {
                // A non-empty token searches only while the flag is true; otherwise the results
                // stay empty.
                if (isMatchbleString) {
                    String url = getUrl(constraint.toString());
                    // '%', '&' and '=' are in the allowed set, so getUrl's already-encoded search
                    // text and its query separators pass through unchanged.
                    RESTServiceCall.callJamsService(mcontext, Uri.encode(url, "@#&=*+-_.,:!?()/~'%"), null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String errorResult, JSONObject result) {
                            // Rows are read from ResultData.Data.Table; a null result or a missing
                            // level leaves both lists as they were.
                            if (result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                ArrayList<Item> arrayList = new ArrayList<>();
                                List<String> filterList = new ArrayList<>();
                                // The names are gathered in a new list and replace the full list only
                                // when the Table has rows. An empty Table publishes nothing.
                                JSONArray jsonArray = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                                        // Each row adds one Item and one name in the same order,
                                        // which keeps positions in animalList and data aligned.
                                        arrayList.add(new Item(getdatafromEvntJson(jsonObject, "FKPersonId"),
                                                getdatafromEvntJson(jsonObject, "PersonName"),
                                                getdatafromEvntJson(jsonObject, "PhotoGuid"),
                                                getdatafromEvntJson(jsonObject, "TagType"),
                                                getdatafromEvntJson(jsonObject, "TagType"),
                                                getdatafromEvntJson(jsonObject, "CompanyName"),
                                                getdatafromEvntJson(jsonObject, "AdditionalInfo")
                                        ));
                                        filterList.add(getdatafromEvntJson(jsonObject, "PersonName"));
                                    }
                                    dataListAllItems = filterList;
                                    animalList = arrayList;
                                    AutocompleteCustomArrayAdapter.this.notifyDataSetChanged();
                                    results.values = dataListAllItems;
                                    results.count = dataListAllItems.size();
                                    // The callback hands the rows to the list itself. This results
                                    // object is the same one the method returns, so what the
                                    // framework later publishes depends on whether the callback
                                    // has already run.
                                    ListFilter.this.publishResults(constraint, results);
                                }
                            }
                        }
                    });
                }
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                // The cast holds because every values assignment in performFiltering is a list of
                // String.
                data = (ArrayList<String>) results.values;
            } else {
                data = new ArrayList<>();
            }

            if (TYPE_.equals("BOTTOM_TOP")) {
                if (data != null && data.size() == 1) {
                    edittextData.setDropDownAnchor(R.id.topview_);
                    edittextData.setDropDownHeight((int) Utils.convertDpToPixel(100, mcontext));
                } else {
                    edittextData.setDropDownAnchor(R.id.topview);
                    edittextData.setDropDownHeight((int) Utils.convertDpToPixel(300, mcontext));
                }
            }

            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }

    private String getdatafromEvntJson(JSONObject evntJson, String valueName) {
        // optString gives an empty string for a missing key and the text "null" for a JSON null,
        // which matches the "null" check in getView.
        return evntJson.optString(valueName);
    }

    private String getUrl(String searchString) {
        String url = "";
        // 已保存的ID
        String personids = "", companyids = "", sessionids = "", floorplanids = "";

        // Each map holds one entry. Its key only selects which string it is joined into in the
        // loop below; the key text itself never enters the URL.
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // Items with any other tag type are skipped.
        for (Item item : postedArray) {
            HashMap<String, String> map = new HashMap<>();
            switch (item.getTagType()) {
                case "Person":
                    map.put("&personIds", item.getPersonID());
                    list.add(map);
                    break;
                case "Company":
                    map.put("&companyids", item.getPersonID());
                    list.add(map);
                    break;
                case "Session":
                    map.put("&sessionids", item.getPersonID());
                    list.add(map);
                    break;
                case "Floorplan":
                    map.put("&floorplanIds", item.getPersonID());
                    list.add(map);
                    break;
            }
        }
        // 将每个ID值加上,
        for (HashMap<String, String> map : list) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                switch (entry.getKey()) {
                    case "&personIds":
                        if (personids.length() > 0) {
                            personids += "," + entry.getValue();
                        } else {
                            personids = entry.getValue();
                        }
                        break;
                    case "&companyids":
                        if (companyids.length() > 0) {
                            companyids += "," + entry.getValue();
                        } else {
                            companyids = entry.getValue();
                        }
                        break;
                    case "&sessionids":
                        if (sessionids.length() > 0) {
                            sessionids += "," + entry.getValue();
                        } else {
                            sessionids = entry.getValue();
                        }
                        break;
                    case "&floorplanIds":
                        if (floorplanids.length() > 0) {
                            floorplanids += "," + entry.getValue();
                        } else {
                            floorplanids = entry.getValue();
                        }
                        break;
                }
            }
        }

        // searchString is encoded here as a single value; the caller encodes the whole path.
        url += "Jams/GetAllForStatusTag?personName=" + Uri.encode(searchString) + "&conferenceId=" +
                UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personIds=" + personids + "&companyids=" + companyids + "&sessionids=" + sessionids + "&floorplanIds=" + floorplanids;
        // The conference ID comes from the logged-in user's values; the returned path is relative,
        // with no host.
        return url;
    }
}
