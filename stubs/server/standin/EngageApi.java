// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Audience engagement: surveys (conference, session and an exhibitor's lead questions), polls,
 * exams, committees and their Q&A circle, gamification points and leaderboards, challenges and
 * live comments: Survey/*, Polling/*, Exam/*, Committee/*, Gamification/*, Challenge/*,
 * ShoppingCart/GetCombinedLeaderboard, LiveComments/*. A surveys row holds SurveyId, Title,
 * Summary, Type (General, Session with SessionIds, Leads with CompanyId), FromDate, ToDate and
 * Questions (QuestionId, Question, AnswerType RadioButton/CheckBox/TextBox/TextArea, IsMandatory,
 * Options of OptionId and OptionText).
 */
public class EngageApi {

    static void register(StandIn s) {
        s.on("Survey/GetAllSurveysByConferenceId_Mobile", EngageApi::getSurveys);
        s.on("Survey/GetConferenceSurvey", EngageApi::getSurvey);
        s.on("Survey/GetConferenceSessionSurvey", EngageApi::getSessionSurvey);
        s.on("Survey/ValidateUserSessionSurvey", EngageApi::validateSessionSurvey);
        s.on("Survey/UpdateUserResponse_V3", EngageApi::saveSurveyResponse);
        s.on("Survey/UpdateUserResponseforSessionSurvey_V3", EngageApi::saveSurveyResponse);
        s.on("Survey/GetLeadsSurveyQuestionList", EngageApi::getLeadQuestions);
        s.on("Survey/GetSurveyQuestionDetailsById", EngageApi::getLeadQuestionOptions);
        s.on("Survey/ManageSurveyQuestions", EngageApi::manageLeadQuestion);
        s.on("Survey/DeleteSurveyQuestion", EngageApi::deleteLeadQuestion);
        s.on("Polling/Mobile_GetAllPollsByPersonId", EngageApi::getPolls);
        s.on("Polling/UnlockPolls", EngageApi::unlockPolls);
        s.on("Exam/GetExamsList", EngageApi::getExams);
        s.on("Exam/GetExamQuestions", EngageApi::getExamQuestions);
        s.on("Exam/GetExamQuestionByQuestion", EngageApi::getExamQuestion);
        s.on("Exam/UpdateUserResponseQbyQ", EngageApi::saveExamAnswers);
        s.on("Exam/UpdateUserResponse", EngageApi::saveExamAnswers);
        s.on("Exam/GetExamResults", EngageApi::getExamResults);
        s.on("Committee/GetAllCommitteesByConferenceId", EngageApi::getCommittees);
        s.on("Committee/GetAllAttendeesByCommitteeId", EngageApi::getCommitteeMembers);
        s.on("Committee/GetAllCircleQuestionsByConferenceId", EngageApi::getCircleQuestions);
        s.on("Committee/ManageCircleQuestion", EngageApi::manageCircleQuestion);
        s.on("Committee/ManageCircleAnswer", EngageApi::manageCircleAnswer);
        s.on("Gamification/ManageGamificationTrack_V2", EngageApi::trackAction);
        s.on("Gamification/GetGamificationReportByPerson", EngageApi::getPersonPoints);
        s.on("Gamification/GetGamificationReport", r -> leaderboard(r, "Table"));
        s.on("ShoppingCart/GetCombinedLeaderboard", r -> leaderboard(r, "CombinedLeaderboard"));
        s.on("Challenge/GetAllChallengesByConferenceId", EngageApi::getChallenges);
        s.on("Challenge/GetChallengeDetailsById", EngageApi::getChallenge);
        s.on("Challenge/ManageChallengeResponseByUser", EngageApi::answerChallenge);
        s.on("Challenge/GetLeaderBoardReport", r -> leaderboard(r, "Report"));
        s.on("LiveComments/GetAllLiveCommentsByConferenceId", EngageApi::getLiveComments);
        s.on("LiveComments/ManageLiveComment", EngageApi::postLiveComment);
    }

    static String iso(LocalDate d) {
        return J.iso(d.atStartOfDay());
    }

    /** The XML answer rows the app posts: <Option a="..." b="..." /> as attribute maps. */
    static List<Map<String, String>> xmlRows(String xml, String tag) {
        List<Map<String, String>> rows = new ArrayList<>();
        Matcher m = Pattern.compile("<" + tag + "\\s([^>]*?)/?>").matcher(xml);
        while (m.find()) {
            Map<String, String> attrs = new LinkedHashMap<>();
            Matcher a = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"").matcher(m.group(1));
            while (a.find()) {
                attrs.put(a.group(1), a.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
            }
            rows.add(attrs);
        }
        return rows;
    }

    // ---- surveys ----

    static JsonObject survey(Store st, String id) {
        return st.byId("surveys", "SurveyId", id);
    }

    static boolean taken(Store st, String surveyId, String sessionId, String personId) {
        return st.first("surveyResponses", x -> J.str(x, "SurveyId").equals(surveyId) && J.str(x, "PersonId").equals(personId)
                && (sessionId == null || J.str(x, "SessionId").equals(sessionId))) != null;
    }

    static String surveyStatus(Store st, JsonObject s, boolean taken) {
        LocalDate today = st.now().toLocalDate();
        if (taken) {
            return "Survey Taken";
        }
        if (today.isBefore(J.date(s, "FromDate"))) {
            return "Opens " + J.DISPLAY_DATE.format(J.date(s, "FromDate"));
        }
        return today.isAfter(J.date(s, "ToDate")) ? "Closed" : "";
    }

