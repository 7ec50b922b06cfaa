/*
 * Tests the question screens against the polling service: the top ten list and its detail screen,
 * the full survey in Question_Fragment_One, and the pie chart. Each test sets its own user id, so
 * votes from other tests do not mark its questions as answered. The helpers reach the screens
 * through their buttons and the drawer, vote by tapping an option and then Next, and skip through
 * the confirmation dialog. allQuestions reads the expected questions straight from the service,
 * and unreachable() swaps the service links for a dead port to check failure paths.
 */
package com.cybelio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlenix.Common.AllLinksToHit;
import com.fenlenix.Common.Common_String;
import com.fenlenix.Fragment.PIChart_Fragment;
import com.fenlenix.Fragment.Question_Fragment_One;
import com.fenlenix.Fragment.TopTenQuestion_Fragment;
import com.fenlenix.Fragment.Top_Ten_Question_Detail;
import com.fenlenix.Utility.JsonParsingClass;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class QuestionsTest extends AppTestBase {

    /** The main screen's top ten list, opened from FirstScreen. */
    private static ListView topTen(MainActivity main) {
        // movetonext is FirstScreen's button to the top ten list; the idle inside click lets the
        // list's load post its adapter.
        click(main.findViewById(R.id.movetonext));
        return (ListView) main.findViewById(R.id.top_ten_listView);
    }

    private static void open(MainActivity main, ListView list, int position) {
        // Calls the list's item listener at that position with no row view.
        list.performItemClick(null, position, position);
        idle();
    }

    private static String question(MainActivity main) {
        return ((TextView) main.findViewById(R.id.questions)).getText().toString();
    }

    private static Button button(MainActivity main, int id) {
        return (Button) main.findViewById(id);
    }

    private static List<RadioButton> options(MainActivity main) {
        List<RadioButton> options = new ArrayList<RadioButton>();
        // Only RadioButton children count, since the group may hold other views.
        ViewGroup group = (ViewGroup) main.findViewById(R.id.rgOpinion);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                options.add((RadioButton) group.getChildAt(i));
            }
        }
        return options;
    }

    private static void vote(MainActivity main, int option) {
        click(options(main).get(option));
        // Next sends the checked option.
        click(button(main, R.id.question_fragment_one_next));
    }

    private static void skip(MainActivity main) {
        click(button(main, R.id.skipnext));
        // Skipping asks for confirmation, and the positive button confirms it.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The options on screen are all of one question's: the data numbers them q1, q2, ... for question q. */
    private static void assertOptionsOfOneQuestion(MainActivity main) {
        List<RadioButton> options = options(main);
        assertFalse(options.isEmpty());
        for (int i = 0; i < options.size(); i++) {
            // If the first option's id is 31, the expected ids are 30 + i + 1, that is 31, 32, 33,
            // so the ids must run on from q1 with no gap and none from another question.
            assertEquals(options.get(0).getId() / 10 * 10 + i + 1, options.get(i).getId());
        }
    }

    private static void assertEndScreen(MainActivity main, String move) {
        // trim and the case change let the end text match with either capital.
        assertEquals("No more questions", question(main).trim().replace("More", "more"));
        assertEquals(View.VISIBLE, button(main, R.id.move).getVisibility());
        assertEquals(move, button(main, R.id.move).getText().toString());
    }

    private static void assertLogoOpensLogoDialog(MainActivity main) {
        click(main.findViewById(R.id.question_fregment_logo));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.logo_web_view));
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void topTenQuestionsTakeVotesAndSkips() {
        Common_String.UserID = "top-ten-voter";
        MainActivity main = main("Ravi");
        ListView list = topTen(main);
        // The top ten list has ten rows.
        assertEquals(10, list.getAdapter().getCount());
        String first = (String) list.getAdapter().getItem(0);
        open(main, list, 0);
        assertTrue(shown(main) instanceof Top_Ten_Question_Detail);
        assertEquals(first, question(main));
        assertLogoOpensLogoDialog(main);

        // Next with no option checked is refused, and the question stays.
        click(button(main, R.id.question_fragment_one_next));
        assertEquals("Please select an answer", ShadowToast.getTextOfLatestToast());
        assertEquals(first, question(main));

        vote(main, 0);
        // A vote moves on to the list's next question, and a skip to the one after that.
        assertEquals(list.getAdapter().getItem(1), question(main));
        skip(main);
        assertEquals(list.getAdapter().getItem(2), question(main));

        // The vote was recorded: the question now shows as answered.
        section(main, 0);
        list = topTen(main);
        // The answered question is found by its text, since its place in the reloaded list is not
        // assumed.
        int answered = 0;
        while (!list.getAdapter().getItem(answered).equals(first)) {
            answered++;
        }
        open(main, list, answered);
        // When reopened, an answered question's Next button says so and is disabled.
        assertEquals("Already Answered", button(main, R.id.question_fragment_one_next).getText().toString());
        assertFalse(button(main, R.id.question_fragment_one_next).isEnabled());
    }

    @Test
    public void eachTopTenQuestionShowsOnlyItsOwnOptions() {
        Common_String.UserID = "range-checker";
        MainActivity main = main("Ravi");
        ListView list = topTen(main);
        // Starting at 3 makes the detail screen cut options from the middle of the flat lists,
        // where a wrong offset would show a neighbour's options.
        open(main, list, 3);
        assertEquals(list.getAdapter().getItem(3), question(main));
        assertOptionsOfOneQuestion(main);
        skip(main);
        assertOptionsOfOneQuestion(main);
        vote(main, 1);
        // One skip and one vote from 3 reach question 5.
        assertEquals(list.getAdapter().getItem(5), question(main));
        assertOptionsOfOneQuestion(main);
    }

    @Test
    public void lastTopTenQuestionEndsWithStartSurvey() {
        Common_String.UserID = "last-question";
        // The last question ends the same way whether it is voted on or skipped.
        for (boolean voting : new boolean[] {true, false}) {
            MainActivity main = main("Ravi");
            open(main, topTen(main), 9);
            if (voting) {
                vote(main, 0);
            } else {
                skip(main);
            }
            assertEndScreen(main, "Start Survey");
            // At the end Next is gone, and only the move button leads on.
            assertEquals(View.GONE, button(main, R.id.question_fragment_one_next).getVisibility());
            click(button(main, R.id.move));
            assertTrue(shown(main) instanceof Question_Fragment_One);
        }
    }

    private static void section(MainActivity main, int position) {
        ((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, position, position);
        idle();
    }

    private static JSONArray allQuestions() throws Exception {
        ArrayList<NameValuePair> form = new ArrayList<NameValuePair>();
        // Makes the same request the survey makes for this user, so the expected questions match
        // what the survey shows.
        form.add(new BasicNameValuePair("userid", Common_String.UserID));
        return JsonParsingClass.urlParsing(AllLinksToHit.AllQuestions, form).getJSONArray("data");
    }

    @Test
    public void surveyTakesVotesAndSkipsAndEndsWithPollingStats() throws Exception {
        Common_String.UserID = "surveyor";
        MainActivity main = main("Ravi");
        section(main, 1);
        JSONArray all = allQuestions();
        // The survey starts at the service's first question with all its options.
        assertEquals(all.getJSONObject(0).getString("question"), question(main));
        assertEquals(all.getJSONObject(0).getJSONArray("options").length(), options(main).size());
        assertLogoOpensLogoDialog(main);

        click(button(main, R.id.question_fragment_one_next));
        assertEquals("Please select an answer", ShadowToast.getTextOfLatestToast());
        vote(main, 0);
        assertEquals(all.getJSONObject(1).getString("question"), question(main));
        assertOptionsOfOneQuestion(main);
        // Starts from index 2, because the vote already moved to 1 and each skip moves on by one.
        for (int i = 2; i < all.length(); i++) {
            skip(main);
            assertEquals(all.getJSONObject(i).getString("question"), question(main));
            assertOptionsOfOneQuestion(main);
        }
        // Skipping the last question reaches the end screen.
        skip(main);
        assertEndScreen(main, "Polling Stats");
        click(button(main, R.id.move));
        assertTrue(shown(main) instanceof PIChart_Fragment);
    }

    @Test
    public void votingOnTheLastSurveyQuestionEndsWithPollingStats() throws Exception {
        Common_String.UserID = "last-surveyor";
        MainActivity main = main("Ravi");
        section(main, 1);
        // length minus one skips land on the last question, and the vote then ends the survey.
        for (int i = 1; i < allQuestions().length(); i++) {
            skip(main);
        }
        vote(main, 0);
        assertEndScreen(main, "Polling Stats");
    }

    /** A port where no service listens. */
    private static final String UNREACHABLE = "http://localhost:1/pollingapp/webservices/services.php";

    /** Runs the step with the questions and answers sent where no service listens. */
    private static void unreachable(Runnable step) {
        String allQuestions = AllLinksToHit.AllQuestions;
        String answerPut = AllLinksToHit.AnswerPut;
        AllLinksToHit.AllQuestions = UNREACHABLE;
        AllLinksToHit.AnswerPut = UNREACHABLE;
        // The links are restored in finally, so a failing step does not leave later steps and
        // tests pointed at the dead port.
        try {
            step.run();
        } finally {
            AllLinksToHit.AllQuestions = allQuestions;
            AllLinksToHit.AnswerPut = answerPut;
        }
    }

    /** A vote the service never gets is said so and stays on its question, with its choice, to be sent again. */
    private static void assertUnsentVoteKeepsItsQuestion(MainActivity main) {
        String shown = question(main);
        // vote() includes its own idle, so the failed send is reported before the links come back.
        unreachable(() -> vote(main, 0));
        assertEquals("Slow Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, question(main));
        // With the link back, Next resends the kept choice without a new tap on an option, and the
        // question changes.
        click(button(main, R.id.question_fragment_one_next));
        assertFalse(shown.equals(question(main)));
    }

    @Test
    public void aVoteThatCannotBeSentKeepsItsQuestion() {
        Common_String.UserID = "unsent-voter";
        MainActivity main = main("Ravi");
        open(main, topTen(main), 0);
        assertUnsentVoteKeepsItsQuestion(main);
        section(main, 1);
        assertUnsentVoteKeepsItsQuestion(main);
    }

    @Test
    public void questionsThatCannotLoadOrAreLeftWhileLoadingShowNothing() {
        MainActivity main = main("Ravi");
        // A load that fails leaves the survey without options.
        unreachable(() -> section(main, 1));
        assertTrue(options(main).isEmpty());

        // The screen is left before its load comes back.
        for (Fragment screen : new Fragment[] {new Question_Fragment_One(), new TopTenQuestion_Fragment()}) {
            // commitNow creates the view, whose load runs at once under the synchronous executor
            // and posts its result. Removing the fragment before idle() makes that result arrive
            // for a fragment that is no longer attached, which must draw nothing and not throw.
            main.getFragmentManager().beginTransaction().replace(R.id.content_frame, screen).commitNow();
            main.getFragmentManager().beginTransaction().remove(screen).commitNow();
            idle();
            assertFalse(screen.isAdded());
        }
    }

    @Test
    public void surveyOfflineSaysSoAndLoadsNothing() {
        MainActivity main = main("Ravi");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the survey shows the offline toast and asks nothing.
        shadowOf(manager).setActiveNetworkInfo(null);
        section(main, 1);
        assertEquals("No Internet Connection found", ShadowToast.getTextOfLatestToast());
        assertEquals("", question(main));
    }

    @Test
    public void pollingStatsShowTheFivePartySharesOfTheVotes() throws Exception {
        Common_String.UserID = "bjp-voter";
        MainActivity main = main("Ravi");
        section(main, 1);
        // This user votes for the second option of the first question, so that share is above zero
        // below.
        vote(main, 1);
        section(main, 3);
        PIChart_Fragment chart = (PIChart_Fragment) shown(main);
        assertTrue(((ViewGroup) main.findViewById(R.id.chart)).getChildAt(0) instanceof GraphicalView);
        // mSeries is private, so it is read by reflection.
        CategorySeries series = ReflectionHelpers.getField(chart, "mSeries");
        JSONArray party = allQuestions().getJSONObject(0).getJSONArray("options");
        assertEquals(5, series.getItemCount());
        for (int i = 0; i < 5; i++) {
            // Each slice must match the first question's option percentage within 0.001.
            assertEquals(Double.parseDouble(party.getJSONObject(i).getString("votepercentage")), series.getValue(i), 0.001);
        }
        assertTrue(series.getValue(1) > 0);
    }
}
