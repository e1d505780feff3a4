/*
 * Posts a text share to LinkedIn and fetches the current member's profile for an Android activity.
 * shareinLinkedin(String) stores the message and resets the description and link fields.
 * PostLinkedinTask then sends those fields through the shared Linkedin_Handler.linkedInApiClient
 * on a background thread, shows a progress bar meanwhile, and reports the outcome in a toast. The
 * profile is fetched either synchronously by pullData or in the background by PullDataAsync, and
 * the resulting Person is handed to a PullProfileDialog callback. The message fields are the state
 * shared by the setter and the posting path, so shareinLinkedin must run before a post.
 */
package com.alrira.linkedin;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.CheckBox;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.schema.ApiStandardProfileRequest;
import com.google.code.linkedinapi.schema.Certifications;
import com.google.code.linkedinapi.schema.Connections;
import com.google.code.linkedinapi.schema.CurrentShare;
import com.google.code.linkedinapi.schema.DateOfBirth;
import com.google.code.linkedinapi.schema.Educations;
import com.google.code.linkedinapi.schema.ImAccounts;
import com.google.code.linkedinapi.schema.Languages;
import com.google.code.linkedinapi.schema.Location;
import com.google.code.linkedinapi.schema.MemberGroups;
import com.google.code.linkedinapi.schema.MemberUrlResources;
import com.google.code.linkedinapi.schema.Patents;
import com.google.code.linkedinapi.schema.Person;
import com.google.code.linkedinapi.schema.PersonActivities;
import com.google.code.linkedinapi.schema.PhoneNumbers;
import com.google.code.linkedinapi.schema.Positions;
import com.google.code.linkedinapi.schema.Publications;
import com.google.code.linkedinapi.schema.RecommendationsGiven;
import com.google.code.linkedinapi.schema.RecommendationsReceived;
import com.google.code.linkedinapi.schema.RelationToViewer;
import com.google.code.linkedinapi.schema.SiteStandardProfileRequest;
import com.google.code.linkedinapi.schema.Skills;
import com.google.code.linkedinapi.schema.ThreeCurrentPositions;
import com.google.code.linkedinapi.schema.ThreePastPositions;
import com.google.code.linkedinapi.schema.TwitterAccounts;
import com.google.code.linkedinapi.schema.VisibilityType;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.util.EnumSet;

public class Linkedin_Sharing {
	/**
	 * Used to show and hide the progress bar, to post toasts on the UI thread, and, through its
	 * toString(), to tell whether the agenda details screen started the post.
	 */
	private final Activity activity;
	private String linkedin_msg = "";
	/**
	 * Read by shareContentInLinkedin as the share's description, link and image arguments. They
	 * start as empty strings, but shareinLinkedin(String) resets subImageUrl to null rather than
	 * "".
	 */
	private String desc = "", subUrl = "", subImageUrl = "";

	/**
	 * Backing storage for the Person built in getLinkedInProfile: its setters write here and its
	 * getters read here. The values live on this outer instance, so a later Person built by the
	 * same object sees the earlier values.
	 */
	private String __Id, firstName, lastName, headline, summery,
			PictureUrl, ProfileUrl;
	private Person profile;

	public Linkedin_Sharing(final Activity act) {
		activity = act;
	}

	/**
	 * Only records the message and clears the extras; nothing is sent here. PostLinkedinTask reads
	 * these fields directly, not its execute argument, so this call must precede the post.
	 */
	public void shareinLinkedin(String msg) {
		linkedin_msg = msg;
		desc = "";
		subUrl = "";
		subImageUrl = null;
	}

