package com.alrira.login;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.model.StringsModel;
import com.android.volley.RequestQueue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import alrira.com.R;

/** The login screen's language choice loads that language's texts (Login/GetLocalizationData_V2). */
public class LanguageTest extends AppTestBase {

    @Test
    public void portugueseShowsItsTexts() {
        AtomicInteger[] texts = textRequests();
        LoginActivity login = LoggedIn.atLogin();
        Spinner languages = login.findViewById(R.id.language_spinner);
        // the screen asks for the English texts as it opens (twice: the spinner reports its first choice at once and on its next
        // layout); an answer that came after the Portuguese one would show over it
        idleUntil("the languages and the English texts", () -> languages.isShown() && languages.getCount() == 2 && textsLoaded(texts));
        assertEquals("English", languages.getItemAtPosition(0));
        assertEquals("Português", languages.getItemAtPosition(1));

        languages.setSelection(1);
        EditText user = login.findViewById(R.id.loginname);
        idleUntil("the Portuguese texts", () -> "Nome de utilizador".equals(String.valueOf(user.getHint())));
        assertEquals("Palavra-passe", String.valueOf(((EditText) login.findViewById(R.id.loginpassword)).getHint()));
        assertEquals("Início", StringsModel.getValue(StringsModel.home));
        // a text the language does not translate stays English
        assertEquals("Log out", StringsModel.getValue(StringsModel.logout));
    }

    /**
     * Counts the app's requests for a language's texts (Login/GetLocalizationData_V2) from now on:
     * the number asked for and the number answered.
     */
    static AtomicInteger[] textRequests() {
        AtomicInteger[] counts = {new AtomicInteger(), new AtomicInteger()};
        requestQueue().addRequestEventListener((request, event) -> {
            if (request.getUrl().contains("GetLocalizationData")) {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    counts[0].incrementAndGet();
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    counts[1].incrementAndGet();
                }
            }
        });
        return counts;
    }

    /** Whether texts were asked for and every request for them is answered (an answer ends its request after the app took it). */
    static boolean textsLoaded(AtomicInteger[] counts) {
        return counts[1].get() > 0 && counts[1].get() == counts[0].get();
    }
}
