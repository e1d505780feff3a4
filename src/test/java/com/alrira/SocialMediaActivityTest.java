package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/**
 * Social media from the dashboard's menu: the event has sub-conferences with their own channels, so
 * the menu lists them first; a sub-conference shows its channels by their display titles, and the blog;
 * and Follow Us from My Account.
 */
public class SocialMediaActivityTest extends AppTestBase {

    private static SocialMediaActivity openChannels(String subConference) {
        DashboardActivity home = LoggedIn.asAna();
        SubConfListActivity subConfs = MenuPages.open(home, "Social Media", SubConfListActivity.class);
        ListView list = subConfs.findViewById(R.id.list);
        assertTrue(MenuPages.listed(list, "Main Summit") && MenuPages.listed(list, "Design Day"));
        MenuTap.tap(LoggedIn.root(subConfs), subConference);
        SocialMediaActivity social = MenuTap.open(subConfs, SocialMediaActivity.class);
        ListView rows = social.findViewById(R.id.list);
        idleUntil("the channels", () -> MenuPages.listed(rows, "Twitter") && MenuPages.listed(rows, "LinkedIn"));
        return social;
    }

    /** Follow Us, from My Account: the event's follow-us link opens in the browser. */
    @Test
    public void followUsOpensTheEventsLink() {
        MyAccount account = MenuGrid.open(LoggedIn.asAna(), "My Account", MyAccount.class);
        MenuTap.tap(LoggedIn.root(account), "Follow Us");
        com.alrira.dialog.FollowUsDialog follow = MenuTap.open(account, com.alrira.dialog.FollowUsDialog.class);
        idleUntil("the links", () -> follow.findViewById(R.id.listView1) != null && ((ListView) follow.findViewById(R.id.listView1)).getAdapter() != null);
        ListView links = follow.findViewById(R.id.listView1);
        links.getAdapter().getView(0, null, links).performClick();
        assertEquals("https://social.example/alrirasummit", org.robolectric.Shadows.shadowOf(follow).getNextStartedActivity().getDataString());
    }

    /** A sub-conference's channels under its name; back from them returns to the sub-conferences. */
    @Test
    public void listsTheSubConferencesAndTheirChannels() {
        SocialMediaActivity social = openChannels("Design Day");
        assertEquals("Design Day", social.getPageTitle());
        social.onBackPressed();
        MenuTap.open(social, SubConfListActivity.class);
    }

    /**
     * The event's blog, one of its channels, read in the app: the feed's posts by title. The feed is
     * parsed as on a device (see {@link AndroidSaxParsers}).
     */
    @Test
    public void readsTheBlogFeed() {
        SocialMediaActivity social = openChannels("Main Summit");
        System.setProperty("javax.xml.parsers.SAXParserFactory", AndroidSaxParsers.class.getName());
        try {
            MenuTap.tap(LoggedIn.root(social), "Summit Blog");
            BloggerActivity blog = MenuTap.open(social, BloggerActivity.class);
            ListView posts = blog.findViewById(R.id.list);
            idleUntil("the posts", () -> MenuPages.listed(posts, "Five sessions not to miss on day one")
                    && MenuPages.listed(posts, "Getting around Lisbon during the summit"));
        } finally {
            System.clearProperty("javax.xml.parsers.SAXParserFactory");
        }
    }

    /**
     * Android's SAX parsers process namespaces unless told otherwise, so a handler may read an
     * element's local name (the blog's handler does); the JVM's parsers under Robolectric do not.
     * This is the JVM's parser set up as Android's.
     */
    public static class AndroidSaxParsers extends javax.xml.parsers.SAXParserFactory {
        private final javax.xml.parsers.SAXParserFactory jvm = javax.xml.parsers.SAXParserFactory.newDefaultInstance();

        public AndroidSaxParsers() {
            jvm.setNamespaceAware(true);
        }

        @Override
        public javax.xml.parsers.SAXParser newSAXParser() throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException {
            return jvm.newSAXParser();
        }

        @Override
        public void setFeature(String name, boolean value) throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXNotRecognizedException,
                org.xml.sax.SAXNotSupportedException {
            jvm.setFeature(name, value);
        }

        @Override
        public boolean getFeature(String name) throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXNotRecognizedException,
                org.xml.sax.SAXNotSupportedException {
            return jvm.getFeature(name);
        }
    }
}
