/*
 * Loads and shows a paged list of discussion groups from the "Group/GetAllGroups" service. Tab
 * clicks, a submitted search, and a return to the screen with anyChangeOccurs set all go through
 * reload, which resets the window to 0–15 and calls loadGroups(true) to replace the list.
 * Scrolling to the end moves the window on by 15 and calls loadGroups(false), which appends to the
 * list. The static groups list, paging window and tab selection are shared with the adapter and
 * other screens. The scrollList flag lets only one request run at a time.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.adapter.GroupsMainListAdapter;
import com.alrira.bo.Groups_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The discussion groups: all groups of the event, or the user's own groups (created, joined, or
 * the invitations), 15 a page. Tapping a group opens GroupDetails through GroupMethods.
 */
public class GroupsMain extends BaseActivity {

    /**
     * Set by screens that changed a group (join, edit, delete); the list is then loaded again when
     * this screen comes back.
     */
    public static boolean anyChangeOccurs = false;
    /**
     * Inclusive paging window; a first index of 0 or 1 is the first page, which clears the list.
     */
    public static int firstindex = 0, lastindex = 15;
    /**
     * The loaded groups, shared with GroupsMainListAdapter.
     */
    public static ArrayList<Groups_BO> groups = new ArrayList<Groups_BO>();
    /**
     * selTab 0 is all groups and 1 the user's groups; inside the user's groups selBtn 0 is created,
     * 1 joined and 2 invitations.
     */
    public static int selBtn = 0, selTab = 0;

    /**
     * onActivityResult handles only results that come back with this request code.
     */
    private static final int REQUEST_CODE_GROUP_LOGO = 2;