    static JsonArray questions(JsonObject s) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : J.arr(s, "Questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonArray options = new JsonArray();
            for (JsonElement o : J.arr(q, "Options")) {
                options.add(J.obj("OptionId", J.lng(o.getAsJsonObject(), "OptionId"), "OptionText", J.str(o.getAsJsonObject(), "OptionText")));
            }
            rows.add(J.obj("QuestionId", J.lng(q, "QuestionId"), "Question", J.str(q, "Question"), "AnswerType", J.str(q, "AnswerType"),
                    "IsMandatory", J.bool(q, "IsMandatory"), "AreCommentsAllow", J.bool(q, "AreCommentsAllow"), "CommentLabel", J.str(q, "CommentLabel"),
                    "MaxSelectionCount", J.lng(q, "MaxSelectionCount"), "OptionTexts", options, "QuestionOptions", options));
        }
        return rows;
    }

    /** type All, General or Session; title, keyword, date (a session day) narrow session surveys; paged. */
    static JsonObject getSurveys(Req r) {
        String personId = r.personId();
        String type = r.p("type");
        LocalDate date = J.anyDate(r.p("date"));
        LocalDate today = r.store.now().toLocalDate();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : r.store.rows("surveys", x -> !J.str(x, "Type").equals("Leads"))) {
            String id = J.str(s, "SurveyId");
            if (J.str(s, "Type").equals("General") && !type.equalsIgnoreCase("Session") && J.matches(J.str(s, "Title"), r.p("keyword"))) {
                boolean done = taken(r.store, id, null, personId);
                rows.add(J.obj("SurveyId", J.lng(s, "SurveyId"), "SurveyTitle", J.str(s, "Title"), "Summary", J.str(s, "Summary"),
                        "Type", "Conference Survey", "FromDate", iso(J.date(s, "FromDate")), "ToDate", iso(J.date(s, "ToDate")), "TodayDate", iso(today),
                        "DisplayToDate", J.DISPLAY_DATE.format(J.date(s, "ToDate")), "Questions", J.arr(s, "Questions").size(),
                        "ISSurveyTaken", done ? "1" : "0", "SurveyStatus", surveyStatus(r.store, s, done), "PKNewsAndEventsId", 0));
            }
            if (J.str(s, "Type").equals("Session") && !type.equalsIgnoreCase("General")) {
                for (JsonElement sid : J.arr(s, "SessionIds")) {
                    JsonObject ses = r.store.byId("sessions", "PKNewsAndEventsId", sid.getAsString());
                    if (ses == null || (date != null && !J.date(ses, "Date").equals(date)) || !J.matches(J.str(ses, "Title"), r.p("title"))
                            || !J.matches(J.str(ses, "Title") + " " + J.str(s, "Title"), r.p("keyword")) || !J.matches(J.str(ses, "Location"), r.p("location"))
                            || !J.matches(AgendaApi.names(r.store, J.arr(ses, "Speakers")), r.p("speaker"))) {
                        continue;
                    }
                    boolean done = taken(r.store, id, sid.getAsString(), personId);
                    rows.add(J.obj("SurveyId", J.lng(s, "SurveyId"), "SurveyTitle", J.str(s, "Title"), "Summary", J.str(s, "Summary"),
                            "Type", "Session Survey", "FromDate", iso(J.date(s, "FromDate")), "ToDate", iso(J.date(s, "ToDate")), "TodayDate", iso(today),
                            "DisplayToDate", J.DISPLAY_DATE.format(J.date(s, "ToDate")), "Questions", J.arr(s, "Questions").size(),
                            "ISSurveyTaken", done ? "1" : "0", "SurveyStatus", surveyStatus(r.store, s, done),
                            "PKNewsAndEventsId", J.lng(ses, "PKNewsAndEventsId"), "Title", J.str(ses, "Title"), "Location", J.str(ses, "Location"),
                            "StartTime", J.TIME.format(J.time(ses, "StartTime")), "EndTime", J.TIME.format(J.time(ses, "EndTime")),
                            "NewsDate", J.DISPLAY_DATE.format(J.date(ses, "Date")), "Date", J.KEY_DATE.format(J.date(ses, "Date")),
                            "Speakers", AgendaApi.names(r.store, J.arr(ses, "Speakers")), "Moderators", AgendaApi.names(r.store, J.arr(ses, "Moderators"))));
                }
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject row : J.page(rows, r.num("startIndex"), r.num("endIndex"))) {
            J.put(row, "Totalcount", rows.size());
            page.add(row);
        }
        return J.ok(J.tables("SessionSurveys", page));
    }

    /** The questions of a survey (ResultData.Data); retVal 1 when the person has taken it. */
    static JsonObject getSurvey(Req r) {
        JsonObject s = survey(r.store, r.p("surveyId"));
        JsonObject rd = J.resultData("Success", "", s == null ? new JsonArray() : questions(s));
        rd.addProperty("retVal", s != null && !J.str(s, "Type").equals("Leads") && taken(r.store, J.str(s, "SurveyId"), null, r.personId()) ? 1 : 0);
        rd.addProperty("DisclaimerText", J.str(s, "Disclaimer"));
        rd.addProperty("surveyId", J.lng(s, "SurveyId"));
        rd.addProperty("surveyTitle", J.str(s, "Title"));
        JsonArray t2 = new JsonArray();
        if (s != null) {
            t2.add(J.obj("Title", J.str(s, "Title"), "Description", J.str(s, "Summary")));
        }
        rd.add("dsData", J.tables("Table2", t2));
        return J.answer(true, rd);
    }

    static JsonObject sessionSurvey(Store st, String sessionId) {
        return st.first("surveys", x -> J.str(x, "Type").equals("Session") && J.has(J.arr(x, "SessionIds"), sessionId));
    }

    /** The evaluation of a session: its questions, surveyId and surveyTitle; retVal 1 when already taken. */
    static JsonObject getSessionSurvey(Req r) {
        String sessionId = r.p("sessionId");
        JsonObject s = sessionSurvey(r.store, sessionId);
        JsonObject rd = J.resultData("Success", "", s == null ? new JsonArray() : questions(s));
        rd.addProperty("retVal", s != null && taken(r.store, J.str(s, "SurveyId"), sessionId, r.personId()) ? 1 : 0);
        rd.addProperty("DisclaimerText", J.str(s, "Disclaimer"));
        rd.addProperty("surveyId", J.lng(s, "SurveyId"));
        rd.addProperty("surveyTitle", J.str(s, "Title"));
        return J.answer(true, rd);
    }

    /** IsValidSessionSurvey 1 when the session has an evaluation the person has not taken. */
    static JsonObject validateSessionSurvey(Req r) {
        String sessionId = r.p("SessionId");
        JsonObject s = sessionSurvey(r.store, sessionId);
        JsonObject rd = J.resultData("Success", "", new JsonObject());
        rd.addProperty("IsValidSessionSurvey", s != null && !taken(r.store, J.str(s, "SurveyId"), sessionId, r.personId()) ? 1 : 0);
        return J.answer(true, rd);
    }

    /**
     * {"surveyId","responseXML","answerText","Comments", and sessionId for a session survey or
     * personQRCodeId/LeadType for a lead}: stores the answers; retValue says how it went.
     */
    static JsonObject saveSurveyResponse(Req r) {
        String personId = r.personId();
        JsonObject s = survey(r.store, r.p("surveyId"));
        String sessionId = r.p("sessionId");
        String lead = r.p("personQRCodeId");
        JsonObject rd;
        if (s == null) {
            rd = J.resultData("Failure", "This survey no longer exists.", new JsonObject());
            rd.addProperty("retValue", "Failure");
            return J.answer(true, rd);
        }
        String surveyId = J.str(s, "SurveyId");
        boolean isLead = !lead.isEmpty() && !lead.equals("0");
        if (!isLead && taken(r.store, surveyId, sessionId.isEmpty() ? null : sessionId, personId)) {
            rd = J.resultData("Failure", "You have already taken this survey.", new JsonObject());
            rd.addProperty("retValue", "Already taken");
            return J.answer(true, rd);
        }
        if (isLead) {
            r.store.delete("surveyResponses", x -> J.str(x, "SurveyId").equals(surveyId) && J.str(x, "LeadId").equals(lead));
        }
        String now = SessionApi.now(r.store);
        int n = 0;
        for (Map<String, String> o : xmlRows(r.p("responseXML"), "Option")) {
            r.store.insert("surveyResponses", J.obj("SurveyId", Long.parseLong(surveyId), "SessionId", sessionId, "LeadId", lead, "PersonId", Long.parseLong(personId),
                    "QuestionId", o.getOrDefault("SurveyQuestionId", ""), "OptionId", o.getOrDefault("SurveyOptionId", ""), "SubmittedOn", now));
            n++;
        }
        for (Map<String, String> o : xmlRows(r.p("answerText"), "Option")) {
            r.store.insert("surveyResponses", J.obj("SurveyId", Long.parseLong(surveyId), "SessionId", sessionId, "LeadId", lead, "PersonId", Long.parseLong(personId),
                    "QuestionId", o.getOrDefault("SurveyQuestionId", ""), "AnswerText", o.getOrDefault("AnswerText", ""), "SubmittedOn", now));
            n++;
        }
        for (Map<String, String> o : xmlRows(r.p("Comments"), "Comments")) {
            r.store.insert("surveyResponses", J.obj("SurveyId", Long.parseLong(surveyId), "SessionId", sessionId, "LeadId", lead, "PersonId", Long.parseLong(personId),
                    "QuestionId", o.getOrDefault("SurveyQuestionId", ""), "Comment", o.getOrDefault("Comment", ""), "SubmittedOn", now));
            n++;
        }
        if (n == 0) {
            rd = J.resultData("Failure", "Please answer at least one question.", new JsonObject());
            rd.addProperty("retValue", "No answers");
            return J.answer(true, rd);
        }
        rd = J.resultData("Success", "Thank you for your feedback.", new JsonObject());
        rd.addProperty("retValue", "Survey submitted successfully.");
        rd.addProperty("GamificationMessage", "");
        return J.answer(true, rd);
    }

    // ---- an exhibitor's lead questions ----

    /** The lead survey of a company (created on first use). */
    static JsonObject leadSurvey(Store st, String companyId, boolean create) {
        JsonObject s = st.first("surveys", x -> J.str(x, "Type").equals("Leads") && J.str(x, "CompanyId").equals(companyId));
        if (s == null && create) {
            s = J.obj("SurveyId", st.nextId("surveys", "SurveyId"), "Title", J.str(st.byId("companies", "PKCompanyId", companyId), "CompanyName") + " leads",
                    "Summary", "", "Type", "Leads", "CompanyId", Long.parseLong(companyId), "FromDate", J.str(st.conference(), "StartDate"),
                    "ToDate", J.str(st.conference(), "EndDate"), "Questions", new JsonArray());
            st.insert("surveys", s);
        }
        return s;
    }

    static String companyOf(Req r) {
        return r.has("companyId") ? r.p("companyId") : J.str(LoginApi.person(r.store, r.personId()), "FKCompanyId");
    }

    static JsonObject leadQuestion(Store st, String questionId) {
        for (JsonObject s : st.rows("surveys", x -> J.str(x, "Type").equals("Leads"))) {
            for (JsonElement e : J.arr(s, "Questions")) {
                if (J.str(e.getAsJsonObject(), "QuestionId").equals(questionId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static long nextQuestionId(Store st) {
        long max = 0;
        for (JsonObject s : st.rows("surveys", null)) {
            for (JsonElement e : J.arr(s, "Questions")) {
                max = Math.max(max, J.lng(e.getAsJsonObject(), "QuestionId"));
                for (JsonElement o : J.arr(e.getAsJsonObject(), "Options")) {
                    max = Math.max(max, J.lng(o.getAsJsonObject(), "OptionId"));
                }
            }
        }
        return max + 1;
    }

    static JsonObject getLeadQuestions(Req r) {
        JsonObject s = leadSurvey(r.store, companyOf(r), false);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : J.arr(s, "Questions")) {
            JsonObject q = e.getAsJsonObject();
            rows.add(J.obj("Id", J.lng(q, "QuestionId"), "Question", J.str(q, "Question"), "ChoiceType", J.str(q, "AnswerType"),
                    "ChoiceCount", J.arr(q, "Options").size(), "IsActive", !q.has("IsActive") || J.bool(q, "IsActive")));
        }
        JsonObject a = J.ok(J.table(rows));
        a.getAsJsonObject("ResultData").addProperty("SurveyId", J.lng(s, "SurveyId"));
        return a;
    }

    static JsonObject getLeadQuestionOptions(Req r) {
        JsonObject q = leadQuestion(r.store, r.p("questionId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement o : J.arr(q, "Options")) {
            rows.add(J.obj("OptionId", J.lng(o.getAsJsonObject(), "OptionId"), "OptionText", J.str(o.getAsJsonObject(), "OptionText"),
                    "IsMandatory", J.bool(q, "IsMandatory"), "AnswerType", J.str(q, "AnswerType")));
        }
        if (q != null && rows.isEmpty()) {
            rows.add(J.obj("OptionId", 0, "OptionText", "", "IsMandatory", J.bool(q, "IsMandatory"), "AnswerType", J.str(q, "AnswerType")));
        }
        return J.ok(J.table(rows));
    }

    /**
     * {"CompanyId","Question","AnswerType","IsActive","IsMandatory","SurveyQuestionId" (0 for a new
     * one),"Options" (<Option OptionText=".." OptionId=".."/> rows)}; retValue is the question id.
     */
    static JsonObject manageLeadQuestion(Req r) {
        String companyId = r.has("CompanyId") ? r.p("CompanyId") : companyOf(r);
        JsonObject rd;
        if (r.p("Question").trim().isEmpty() || r.store.byId("companies", "PKCompanyId", companyId) == null) {
            rd = J.resultData("Failure", "Please enter a question.", new JsonObject());
            rd.addProperty("retValue", 0);
            return J.answer(true, rd);
        }
        JsonObject s = leadSurvey(r.store, companyId, true);
        String qid = r.p("SurveyQuestionId");
        JsonObject q = qid.isEmpty() || qid.equals("0") ? null : leadQuestion(r.store, qid);
        if (q == null) {
            q = J.obj("QuestionId", nextQuestionId(r.store));
            J.arr(s, "Questions").add(q);
            if (!s.has("Questions")) {
                JsonArray qs = new JsonArray();
                qs.add(q);
                s.add("Questions", qs);
            }
        }
        J.put(q, "Question", r.p("Question").trim());
        J.put(q, "AnswerType", r.p("AnswerType"));
        J.put(q, "IsActive", r.p("IsActive").equalsIgnoreCase("true"));
        J.put(q, "IsMandatory", r.p("IsMandatory").equalsIgnoreCase("true"));
        JsonArray options = new JsonArray();
        long next = nextQuestionId(r.store);
        for (Map<String, String> o : xmlRows(r.p("Options"), "Option")) {
            String oid = o.getOrDefault("OptionId", "0");
            options.add(J.obj("OptionId", oid.equals("0") || oid.isEmpty() ? next++ : Long.parseLong(oid), "OptionText", o.getOrDefault("OptionText", "")));
        }
        q.add("Options", options);
        r.store.changed("surveys");
        rd = J.resultData("Success", qid.isEmpty() || qid.equals("0") ? "Question added successfully." : "Question updated successfully.", new JsonObject());
        rd.addProperty("retValue", J.lng(q, "QuestionId"));
        return J.answer(true, rd);
    }

    static JsonObject deleteLeadQuestion(Req r) {
        String qid = r.p("SurveyQuestionId");
        for (JsonObject s : r.store.rows("surveys", x -> J.str(x, "Type").equals("Leads"))) {
            JsonArray qs = J.arr(s, "Questions");
            for (int i = 0; i < qs.size(); i++) {
                if (J.str(qs.get(i).getAsJsonObject(), "QuestionId").equals(qid)) {
                    qs.remove(i);
                    r.store.changed("surveys");
                    return J.saved("Question deleted successfully.");
                }
            }
        }
        return J.refused("This question no longer exists.");
    }

    // ---- polls ----

    /** tabName poll or vote: the published polls of that kind the person can see (locked ones after UnlockPolls). */
    static JsonObject getPolls(Req r) {
        String personId = r.personId();
        String kind = r.p("tabName").equalsIgnoreCase("vote") ? "Vote" : "Poll";
        LocalDateTime now = r.store.now();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.store.rows("polls", p -> J.str(p, "PollingType").equalsIgnoreCase(kind))) {
            String id = J.str(p, "Id");
            if (!J.str(p, "Passcode").isEmpty() && r.store.first("pollUnlocks", u -> J.str(u, "PollId").equals(id) && J.str(u, "PersonId").equals(personId)) == null) {
                continue;
            }
            LocalDateTime from = LocalDateTime.parse(J.str(p, "FromDate"));
            LocalDateTime to = LocalDateTime.parse(J.str(p, "ToDate"));
            JsonObject s = r.store.byId("sessions", "PKNewsAndEventsId", J.str(p, "SessionId"));
            String can = !J.bool(p, "IsPublished") ? "Not Published" : now.isBefore(from) ? "Not Opened" : now.isAfter(to) ? "Expired" : "Open";
            String link = pollLink(id, personId);
            rows.add(J.obj("Id", J.lng(p, "Id"), "Title", J.str(p, "Title"), "ConferenceId", J.lng(r.store.conference(), "PKConferenceId"),
                    "PollingType", J.str(p, "PollingType"), "PollingTypeDisplay", J.str(p, "PollingType"), "PollingSubTypeDisplay", s == null ? "General" : "Session",
                    "TimeZone", J.str(r.store.conference(), "TimeZoneCode"), "StandardName", J.str(r.store.conference(), "TimeZone"),
                    "FromDate", J.iso(from), "ToDate", J.iso(to), "IsActive", "true", "IsPublished", String.valueOf(J.bool(p, "IsPublished")),
                    "QuestionsCount", J.lng(p, "QuestionsCount"), "PersonResponses", pollAnswers(r.store, id, personId).size(),
                    "ResponseCount", r.store.rows("pollResponses", x -> J.str(x, "PollId").equals(id)).size(), "CanDisplay", can,
                    "EntityId", s == null ? 0 : J.lng(s, "PKNewsAndEventsId"), "EntityDate", s == null ? "" : J.DISPLAY_DATE.format(J.date(s, "Date")),
                    "EntitySummary", J.str(s, "Summary"), "EntityTitle", J.str(s, "Title"),
                    "StartTime", J.TIME.format(from), "EndTime", J.TIME.format(to),
                    "ViewLink", link, "HistoryLink", link + "&view=history", "ResultsLink", link + "&view=results"));
        }
        return J.ok(J.table(rows));
    }

    /** The poll's page for the person, as the app's web view opens it. */
    static String pollLink(String pollId, String personId) {
        return "https://eventapp.example/summit/poll/" + pollId + "?personId=" + personId;
    }

    static List<JsonObject> pollAnswers(Store st, String pollId, String personId) {
        return st.rows("pollResponses", x -> J.str(x, "PollId").equals(pollId) && J.str(x, "PersonId").equals(personId));
    }

    /** {"AccessCode"}: unlocks the polls with that passcode for the person ("1~..." or "0~..." in ResultMessage). */
    static JsonObject unlockPolls(Req r) {
        String personId = r.personId();
        String code = r.p("AccessCode").trim();
        List<JsonObject> polls = r.store.rows("polls", p -> !code.isEmpty() && J.str(p, "Passcode").equalsIgnoreCase(code));
        if (polls.isEmpty()) {
            return J.answer(true, J.resultData("0~Invalid passcode.", "Invalid passcode.", new JsonObject()));
        }
        int n = 0;
        for (JsonObject p : polls) {
            String id = J.str(p, "Id");
            if (r.store.first("pollUnlocks", u -> J.str(u, "PollId").equals(id) && J.str(u, "PersonId").equals(personId)) == null) {
                r.store.insert("pollUnlocks", J.obj("PollId", J.lng(p, "Id"), "PersonId", Long.parseLong(personId)));
                n++;
            }
        }
        if (n == 0) {
            return J.answer(true, J.resultData("0~Polls with this passcode is already unlocked by you, please wait for polls to start.", "", new JsonObject()));
        }
        return J.answer(true, J.resultData("1~Polls with passcode \"" + code + "\" have been unlocked.", "", new JsonObject()));
    }

    // ---- exams ----

    static JsonObject exam(Store st, String id) {
        return st.byId("exams", "Id", id);
    }

    static List<JsonObject> examAnswers(Store st, String examId, String personId) {
        return st.rows("examResponses", x -> J.str(x, "ExamId").equals(examId) && J.str(x, "PersonId").equals(personId));
    }

    static JsonObject getExams(Req r) {
        String personId = r.personId();
        JsonArray rows = new JsonArray();
        for (JsonObject e : r.store.rows("exams", null)) {
            rows.add(J.obj("Id", J.lng(e, "Id"), "Title", J.str(e, "Title"), "Description", J.str(e, "Description"), "Logo", "",
                    "StartDate", J.str(e, "StartDate"), "EndDate", J.str(e, "EndDate"), "TodayDate", r.store.now().toLocalDate().toString(),
                    "DisplayStartDate", J.DISPLAY_DATE.format(J.date(e, "StartDate")), "DisplayEndDate", J.DISPLAY_DATE.format(J.date(e, "EndDate")),
                    "IsActive", "true", "ExamTaken", examAnswers(r.store, J.str(e, "Id"), personId).isEmpty() ? 0 : 1,
                    "Questions", J.arr(e, "Questions").size(), "CanDisplayAllQuestions", String.valueOf(J.bool(e, "CanDisplayAllQuestions")),
                    "Duration", J.lng(e, "Duration")));
        }
        return J.ok(J.tables("Exams", rows));
    }

    static JsonObject getExamQuestions(Req r) {
        JsonObject e = exam(r.store, r.p("examId"));
        JsonArray qs = new JsonArray();
        JsonArray opts = new JsonArray();
        for (JsonElement x : J.arr(e, "Questions")) {
            JsonObject q = x.getAsJsonObject();
            qs.add(J.obj("QuestionId", J.lng(q, "QuestionId"), "Question", J.str(q, "Question")));
            for (JsonElement o : J.arr(q, "Options")) {
                opts.add(J.obj("QuestionId", J.lng(q, "QuestionId"), "OptionId", J.lng(o.getAsJsonObject(), "OptionId"), "OptionText", J.str(o.getAsJsonObject(), "OptionText")));
            }
        }
        return J.ok(J.tables("ExamQuestions", qs, "ExamQuestionOptions", opts));
    }

    /** questionNumber (1-based): that question, one row per option, with the option the person chose. */
    static JsonObject getExamQuestion(Req r) {
        JsonObject e = exam(r.store, r.p("examId"));
        JsonArray qs = J.arr(e, "Questions");
        int n = (int) r.num("questionNumber");
        JsonArray rows = new JsonArray();
        if (n >= 1 && n <= qs.size()) {
            JsonObject q = qs.get(n - 1).getAsJsonObject();
            String qid = J.str(q, "QuestionId");
            String answered = "";
            for (JsonObject a : examAnswers(r.store, J.str(e, "Id"), r.personId())) {
                if (J.str(a, "QuestionId").equals(qid)) {
                    answered = J.str(a, "OptionId");
                }
            }
            for (JsonElement o : J.arr(q, "Options")) {
                rows.add(J.obj("QuestionId", J.lng(q, "QuestionId"), "Question", J.str(q, "Question"), "OptionId", J.lng(o.getAsJsonObject(), "OptionId"),
                        "OptionText", J.str(o.getAsJsonObject(), "OptionText"), "AnsweredOption", answered));
            }
        }
        return J.ok(J.tables("ExamQuestions", rows));
    }

    /** {"examId","options" (<Option QuestionId=".." OptionId=".."/> rows)}: stores the person's answers (one per question). */
    static JsonObject saveExamAnswers(Req r) {
        String personId = r.personId();
        JsonObject e = exam(r.store, r.p("examId"));
        if (e == null) {
            return J.refused("This exam no longer exists.");
        }
        String examId = J.str(e, "Id");
        for (Map<String, String> o : xmlRows(r.p("options"), "Option")) {
            String qid = o.getOrDefault("QuestionId", "");
            r.store.delete("examResponses", x -> J.str(x, "ExamId").equals(examId) && J.str(x, "PersonId").equals(personId) && J.str(x, "QuestionId").equals(qid));
            r.store.insert("examResponses", J.obj("ExamId", J.lng(e, "Id"), "PersonId", Long.parseLong(personId), "QuestionId", qid,
                    "OptionId", o.getOrDefault("OptionId", ""), "On", SessionApi.now(r.store)));
        }
        return J.saved("Answers saved successfully.");
    }

    static JsonObject getExamResults(Req r) {
        String personId = r.personId();
        JsonObject e = exam(r.store, r.p("examId"));
        JsonArray answers = new JsonArray();
        int correct = 0, attempted = 0;
        String date = "";
        for (JsonElement x : J.arr(e, "Questions")) {
            JsonObject q = x.getAsJsonObject();
            String chosen = "";
            for (JsonObject a : examAnswers(r.store, J.str(e, "Id"), personId)) {
                if (J.str(a, "QuestionId").equals(J.str(q, "QuestionId"))) {
                    chosen = J.str(a, "OptionId");
                    date = J.str(a, "On");
                }
            }
            String chosenText = "", rightText = "";
            boolean right = false;
            for (JsonElement o : J.arr(q, "Options")) {
                JsonObject op = o.getAsJsonObject();
                if (J.str(op, "OptionId").equals(chosen)) {
                    chosenText = J.str(op, "OptionText");
                    right = J.bool(op, "IsCorrect");
                }
                if (J.bool(op, "IsCorrect")) {
                    rightText = J.str(op, "OptionText");
                }
            }
            attempted += chosen.isEmpty() ? 0 : 1;
            correct += right ? 1 : 0;
            answers.add(J.obj("Question", J.str(q, "Question"), "SelectedAnswer", chosenText, "CorrectAnswer", rightText, "IsCorrect", right ? "Yes" : "No"));
        }
        int total = J.arr(e, "Questions").size();
        long marks = J.lng(e, "MarksPerQuestion") > 0 ? J.lng(e, "MarksPerQuestion") : 1;
        JsonArray results = new JsonArray();
        if (e != null) {
            results.add(J.obj("Title", J.str(e, "Title"), "ExamDate", date.isEmpty() ? "" : J.DISPLAY_DATE.format(LocalDateTime.parse(date)),
                    "MaxQuestions", total, "CorrectAnswers", correct, "AttempedQuestions", attempted, "Score", correct * marks,
                    "MaxMarks", total * marks, "ResultPercentage", total == 0 ? "0" : String.valueOf(Math.round(100.0 * correct / total))));
        }
        return J.ok(J.tables("ExamResults", results, "QuestionAnswers", answers));
    }

    // ---- committees and the Q&A circle ----

    static JsonObject getCommittees(Req r) {
        List<JsonObject> all = r.store.rows("committees", c -> J.matches(J.str(c, "CommitteName") + " " + J.str(c, "Description"), r.p("keyword"))
                && J.matches(J.str(c, "CommitteName"), r.p("committeeName")));
        JsonArray rows = new JsonArray();
        for (JsonObject c : J.page(all, r.num("startIndex"), r.num("endIndex"))) {
            rows.add(J.obj("Id", J.str(c, "Id"), "CommitteName", J.str(c, "CommitteName"), "Description", J.str(c, "Description"),
                    "Badge", J.str(c, "Badge"), "TotalCount", all.size()));
        }
        return J.ok(J.tables("Committees List", rows));
    }

    /** The members of a committee (roleId, participationtypeId, personName, companyName narrow it). */
    static JsonObject getCommitteeMembers(Req r) {
        JsonObject c = r.store.byId("committees", "Id", r.p("committeeId"));
        JsonArray details = new JsonArray();
        JsonArray people = new JsonArray();
        if (c != null) {
            details.add(J.obj("Id", J.str(c, "Id"), "CommitteName", J.str(c, "CommitteName"), "Description", J.str(c, "Description"), "Badge", J.str(c, "Badge")));
            String role = r.p("roleId");
            String type = r.p("participationtypeId");
            for (JsonElement e : J.arr(c, "Members")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject p = LoginApi.person(r.store, J.str(m, "PersonId"));
                if (p == null || !J.matches(LoginApi.name(p), r.p("personName")) || !J.matches(LoginApi.companyName(r.store, p), r.p("companyName"))
                        || !(role.isEmpty() || role.equals("0") || J.str(m, "RoleName").equalsIgnoreCase(role))
                        || !(type.isEmpty() || type.equals("0") || J.str(p, "PKParticipationId").equals(type))) {
                    continue;
                }
                people.add(J.obj("PersonId", J.lng(p, "UserId"), "Personname", LoginApi.name(p), "Companyname", LoginApi.companyName(r.store, p),
                        "RoleName", J.str(m, "RoleName"), "PhotoGuid", J.str(p, "PhotoGuid"), "PhotoGuidText", AgendaApi.initials(p)));
            }
        }
        return J.ok(J.tables("CommitteeDetails", details, "AttendeesList", people));
    }

    static JsonObject posted(Store st, JsonObject row, String textKey) {
        JsonObject p = LoginApi.person(st, J.str(row, "PersonId"));
        return J.obj("Id", J.str(row, "Id"), "PersonId", J.str(row, "PersonId"), "PKPersonId", J.str(row, "PersonId"), "PersonName", LoginApi.name(p),
                "CompanyName", LoginApi.companyName(st, p), "CompanyId", J.str(p, "FKCompanyId"), "PhotoGuid", J.str(p, "PhotoGuid"),
                "PhotoGUIDText", p == null ? "" : AgendaApi.initials(p), textKey, J.str(row, textKey),
                "PostedDate", J.ago(LocalDateTime.parse(J.str(row, "PostedOn")), st.now()));
    }

    /** The circle questions, newest first and paged (QuestionsList), with the answers of questionId (AnswersList). */
    static JsonObject getCircleQuestions(Req r) {
        List<JsonObject> all = r.store.rows("circleQuestions", null);
        all.sort(Comparator.comparing((JsonObject q) -> J.lng(q, "Id")).reversed());
        JsonArray qs = new JsonArray();
        for (JsonObject q : J.page(all, r.num("startIndex"), r.num("endIndex"))) {
            JsonObject o = posted(r.store, q, "Question");
            J.put(o, "TotalAnswers", r.store.rows("circleAnswers", a -> J.str(a, "QuestionId").equals(J.str(q, "Id"))).size());
            J.put(o, "TotalCount", all.size());
            qs.add(o);
        }
        JsonArray answers = new JsonArray();
        String qid = r.p("questionId");
        for (JsonObject a : r.store.rows("circleAnswers", a -> J.str(a, "QuestionId").equals(qid))) {
            answers.add(posted(r.store, a, "Answer"));
        }
        return J.ok(J.tables("QuestionsList", qs, "AnswersList", answers));
    }

    /** {"Id","Question","actionType"}: Insert (Id 0), update or delete the person's own question. */
    static JsonObject manageCircleQuestion(Req r) {
        String personId = r.personId();
        String id = r.p("Id");
        String action = r.p("actionType").toLowerCase();
        if (action.equals("delete")) {
            int n = r.store.delete("circleQuestions", q -> J.str(q, "Id").equals(id) && J.str(q, "PersonId").equals(personId));
            r.store.delete("circleAnswers", a -> n > 0 && J.str(a, "QuestionId").equals(id));
            return n > 0 ? J.saved("Question deleted successfully.") : J.refused("This question cannot be deleted.");
        }
        if (r.p("Question").trim().isEmpty()) {
            return J.refused("Please enter a question.");
        }
        JsonObject q = id.isEmpty() || id.equals("0") ? null : r.store.first("circleQuestions", x -> J.str(x, "Id").equals(id) && J.str(x, "PersonId").equals(personId));
        if (q == null) {
            r.store.insert("circleQuestions", J.obj("Id", r.store.nextId("circleQuestions", "Id"), "PersonId", Long.parseLong(personId),
                    "Question", r.p("Question").trim(), "PostedOn", SessionApi.now(r.store)));
            return J.saved("Question posted successfully.");
        }
        J.put(q, "Question", r.p("Question").trim());
        r.store.changed("circleQuestions");
        return J.saved("Question updated successfully.");
    }

    /** {"Id","QuestionId","Answer","actionType"}: insert an answer or delete the person's own. */
    static JsonObject manageCircleAnswer(Req r) {
        String personId = r.personId();
        if (r.p("actionType").equalsIgnoreCase("delete")) {
            int n = r.store.delete("circleAnswers", a -> J.str(a, "Id").equals(r.p("Id")) && J.str(a, "PersonId").equals(personId));
            return n > 0 ? J.saved("Answer deleted successfully.") : J.refused("This answer cannot be deleted.");
        }
        if (r.store.byId("circleQuestions", "Id", r.p("QuestionId")) == null || r.p("Answer").trim().isEmpty()) {
            return J.refused("Please enter an answer.");
        }
        r.store.insert("circleAnswers", J.obj("Id", r.store.nextId("circleAnswers", "Id"), "QuestionId", r.num("QuestionId"),
                "PersonId", Long.parseLong(personId), "Answer", r.p("Answer").trim(), "PostedOn", SessionApi.now(r.store)));
        return J.saved("Answer posted successfully.");
    }

    // ---- gamification ----

    static long points(Store st, String personId, String gameId) {
        long sum = 0;
        for (JsonObject x : st.rows("gamePoints", x -> J.str(x, "PersonId").equals(personId) && (gameId == null || J.str(x, "Gameid").equals(gameId)))) {
            sum += J.lng(x, "Points");
        }
        return sum;
    }

    /** {"EntityId","ActionName"}: awards the game's points for the action, once per entity and up to the game's maximum. */
    static JsonObject trackAction(Req r) {
        String personId = r.personId();
        String action = r.p("ActionName").trim();
        String entity = r.p("EntityId");
        JsonObject g = r.store.first("games", x -> J.str(x, "ActionName").equalsIgnoreCase(action));
        String msg = "";
        if (g != null) {
            String gid = J.str(g, "Gameid");
            long have = points(r.store, personId, gid);
            boolean again = r.store.first("gamePoints", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "Gameid").equals(gid) && J.str(x, "EntityId").equals(entity)) != null;
            long add = Math.min(J.lng(g, "Points"), J.lng(g, "MaxPoints") - have);
            if (!again && add > 0) {
                r.store.insert("gamePoints", J.obj("PersonId", Long.parseLong(personId), "Gameid", J.lng(g, "Gameid"), "EntityId", entity, "Points", add, "On", SessionApi.now(r.store)));
                msg = "You have earned " + add + " points for \"" + J.str(g, "GameName") + "\".";
            }
        }
        JsonObject rd = J.resultData("Success", "", new JsonObject());
        rd.addProperty("GamificationMessage", msg);
        return J.answer(true, rd);
    }

    static JsonObject getPersonPoints(Req r) {
        String personId = r.has("personid") ? r.p("personid") : r.personId();
        long total = totalPoints(r.store, personId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : r.store.rows("games", null)) {
            long p = points(r.store, personId, J.str(g, "Gameid"));
            rows.add(J.obj("Gameid", J.lng(g, "Gameid"), "GameName", J.str(g, "GameName"), "GameDescription", J.str(g, "GameDescription"),
                    "points", p, "DefaultPoints", J.lng(g, "Points"), "DisplayPoints", p + " / " + J.lng(g, "MaxPoints"),
                    "ChallengeTaken", 0, "ChallengePath", "", "Tag", J.str(g, "ActionName"),
                    "MaxPointsReached", p >= J.lng(g, "MaxPoints") ? "Yes" : "", "CumulativeTotal", total));
        }
        // the challenges count too: ChallengeTaken once the person answered one
        for (JsonObject c : r.store.rows("challenges", null)) {
            long p = challengePoints(r.store, personId, J.str(c, "Id"));
            rows.add(J.obj("Gameid", J.lng(c, "Id"), "GameName", J.str(c, "Title"), "GameDescription", J.str(c, "Description"),
                    "points", p, "DefaultPoints", J.lng(c, "PointsPerCorrect"), "DisplayPoints", String.valueOf(p),
                    "ChallengeTaken", challengeAnswers(r.store, J.str(c, "Id"), personId).isEmpty() ? 0 : 1, "ChallengePath", challengeLink(c, personId), "Tag", "Challenge",
                    "MaxPointsReached", "", "CumulativeTotal", total));
        }
        return J.ok(J.table(rows));
    }

    /** A person's gamification points as My Points totals them: the games' points and the challenges' (the challenges are among My Points' rows). */
    static long totalPoints(Store st, String personId) {
        return points(st, personId, null) + challengePoints(st, personId, null);
    }

    /** People ranked by points (the challenge board by challenge points, the others as My Points counts them); paged. */
    static JsonObject leaderboard(Req r, String table) {
        boolean challengesOnly = table.equals("Report");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.store.rows("people", null)) {
            String id = J.str(p, "UserId");
            long pts = challengesOnly ? challengePoints(r.store, id, null) : totalPoints(r.store, id);
            if (pts <= 0 || !J.matches(LoginApi.name(p), r.p("personname") + r.p("personName")) || !J.matches(LoginApi.companyName(r.store, p), r.p("companyname") + r.p("companyName"))) {
                continue;
            }
            rows.add(J.obj("Personid", J.lng(p, "UserId"), "PersonName", LoginApi.name(p), "CompanyName", LoginApi.companyName(r.store, p),
                    "Email", J.str(p, "Email"), "JobTitle", J.str(p, "JobTitle"), "ParticipationTypeName", J.str(p, "ParticipationName"),
                    "PKParticipationId", J.str(p, "PKParticipationId"), "points", pts, "Points", pts,
                    "Photoguid", J.str(p, "PhotoGuid"), "PhotoGuidText", AgendaApi.initials(p), "PhotoguidText", AgendaApi.initials(p)));
        }
        rows.sort(Comparator.comparing((JsonObject x) -> -J.lng(x, "Points")).thenComparing(x -> J.str(x, "PersonName")));
        for (int i = 0; i < rows.size(); i++) {
            J.put(rows.get(i), "Row", i + 1);
            J.put(rows.get(i), "TotalCount", rows.size());
        }
        long start = r.has("startIndex") ? r.num("startIndex") : r.num("startindex");
        return J.ok(J.tables(table, J.list(J.page(rows, start, r.num("endIndex")))));
    }

    // ---- challenges ----

    static JsonObject challenge(Store st, String id) {
        return st.byId("challenges", "Id", id);
    }

    /** The challenge's page for the person (the data's ChallengePath with ?personId=), as the poll links are made. */
    static String challengeLink(JsonObject c, String personId) {
        return J.str(c, "ChallengePath").isEmpty() ? "" : J.str(c, "ChallengePath") + "?personId=" + personId;
    }

    static List<JsonObject> challengeAnswers(Store st, String challengeId, String personId) {
        return st.rows("challengeResponses", x -> J.str(x, "ChallengeId").equals(challengeId) && J.str(x, "PersonId").equals(personId));
    }

    /** The points of the person's correct challenge answers (all challenges, or one). */
    static long challengePoints(Store st, String personId, String challengeId) {
        long sum = 0;
        for (JsonObject c : st.rows("challenges", c -> challengeId == null || J.str(c, "Id").equals(challengeId))) {
            for (JsonObject a : challengeAnswers(st, J.str(c, "Id"), personId)) {
                for (JsonElement q : J.arr(c, "Questions")) {
                    for (JsonElement o : J.arr(q.getAsJsonObject(), "Options")) {
                        if (J.str(o.getAsJsonObject(), "OptionId").equals(J.str(a, "OptionId")) && J.bool(o.getAsJsonObject(), "IsCorrect")) {
                            sum += J.lng(c, "PointsPerCorrect");
                        }
                    }
                }
            }
        }
        return sum;
    }

    static JsonObject getChallenges(Req r) {
        String personId = r.personId();
        LocalDate today = r.store.now().toLocalDate();
        JsonArray rows = new JsonArray();
        int open = 0;
        for (JsonObject c : r.store.rows("challenges", null)) {
            String id = J.str(c, "Id");
            boolean done = !challengeAnswers(r.store, id, personId).isEmpty();
            boolean closed = today.isAfter(J.date(c, "ToDate"));
            boolean notYet = today.isBefore(J.date(c, "FromDate"));
            open += !done && !closed && !notYet ? 1 : 0;
            rows.add(J.obj("Id", J.lng(c, "Id"), "Title", J.str(c, "Title"), "Description", J.str(c, "Description"), "IsActive", J.bool(c, "IsActive"),
                    "FromDate", iso(J.date(c, "FromDate")), "ToDate", iso(J.date(c, "ToDate")), "TodayDate", iso(today),
                    "DisplayFromDate", J.DISPLAY_DATE.format(J.date(c, "FromDate")), "DisplayToDate", J.DISPLAY_DATE.format(J.date(c, "ToDate")),
                    "Questions", J.arr(c, "Questions").size(), "TotalPoints", J.arr(c, "Questions").size() * J.lng(c, "PointsPerCorrect"),
                    "ChallengeTaken", done ? 1 : 0, "ChallengeStatus", done ? "Challenge completed." : closed ? "Challenge Closed." : notYet ? "Challenge not yet open." : "",
                    "Points", done ? String.valueOf(challengePoints(r.store, personId, id)) : null, "ChallengePath", challengeLink(c, personId)));
        }
        JsonObject a = J.ok(J.tables("List", rows));
        a.getAsJsonObject("ResultData").addProperty("IncompletedChallengesCount", open);
        return a;
    }

    /** The questions of a challenge (ResultData.Data); retVal 1 when the person has taken it. */
    static JsonObject getChallenge(Req r) {
        JsonObject c = challenge(r.store, r.p("challengeId"));
        JsonObject rd = J.resultData("Success", "", c == null ? new JsonArray() : questions(c));
        rd.addProperty("retVal", c != null && !challengeAnswers(r.store, J.str(c, "Id"), r.personId()).isEmpty() ? 1 : 0);
        return J.answer(true, rd);
    }

    /** {"ChallengeId","responseXML" (<Option ChallengeQuestionId=".." ChallengeOptionId=".."/> rows)}: answers a challenge once. */
    static JsonObject answerChallenge(Req r) {
        String personId = r.personId();
        JsonObject c = challenge(r.store, r.p("ChallengeId"));
        JsonObject rd;
        if (c == null || !challengeAnswers(r.store, J.str(c, "Id"), personId).isEmpty() || r.store.now().toLocalDate().isAfter(J.date(c, "ToDate"))) {
            rd = J.resultData("Failure", c == null ? "This challenge no longer exists." : "You cannot take this challenge again.", new JsonObject());
            rd.addProperty("retValue", "Failure");
            return J.answer(true, rd);
        }
        for (Map<String, String> o : xmlRows(r.p("responseXML"), "Option")) {
            r.store.insert("challengeResponses", J.obj("ChallengeId", J.lng(c, "Id"), "PersonId", Long.parseLong(personId),
                    "QuestionId", o.getOrDefault("ChallengeQuestionId", ""), "OptionId", o.getOrDefault("ChallengeOptionId", "")));
        }
        long pts = challengePoints(r.store, personId, J.str(c, "Id"));
        rd = J.resultData("Success", "Challenge submitted successfully. You scored " + pts + " points.", new JsonObject());
        rd.addProperty("retValue", "Challenge submitted successfully.");
        return J.answer(true, rd);
    }

    // ---- the poll and challenge pages ----

    /**
     * The page the app's web view opens for a poll (/summit/poll/71?personId=..) or a challenge
     * (/summit/challenge/95?personId=..): its questions and options as a form that posts
     * q&lt;QuestionId&gt;=&lt;OptionId&gt; back to the same address. The answers are stored where the app's
     * own answers go (pollResponses; challengeResponses through ManageChallengeResponseByUser), so
     * the lists show the poll or challenge taken. null when there is no such poll, challenge or person.
     */
    static String page(Req r, String path) {
        String[] parts = path.split("/");
        boolean poll = parts[2].equals("poll");
        JsonObject x = poll ? r.store.byId("polls", "Id", parts[3]) : challenge(r.store, parts[3]);
        String personId = r.personId();
        if (x == null || LoginApi.person(r.store, personId) == null) {
            return null;
        }
        String id = J.str(x, "Id");
        String message = "";
        if (r.method.equals("POST") && poll) {
            LocalDateTime now = r.store.now();
            if (!pollAnswers(r.store, id, personId).isEmpty()) {
                message = "You have already answered this poll.";
            } else if (!J.bool(x, "IsPublished") || now.isBefore(LocalDateTime.parse(J.str(x, "FromDate"))) || now.isAfter(LocalDateTime.parse(J.str(x, "ToDate")))) {
                message = "This poll is not open.";
            } else {
                for (JsonElement q : J.arr(x, "Questions")) {
                    String option = r.p("q" + J.str(q.getAsJsonObject(), "QuestionId"));
                    if (!option.isEmpty()) {
                        r.store.insert("pollResponses", J.obj("PollId", J.lng(x, "Id"), "PersonId", Long.parseLong(personId),
                                "QuestionId", J.str(q.getAsJsonObject(), "QuestionId"), "OptionId", option, "SubmittedOn", SessionApi.now(r.store)));
                    }
                }
                message = pollAnswers(r.store, id, personId).isEmpty() ? "Please choose an answer." : "Thank you, your answer has been saved.";
            }
        } else if (r.method.equals("POST")) {
            StringBuilder xml = new StringBuilder();
            for (JsonElement q : J.arr(x, "Questions")) {
                String option = r.p("q" + J.str(q.getAsJsonObject(), "QuestionId"));
                if (!option.isEmpty()) {
                    xml.append("<Option ChallengeQuestionId=\"").append(J.str(q.getAsJsonObject(), "QuestionId")).append("\" ChallengeOptionId=\"").append(option).append("\" />");
                }
            }
            JsonObject a = xml.length() == 0 ? J.refused("Please answer the questions.") : answerChallenge(new Req("POST", "Challenge", "ManageChallengeResponseByUser",
                    "personId=" + personId, J.obj("ChallengeId", id, "responseXML", xml.toString()), r.headers, r.store));
            message = J.str(a.getAsJsonObject("ResultData"), "DisplayMessage");
        }
        List<JsonObject> answers = poll ? pollAnswers(r.store, id, personId) : challengeAnswers(r.store, id, personId);
        StringBuilder b = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(SessionApi.esc(J.str(x, "Title"))).append("</title></head><body><h2>").append(SessionApi.esc(J.str(x, "Title"))).append("</h2>");
        if (!message.isEmpty()) {
            b.append("<p id=\"message\">").append(SessionApi.esc(message)).append("</p>");
        }
        if (answers.isEmpty()) {
            b.append("<form method=\"post\" action=\"").append(path).append("?personId=").append(personId).append("\">");
        }
        for (JsonElement e : J.arr(x, "Questions")) {
            JsonObject q = e.getAsJsonObject();
            b.append("<p>").append(SessionApi.esc(J.str(q, "Question"))).append("</p>");
            for (JsonElement o : J.arr(q, "Options")) {
                String oid = J.str(o.getAsJsonObject(), "OptionId");
                String text = SessionApi.esc(J.str(o.getAsJsonObject(), "OptionText"));
                if (answers.isEmpty()) {
                    b.append("<label><input type=\"radio\" name=\"q").append(J.str(q, "QuestionId")).append("\" value=\"").append(oid).append("\" required> ")
                            .append(text).append("</label><br>");
                } else {
                    boolean chosen = answers.stream().anyMatch(a -> J.str(a, "QuestionId").equals(J.str(q, "QuestionId")) && J.str(a, "OptionId").equals(oid));
                    b.append(chosen ? "<b>" + text + " (your answer)</b>" : text).append("<br>");
                }
            }
        }
        b.append(answers.isEmpty() ? "<p><input type=\"submit\" value=\"Submit\"></p></form>" : poll ? "<p>You have answered this poll.</p>"
                : "<p>Challenge completed. You scored " + challengePoints(r.store, personId, id) + " points.</p>");
        return b.append("</body></html>").toString();
    }

    // ---- live comments ----

    static JsonObject getLiveComments(Req r) {
        String session = r.p("sessionId");
        List<JsonObject> all = r.store.rows("liveComments", c -> session.isEmpty() || session.equals("0") || J.str(c, "SessionId").equals(session));
        all.sort(Comparator.comparing((JsonObject c) -> J.lng(c, "Id")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject c : J.page(all, r.num("startIndex"), r.num("endIndex"))) {
            JsonObject o = PeopleApi.brief(r.store, J.str(c, "PersonId"));
            J.put(o, "Id", J.lng(c, "Id"));
            J.put(o, "Message", J.str(c, "Message"));
            J.put(o, "IsQuestion", String.valueOf(J.bool(c, "IsQuestion")));
            J.put(o, "PostedText", J.bool(c, "IsQuestion") ? "asked a question" : "commented");
            J.put(o, "PostedDate", J.ago(LocalDateTime.parse(J.str(c, "PostedOn")), r.store.now()));
            J.put(o, "TotalCount", all.size());
            rows.add(o);
        }
        return J.ok(J.table(SessionApi.toList(rows)));
    }

    /** {"message","isQuestion","sessionId"}: a comment or question on the live wall. */
    static JsonObject postLiveComment(Req r) {
        if (r.p("message").trim().isEmpty()) {
            return J.refused("Please enter a comment.");
        }
        r.store.insert("liveComments", J.obj("Id", r.store.nextId("liveComments", "Id"), "PersonId", Long.parseLong(r.personId()), "SessionId", r.num("sessionId"),
                "Message", r.p("message").trim(), "IsQuestion", r.p("isQuestion").equalsIgnoreCase("true"), "PostedOn", SessionApi.now(r.store)));
        return J.saved(r.p("isQuestion").equalsIgnoreCase("true") ? "Question posted successfully." : "Comment posted successfully.");
    }
}
