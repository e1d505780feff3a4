/*
 * Shows a full-screen advanced search for programs with two search types: free-text fields
 * (member, host, location, keyword) and a single category choice. The dialog edits its own copy of
 * the caller's selected values. Typing or picking a category writes into that copy and redraws the
 * left-hand type list, so each type's marker shows whether it holds a value. The category list is
 * fetched on first use and cached in static lists shared by every instance. Search hands the copy
 * to the listener, and Clear All hands it null.
 */
package com.alrira.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.bo.ProgramAdvSrchSelValues_BO;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.ProgramAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class ProgramAdvSearchDialog extends AppCompatDialog{
	private EditText memberEdit,locationEdit,keywordEdit,hostEdit;
	private Context context;
	private ListView typeList,valuesList;
	private TypesAdapter typesAdapter;
	private TypesValuesAdapter valuesAdapter;
	/**
	 * Row labels for the left-hand type list, filled by loadTypes; rows are matched against
	 * selType by label, case-insensitively.
	 */
	private ArrayList<String> mTypes=new ArrayList<>();
	/**
	 * Label of the highlighted type row; it starts as the basic-search label, so the free-text
	 * panel is the active one on open.
	 */
	private String selType=StringsModel.getValue(StringsModel.basic_srch),selValue;
	/**
	 * Items behind the right-hand list; it is pointed at categoriesNames itself rather than a
	 * copy, so changes to that static list show here too.
	 */
	private ArrayList<String> mValues=new ArrayList<>();
	/**
	 * Category ids and names are parallel lists: index i of one matches index i of the other.
	 * Being static, they survive across dialog instances and act as a cache until cleared.
	 */
	public static ArrayList<String> categoriesIds = new ArrayList<>();
	public static ArrayList<String> categoriesNames = new ArrayList<>();
	private ProgramAdvSrchSelValues_BO selValues;
	private View basicSrchLayout;
	private ProgramAdvSearchListener listener;
	/**
	 * Empties the shared category cache so the next category selection fetches the list again.
	 */
	public static void clearStaticData(){
		categoriesIds.clear();
		categoriesNames.clear();
	}
	/**
	 * Treats null as length zero so the marker checks in the type list can test optional values
	 * without a null check.
	 */
	private static int textLength(String s){
		return s==null?0:s.length();
	}
	/**
	 * When selVals is given, its five values are copied into a new object, so edits made here do
	 * not reach the caller's object until Search passes the copy back. When it is null, every
	 * value starts as an empty string, which leaves both type markers hidden.
	 */
	public ProgramAdvSearchDialog(Context context,ProgramAdvSrchSelValues_BO selVals,ProgramAdvSearchListener listener) {
		super(context,R.style.full_screen_dialog);
		this.context=context;
		selValues=selVals;
		if(selValues!=null){
			selValues=new ProgramAdvSrchSelValues_BO();
			selValues.setAdvMember(selVals.getAdvMember());
			selValues.setAdvLocation(selVals.getAdvLocation());
			selValues.setAdvHost(selVals.getAdvHost());
			selValues.setAdvKeyword(selVals.getAdvKeyword());
			selValues.setSelCategoryId(selVals.getSelCategoryId());
		}else{
			selValues=new ProgramAdvSrchSelValues_BO();
			selValues.setAdvMember("");
			selValues.setAdvLocation("");
			selValues.setAdvHost("");
			selValues.setAdvKeyword("");
			selValues.setSelCategoryId("");
		}this.listener=listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		try{
			setContentView(R.layout.agenda_adv_srch_layout);
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));
			memberEdit=(EditText)findViewById(R.id.titleEdit);
			// Falls back to fixed English hints when the localized string is empty, for member and
			// host only.
			memberEdit.setHint((StringsModel.getValue(StringsModel.member).length()>0?StringsModel.getValue(StringsModel.member):"Member"));
			hostEdit=(EditText)findViewById(R.id.locationEdit);
			hostEdit.setHint((StringsModel.getValue(StringsModel.host).length()>0?StringsModel.getValue(StringsModel.host):"Host"));
			locationEdit=(EditText)findViewById(R.id.speakerEdit);
			locationEdit.setHint(StringsModel.getValue(StringsModel.adv_location));
			keywordEdit=(EditText)findViewById(R.id.keywordEdit);
			keywordEdit.setHint(StringsModel.getValue(StringsModel.adv_keyword));
			// Loads the current values into the fields before the watchers are attached, so this
			// initial fill does not run the watchers.
			if(selValues!=null){
				memberEdit.setText(selValues.getAdvMember()) ;
				hostEdit.setText(selValues.getAdvHost());
				locationEdit.setText(selValues.getAdvLocation());
				keywordEdit.setText(selValues.getAdvKeyword());
			}
			memberEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Each watcher stores the new text in the working copy and redraws the type
					// list, so the basic-search marker appears as soon as any field is non-empty
					// and hides when all four are empty.
					selValues.setAdvMember(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});
			locationEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvLocation(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});
			keywordEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvKeyword(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});
			hostEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					selValues.setAdvHost(s.toString());
					typesAdapter.notifyDataSetChanged();
				}
			});
			basicSrchLayout=findViewById(R.id.basicLayout);
			findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closing hides the soft keyboard if a view has focus and dismisses without
					// notifying the listener, so the caller's values stay as they were.
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					if(getWindow().getCurrentFocus()!=null)
						imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
					dismiss();
				}
			});
			Button search = (Button) findViewById(R.id.search);
			search.setText(StringsModel.getValue(StringsModel.search_btn));
			search.setTypeface(StaticData.typeface_bold);
			search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing happens when no listener was given; otherwise the keyboard is hidden
					// and the working copy is delivered before dismissing.
					if(listener!=null){
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						if(getWindow().getCurrentFocus()!=null)
							imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
						listener.onComplete(selValues);
						dismiss();
					}
				}
			});
			Button clearAll = (Button) findViewById(R.id.cancel);
			clearAll.setText(StringsModel.getValue(StringsModel.clear_all_btn));
			clearAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					if(getWindow().getCurrentFocus()!=null)
						imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
					if(listener!=null){
						// Passes null instead of values to signal that every criterion is cleared;
						// as with Search, this only happens when a listener exists.
						listener.onComplete(null);
						dismiss();
					}
				}
			});
			loadTypes();
			CustomFont font=new CustomFont();
            font.overrideFonts(findViewById(android.R.id.content));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Builds exactly two type rows, basic search then category, and attaches only the type list
	 * here. The values adapter is created but not attached until a non-basic type row is clicked.
	 */
	private void loadTypes() {
		mTypes.clear();
		mTypes.add(StringsModel.getValue(StringsModel.basic_srch));
		mTypes.add(StringsModel.getValue(StringsModel.cd_category));
		typeList=(ListView)findViewById(R.id.advTypeList);
		valuesList=(ListView)findViewById(R.id.advValuesList);
		typesAdapter=new TypesAdapter();
		typeList.setAdapter(typesAdapter);
		valuesAdapter=new TypesValuesAdapter();
	}
	/**
	 * Returns the index of the first id equal to id, ignoring case, and falls back to 0 when there
	 * is no match. An empty stored id therefore selects the first category for display, e.g. id ""
	 * with ids ["5","9"] gives index 0, so the first name is highlighted.
	 */
	private int getPositionById(String id,ArrayList<String> ids){
		for(int i=0;i<ids.size();i++)
		{
			if(id.equalsIgnoreCase(ids.get(i)))
				return i;
		}
		return 0;
	}
     /**
      * Fetches categories asynchronously and replaces the shared cache with the result. It then
      * points the values list at the names and marks the name matching the stored id. On error the
      * lists are left as they were.
      */
     void loadCategories(){
         ProgramMethods.callProgramCategories(context, new AsyncDoneListListner() {
             @Override
             public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {
                 categoriesIds.clear();
                 categoriesNames.clear();
                 categoriesIds.addAll(ids);
                 categoriesNames.addAll(names);
				 mValues=categoriesNames;
				 // selValue holds the displayed name, while the id is kept separately in
				 // selValues; the name is looked up through the parallel index.
				 selValue=categoriesNames.get(getPositionById(selValues.getSelCategoryId(),categoriesIds));
				 valuesAdapter.notifyDataSetChanged();
             }
             @Override
             public void onError(String error) {

             }
         });
     }
	/**
	 * Left-hand list of search types, drawn from mTypes; it reads selType and the working copy to
	 * decide each row's background and marker.
	 */
	private class TypesAdapter extends BaseAdapter{
		LayoutInflater mInflater;
	    public TypesAdapter() {
	        mInflater = LayoutInflater.from(context);
	       
	    }

	    public int getCount() {
	        return mTypes.size();
	    }
	    public Object getItem(int position) {
	        return null;
	    }

	    public long getItemId(int position) {
	        return 0;
	    }
	    /**
	     * A single holder field shared across calls; it is reassigned on every getView before use.
	     */
	    ViewHolder holder;
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        // Standard view-holder reuse: a new row is inflated and configured once, and recycled
	        // rows get their holder back from the tag.
	        if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.types_row, null);
	            holder = new ViewHolder();

	            holder.name = (TextView) convertView.findViewById(R.id.listname);
	            holder.name.setSingleLine(false);
	            holder.name.setMaxLines(2);
	            holder.rb=(ImageView)convertView.findViewById(R.id.imageView);
	            holder.rb.setBackgroundResource(R.drawable.srch_sel);
	            holder.name.setTypeface(StaticData.typeface_bold);
	            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        try {
	        	holder.name.setText(mTypes.get(position));
	        	if(selType.equalsIgnoreCase(mTypes.get(position)))
	        		convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
	        	else
	        		convertView.setBackgroundColor(context.getResources().getColor(R.color.app_back_color));
				// The marker shows a type that currently holds a criterion. Basic search counts
				// when any of the four texts is non-empty, and category counts when the id is
				// non-empty and not "0". For example, member "" and keyword "ab" show the basic
				// marker; a category id of "0" hides the category marker.
				if((mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch))&&(textLength(selValues.getAdvMember())>0||textLength(selValues.getAdvHost())>0||textLength(selValues.getAdvLocation())>0||textLength(selValues.getAdvKeyword())>0))||
						(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category))&&textLength(selValues.getSelCategoryId())>0&&!"0".equalsIgnoreCase(selValues.getSelCategoryId())))
					holder.rb.setVisibility(View.VISIBLE);
				else
					holder.rb.setVisibility(View.INVISIBLE);
	        	convertView.setOnClickListener(new View.OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						// Records the clicked label and redraws so the highlight moves to the
						// clicked row.
						selType=mTypes.get(position);
						typesAdapter.notifyDataSetChanged();
						// Basic search shows the text fields and hides the values list; any other
						// type hides the fields, closes the keyboard and shows the values list.
						if(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.basic_srch)))
						{
							basicSrchLayout.setVisibility(View.VISIBLE);
							valuesList.setVisibility(View.GONE);
						}
						else
						{
							basicSrchLayout.setVisibility(View.GONE);
							valuesList.setVisibility(View.VISIBLE);
							InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
							if(getWindow().getCurrentFocus()!=null)
								imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
							valuesList.setAdapter(valuesAdapter);
							if(mTypes.get(position).equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category)))
							{
								// Uses the cached categories when present and fetches them
								// otherwise, so the network call happens only while the static
								// lists are empty.
								if(categoriesIds.size()>0)
								{
									mValues=categoriesNames;
									selValue=categoriesNames.get(getPositionById(selValues.getSelCategoryId(),categoriesIds));
									valuesAdapter.notifyDataSetChanged();
								}
								else
									loadCategories();
							}
						}
					}
				});
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }

	        return convertView;
	    }
	    class ViewHolder {
	        TextView name;
	        ImageView rb;
	    }
	}
	/**
	 * Right-hand list of choices for the selected type, drawn from mValues; the row whose text
	 * equals selValue gets the blue text and the on-state radio image.
	 */
	private class TypesValuesAdapter extends BaseAdapter{
		LayoutInflater mInflater;
	    public TypesValuesAdapter() {
	        mInflater = LayoutInflater.from(context);
	       
	    }

	    public int getCount() {
	        return mValues.size();
	    }
	    public Object getItem(int position) {
	        return null;
	    }

	    public long getItemId(int position) {
	        return 0;
	    }
	    ViewHolder holder;
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.types_row, null);
	            holder = new ViewHolder();

	            holder.name = (TextView) convertView.findViewById(R.id.listname);
	            holder.name.setSingleLine(false);
	            holder.rb=(ImageView)convertView.findViewById(R.id.imageView);
	            holder.name.setTypeface(StaticData.typeface_regular);
	            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        try {

                if (selValue.equalsIgnoreCase(mValues.get(position))) {
                    holder.name.setTextColor(context.getResources().getColor(R.color.blue));
                    holder.rb.setImageResource(R.drawable.radio_on);
                } else {
                    holder.name.setTextColor(context.getResources().getColor(R.color.black));
                    holder.rb.setImageResource(R.drawable.radio_off);
                }
	        	// Names are passed through Utils.convertHTMLTEXT before display, while selection
	        	// comparisons use the unconverted strings.
	        	holder.name.setText(Utils.convertHTMLTEXT(mValues.get(position)));
	        	convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A pick is stored only while the category type is active, as both the
						// name and its id at the same index. Both lists are then redrawn so the
						// radio moves and the category marker updates.
						if(selType.equalsIgnoreCase(StringsModel.getValue(StringsModel.cd_category)))
						{
                            selValue = categoriesNames.get(position);
                            selValues.setSelCategoryId(categoriesIds.get(position));
						}
						valuesAdapter.notifyDataSetChanged();
						typesAdapter.notifyDataSetChanged();
					}
				});
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }

	        return convertView;
	    }
	    class ViewHolder {
	        TextView name;
	        ImageView rb;
	    }
	}
	
}