    /**
     * Shows the static groups list through the adapter; every reply ends with notifyDataSetChanged
     * so the rows match the list.
     */
    private RecyclerView recyclerView;
    private GroupsMainListAdapter adapter;
    private MyLinearlayManager linearLayoutManager;
    private TextView allGroupsTab, myGroupsTab, createdBtn, joinedBtn, invitationsBtn;
    private EditText searchEdit;
    private ImageView searchClose;
    /**
     * The last submitted search text, not what is currently typed; it is sent with every request
     * and picks the empty-state message.
     */
    private String keyword = "";
    /**
     * Total rows the server reports, read from the TotalCount of the first row of each page;
     * load-more runs only while it is larger than lastindex.
     */
    private int totalCount = 0;
    /**
     * False while a request is pending and set back to true when its reply is handled, so repeated
     * onScrolled calls cannot ask for the same page twice.
     */
    private boolean scrollList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_groups_main);
            new TrackDetails(this, "Groups");
            // The menu entry's display name is used when there is one; otherwise the localized
            // discussions title is shown.
            setTitle(Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.getDpName() != null
                    ? Utils.CURRENT_MENU.getDpName() : StringsModel.getValue(StringsModel.grp_discussion_title));

            allGroupsTab = (TextView) findViewById(R.id.allGroupsTab);
            myGroupsTab = (TextView) findViewById(R.id.myGroupsTab);
            createdBtn = (TextView) findViewById(R.id.createdBtn);
            joinedBtn = (TextView) findViewById(R.id.joinedBtn);
            invitationsBtn = (TextView) findViewById(R.id.invitationsBtn);
            allGroupsTab.setText(StringsModel.getValue(StringsModel.groups_all));
            myGroupsTab.setText(StringsModel.getValue(StringsModel.tab_mygroups));
            createdBtn.setText(StringsModel.getValue(StringsModel.tab_groups_created));
            joinedBtn.setText(StringsModel.getValue(StringsModel.tab_groups_joined));
            invitationsBtn.setText(StringsModel.getValue(StringsModel.groups_new_invitationns));

            // Switching the top tab keeps the current selBtn, so going back to My groups restores
            // the button picked last.
            allGroupsTab.setOnClickListener(v -> selectTab(0, selBtn));
            myGroupsTab.setOnClickListener(v -> selectTab(1, selBtn));
            // Each sub-button also forces selTab to 1, since the buttons only exist inside My
            // groups.
            createdBtn.setOnClickListener(v -> selectTab(1, 0));
            joinedBtn.setOnClickListener(v -> selectTab(1, 1));
            invitationsBtn.setOnClickListener(v -> selectTab(1, 2));

            TextView create = (TextView) findViewById(R.id.createGroupView);
            create.setText(StringsModel.getValue(StringsModel.groups_create));
            create.setTypeface(StaticData.typeface_bold);
            create.setOnClickListener(v -> startActivity(new Intent(GroupsMain.this, CreateNewGroupActivity.class)));

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            linearLayoutManager = new MyLinearlayManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
            adapter = new GroupsMainListAdapter(groups, this);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int totalItemCount = linearLayoutManager.getItemCount();
                    // Load-more needs four things: the last visible row reaches the item count,
                    // the adapter count equals groups.size(), the server has rows past lastindex,
                    // and no request is pending. For example, after window 0–15 with totalCount
                    // 40, reaching the end sets firstindex 16 and lastindex 30.
                    if (linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.getChildCount() >= totalItemCount
                            && totalItemCount == groups.size() && totalCount > lastindex && scrollList) {
                        if (NetworkCheck.CheckNetwork(GroupsMain.this)) {
                            firstindex = lastindex + 1;
                            lastindex = lastindex + 15;
                            loadGroups(false);
                        } else {
                            Utils.showNetworkOfFAlert(GroupsMain.this);
                        }
                    }
                }
            });

            searchEdit = (EditText) findViewById(R.id.searchkeyword);
            searchEdit.setHint(StringsModel.getValue(StringsModel.search));
            searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchEdit.setSingleLine(true);
            searchEdit.setTypeface(StaticData.typeface_italic);
            searchClose = (ImageView) findViewById(R.id.searchclose);
            // The keyboard is hidden on any editor action, but only the search action or IME_NULL
            // (a hardware Enter key) commits the text and reloads. Returning false lets other
            // actions go through their default handling.
            searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
                hideKeyboard();
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    keyword = searchEdit.getText().toString().trim();
                    reload();
                    return true;
                }
                return false;
            });
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear icon is shown only while the field holds non-blank text.
                    searchClose.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The field is always cleared. The list reloads only if a keyword had been submitted,
            // so clearing text that was never searched does not start a request.
            searchClose.setOnClickListener(v -> {
                hideKeyboard();
                searchEdit.setText("");
                if (keyword.length() > 0) {
                    keyword = "";
                    reload();
                }
            });

            // Cleared here because the first load below already picks up any pending change;
            // without this, onResume after onCreate would load the list a second time.
            anyChangeOccurs = false;
            updateTabs();
            // Groups left by a caller that only reset the window are loaded again.
            firstindex = 0;
            lastindex = 15;
            loadGroups(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service may be missing, and the click handlers can run before searchEdit is bound.
        if (imm != null && searchEdit != null)
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    /**
     * Both values are static, so the selection is still there the next time this screen is
     * created. The list reloads even if the same tab is tapped again.
     */
    private void selectTab(int tab, int button) {
        selTab = tab;
        selBtn = button;
        updateTabs();
        reload();
    }

    /**
     * The selected tab and button are drawn in the theme colour, the others in gray.
     */
    private void updateTabs() {
        int selected = ContextCompat.getColor(this, R.color.blue);
        int normal = ContextCompat.getColor(this, R.color.darkgray);
        allGroupsTab.setTextColor(selTab == 0 ? selected : normal);
        myGroupsTab.setTextColor(selTab == 1 ? selected : normal);
        allGroupsTab.setTypeface(selTab == 0 ? StaticData.typeface_bold : StaticData.typeface_regular);
        myGroupsTab.setTypeface(selTab == 1 ? StaticData.typeface_bold : StaticData.typeface_regular);
        findViewById(R.id.myGroupsButtons).setVisibility(selTab == 1 ? View.VISIBLE : View.GONE);
        createdBtn.setTextColor(selBtn == 0 ? selected : normal);
        joinedBtn.setTextColor(selBtn == 1 ? selected : normal);
        invitationsBtn.setTextColor(selBtn == 2 ? selected : normal);
    }

    /**
     * The network check comes before the window is reset, so when offline the current list and
     * paging stay as they are.
     */
    private void reload() {
        if (NetworkCheck.CheckNetwork(this)) {
            firstindex = 0;
            lastindex = 15;
            loadGroups(true);
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * "All", or for the user's groups "Created", "Joined" or "Invitations".
     */
    private String getSelectedType() {
        // selBtn is ignored on the all-groups tab.
        if (selTab == 0)
            return "All";
        if (selBtn == 1)
            return "Joined";
        if (selBtn == 2)
            return "Invitations";
        return "Created";
    }

    /**
     * Builds the request, shows either the full-screen progress or the load-more footer, and
     * handles the reply by clearing (first page) or appending rows. Both loaders call this method.
     */
    private void loadGroups(final boolean showDialog) {
        if (!NetworkCheck.CheckNetwork(this)) {
            Utils.showNetworkOfFAlert(this);
            return;
        }
        // A Uri.Builder with no scheme or path gives just the encoded query, starting with "?",
        // which is appended to the endpoint path. An empty keyword is still sent as an empty
        // parameter.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("type", getSelectedType());
        builder.appendQueryParameter("keyword", keyword);
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));

        scrollList = false;
        if (showDialog)
            Utils.showProgessBar(this, true);
        else
            Utils.progressLoadMore(this, true);
        // Decided before the call because firstindex is static and may change before the reply
        // comes back. Both 0 and 1 count as a first page.
        final boolean isFirstPage = firstindex <= 1;
        RESTServiceCall.callGETMethod(this, "Group/GetAllGroups" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject result) {
                try {
                    if (showDialog)
                        Utils.showProgessBar(GroupsMain.this, false);
                    else
                        Utils.progressLoadMore(GroupsMain.this, false);
                    // The old rows stay visible until the reply arrives. They are cleared even
                    // when the first page fails, so an error on a reload ends in the empty state.
                    if (isFirstPage)
                        groups.clear();
                    // Set only when a rows array is found, even an empty one. For example, if
                    // load-more for window 16–30 fails, lastindex becomes 15, and the next scroll
                    // asks for 16–30 again.
                    boolean loaded = false;
                    if (error != null) {
                        // A blank error string closes the request without any message.
                        if (error.trim().length() > 0)
                            Utils.showAlertDialog(GroupsMain.this, error);
                    } else if (result != null && result.optJSONObject("ResultData") != null) {
                        // The rows come either as a plain Data array or inside Data.Table; both
                        // reply shapes are accepted.
                        JSONArray rows = result.optJSONObject("ResultData").optJSONArray("Data");
                        if (rows == null && result.optJSONObject("ResultData").optJSONObject("Data") != null)
                            rows = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        if (rows != null) {
                            loaded = true;
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject jData = rows.optJSONObject(i);
                                if (jData != null) {
                                    if (i == 0)
                                        totalCount = jData.optInt("TotalCount");
                                    groups.add(parseGroup(jData));
                                }
                            }
                        }
                    }
                    // A failed load-more (an error or a reply without rows) gives its window back,
                    // so the next scroll asks for the same page again.
                    if (!loaded && !showDialog)
                        lastindex = firstindex - 1;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing throws, so the list, the empty state and scrollList
                    // are always restored after a reply.
                    adapter.notifyDataSetChanged();
                    showNoData(groups.size() == 0);
                    scrollList = true;
                }
            }
        });
    }

    /**
     * One group row, read the way GroupMethods.callGetGroupById reads a group.
     */
    static Groups_BO parseGroup(JSONObject jData) {
        // Missing keys become "" through optString. Keys that are JSON null are checked with
        // isNull first, because optString would return the text "null" for them. Static and
        // package-visible so other code can read a group row the same way.
        Groups_BO groups_BO = new Groups_BO();
        groups_BO.setGroupID(jData.optString("PKGroupId"));
        groups_BO.setLogo(jData.isNull("Logo") ? "" : jData.optString("Logo"));
        groups_BO.setGroupName(jData.optString("GroupName").trim());
        groups_BO.setDescription(jData.isNull("Description") ? "" : jData.optString("Description").trim());
        groups_BO.setCreatedDate(jData.optString("CreatedDate"));
        groups_BO.setOwnerID(jData.optString("FKOwnerID"));
        groups_BO.setMemeberCount(jData.optString("MemberCount").trim());
        groups_BO.setAutoJoin(jData.optBoolean("IsAutoJoin"));
        groups_BO.setPersonStatus(jData.optString("PersonStatus").trim());
        groups_BO.setGroupType(jData.optString("GroupType").trim());
        groups_BO.setStatus(jData.optString("Status").trim());
        groups_BO.setOwnerName(jData.optString("OwnerName").trim());
        groups_BO.setDiscussionsCount(jData.isNull("DiscussionsCount") ? 0 : jData.optInt("DiscussionsCount"));
        // Blank EditedBy and privacy values become "0". EditedBy is tested trimmed but stored
        // untrimmed.
        groups_BO.setEditedBy(jData.optString("EditedBy").trim().length() == 0 ? "0" : jData.optString("EditedBy"));
        groups_BO.setGroupPrivacyId(jData.optString("FKGroupPrivacyId").trim().length() == 0 ? "0" : jData.optString("FKGroupPrivacyId").trim());
        groups_BO.setDisplyCreatedDate(jData.isNull("DisplayCreatedDate") ? "" : jData.optString("DisplayCreatedDate"));
        return groups_BO;
    }

    /**
     * Message priority is a search with no matches first, then an empty invitations list, then the
     * general empty-groups text.
     */
    private void showNoData(boolean show) {
        findViewById(R.id.nodataLayout).setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show)
            return;
        TextView nodataText = (TextView) findViewById(R.id.nodataTextView);
        TextView tipText = (TextView) findViewById(R.id.tipTextView);
        if (keyword.length() > 0) {
            nodataText.setText(StringsModel.getValue(StringsModel.no_grps_found));
            tipText.setText("");
        } else if (selTab == 1 && selBtn == 2) {
            nodataText.setText(StringsModel.getValue(StringsModel.nodata_text_groups_invitations));
            tipText.setText(StringsModel.getValue(StringsModel.tip_groups_invitations));
        } else {
            nodataText.setText(StringsModel.getValue(StringsModel.nodata_text_groups_all));
            tipText.setText(StringsModel.getValue(StringsModel.tip_groups_all));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A join, edit or delete made elsewhere reloads the list from the first page.
        if (anyChangeOccurs && adapter != null) {
            // Cleared before reloading so the same change does not reload again on the next
            // resume. adapter is null only if onCreate stopped before building the list.
            anyChangeOccurs = false;
            reload();
        }
    }

    /**
     * The group logo picked in the adapter's edit dialog comes back here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a logo pick that returns RESULT_OK with data is handled; a cancelled pick changes
        // nothing.
        if (requestCode == REQUEST_CODE_GROUP_LOGO && resultCode == RESULT_OK && data != null) {
            byte[] imageBytes = DeviceOreoSetting.getCamImagebyteArray(data);
            if (imageBytes != null && imageBytes.length > 0) {
                // The bytes go into the adapter's static fields; the dialog's preview and label
                // are updated only if those views are currently set.
                GroupsMainListAdapter.imageBytes = imageBytes;
                if (GroupsMainListAdapter.photo != null)
                    GroupsMainListAdapter.photo.setImageBitmap(android.graphics.BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                if (GroupsMainListAdapter.uploadPhoto != null)
                    GroupsMainListAdapter.uploadPhoto.setText(StringsModel.getValue(StringsModel.updated_photo));
            }
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // Back first hides the keyboard, then uses the shared handling for top-level screens.
        Utils.onBackPressedFromFirstLevelScreens(this);
    }
}