	/**
	 * Builds a Person that keeps only the id, first and last name, headline, summary, picture URL
	 * and public profile URL. Every other setter discards its value. The other getters return null
	 * for object types, "" for strings, and false for isNumConnectionsCapped. The result is then
	 * passed to the callback.
	 */
	private void getLinkedInProfile(Activity activity,
			PullProfileDialog pullProfileDialog) {
		profile = new Person() {

			@Override
			public void setTwitterAccounts(TwitterAccounts twitterAccounts) {
			}

			@Override
			public void setThreePastPositions(ThreePastPositions threePastPositions) {
			}

			@Override
			public void setThreeCurrentPositions(ThreeCurrentPositions threeCurrentPositions) {
			}

			@Override
			public void setSpecialties(String specialties) {
			}

			@Override
			public void setSkills(Skills skills) {
			}

			@Override
			public void setSiteStandardProfileRequest(SiteStandardProfileRequest siteStandardProfileRequest) {
			}

			@Override
			public void setRelationToViewer(RelationToViewer relationToViewer) {
			}

			@Override
			public void setRecommendationsReceived(RecommendationsReceived recommendationsReceived) {
			}

			@Override
			public void setRecommendationsGiven(RecommendationsGiven recommendationsGiven) {
			}

			@Override
			public void setPublications(Publications publications) {
			}

			@Override
			public void setPositions(Positions positions) {
			}

			@Override
			public void setPhoneNumbers(PhoneNumbers phoneNumbers) {
			}

			@Override
			public void setPersonActivities(PersonActivities personActivities) {
			}

			@Override
			public void setPath(String path) {
			}

			@Override
			public void setPatents(Patents patents) {
			}

			@Override
			public void setNumRecommenders(Long numRecommenders) {
			}

			@Override
			public void setNumConnectionsCapped(Boolean numConnectionsCapped) {
			}

			@Override
			public void setNumConnections(Long numConnections) {
			}

			@Override
			public void setMemberUrlResources(MemberUrlResources memberUrlResources) {
			}

			@Override
			public void setMemberGroups(MemberGroups memberGroups) {
			}

			@Override
			public void setMainAddress(String mainAddress) {
			}

			@Override
			public void setLocation(Location location) {
			}

			@Override
			public void setLanguages(Languages languages) {
			}

			@Override
			public void setInterests(String interests) {
			}

			@Override
			public void setIndustry(String industry) {
			}

			@Override
			public void setImAccounts(ImAccounts imAccounts) {
			}

			@Override
			public void setHonors(String honors) {
			}

			@Override
			public void setEducations(Educations educations) {
			}

			@Override
			public void setDistance(Long distance) {
			}

			@Override
			public void setDateOfBirth(DateOfBirth dateOfBirth) {
			}

			@Override
			public void setCurrentStatusTimestamp(Long currentStatusTimestamp) {
			}

			@Override
			public void setCurrentStatus(String currentStatus) {
			}

			@Override
			public void setCurrentShare(CurrentShare currentShare) {
			}

			@Override
			public void setConnections(Connections connections) {
			}

			@Override
			public void setCertifications(Certifications certifications) {
			}

			@Override
			public void setAssociations(String associations) {
			}

			@Override
			public void setApiStandardProfileRequest(ApiStandardProfileRequest apiStandardProfileRequest) {
			}

			@Override
			public void setPictureUrl(String pictureUrl) {
				PictureUrl = pictureUrl;
			}

			@Override
			public void setSummary(String summary) {
				summery = summary;
			}

			@Override
			public void setLastName(String lastName) {
				// The qualifier is needed because the parameter shadows the outer field; a bare
				// lastName = lastName would assign the parameter to itself and leave the field
				// unchanged. The same applies to headline and firstName below.
				Linkedin_Sharing.this.lastName = lastName;
			}

			@Override
			public void setId(String id) {
				__Id = id;
			}

			@Override
			public void setHeadline(String headline) {
				Linkedin_Sharing.this.headline = headline;
			}

			@Override
			public void setFirstName(String firstName) {
				Linkedin_Sharing.this.firstName = firstName;
			}

			@Override
			public void setPublicProfileUrl(String publicProfileUrl) {
				ProfileUrl = publicProfileUrl;
			}

			@Override
			public TwitterAccounts getTwitterAccounts() {
				return null;
			}

			@Override
			public ThreePastPositions getThreePastPositions() {
				return null;
			}

			@Override
			public ThreeCurrentPositions getThreeCurrentPositions() {
				return null;
			}

			@Override
			public String getSummary() {
				return summery;
			}

			@Override
			public String getSpecialties() {
				// String getters for unheld fields return "" rather than null, so callers can
				// concatenate or compare them without a null check.
				return "";
			}

			@Override
			public Skills getSkills() {
				return null;
			}

			@Override
			public SiteStandardProfileRequest getSiteStandardProfileRequest() {
				return null;
			}

			@Override
			public RelationToViewer getRelationToViewer() {
				return null;
			}

			@Override
			public RecommendationsReceived getRecommendationsReceived() {
				return null;
			}

			@Override
			public RecommendationsGiven getRecommendationsGiven() {
				return null;
			}

			@Override
			public Publications getPublications() {
				return null;
			}

			@Override
			public Positions getPositions() {
				return null;
			}

			@Override
			public String getPictureUrl() {
				return PictureUrl;
			}

			@Override
			public PhoneNumbers getPhoneNumbers() {
				return null;
			}

			@Override
			public PersonActivities getPersonActivities() {
				return null;
			}

			@Override
			public String getPublicProfileUrl() {
				return ProfileUrl;
			}

			@Override
			public String getPath() {
				return "";
			}

			@Override
			public Patents getPatents() {
				return null;
			}

			@Override
			public Long getNumRecommenders() {
				return null;
			}

			@Override
			public Boolean isNumConnectionsCapped() {
				// Returns Boolean false, not null, so unboxing by a caller cannot throw.
				return false;
			}

			@Override
			public Long getNumConnections() {
				return null;
			}

			@Override
			public MemberUrlResources getMemberUrlResources() {
				return null;
			}

			@Override
			public MemberGroups getMemberGroups() {
				return null;
			}

			@Override
			public String getMainAddress() {
				return "";
			}

			@Override
			public Location getLocation() {
				return null;
			}

			@Override
			public String getLastName() {
				return lastName;
			}

			@Override
			public Languages getLanguages() {
				return null;
			}

			@Override
			public String getInterests() {
				return "";
			}

			@Override
			public String getIndustry() {
				return "";
			}

			@Override
			public ImAccounts getImAccounts() {
				return null;
			}

			@Override
			public String getId() {
				return __Id;
			}

			@Override
			public ApiStandardProfileRequest getApiStandardProfileRequest() {
				return null;
			}

			@Override
			public String getHonors() {
				return "";
			}

			@Override
			public String getHeadline() {
				return headline;
			}

			@Override
			public Educations getEducations() {
				return null;
			}

			@Override
			public Long getDistance() {
				return null;
			}

			@Override
			public DateOfBirth getDateOfBirth() {
				return null;
			}

			@Override
			public Long getCurrentStatusTimestamp() {
				return null;
			}

			@Override
			public String getCurrentStatus() {
				return "";
			}

			@Override
			public CurrentShare getCurrentShare() {
				return null;
			}

			@Override
			public Connections getConnections() {
				return null;
			}

			@Override
			public Certifications getCertifications() {
				return null;
			}

			@Override
			public String getAssociations() {
				return "";
			}

			@Override
			public String getFirstName() {
				return firstName;
			}
		};

		// The callback is optional here, so the Person is built even when no one is listening.
		if (pullProfileDialog != null) {
			pullProfileDialog.successfullyPulled(profile);
		}
	}

