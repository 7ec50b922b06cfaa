/*
 * Walks the manifesto section: the drawer's third entry, a leader image, then each row of that
 * leader's list and its Back button. Rows 0 to 3 open the details text, the two web pages and the
 * agendas list. The tests compare these with the asset text files, the expected page addresses and
 * the Common_String agenda arrays.
 */
package com.cybelio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.Common.Common_String;
import com.fenlenix.Fragment.Menifesto_Agendas;
import com.fenlenix.Fragment.Menifesto_Details_Fragment;
import com.fenlenix.Fragment.Menifesto_Fragment;
import com.fenlenix.Fragment.Menifesto_List;
import com.fenlenix.Fragment.WebViewFragment;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;

public class ManifestoTest extends AppTestBase {

    /** The manifesto section with this leader picked. */
    private static MainActivity pick(int leader) {
        MainActivity main = main("Ravi");
        ((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, 2, 2);
        idle();
        // Tapping a leader image replaces the section with that leader's Menifesto_List.
        click(main.findViewById(leader));
        return main;
    }

    /** Taps a row that the leader's laid-out list shows (About, Facebook, Twitter, Manifesto). */
    private static void row(MainActivity main, int position) {
        ListView rows = (ListView) main.findViewById(R.id.fenifesto_list_listview);
        // getChildAt counts only laid-out children, so position equals the row index only while
        // every row fits on screen, as the four-child check confirms.
        click(rows.getChildAt(position));
    }

    private static String asset(MainActivity main, String name) throws Exception {
        InputStream in = main.getAssets().open(name);
        // Delimiting on the start of input makes next() return the whole file as one token.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    private static String details(MainActivity main) {
        return ((TextView) main.findViewById(R.id.menifesto_details_textview)).getText().toString();
    }

    private static String page(MainActivity main) {
        return shadowOf((WebView) main.findViewById(R.id.page_webView)).getLastLoadedUrl();
    }

    private static int agendas(MainActivity main) {
        return ((ListView) main.findViewById(R.id.agendas_listview)).getAdapter().getCount();
    }

    @Test
    public void modisManifestoScreensOpenAndReturn() throws Exception {
        MainActivity main = pick(R.id.modi_imageView);
        assertTrue(shown(main) instanceof Menifesto_List);
        // All four rows are laid out, which row() relies on.
        assertEquals(4, ((ListView) main.findViewById(R.id.fenifesto_list_listview)).getChildCount());

        row(main, 0);
        assertTrue(shown(main) instanceof Menifesto_Details_Fragment);
        assertEquals(asset(main, "modi.txt"), details(main));
        // Each Back returns to the leader's list, so the next row can be tapped.
        click(main.findViewById(R.id.menifesto_detail_back));

        row(main, 1);
        assertTrue(shown(main) instanceof WebViewFragment);
        // Row 1 opens the Facebook page and row 2 the Twitter one, both under the same page name.
        assertEquals("https://www.facebook.com/narendramodi", page(main));
        click(main.findViewById(R.id.webview_back));

        row(main, 2);
        assertEquals("https://www.twitter.com/narendramodi", page(main));
        click(main.findViewById(R.id.webview_back));

        row(main, 3);
        assertTrue(shown(main) instanceof Menifesto_Agendas);
        assertEquals(Common_String.Modi_Agenda.length, agendas(main));
        click(main.findViewById(R.id.agendas_fragment_back));
        assertTrue(shown(main) instanceof Menifesto_List);

        click(main.findViewById(R.id.menifesto_list_back));
        assertTrue(shown(main) instanceof Menifesto_Fragment);
    }

    @Test
    public void eachLeaderShowsOwnTextPagesAndAgendas() throws Exception {
        int[] leaders = {R.id.rahul_imageView, R.id.kegriwal_imageView};
        String[] texts = {"rahul.txt", "aap.txt"};
        String[] pages = {"RahulGandhi", "ArvindKejriwal"};
        // The arrays are parallel: index i holds one leader's image, text file, page name and
        // agendas.
        String[][] agendas = {Common_String.Rahul_Agenda, Common_String.Aap_Agenda};
        for (int i = 0; i < leaders.length; i++) {
            MainActivity main = pick(leaders[i]);
            // Row 2 is left out here; it differs from row 1 only by site, which the first test
            // covers.
            row(main, 0);
            assertEquals(asset(main, texts[i]), details(main));
            click(main.findViewById(R.id.menifesto_detail_back));
            row(main, 1);
            assertEquals("https://www.facebook.com/" + pages[i], page(main));
            click(main.findViewById(R.id.webview_back));
            row(main, 3);
            assertEquals(agendas[i].length, agendas(main));
        }
    }

    @Test
    public void mayawatiIsNotPickable() {
        // This image opens nothing, so the section stays shown.
        MainActivity main = pick(R.id.maya_imageview);
        assertTrue(shown(main) instanceof Menifesto_Fragment);
    }
}
