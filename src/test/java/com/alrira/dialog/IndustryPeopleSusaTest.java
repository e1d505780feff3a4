/*
 * In the SUSA build, logs in and waits for the dashboard's industry summary dialog, then checks
 * its heading and counts. It taps one industry with no new participants, where the same dialog
 * must stay on top, and one with some, where a list dialog must open. The root helper gives the
 * decor view that text searches and taps walk.
 */
package com.alrira.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.StandInData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SUSA build (-Dbuildtype=SUSA): after login the dashboard shows the new participants by
 * industry; an industry with new ones lists them, one without opens nothing.
 */
public class IndustryPeopleSusaTest extends AppTestBase {

    @Test
    public void loginShowsNewParticipantsByIndustryAndAnIndustryListsThem() {
        LoggedIn.asAna();
        idleUntil("the industries", () -> ShadowDialog.getLatestDialog() instanceof IndustryAdditionsDialog
                && shows(root(ShadowDialog.getLatestDialog()), "Robotics & AI"));
        Dialog industries = ShadowDialog.getLatestDialog();
        // " of 6" matches any count out of six, while "0 of 1" pins an industry that has none new.
        assertTrue(shows(root(industries), "New Summit Participants by Industry") && shows(root(industries), " of 6")
                && shows(root(industries), "0 of 1"));

        MenuTap.tap(root(industries), "Analytics");
        // assertSame on the dialog instance shows that no other dialog replaced it after the tap.
        assertSame("an industry without new participants opens nothing", industries, ShadowDialog.getLatestDialog());

        MenuTap.tap(root(industries), "Robotics & AI");
        idleUntil("its new participants", () -> ShadowDialog.getLatestDialog() instanceof IndustryPeopleDialog
                && shows(root(ShadowDialog.getLatestDialog()), "Carla Mendes"));
        Dialog people = ShadowDialog.getLatestDialog();
        assertTrue(shows(root(people), "Bruno Costa"));
        // The absent name checks that the list holds only some participants, not everyone.
        assertFalse(shows(root(people), "Gil Ramos"));
        StandInData.reset();
    }

    /**
     * Dialogs are searched from their window's decor view, so the whole window is covered,
     * including content the dialog adds itself.
     */
    static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }
}