	/**
	 * Convenience overload that passes a null AsyncDoneListener to the three-argument form.
	 */
	public void authorizeWithLinkedin(CheckBox linkedIn_checkBox,
			String comingFrom) {
		authorizeWithLinkedin(linkedIn_checkBox, comingFrom, null);
	}

	/**
	 * Receives the fetched profile. PullDataAsync calls successfullyPulled with null when its
	 * request fails, so implementations should handle a null profile.
	 */
	public interface PullProfileDialog {
		void successfullyPulled(Person profile);

		void error(String msg);
	}

	public void authorizeWithLinkedin(final CheckBox linkedIn_checkBox,
			final String comingFrom,
			@SuppressWarnings("unused") final AsyncDoneListener listener) {
	}

	public void pullLinkedinProfile(
			@SuppressWarnings("unused") final PullProfileDialog pullProfileDialog) {

	}

	public void shareinLinkedin(String linkedin_msg, String desc,
			String subUrl, String subImageUrl) {

	}

	private void showLinkedPostDialog() {
		// The message passed to execute is not what gets posted; doInBackground posts the stored
		// linkedin_msg, desc, subUrl and subImageUrl fields.
		new PostLinkedinTask().execute(linkedin_msg);
	}

	/**
	 * Wrapping the toast in runOnUiThread lets background code call this. When called from
	 * onPostExecute, already on the UI thread, Activity.runOnUiThread runs the Runnable
	 * immediately.
	 */
	void showToast(final String msg) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Utils.showToast(activity, msg);
			}
		});
	}

	/**
	 * Posts the stored fields with VisibilityType.ANYONE. The exception is logged and then
	 * rethrown so that PostLinkedinTask can turn its message into user-facing text.
	 */
	@SuppressWarnings("unused")
	public void shareContentInLinkedin(String message,
			LinkedInApiClient linkedInApiClient) throws Exception {
		try {
			linkedInApiClient.postShare(linkedin_msg, desc, subUrl,
					subImageUrl, VisibilityType.ANYONE);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * The profile request runs on the calling thread and any exception propagates. Unlike
	 * getLinkedInProfile, the callback is dereferenced without a null check. HEADLINE appears
	 * twice in the set, but EnumSet keeps one copy, so each field is requested once.
	 */
	@SuppressWarnings("unused")
	public Person pullData(final PullProfileDialog pullProfileDialog) {
		final LinkedInApiClient linkedInApiClient = Linkedin_Handler.linkedInApiClient;
		final Person profile = linkedInApiClient
				.getProfileForCurrentUser(EnumSet.of(ProfileField.ID,
						ProfileField.FIRST_NAME, ProfileField.LAST_NAME,
						ProfileField.HEADLINE, ProfileField.INDUSTRY,
						ProfileField.PICTURE_URL, ProfileField.DATE_OF_BIRTH,
						ProfileField.LOCATION_NAME,
						ProfileField.MAIN_ADDRESS,
						ProfileField.LOCATION_COUNTRY, ProfileField.HEADLINE,
						ProfileField.SUMMARY, ProfileField.PUBLIC_PROFILE_URL,
						ProfileField.TWITTER_ACCOUNTS));
		pullProfileDialog.successfullyPulled(profile);
		return profile;
	}

	/**
	 * onPreExecute shows the progress bar. doInBackground returns either the sentinel "success" or
	 * a localized failure text. onPostExecute hides the bar and shows a toast for whichever it
	 * got.
	 */
	private class PostLinkedinTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			Utils.showProgessBar(activity, true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				shareContentInLinkedin(linkedin_msg,
						Linkedin_Handler.linkedInApiClient);
				return "success";

			} catch (Exception e) {
				// Classifies failures by substring. An exception message containing "duplicate"
				// yields the posting_failed_duplicate_msg string plus "...". Any other message, or
				// a null message, yields posting_failed plus "!!!" and logs the stack trace.
				if (e.getMessage() != null
						&& e.getMessage().toString().contains("duplicate"))
					return StringsModel.getStrings().optString(
							StringsModel.posting_failed_duplicate_msg)
							+ "...";
				else {
					e.printStackTrace();
					return StringsModel.getStrings().optString(
							StringsModel.posting_failed)
							+ "!!!";
				}
			}

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				Utils.showProgessBar(activity, false);
				// Any result other than the case-insensitive "success" sentinel is already a
				// failure text, so it is shown as-is in the else branch.
				if (result != null && result.equalsIgnoreCase("success")) {
					showToast(StringsModel.getStrings()
							.optString(
									StringsModel.alert_linkedin_post_success));

					// Detects the agenda details screen by substring on the activity's toString(),
					// then reads the static AgendaDetailsDialog.agendaBo for the id. Any exception
					// here, such as a null agendaBo, is swallowed by the surrounding catch, after
					// the success toast has already been posted.
					if (activity.toString().contains("AgendaDetails")) {
						TrackMobileUserMethods.callInsertTrackViewer(activity,
								AgendaDetailsDialog.agendaBo
										.getPkNewsAndEventsId(),
								"SessionSharedOnLinkedIn",
								"Insert", null);
					}
				} else {
					showToast(result);
				}

			} catch (Exception e) {
			}
		}
	};

	/**
	 * Background variant of pullData. The fetch runs in doInBackground, and the callback runs in
	 * onPostExecute on the UI thread.
	 */
	private class PullDataAsync extends AsyncTask<Void, Void, Void> {
		private PullProfileDialog pullProfileDialog;
		/**
		 * Shadows the outer profile field. It stays null if the request throws, and that null is
		 * what reaches the callback.
		 */
		private Person profile;

		public PullDataAsync(PullProfileDialog pullProfileDialog) {
			this.pullProfileDialog = pullProfileDialog;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.showProgessBar(activity, true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Reads the shared client at run time, so it must already be set up by
				// Linkedin_Handler before the task starts.
				final LinkedInApiClient linkedInApiClient = Linkedin_Handler.linkedInApiClient;
				profile = linkedInApiClient
						.getProfileForCurrentUser(EnumSet.of(ProfileField.ID,
								ProfileField.FIRST_NAME, ProfileField.LAST_NAME,
								ProfileField.HEADLINE, ProfileField.INDUSTRY,
								ProfileField.PICTURE_URL,
								ProfileField.DATE_OF_BIRTH,
								ProfileField.LOCATION_NAME,
								ProfileField.MAIN_ADDRESS,
								ProfileField.LOCATION_COUNTRY,
								ProfileField.HEADLINE, ProfileField.SUMMARY,
								ProfileField.PUBLIC_PROFILE_URL,
								ProfileField.TWITTER_ACCOUNTS));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The progress bar is hidden whether or not the fetch succeeded, because failures are
			// caught in doInBackground and never cancel the task.
			Utils.showProgessBar(activity, false);
			if (pullProfileDialog != null) {
				pullProfileDialog.successfullyPulled(profile);
			}
		}

	}
}
