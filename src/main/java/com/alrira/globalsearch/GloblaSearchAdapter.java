/*
 * Shows a flat list of global search results as a RecyclerView list, with a different row layout
 * for each result group and a group header on the first row of each run. getItemViewType turns
 * each result's GroupName string into one of the int constants below, and onCreateViewHolder
 * inflates the matching data-binding layout for it. onBindViewHolder hands the position to
 * GlobalSearchViewHolder.bind, which fills whichever binding that holder was built with. setData
 * must be called to supply results, the root view and the title model; it recomputes the static
 * mSeparator flags before notifying, so bind reads flags that line up with the new list. Header
 * labels come from gettype, which prefers titles held by gsModel and otherwise uses fixed strings.
 */
package com.alrira.globalsearch;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.StaticData;
import com.alrira.model.StringsModel;

import java.util.ArrayList;

import alrira.com.databinding.GlobalSearchAdapterCompanyRowBinding;
import alrira.com.databinding.GlobalSearchAdapterRowBinding;
import alrira.com.databinding.GlobalSearchAgendaBinding;
import alrira.com.databinding.GlobalSearchSessionPresentationsBinding;
import alrira.com.databinding.GlobalSearchSocialfeedBinding;
import alrira.com.databinding.GlobalSearchSponserBinding;
import alrira.com.databinding.GlobalSearchVideosBinding;

/**
 * Global Search Adapter
 */
