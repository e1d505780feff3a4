package com.alrira.login;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.model.StringsModel;

import org.junit.Test;

import alrira.com.R;

/** The login screen's language choice loads that language's texts (Login/GetLocalizationData_V2). */
public class LanguageTest extends AppTestBase {

    @Test
    public void portugueseShowsItsTexts() {
        LoginActivity login = LoggedIn.atLogin();
        Spinner languages = login.findViewById(R.id.language_spinner);
        idleUntil("the languages", () -> languages.isShown() && languages.getCount() == 2);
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
}
