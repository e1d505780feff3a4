package com.alrira.model;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** The localized texts every screen shows: the built-in English table, a server's table, and a bad answer. */
public class StringsModelTest {

    @After
    public void reset() {
        StringsModel.clearStrings();
    }

    @Test
    public void looksUpDefaultThenLocalizedText() {
        StringsModel.clearStrings();
        assertEquals("Username", StringsModel.getValue(StringsModel.loginname));

        StringsModel.createValues("{\"loginname\":\"Benutzername\"}");
        assertEquals("Benutzername", StringsModel.getValue(StringsModel.loginname));
        // a key the localized table lacks reads as empty, not as the English default
        assertEquals("", StringsModel.getValue(StringsModel.loginpass));

        // an answer that is not JSON keeps the table already loaded
        StringsModel.createValues("not json");
        assertEquals("Benutzername", StringsModel.getValue(StringsModel.loginname));
        // an empty answer falls back to the built-in table
        StringsModel.createValues("");
        assertEquals("Password", StringsModel.getValue(StringsModel.loginpass));
    }
}
