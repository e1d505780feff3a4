// Backend stand-in for tests and the start command (not part of the app).
// Start: java -cp target/classes:<gson.jar> standin.StandIn [httpsPort=443] [httpPort=80] [keystore] [dataFile]
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The MILKEN build's login steps: Login/AuthenticateRegistrant_Milken_V2 (the login, whose
 * ReturnMessage says "0~" refused, "2~intro~IsUserAllowed~tagline~notice" opt-in still to confirm,
 * "1~" confirmed), Login/UpdateConfirmation_Milken_V2 (the opt-in with its tagline and time zone,
 * kept in milkenConfirmations and taglines), Login/GetTaglineQuestions, Login/GetTagline and
 * Login/UpdateTagline (the person's tagline, from My Account).
 */
public class MilkenApi {

    static void register(StandIn s) {
        s.onOpen("Login/AuthenticateRegistrant_Milken_V2", MilkenApi::authenticateRegistrant);
        s.on("Login/UpdateConfirmation_Milken_V2", MilkenApi::updateConfirmation);
        s.on("Login/GetTaglineQuestions", r -> J.ok(r.store.table("taglineQuestions").deepCopy()));
        s.on("Login/GetTagline", MilkenApi::getTagline);
        s.on("Login/UpdateTagline", MilkenApi::updateTagline);
    }

    /** The app's login; ReturnMessage tells the app whether the person still has to confirm the opt-in. */
    static JsonObject authenticateRegistrant(Req r) {
        JsonObject answer = LoginApi.authenticateUser(r);
        JsonObject rd = answer.getAsJsonObject("ResultData");
        if (!J.bool(rd, "IsAuthenticated")) {
            rd.addProperty("ReturnMessage", "0~" + J.str(rd, "DisplayMessage"));
            return answer;
        }
        String personId = J.str(rd.getAsJsonObject("Data").getAsJsonArray("User").get(0).getAsJsonObject(), "UserId");
        JsonObject confirmed = r.store.first("milkenConfirmations", x -> J.str(x, "PersonId").equals(personId));
        if (confirmed != null) {
            rd.addProperty("ReturnMessage", "1~");
        } else {
            JsonObject optIn = r.store.object("milkenOptIn");
            JsonObject tagline = r.store.first("taglines", x -> J.str(x, "PersonId").equals(personId));
            rd.addProperty("ReturnMessage", "2~" + J.str(optIn, "Message") + "~False~" + J.str(tagline, "Tagline") + "~" + J.str(optIn, "Notice"));
        }
        return answer;
    }

    /** {"conferenceId","personId","isUserAllowed","tagline","questionId","timeZoneId"}: the person's opt-in is confirmed. */
    static JsonObject updateConfirmation(Req r) {
        String personId = r.personId();
        JsonObject p = LoginApi.person(r.store, personId);
        if (p == null || r.store.byId("taglineQuestions", "QuestionId", r.p("questionId")) == null) {
            return J.answer(true, J.resultData("", "", new JsonObject()));
        }
        saveTagline(r, personId);
        r.store.delete("milkenConfirmations", x -> J.str(x, "PersonId").equals(personId));
        r.store.insert("milkenConfirmations", J.obj("PersonId", Long.parseLong(personId),
                "IsUserAllowed", Boolean.parseBoolean(r.p("isUserAllowed")), "ConfirmedOn", J.iso(r.store.now())));
        JsonObject tz = r.store.byId("timeZones", "Id", r.p("timeZoneId"));
        if (tz != null) {
            p.addProperty("PersonTimeZoneId", J.str(tz, "Id"));
            p.addProperty("PersonTimeZone", J.str(tz, "StandardName"));
            r.store.changed("people");
        }
        return J.answer(true, J.resultData("1~", "", new JsonObject()));
    }

    static JsonObject getTagline(Req r) {
        String personId = r.personId();
        JsonArray rows = new JsonArray();
        JsonObject t = r.store.first("taglines", x -> J.str(x, "PersonId").equals(personId));
        if (t != null) {
            rows.add(J.obj("QuestionId", J.lng(t, "QuestionId"), "Answer", J.str(t, "Tagline")));
        }
        return J.ok(J.tables("Tagline", rows));
    }

    /** {"conferenceId","personId","tagline","questionId"}: replaces the person's tagline. */
    static JsonObject updateTagline(Req r) {
        if (r.store.byId("taglineQuestions", "QuestionId", r.p("questionId")) == null) {
            return J.answer(true, J.resultData("", "", new JsonObject()));
        }
        saveTagline(r, r.personId());
        return J.answer(true, J.resultData("Tagline updated successfully.", "", new JsonObject()));
    }

    static void saveTagline(Req r, String personId) {
        r.store.delete("taglines", x -> J.str(x, "PersonId").equals(personId));
        r.store.insert("taglines", J.obj("PersonId", Long.parseLong(personId), "QuestionId", Long.parseLong(r.p("questionId")),
                "Tagline", r.p("tagline")));
    }

    /** The person's invitation to a private session (privateSessionInvites), or null. */
    static JsonObject invite(Store st, String personId, String sessionId) {
        return st.first("privateSessionInvites", x -> J.str(x, "PersonId").equals(personId) && J.str(x, "SessionId").equals(sessionId));
    }

    /** A private session's registration status follows the person's accept, waitlist or decline. */
    static void updateInvite(Req r, String sessionId, String status) {
        JsonObject invite = invite(r.store, r.personId(), sessionId);
        if (invite != null && !r.p("SFId").isEmpty()) {
            invite.addProperty("Status", status.equalsIgnoreCase("Addtoschedule") ? "Registered"
                    : status.equalsIgnoreCase("addprivatesessiontowaitlist") ? "Waitlist" : "Declined");
            r.store.changed("privateSessionInvites");
        }
    }
}
