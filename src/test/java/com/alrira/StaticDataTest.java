package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.alrira.Room.ROOMDB.ROOMInstance;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.model.UservaluesModel;
import com.alrira.sponsors.SponsorsActivity;
import com.alrira.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The Application sets up what the screens share; a menu item goes through Utils.menuItemsClick to its module. */
public class StaticDataTest extends AppTestBase {

    @Test
    public void theApplicationSetsUpTheSharedServicesAndAMenuOpensItsModule() {
        assertSame(RuntimeEnvironment.getApplication(), StaticData.getInstance());
        assertNotNull(StaticData.typeface_regular);
        assertNotNull(StaticData.typeface_bold);
        assertSame(RuntimeEnvironment.getApplication(), ROOMInstance.application_);

        // the login's requests go through the Volley queue the Application made
        DashboardActivity home = LoggedIn.asAna();
        Utils.menuItemsClick(home, UservaluesModel.getMenuByTitle("Sponsors"));
        Intent next = Shadows.shadowOf(home).peekNextStartedActivity();
        assertEquals("0", next.getStringExtra("SUB_CONFID"));
        assertSame(Utils.CURRENT_MENU, UservaluesModel.getMenuByID(9));
        nextScreen(home, SponsorsActivity.class);
    }
}
