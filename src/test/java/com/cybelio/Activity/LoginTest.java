/*
 * Drives the login screen and the main screen through their buttons. Social logins use a preset
 * SocialAuthAdapter account; the test follows the started intent into MainActivity and checks what
 * was stored in preferences and Common_String. The guest, offline and no-account cases check the
 * toasts and that no activity starts. The last test walks the drawer's four sections.
 */
package com.cybelio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.Common.Common_String;
import com.fenlenix.Fragment.FirstScreen;
import com.fenlenix.Fragment.Menifesto_Fragment;
import com.fenlenix.Fragment.PIChart_Fragment;
import com.fenlenix.Fragment.Question_Fragment_One;
import com.google.android.gms.ads.AdView;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LoginTest extends AppTestBase {

    @Test
    public void loginScreenShowsItsButtonsLogoAndBanner() {
        CustomUI ui = launch();
        assertEquals("Facebook", ((TextView) ui.findViewById(R.id.fb_textiew)).getText().toString());
        assertEquals("Twitter", ((TextView) ui.findViewById(R.id.twitter_textiew)).getText().toString());
        assertEquals("Guest", ((TextView) ui.findViewById(R.id.guest_textiew)).getText().toString());
        assertTrue(ui.findViewById(R.id.main_logo_imageview).isShown());
        // The banner container's first child must be the ad view.
        assertTrue(((ViewGroup) ui.findViewById(R.id.adds)).getChildAt(0) instanceof AdView);
        // The login screen hides its action bar.
        assertFalse(ui.getActionBar().isShowing());
    }

    /** Logs in through the button and opens the main screen that the login started. */
    private void socialLogin(int button, String provider) {
        // The adapter hands back this account, so the login succeeds without a sign-in page on the
        // network.
        SocialAuthAdapter.setAccount(profile(provider + "-42", "Asha"));
        launch().finish();
        // A login screen opened again answers its own login.
        CustomUI ui = launch();
        ui.findViewById(button).performClick();
        // Once pressed, the button takes no more clicks, so a second tap cannot start another
        // login.
        assertFalse(ui.findViewById(button).isClickable());
        Intent next = shadowOf(ui).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(provider, next.getStringExtra("provider"));
        // Building MainActivity from the started intent runs its onCreate, which stores the
        // provider and starts the sign-in; idle delivers the sign-in result.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        assertEquals(provider, prefs().getString("Provider", ""));
    }

    @Test
    public void facebookLoginRegistersTheUserWithSignUp() {
        socialLogin(R.id.fb_textiew, "facebook");
        // The sign-in filled in the user id, and the same id was saved under this provider's
        // preference key.
        assertFalse(Common_String.UserID.isEmpty());
        assertEquals(Common_String.UserID, prefs().getString("Google_FB", ""));
    }

    @Test
    public void twitterLoginRegistersTheUserWithTwitter() {
        socialLogin(R.id.twitter_textiew, "twitter");
        assertFalse(Common_String.UserID.isEmpty());
        assertEquals(Common_String.UserID, prefs().getString("Twitter", ""));
    }

    @Test
    public void socialLoginWithoutAnAccountStaysOnTheLoginScreen() {
        CustomUI ui = launch();
        ui.findViewById(R.id.fb_textiew).performClick();
        // With no account set, the login shows this toast instead of starting MainActivity.
        assertTrue(ShadowToast.showedToast("Slow Internet Connection"));
        assertNull(shadowOf(ui).getNextStartedActivity());
        assertFalse(ui.isFinishing());

        // The same from a saved provider: the screen stays, and its buttons work.
        prefs().edit().putString("Provider", "facebook").commit();
        ui = launch();
        assertFalse(ui.isFinishing());
        ui.findViewById(R.id.guest_textiew).performClick();
        // The guest button still answers after the failed automatic login.
        assertEquals("Guest Login", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestLoginNeedsAName() {
        CustomUI ui = launch();
        ui.findViewById(R.id.guest_textiew).performClick();
        // Presses OK while the name field is still empty.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Enter your name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ui).getNextStartedActivity());

        ui.findViewById(R.id.guest_textiew).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText("Ravi");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // A guest's name is passed on as the provider.
        assertEquals("Ravi", shadowOf(ui).getNextStartedActivity().getStringExtra("provider"));
    }

    @Test
    public void savedProviderLogsInAgainOnALauncherStart() {
        SocialAuthAdapter.setAccount(profile("auto-7", "Asha"));
        for (String provider : new String[] {"facebook", "twitter", "Ravi"}) {
            // Saves this provider the way a finished login does.
            main(provider);
            // Dropping the cached adapter makes this launch log in from the saved provider, as a
            // fresh start would.
            ReflectionHelpers.setStaticField(CustomUI.class, "adapter", null);
            CustomUI ui = launch();
            assertEquals(provider, shadowOf(ui).getNextStartedActivity().getStringExtra("provider"));
            // A social login keeps the screen open under its sign-in; a guest's closes it.
            assertEquals(provider.equals("Ravi"), ui.isFinishing());
        }
    }

    @Test
    public void savedProviderOfflineStaysOnTheLoginScreen() {
        prefs().edit().putString("Provider", "facebook").commit();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored for the buttons below.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network, the launch shows the offline toast and does not try the saved
        // provider.
        shadowOf(manager).setActiveNetworkInfo(null);
        CustomUI ui = launch();
        assertEquals("No Internet Connection found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ui).getNextStartedActivity());
        assertFalse(ui.isFinishing());
        // Back online, the buttons work.
        shadowOf(manager).setActiveNetworkInfo(online);
        ui.findViewById(R.id.guest_textiew).performClick();
        assertEquals("Guest Login", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoOpensTheLogoDialog() {
        CustomUI ui = launch();
        ui.findViewById(R.id.main_logo_imageview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Polling App", ((TextView) dialog.findViewById(R.id.logo_textview)).getText().toString());
        WebView page = (WebView) dialog.findViewById(R.id.logo_web_view);
        // The dialog's page is the bundled about page.
        assertEquals("file:///android_asset/about.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void mainScreenShowsTheChosenSection() {
        MainActivity main = main("Ravi");
        ListView sections = (ListView) main.findViewById(R.id.drawer_list);
        // R.array.menus has four sections.
        assertEquals(4, sections.getAdapter().getCount());
        assertTrue(shown(main) instanceof FirstScreen);
        Class<?>[] expected = {FirstScreen.class, Question_Fragment_One.class, Menifesto_Fragment.class, PIChart_Fragment.class};
        // Walking from the last section down to 0 means each tap changes the shown fragment, so
        // FirstScreen at 0 is proven to come from the tap and not from the start.
        for (int i = expected.length - 1; i >= 0; i--) {
            // performItemClick with a null view still calls the list's listener with this
            // position.
            sections.performItemClick(null, i, i);
            idle();
            assertEquals(expected[i], shown(main).getClass());
        }
    }
}