public class GloblaSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on by onCreateViewHolder and gettype.
     * DOCUMENT, SESSION_PRESENTATION and PRESENTATIONS are separate ids that share one layout, so
     * their header labels can still differ.
     */
    public static final int PEOPLE = 0;
    public static final int COMPANIES = 1;
    public static final int AGENDA = 2;
    public static final int SPONSER = 3;
    public static final int SESSION_PRESENTATION = 4;
    public static final int VIDEO = 5;
    public static final int DOCUMENT = 6;
    public static final int SOCIALFEED = 7;
    public static final int PRESENTATIONS=8;
    /**
     * Starts empty, so getItemCount returns 0 until setData supplies a list. After setData it
     * holds the caller's list itself, not a copy.
     */
    private ArrayList<GlobalSearchResultPojo> globalSearchPojos = new ArrayList<>();
    private ViewGroup rootview;
    /**
     * Overwritten by each onCreateViewHolder call with the holder that call returns.
     */
    GlobalSearchViewHolder globalSearchViewHolder = null;
    private GlobalSerachModel gsModel ;
    /**
     * One flag per result, index-aligned with globalSearchPojos: 1 marks the first row of a group,
     * whose header is shown, and 0 marks any other row. It is static, so every instance of this
     * adapter shares the same flags, and it is rebuilt only by loadSeparatorValues.
     */
    static ArrayList<Integer> mSeparator = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // DOCUMENT, SESSION_PRESENTATION and PRESENTATIONS fall through to the session
        // presentations layout. The default branch also catches the -1 that getItemViewType
        // returns for an unknown or missing GroupName, and shows that row with the people layout.
        switch (viewType){
            case PEOPLE:
                GlobalSearchAdapterRowBinding globalSearchAdapterRowBinding = GlobalSearchAdapterRowBinding.inflate(LayoutInflater.from(parent.getContext()));
                // The viewType is stored in the holder so that bind can later pass it to gettype
                // for the header label.
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchAdapterRowBinding, viewType);
                return globalSearchViewHolder;
                case PRESENTATIONS:
                case DOCUMENT:
                case SESSION_PRESENTATION:
                    GlobalSearchSessionPresentationsBinding globalSearchAdapterSessionBinding = GlobalSearchSessionPresentationsBinding.inflate(LayoutInflater.from(parent.getContext()));
                    globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchAdapterSessionBinding, viewType);
                    return globalSearchViewHolder;
            case VIDEO:
                GlobalSearchVideosBinding globalSearchVideosBinding = GlobalSearchVideosBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchVideosBinding, viewType);
                return globalSearchViewHolder;

            case SPONSER:
                GlobalSearchSponserBinding globalSearchSponserBinding = GlobalSearchSponserBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchSponserBinding, viewType);
                return globalSearchViewHolder;
            case AGENDA:
                GlobalSearchAgendaBinding globalSearchAgendaBinding = GlobalSearchAgendaBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchAgendaBinding, viewType);
                return globalSearchViewHolder;
                case COMPANIES:
                    GlobalSearchAdapterCompanyRowBinding globalSearchAdapterCompanyRowBinding = GlobalSearchAdapterCompanyRowBinding.inflate(LayoutInflater.from(parent.getContext()));
                     globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchAdapterCompanyRowBinding, viewType);
                    return globalSearchViewHolder;

                case SOCIALFEED:
                    GlobalSearchSocialfeedBinding globalSearchSocialfeedBinding = GlobalSearchSocialfeedBinding.inflate(LayoutInflater.from(parent.getContext()));
                    globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchSocialfeedBinding, viewType);
                    return globalSearchViewHolder;

            default:
                GlobalSearchAdapterRowBinding globalSearchAdapterRowBinding1 = GlobalSearchAdapterRowBinding.inflate(LayoutInflater.from(parent.getContext()));
                globalSearchViewHolder = new GlobalSearchViewHolder(globalSearchAdapterRowBinding1, viewType);
                return globalSearchViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder that onCreateViewHolder returns is a GlobalSearchViewHolder, so this check
        // passes for all rows this adapter creates.
        if (holder instanceof GlobalSearchViewHolder) {
            GlobalSearchViewHolder globalSearchViewHolder = (GlobalSearchViewHolder) holder;
            globalSearchViewHolder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return globalSearchPojos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matches GroupName against exact, case-sensitive keys in a fixed order. For example,
        // "SPONSORS" gives SPONSER (3), while "Sponsors" matches nothing and falls to -1. The keys
        // are the raw group names of the results, not the display titles that gettype may take
        // from gsModel.
        if (checkType(position,"PEOPLE")) {

            return PEOPLE;
        }

        else if(checkType(position,"COMPANIES")){
            return COMPANIES;
        }
        else if (checkType(position,"AGENDA")) {
            return AGENDA;
        }

        else if (checkType(position,"SPONSORS")) {
            return SPONSER;
        }
        else if (checkType(position,"SESSION PRESENTATIONS")) {
            return SESSION_PRESENTATION;
        }
        else if (checkType(position,"VIDEOS")) {
            return VIDEO;
        }
        else if (checkType(position,"DOCUMENTS")) {
            return DOCUMENT;
        }
        else if (checkType(position,"SOCIAL FEED")) {
            return SOCIALFEED;
        }
        else if (checkType(position,"GENERAL PRESENTATIONS")) {
            return PRESENTATIONS;
        }


        // Reached when the item is null, its GroupName is null, or the name matches none of the
        // nine keys.
        return -1;
    }

    /**
     * Returns false instead of throwing when the item or its GroupName is null. A position outside
     * the list still throws IndexOutOfBoundsException from ArrayList.get.
     */
    private boolean checkType(int position,String typeName) {
        if(globalSearchPojos.get(position)!=null && globalSearchPojos.get(position).GroupName!=null){
            return globalSearchPojos.get(position).GroupName.equals(typeName);
        }
        else
            return false;
    }

    /**
     * Replaces the shown results, stores the root view and title model that every bind passes to
     * the layouts, then redraws the whole list.
     */
    public void setData(ViewGroup rootview, ArrayList<GlobalSearchResultPojo> globalSearchPojos_, GlobalSerachModel gsModel) {
        // This clears the list object passed in the previous call, because the field holds that
        // caller's reference.
        globalSearchPojos.clear();
        globalSearchPojos = globalSearchPojos_;
        this.rootview = rootview;
        this.gsModel = gsModel;
        // Must run before notifyDataSetChanged, because bind reads mSeparator by position and
        // would otherwise see flags for the old list.
        loadSeparatorValues(globalSearchPojos_);
        notifyDataSetChanged();
    }


    // Marks the first item of each group with 1 so its group header is shown, others with 0
    public static void loadSeparatorValues(ArrayList<GlobalSearchResultPojo> globalSearchPojos) {
        // Holds the GroupName of the previous row. Each row is compared only with the row just
        // before it.
        String lastName = "";
        // A null list returns early and leaves the flags from the previous call unchanged.
        if (globalSearchPojos == null) {
            return;
        } else {
            mSeparator.clear();
            // Example: GroupNames [PEOPLE, PEOPLE, AGENDA, PEOPLE] give flags [1, 0, 1, 1].
            // Because of this, rows of one group get a single header only when they are adjacent
            // in the input.
            for (int j = 0; j < globalSearchPojos.size(); j++) {

                // firstLetterNextName holds the row's whole GroupName.
                String firstLetterNextName = globalSearchPojos.get(j).GroupName;
                if (lastName.equals(firstLetterNextName)) {
                    mSeparator.add(0);
                } else {
                    mSeparator.add(1);
                }
                lastName = firstLetterNextName;

            }

        }
    }


    /**
     * Each constructor sets exactly one of the seven binding fields and leaves the other six null.
     * bind tests the fields in a fixed order and fills the first one that is non-null, so which
     * layout a holder fills depends only on the constructor that built it.
     */
    class GlobalSearchViewHolder extends RecyclerView.ViewHolder {

        private GlobalSearchAdapterRowBinding globalSearchAdapterRowBinding_=null;
        private GlobalSearchAdapterCompanyRowBinding globalSearchAdapterCompanyRowBinding=null;
        private GlobalSearchAgendaBinding globalSearchAgendaBinding=null;
        private GlobalSearchSponserBinding globalSearchSponserBinding=null;
        private GlobalSearchSessionPresentationsBinding globalSearchSessionPresentationsBinding=null;
        private GlobalSearchVideosBinding globalSearchVideosBinding=null;
        private GlobalSearchSocialfeedBinding globalSearchSocialfeedBinding=null;


        /**
         * The view type the holder was created for. bind passes it to gettype to pick the header
         * label.
         */
        private final int type;

        /**
         * Like every constructor below, this passes the binding's root view to
         * RecyclerView.ViewHolder, so the inflated layout becomes the row.
         */
        public GlobalSearchViewHolder(GlobalSearchAdapterRowBinding globalSearchAdapterRowBinding, int type) {
            super(globalSearchAdapterRowBinding.getRoot());
            this.type = type;
            this.globalSearchAdapterRowBinding_ = globalSearchAdapterRowBinding;
        }
        public GlobalSearchViewHolder(GlobalSearchAdapterCompanyRowBinding globalSearchAdapterRowBinding, int type) {
            super(globalSearchAdapterRowBinding.getRoot());
            this.type = type;
            this.globalSearchAdapterCompanyRowBinding = globalSearchAdapterRowBinding;
        }
        public GlobalSearchViewHolder(GlobalSearchAgendaBinding globalSearchAgendaBinding_, int type) {
            super(globalSearchAgendaBinding_.getRoot());
            this.type = type;
            this.globalSearchAgendaBinding = globalSearchAgendaBinding_;
        }

        public GlobalSearchViewHolder(GlobalSearchSponserBinding globalSearchSponserBinding_, int type) {
            super(globalSearchSponserBinding_.getRoot());
            this.type = type;
            this.globalSearchSponserBinding = globalSearchSponserBinding_;
        }
        public GlobalSearchViewHolder(GlobalSearchSessionPresentationsBinding globalSearchSessionPresentationsBinding_, int type) {
            super(globalSearchSessionPresentationsBinding_.getRoot());
            this.type = type;
            this.globalSearchSessionPresentationsBinding = globalSearchSessionPresentationsBinding_;
        }

        public GlobalSearchViewHolder(GlobalSearchVideosBinding globalSearchVideosBinding_, int type) {
            super(globalSearchVideosBinding_.getRoot());
            this.type = type;
            this.globalSearchVideosBinding = globalSearchVideosBinding_;
        }
        public GlobalSearchViewHolder(GlobalSearchSocialfeedBinding globalSearchSocialfeedBinding_, int type) {
            super(globalSearchSocialfeedBinding_.getRoot());
            this.type = type;
            this.globalSearchSocialfeedBinding = globalSearchSocialfeedBinding_;
        }


        /**
         * Each branch sets typefaces from StaticData, the header label, the root view, header
         * visibility from mSeparator and the result object for the position. The agenda branch
         * sets no typefaces. Session presentation and social feed layouts take the label through
         * setStype instead of setType.
         */
        public void bind(int position) {
            if (globalSearchAdapterRowBinding_ != null) {

                this.globalSearchAdapterRowBinding_.viewedname.setTypeface(StaticData.typeface_bold);
                this.globalSearchAdapterRowBinding_.jobtitle.setTypeface(StaticData.typeface_italic);
                this.globalSearchAdapterRowBinding_.viewednameandstate.setTypeface(StaticData.typeface_regular);
                this.globalSearchAdapterRowBinding_.nophotoLabel.setTypeface(StaticData.typeface_bold);
                this.globalSearchAdapterRowBinding_.setType(gettype(type));
                this.globalSearchAdapterRowBinding_.setRootView(rootview);
                // A flag of 1 means this row starts a group, so its header is made visible. Every
                // row sets visibility explicitly, because a recycled holder may still show a
                // header from a row it displayed earlier.
                if(mSeparator.get(position)==1){
                    this.globalSearchAdapterRowBinding_.setVisible(true);
                }
                else{
                    this.globalSearchAdapterRowBinding_.setVisible(false);
                }

                this.globalSearchAdapterRowBinding_.setGlobalSearchResultPojo(globalSearchPojos.get(position));

            } else if (globalSearchAdapterCompanyRowBinding != null) {
                this.globalSearchAdapterCompanyRowBinding.viewedname.setTypeface(StaticData.typeface_bold);
                this.globalSearchAdapterCompanyRowBinding.jobtitle.setTypeface(StaticData.typeface_italic);
                this.globalSearchAdapterCompanyRowBinding.viewednameandstate.setTypeface(StaticData.typeface_regular);
                // Company rows take their label from StringsModel's organization_title value
                // rather than from gettype.
                this.globalSearchAdapterCompanyRowBinding.setType(StringsModel.getValue(StringsModel.organization_title));
                this.globalSearchAdapterCompanyRowBinding.setRootView(rootview);
                if(mSeparator.get(position)==1){
                    this.globalSearchAdapterCompanyRowBinding.setVisible(true);
                }
                else{
                    this.globalSearchAdapterCompanyRowBinding.setVisible(false);
                }
                this.globalSearchAdapterCompanyRowBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));

            } else if (globalSearchAgendaBinding != null) {

                // Agenda rows set the label and data but change no typefaces.
                this.globalSearchAgendaBinding.setType(gettype(type));
                this.globalSearchAgendaBinding.setRootView(rootview);
                if(mSeparator.get(position)==1){
                    this.globalSearchAgendaBinding.setVisible(true);
                }
                else{
                    this.globalSearchAgendaBinding.setVisible(false);
                }
                this.globalSearchAgendaBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));

            } else if (globalSearchSponserBinding != null) {

                this.globalSearchSponserBinding.viewedname.setTypeface(StaticData.typeface_bold);
                this.globalSearchSponserBinding.setType(gettype(type));
                if(mSeparator.get(position)==1){
                    this.globalSearchSponserBinding.setVisible(true);
                }
                else{
                    this.globalSearchSponserBinding.setVisible(false);
                }
                this.globalSearchSponserBinding.setRootView(rootview);
                this.globalSearchSponserBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));

            } else if (globalSearchSessionPresentationsBinding != null) {

                this.globalSearchSessionPresentationsBinding.listname.setTypeface(StaticData.typeface_bold);
                // One layout serves three view types, so the label from gettype is what tells them
                // apart: "SESSION PRESENTATIONS", "DOCUMENTS" or "GENERAL PRESENTATIONS".
                this.globalSearchSessionPresentationsBinding.setStype(gettype(type));
                this.globalSearchSessionPresentationsBinding.setRootView(rootview);
                if(mSeparator.get(position)==1){
                    this.globalSearchSessionPresentationsBinding.setVisible(true);
                }
                else{
                    this.globalSearchSessionPresentationsBinding.setVisible(false);
                }
                this.globalSearchSessionPresentationsBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));

            } else if (globalSearchVideosBinding != null) {

                this.globalSearchVideosBinding.viewedname.setTypeface(StaticData.typeface_bold);
                this.globalSearchVideosBinding.setType(gettype(type));
                this.globalSearchVideosBinding.setRootView(rootview);
                if(mSeparator.get(position)==1){
                    this.globalSearchVideosBinding.setVisible(true);
                }
                else{
                    this.globalSearchVideosBinding.setVisible(false);
                }
                this.globalSearchVideosBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));

            }
            else if (globalSearchSocialfeedBinding != null) {

                // Social feed rows use the regular typeface on nameText.
                this.globalSearchSocialfeedBinding.nameText.setTypeface(StaticData.typeface_regular);
                this.globalSearchSocialfeedBinding.setStype(gettype(type));
                this.globalSearchSocialfeedBinding.setRootView(rootview);
                if(mSeparator.get(position)==1){
                    this.globalSearchSocialfeedBinding.setVisible(true);
                }
                else{
                    this.globalSearchSocialfeedBinding.setVisible(false);
                }
                this.globalSearchSocialfeedBinding.setGlobalSearchResultPojo(globalSearchPojos.get(position));

            }

        }

    }

    /**
     * Returns the group header text for a view type. PEOPLE, SPONSER, AGENDA and SOCIALFEED use
     * the matching gsModel title when the model is set and its get() is non-null. Otherwise they
     * use a fixed upper-case string. The other known types always return fixed strings.
     */
    private String gettype(int type){
        switch (type) {
            case PEOPLE:
                if (gsModel != null && gsModel.peopleTitle.get() != null) {
                    return gsModel.peopleTitle.get();
                } else {
                    return "PEOPLE";
                }
            case SPONSER:
                if (gsModel != null && gsModel.sponsersTitle.get() != null) {
                    return gsModel.sponsersTitle.get();
                } else {
                    return "SPONSORS";
                }
            case AGENDA:
                if (gsModel != null && gsModel.agendaTitle.get() != null) {
                    return gsModel.agendaTitle.get();
                } else {
                    return "AGENDA";
                }
            case SESSION_PRESENTATION:
                // For these types the label is the same string that getItemViewType matched as the
                // GroupName key.
                return "SESSION PRESENTATIONS";
            case COMPANIES:
                // Company rows get their label from StringsModel in bind, so they do not use this
                // string.
                return "Organizations";
            case SOCIALFEED:
                if (gsModel != null && gsModel.socialfeedTitle.get() != null) {
                    return gsModel.socialfeedTitle.get();
                } else {
                    return "SOCIAL FEED";
                }
            case VIDEO:
                return "VIDEOS";
            case DOCUMENT:
                return "DOCUMENTS";
            case PRESENTATIONS:
                return "GENERAL PRESENTATIONS";
            // Reached by the -1 view type of unrecognized rows. It uses presentationsTitle when
            // available, and otherwise "PEOPLE", which matches the people layout those rows are
            // inflated with.
            default:
                if (gsModel != null && gsModel.presentationsTitle.get() != null) {
                    return gsModel.presentationsTitle.get();
                } else {
                    return "PEOPLE";
                }
        }
    }

}
