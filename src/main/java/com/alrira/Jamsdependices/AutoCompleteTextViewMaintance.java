/*
 * Drives a multi-token autocomplete field where the user tags people, companies, sessions, floor
 * plans and hashtags in a post. Each suggestion the user picks is appended to postedArray, in
 * click order. When the post is sent, the field's text is flattened from HTML, and every picked
 * name found in it is wrapped in an anchor whose format depends on the server key. In the non-web
 * path, hashtags are also turned into links. getemailIds turns the same history into
 * comma-separated id lists per tag type. setAdapterOnItemCliclListner must run before setAdaper,
 * which uses the text view it stores, and initilizations clears the history between posts.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.R;

public class AutoCompleteTextViewMaintance {
	/**
	 * The two keys pick the link format in replacePersonAndFloorplanText; any other key adds no
	 * name links.
	 */
	public static final String KEY_SERVER_MESSEGGE = "msg";
	public static final String KEY_SERVER_WEB_MESSEGGE = "webmsg";
	public static final String BOTTOM_TOP = "BOTTOM_TOP";
	public static final String TOP_BOTTOM = "TOP_BOTTOM";
	private AutocompleteCustomArrayAdapter adapter;
	/**
	 * The selection history; picking the same suggestion twice adds it twice, though both copies
	 * map to one link by name.
	 */
	public ArrayList<Item> postedArray = new ArrayList<Item>();
	public String personId="";
	public String sessionID="";
	public String companyID="";
	public String FloorPlanId="";

	private final Activity activity;
	private CustomMultiAutopTextView edittext_statusUpdate;

	public AutoCompleteTextViewMaintance(final Activity activity) {
		this.activity = activity;
		initilizations();
	}

	/**
	 * When run from the constructor the adapter does not exist yet, so only the history is
	 * cleared.
	 */
	public void initilizations() {
		// Reset History pointer
		postedArray.clear();
		// For avoiding Automatically adding UnMatchedString.
		if (adapter != null)
			adapter.isMatchbleString = false;
	}

	public void setAdapterOnItemCliclListner(final CustomMultiAutopTextView edittext_statusUpdate) {
		this.edittext_statusUpdate = edittext_statusUpdate;
		this.edittext_statusUpdate
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(final AdapterView<?> parent,
											final View view, final int position, final long id) {
						// For avoiding Automatically adding UnMatchedString.
						if (adapter != null)
							adapter.isMatchbleString = false;

						Item item;
						// With an empty suggestion list a blank Item is recorded, so postedArray
						// still grows by one per click.
						if (adapter.animalList.isEmpty()) {
							item = new Item();
						} else {
							item = adapter.animalList.get(position);
						}
						/**
						 * For capturing History pointers of selected item.
						 */
						postedArray.add(item);

					}

				});
	}

	/**
	 * Returns the first suggestion whose name equals the text exactly, or a blank Item when none
	 * matches.
	 */
	private Item getItems(final CharSequence name) {

		for (Item item : adapter.animalList) {

			if (name.equals(item.getName())) {

				return item;
			}
		}
		return new Item();
	}

	public void setAdaper(final ArrayList<Item> elements,
						  ArrayList<String> autoCompleteString_Items, String RequestCode, final String Tag) {

		// Created only on the first call; later calls reuse the same adapter and only rebind and
		// notify it.
		if (adapter == null) {
			adapter = new AutocompleteCustomArrayAdapter(activity,
					R.layout.test, autoCompleteString_Items,
					edittext_statusUpdate, false, postedArray, Tag);
		}
		/**
		 * For creating Custom Adapter With Posted History Arrays, Lengths,
		 * Bottom Custom view Layout, Edittext.
		 */

		this.edittext_statusUpdate.setAdapter(adapter);

		// Suggestions appear after one typed character, and commas separate the tokens being
		// completed.
		this.edittext_statusUpdate.setThreshold(1);
		this.edittext_statusUpdate.setTokenizer(new CommaTokenizer());
		adapter.notifyDataSetChanged();

	}

	/**
	 * The web variant links the picked names even when the history is empty, but never converts
	 * hashtags.
	 */
	public String getPostedTextWEB(String KeyServerString) {
		String StringToSend = null;
		// Parsing as HTML and taking the plain text decodes entities and drops any markup typed
		// into the field.
		String killMeHtml = Html
				.fromHtml(edittext_statusUpdate.getText().toString())
				.toString();
		StringToSend = replacePersonAndFloorplanText(killMeHtml, KeyServerString);
		return StringToSend;
	}

	public String getPostedText(String KeyServerString) {
		String StringToSend = null;
		String killMeHtml = Html
				.fromHtml(edittext_statusUpdate.getText().toString())
				.toString();
		// With no picked items, only hashtags are linked.
		if (postedArray.size() > 0) {
			StringToSend = replacePersonAndFloorplanText(killMeHtml, KeyServerString);
			StringToSend = replaceHashText(StringToSend);
			return StringToSend;
		} else {
			return replaceHashText(killMeHtml);
		}
	}

	/**
	 * Builds a map from name to anchor for each picked item whose name occurs in the text; a later
	 * item with the same name overwrites an earlier one.
	 */
	private String replacePersonAndFloorplanText(final String postedArr_txt, final String KeyServerString) {
		String StringToSend = postedArr_txt;
		Map<String, String> links = new HashMap<>();

		switch (KeyServerString) {
			case KEY_SERVER_MESSEGGE:
				for (Item item : postedArray) {
					// Confirm if Substring is present post edit text.
					if (StringToSend.contains(item.getName())) {
						// A floor plan links to its additionalInfo URL; other types link to
						// personID, then SPECIALONE, then the tag type.
						if(item.getTagType().equals("Floorplan")) {
							// If it exists, replace it with the posted item's link.
							links.put(
									item.getName(),
									"<a href=\"" + item.getAdditionalInfo() + "\" style=\"text-decoration:none\">"
											+ item.getName()
											+ "</a>");
						}else {
							// If it exists, replace it with the posted item's link.
							links.put(
									item.getName(),
									"<a href=\"" + item.getPersonID()
											+ JamsWhatsNew.SPECIALONE
											+ item.getTagType()
											+ "\" style=\"text-decoration:none\">"
											+ item.getName()
											+ "</a>");
						}
					}
				}
				break;
			case KEY_SERVER_WEB_MESSEGGE:
				for (Item item : postedArray) {
					// Confirm if Substring is present post edit
					// text.
					if (StringToSend.contains(item.getName())) {
						if(item.getTagType().equals("Floorplan")) {
							// If it exists, replace it with the posted item's link.
							String FloorPlanUrl = item.getAdditionalInfo();
							if (FloorPlanUrl.contains("http://")) {
								FloorPlanUrl = FloorPlanUrl.replaceAll("http://", "https://");
							}
							String divElementTag2 = "<a class=\"tf_red fancybox.iframe FloorplanTag\" href=\"" + FloorPlanUrl + "\" style=\"text-decoration:none\">" + item.getName() + "</a>";
							links.put(
									item.getName(),
									divElementTag2);
						}else {
							// If it exists, replace it with the posted item's link.
							links.put(
									item.getName(),
									"<a href=\"" + item.getPersonID()
											+ JamsWhatsNew.SPECIALONE
											+ item.getTagType()
											+ "\" style=\"text-decoration:none\">"
											+ item.getName()
											+ "</a>");
						}
					}
				}
				break;
		}

		StringToSend = wrapNames(StringToSend, links);

		return StringToSend;
	}

	/**
	 * Replaces all names in one regex pass, longest first. For example, with "Ann" and "Ann Lee"
	 * and the text "Ann Lee met Ann", the first match is "Ann Lee" and the second is the last
	 * "Ann". Because there is only one pass, anchors already inserted are never scanned again.
	 */
	private String wrapNames(final String text, final Map<String, String> links) {
		if (links.isEmpty())
			return text;
		ArrayList<String> names = new ArrayList<>(links.keySet());
		Collections.sort(names, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				// Sorts by descending length; the subtraction cannot overflow because lengths are
				// never negative.
				return b.length() - a.length();
			}
		});
		StringBuilder regex = new StringBuilder();
		for (String name : names) {
			if (regex.length() > 0)
				regex.append('|');
			// Names are quoted so characters such as "." or "(" match literally.
			regex.append(Pattern.quote(name));
		}
		Matcher m = Pattern.compile(regex.toString()).matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find())
			m.appendReplacement(sb, Matcher.quoteReplacement(links.get(m.group())));
		m.appendTail(sb);
		return sb.toString();
	}

	private String replaceHashText(String stringToSend) {

		// Example: "see #expo now" becomes "see <a href=\"expo~HashTag\"
		// style=\"text-decoration:none\">#expo</a> now". A hashtag contains only word characters,
		// so it is safe to use in the replacement text.
		Matcher m = Pattern.compile("(#\\w+)").matcher(stringToSend);
		StringBuffer sb = new StringBuffer();
		String hashTagStr = "";
		while (m.find()) {

			hashTagStr = m.group(1);

			// Only the "#" characters are stripped for the href; the visible text keeps its
			// leading "#".
			if(hashTagStr!=null && hashTagStr.length()>0){

				String hashTagReplace = "<a href=\"" + hashTagStr.replaceAll("#", "") + "~HashTag\"  style=\"text-decoration:none\">"
						+ hashTagStr
						+ "</a>";

				m.appendReplacement(sb, hashTagReplace);
			}
		}
		m.appendTail(sb);
		stringToSend = sb.toString();


		return stringToSend;
	}
	/**
	 * Rebuilds the four id strings from scratch on every call. For example, the picks Person 5,
	 * Session 9, Person 7 give personId "5,7" and sessionID "9", with companyID and FloorPlanId
	 * left "". Ids keep the pick order and duplicates. Tag types other than these four are
	 * skipped, and every type reads its id from getPersonID.
	 */
	public void getemailIds() {

		personId ="";
		sessionID ="";
		companyID ="";
		FloorPlanId ="";

		ArrayList<HashMap<String,String>> itemArray = new ArrayList<>();

		for(Item postedArrayItem : postedArray) {
			// Each map holds a single key naming its type, which the second loop uses to choose
			// the target string.
			HashMap<String,String> item = new HashMap<>();

			switch(postedArrayItem.getTagType()){
				case "Person":
					item.put("&personIds",postedArrayItem.getPersonID());
					itemArray.add(item);
					break;
				case "Company":
					item.put("&companyids",postedArrayItem.getPersonID());
					itemArray.add(item);
					break;
				case "Session":
					item.put("&sessionids",postedArrayItem.getPersonID());
					itemArray.add(item);
					break;
				case "Floorplan" :
					item.put("&floorplanIds",postedArrayItem.getPersonID());
					itemArray.add(item);
					break;
			}
		}

		for(HashMap<String,String> obj : itemArray){
			for(Map.Entry<String, String> entry : obj .entrySet()) {
				switch(entry.getKey()) {
					case "&personIds":
						// The first id is stored bare, and each later one is prefixed with a
						// comma, so there is never a leading or trailing comma.
						if(personId.length() > 0)
							personId = personId + "," + entry.getValue();
						else
							personId = entry.getValue();
						break;
					case "&companyids":
						if(companyID.length() > 0)
							companyID = companyID + "," + entry.getValue();
						else
							companyID = entry.getValue();
						break;
					case "&sessionids":
						if(sessionID.length() > 0)
							sessionID = sessionID + "," + entry.getValue();
						else
							sessionID = entry.getValue();
						break;
					case "&floorplanIds":
						if(FloorPlanId.length() > 0)
							FloorPlanId = FloorPlanId + "," + entry.getValue();
						else
							FloorPlanId = entry.getValue();
						break;
				}
			}
		}
	}
}
