/*
 * Opens the FAQ list from ana's dashboard and checks that it shows the questions and that typing
 * in the search box narrows them. A match leaves one row. No match shows the no-data layout and
 * unbinds the rows.
 */
package com.alrira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dashboard.DashboardActivity;

import org.junit.Test;

import alrira.com.R;

/** FAQ's from the dashboard's menu: the event's questions and answers, and a search in them. */
public class FaqsTest extends AppTestBase {

    private static Faqs openFaqs() {
        DashboardActivity home = LoggedIn.asAna();
        Faqs faqs = MenuPages.open(home, "FAQ's", Faqs.class);
        RecyclerView rows = faqs.findViewById(R.id.recycler_view);
        // Both a first and a later question must show, so a partial load does not pass.
        idleUntil("the questions", () -> shows(rows, "Where do I pick up my badge?") && shows(rows, "Is there Wi-Fi?"));
        return faqs;
    }

    @Test
    public void listsTheQuestions() {
        openFaqs();
    }

    @Test
    public void searchesTheQuestionsAndAnswers() {
        Faqs faqs = openFaqs();
        RecyclerView rows = faqs.findViewById(R.id.recycler_view);
        ((EditText) faqs.findViewById(R.id.searchkeyword)).setText("foyer");
        idleUntil("the answer found", () -> !shows(rows, "Is there Wi-Fi?"));
        // "foyer" matches one question or answer, leaving a single row.
        assertEquals(1, rows.getAdapter().getItemCount());

        ((EditText) faqs.findViewById(R.id.searchkeyword)).setText("parking");
        // "parking" matches nothing; the no-data layout is visible at once, checked without
        // waiting.
        assertEquals(View.VISIBLE, faqs.findViewById(R.id.nodataLayout).getVisibility());
        assertFalse(MenuPages.bound(rows, "Where do I pick up my badge?"));
    }
}
