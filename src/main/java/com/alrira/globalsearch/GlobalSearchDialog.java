/*
 * Shows a full-screen dialog where the user types a keyword, submits it from the keyboard's search
 * action, and sees the matching results in a list, or a message when there are none. Submitting
 * shows a progress bar and asks the shared GlobalSerachModel to fetch results. The model posts the
 * list to its LiveData, whose observer hides the bar and fills the adapter. After each delivery
 * the observer swaps that shared LiveData field for a fresh instance. The observer is attached in
 * onStart and detached in onStop, and the hosting Activity must be a LifecycleOwner because it
 * owns those observations.
 */
package com.alrira.globalsearch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;
import alrira.com.databinding.GlobasearchBinding;

@SuppressWarnings("FieldCanBeLocal")
public class GlobalSearchDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * The hosting Activity inflates the layout and supplies system services, and it is cast to
     * LifecycleOwner for every observe call, so an Activity that is not a LifecycleOwner fails
     * with a ClassCastException in onCreate.
     */
    private final Activity context;
    private final GlobalSerachModel gsModel;
    private GlobasearchBinding globasearchBinding;
    private GloblaSearchAdapter globasearchAdapter;
    private String TAG = "";
    /**
     * A single observer instance is reused by onCreate, onStart and onStop, so removeObserver
     * finds the same object that was added.
     */
    private Observer<ArrayList<GlobalSearchResultPojo>> observer;

    public GlobalSearchDialog(Activity context, GlobalSerachModel gsmodel) {
        super(context, R.style.appAlertdialogTheme);
        this.context = context;
        this.gsModel = gsmodel;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        globasearchBinding = GlobasearchBinding.inflate(LayoutInflater.from(context));
        // header
        globasearchBinding.setHeaderTitle(getContext().getString(R.string.global_search_header_title));
        globasearchBinding.headerDialogClose.closeView.setOnClickListener(this);
        // init
        globasearchBinding.globalSearchEditText.setTypeface(StaticData.typeface_regular);
        initRecyclerView();
        searchAction();
        swipeRefreshAction();
        setContentView(globasearchBinding.getRoot());
        // Each delivered list hides the progress bar and fills the view. The observer then
        // detaches and replaces the LiveData with an empty one before observing it, so a later
        // observe in onStart finds no stored value and does not replay the old result.
        observer = new Observer<ArrayList<GlobalSearchResultPojo>>() {
            @Override
            public void onChanged(ArrayList<GlobalSearchResultPojo> eventListBos) {
                Utils.showProgessBar(context, false, getViewGroup());
                setAdater(eventListBos);
                // Replace the live data with a fresh one and observe it again for the next search
                gsModel.arrayListMutableLiveData.removeObserver(this);
                gsModel.arrayListMutableLiveData = null;
                gsModel.arrayListMutableLiveData = new MutableLiveData<>();
                gsModel.arrayListMutableLiveData.observe((LifecycleOwner) context, observer);
            }
        };
        // This is the first attach. onStart attaches the same observer again, and LiveData ignores
        // that because the owner and observer are unchanged.
        gsModel.arrayListMutableLiveData.observe((LifecycleOwner) context, observer);
        // In the starting state the list is hidden and a prompt is shown until a search returns.
        setNoData("Please search with name, company or keyword.");
    }

    @Override
    protected void onStart() {
        super.onStart();
        gsModel.arrayListMutableLiveData.observe((LifecycleOwner) context, observer);
    }

    @Override
    protected void onStop() {
        // A result that arrives while the dialog is stopped stays stored in the LiveData, and the
        // observer added again in onStart receives it then.
        gsModel.arrayListMutableLiveData.removeObserver(observer);
        super.onStop();
    }

    /**
     * Returns the dialog window's content frame, used as the parent for the progress bar and
     * handed to the adapter.
     */
    public ViewGroup getViewGroup() {
        return  (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * An empty list means the search found nothing, so the not-found message replaces the list.
     * Any other list is shown and scrolled back to the top, so a new result set starts at its
     * first row.
     */
    private void setAdater(ArrayList<GlobalSearchResultPojo> eventListBos) {
        if (eventListBos != null && eventListBos.size() == 0) {
            setNoData(context.getResources().getString(R.string.global_search_nodatafound));
        } else {
            globasearchBinding.swipe.setVisibility(View.VISIBLE);
            globasearchBinding.setNodatavisibility(false);
            globasearchAdapter.setData(getViewGroup(),eventListBos,gsModel);
            globasearchBinding.recyclerViewGlobalSearch.scrollToPosition(0);
        }
    }

    /**
     * Shows the given message and hides the swipe layout that holds the list, so only one of the
     * two is visible.
     */
    private void setNoData(String nodataText) {
        globasearchBinding.setNodatatext(nodataText);
        globasearchBinding.setNodatavisibility(true);
        globasearchBinding.swipe.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        globasearchBinding.recyclerViewGlobalSearch.setLayoutManager(new LinearLayoutManager(context));
        globasearchBinding.recyclerViewGlobalSearch.addItemDecoration(new SimpleDividerItemDecoration(context));
        globasearchAdapter = new GloblaSearchAdapter();
        globasearchBinding.recyclerViewGlobalSearch.setAdapter(globasearchAdapter);
    }

    /**
     * Pull-to-refresh stops its spinner at once and reruns searchAction, which re-applies the
     * editor setup; it does not start a request itself.
     */
    private void swipeRefreshAction() {
        globasearchBinding.swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                globasearchBinding.swipe.setRefreshing(false);
                searchAction();
            }
        });
    }

    /**
     * Sets up the search field as a single-line italic input whose keyboard shows a search action,
     * and wires its submit, text-change and clear behaviour.
     */
    private void searchAction() {
        globasearchBinding.globalSearchEditText.setTypeface(StaticData.typeface_italic);
        globasearchBinding.globalSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        globasearchBinding.globalSearchEditText.setSingleLine(true);
        globasearchBinding.globalSearchEditText.setHint("Search name, company or keyword");
        globasearchBinding.globalSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden for any editor action, before the action id is checked.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(globasearchBinding.globalSearchEditText.getWindowToken(), 0);
                // Only the search action is consumed. A blank or whitespace-only query is ignored
                // without a message, and without network an alert is shown instead of a request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (NetworkCheck.CheckNetwork(context)) {
                        if (globasearchBinding.globalSearchEditText.getText().toString().trim().length() > 0) {
                            getListFromServer();
                        }
                    } else {
                        Utils.showNetworkOfFAlert(context);
                    }
                    return true;
                }
                return false;
            }
        });
        globasearchBinding.globalSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing shows the clear button. When the text becomes empty, the list is replaced
                // by the not-found message rather than the initial prompt.
                if (s.length() != 0) {
                    globasearchBinding.searchClose.setVisibility(View.VISIBLE);
                } else {
                    setAdater(new ArrayList<>());
                    globasearchBinding.searchClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        globasearchBinding.searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Only a focused view gives a token to hide the keyboard from; without one this
                // step is skipped.
                if (getWindow().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                }
                globasearchBinding.searchClose.setVisibility(View.GONE);
                // Clearing the text also fires onTextChanged, which already shows the not-found
                // message, and the call below shows it again.
                globasearchBinding.globalSearchEditText.setText("");
                setAdater(new ArrayList<>());
            }
        });
    }

    /**
     * Shows the progress bar and sends the trimmed query to the model; the bar is hidden only when
     * the observer receives a list.
     */
    private void getListFromServer() {
        Utils.showProgessBar(context, true,getViewGroup());
        gsModel.getlist(globasearchBinding.getRoot().getContext(), globasearchBinding.globalSearchEditText.getText().toString().trim());
    }

    public void onShow() {
        show();
        // After show, the window is resized to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View view) {
        // Only the header's close view is registered with this listener.
        if (view.getId() == R.id.closeView) {
            closeDialog();
        }
    }

    private void closeDialog() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard and cancels the dialog; the stop that follows removes the observer.
        imm.hideSoftInputFromWindow(getViewGroup().getWindowToken(), 0);
        cancel();
    }


}
