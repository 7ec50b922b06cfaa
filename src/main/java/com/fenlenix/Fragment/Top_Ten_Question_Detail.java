/*
 * Shows one poll question at a time from lists passed in the fragment arguments, with each answer
 * option drawn as a radio button followed by its vote percentage as text and as a horizontal
 * progress bar. Count selects the question on screen, and Answer_Size gives each question's end
 * offset into the flat option, id and percentage lists. Next posts the chosen answer id through
 * Top_Ten_Questions_Async, which moves on to the following question when the post succeeds. Skip
 * moves on after a confirmation dialog and posts nothing. Once Count reaches the number of
 * question ids, both paths replace the question with a button that swaps in Question_Fragment_One.
 */
package com.fenlenix.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybelio.Activity.R;
import com.fenlenix.Common.AllLinksToHit;
import com.fenlenix.Common.Common_String;
import com.fenlenix.Common.Dialog_Show;
import com.fenlenix.Utility.LogoDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in fields shared by the lifecycle callbacks, the click listeners, the skip
 * dialog and the async task. Only getDataofAnswer runs off the main thread, and it reads
 * Questionid and SelectedId and writes is, json and jObj.
 */
public class Top_Ten_Question_Detail extends Fragment {
    Button NextQuestion, SkipNext;
    /**
     * Answer id of the checked radio button. It is copied from the button's view id, which is the
     * parsed Answer_Id entry, and is sent as the answerid form field.
     */
    int SelectedId;
    View question_Detail;
    ImageView Logo_ImageView;
    TextView Questions;
    ArrayList<String> QuestionText = new ArrayList<>();
    RelativeLayout QuestionLayout;
    LinearLayout Radiooptions;
    private Animation Rotate;
    int ii;
    /**
     * Becomes true only after the user checks an option of the question on screen. Next refuses to
     * post while it is false, and each render of a new question sets it back to false.
     */
    boolean isCollected = false;
    int Max = 0;
    View v;
    /**
     * Index of the question on screen, starting at the pos argument. The Next click increments it
     * before the post so onPostExecute can render the next question. onPostExecute decrements it
     * again if the post failed.
     */
    int Count = 0;
    String[] t1 = {"video1", "video2"};
    HashMap<String, String> song = new HashMap<>();
    ArrayList<String> Answer_Options = new ArrayList<>();
    /**
     * Cumulative end offsets, not counts: question k's options occupy indices Answer_Size[k-1] up
     * to Answer_Size[k]-1 of the flat option lists, and question 0 starts at 0. For example, [3,
     * 7] puts options 0 to 2 under question 0 and options 3 to 6 under question 1.
     */
    ArrayList<Integer> Answer_Size = new ArrayList<>();
    ArrayList<String> Answer_Id = new ArrayList<>();
    ArrayList<String> QuestionId = new ArrayList<>();
    /**
     * One entry per option, in the same flat order as Answer_Options and Answer_Id; each must
     * parse as a float.
     */
    ArrayList<String> VotePercentage = new ArrayList<>();
    ProgressDialog progressDialog;
    ListView listView;
    private JSONArray Data;
    private LinearLayout Progress_Lout;
    private String Status;
    Button MovetoNextFragment;
    private InputStream is;
    private JSONObject jObj;
    private String json;
    //Here we have initialized the InputStream,JSONObject,String.These
    //are going to help us to get JSON data from our intended URL
    ArrayList<String> StatusofAnswer = new ArrayList<>();
    ProgressDialog dialog;
    /**
     * Buttons of the current question only. They sit in a plain LinearLayout rather than a
     * RadioGroup, so each click listener unchecks every entry here to keep a single choice.
     */
    ArrayList<RadioButton> RadioCheck = new ArrayList<>();
    int size = 0;
    ArrayList<HashMap<String, String>> QuestionList = new ArrayList<HashMap<String, String>>();
    /**
     * doInBackground posts only when this equals "answer". The Next click sets it, and a
     * successful render clears it.
     */
    String Action_Type = "";
    /**
     * Id of the question being answered. The Next click sets it on the main thread, and
     * getDataofAnswer reads it on the background thread.
     */
    String Questionid = "";

    public static String[] prgmNameList = {"Let Us C", "c++"};

    public Top_Ten_Question_Detail() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        question_Detail = inflater.inflate(R.layout.question_fragment_one, null);
        Questions = (TextView) question_Detail.findViewById(R.id.questions);
        Logo_ImageView = (ImageView) question_Detail.findViewById(R.id.question_fregment_logo);
        progressDialog = new ProgressDialog(getActivity());
        NextQuestion = (Button) question_Detail.findViewById(R.id.question_fragment_one_next);
        SkipNext = (Button) question_Detail.findViewById(R.id.skipnext);
        Progress_Lout = (LinearLayout) question_Detail.findViewById(R.id.progress);
        // The arguments must carry every list read below, because none is checked for null.
        // QuestionText, QuestionId, StatusofAnswer and Answer_Size are indexed by question, while
        // Answer_Options, Answer_Id and VotePercentage are flat, one entry per option.
        Bundle bundle = getArguments();
        QuestionText = bundle.getStringArrayList("QuestionList");
        Answer_Options = bundle.getStringArrayList("option");
        Answer_Id = bundle.getStringArrayList("answerid");
        QuestionId = bundle.getStringArrayList("questionid");
        Answer_Size = bundle.getIntegerArrayList("size");
        VotePercentage = bundle.getStringArrayList("percentage");
        StatusofAnswer = bundle.getStringArrayList("status");
        System.out.println("Answer_Size   StatusofAnswer    " + StatusofAnswer);
        // Starting question index; the first render in onActivityCreated uses it.
        Count = bundle.getInt("pos");
        System.out.println("Answer_Size   " + Answer_Id);
        System.out.println("Answer_Size   " + QuestionText);
        System.out.println("Answer_Size   " + Answer_Size);
        System.out.println("Answer_Size   " + Answer_Options);
        System.out.println("Answer_Size   " + QuestionId);
        System.out.println("Answer_Size   " + VotePercentage);
        System.out.println("Answer_Size   " + Count);
        Max = QuestionText.size();
        QuestionLayout = (RelativeLayout) question_Detail.findViewById(R.id.question);
        Radiooptions = (LinearLayout) question_Detail.findViewById(R.id.rgOpinion);
        MovetoNextFragment = (Button) question_Detail.findViewById(R.id.move);
        return question_Detail;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This animation is shared: the Yes handler of the skip dialog and onPostExecute both
        // start it on QuestionLayout.
        Rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.flip6);
        System.out.println("Answer_Size   " + Answer_Size);
        System.out.println("Answer_Options   " + Answer_Options);
        isCollected = false;
        // Question 0 has no previous end offset, so its options start at index 0. Any other
        // question starts at the end offset of the question before it.
        if (Count == 0) {
            RadioCheck.clear();
            // Removing all views first keeps options of an earlier question from staying on screen
            // if this callback runs again.
            Radiooptions.removeAllViews();
            for (ii = 0; ii < Answer_Size.get(Count); ii++) {
                final RadioButton rdbtn = new RadioButton(getActivity());
                // The view id is the server's answer id, so every Answer_Id entry must parse as an
                // int. The click listener copies this id into SelectedId.
                rdbtn.setId(Integer.parseInt(Answer_Id.get(ii)));
                rdbtn.setText("" + Answer_Options.get(ii));
                final TextView text = new TextView(getActivity());
                text.setText("");
                Radiooptions.addView(rdbtn);
                ProgressBar prgBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
                // The bar gets the truncated value: "66.7" sets progress 66, while the label below
                // shows "66.7%".
                prgBar.setProgress((int) Float.parseFloat(VotePercentage.get(ii)));
                TextView ty = new TextView(getActivity());
                ty.setText(VotePercentage.get(ii) + "%");
                Radiooptions.addView(ty);
                Radiooptions.addView(prgBar);
                RadioCheck.add(rdbtn);
                rdbtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Unchecks every button of this question before checking the clicked one,
                        // which gives the single-choice behaviour a RadioGroup would.
                        for (int j = 0; j < RadioCheck.size(); j++) {
                            RadioCheck.get(j).setChecked(false);
                        }
                        rdbtn.setChecked(true);
                        SelectedId = rdbtn.getId();
                        isCollected = true;
                    }
                });
            }
            System.out.println("StatusofAnswer.get(Count)        " + StatusofAnswer.get(0));
            // An already answered question disables Next, so the user cannot post a second answer
            // to it. Skip stays available.
            if (StatusofAnswer.get(0).equals("Answered")) {
                NextQuestion.setText("Already Answered");
                NextQuestion.setEnabled(false);
            } else {
                NextQuestion.setEnabled(true);
                NextQuestion.setText("Next");
            }
            Questions.setText(QuestionText.get(0));
        } else {
            RadioCheck.clear();
            Radiooptions.removeAllViews();
            // With Count 1 and Answer_Size [3, 7], ii runs from 3 to 6, which selects the four
            // options of the second question.
            for (ii = (Answer_Size.get(Count - 1)); ii < Answer_Size.get(Count); ii++) {

                final RadioButton rdbtn = new RadioButton(getActivity());
                rdbtn.setId(Integer.parseInt(Answer_Id.get(ii)));
                rdbtn.setText("" + Answer_Options.get(ii));
                Radiooptions.addView(rdbtn);
                ProgressBar prgBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
                prgBar.setPadding(4, 4, 4, 4);
                prgBar.setProgress((int) Float.parseFloat(VotePercentage.get(ii)));
                TextView ty = new TextView(getActivity());
                ty.setText(VotePercentage.get(ii) + "%");
                Radiooptions.addView(ty);
                Radiooptions.addView(prgBar);
                RadioCheck.add(rdbtn);
                rdbtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        for (int j = 0; j < RadioCheck.size(); j++) {
                            RadioCheck.get(j).setChecked(false);
                        }
                        rdbtn.setChecked(true);
                        SelectedId = rdbtn.getId();
                        isCollected = true;
                    }
                });
            }
            System.out.println("StatusofAnswer.get(Count)        " + StatusofAnswer.get(Count));
            // This status check is an exact, case-sensitive match; the later renders compare
            // ignoring case.
            if (StatusofAnswer.get(Count).equals("Answered")) {
                NextQuestion.setText("Already Answered");
                NextQuestion.setEnabled(false);
            } else {
                NextQuestion.setEnabled(true);
                NextQuestion.setText("Next");
            }
            Questions.setText(QuestionText.get(Count));

        }
        System.out.println("Questions " + Questions.getText().toString());
        SkipNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The dialog appears only while Count still points at a question. The dialog's Yes
                // handler does the advancing.
                if (Count < QuestionId.size()) {
                    showDialog();
                }
            }
        });
        Logo_ImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new LogoDialog().logoDialog(getActivity());

            }
        });

        NextQuestion.setOnClickListener(new View.OnClickListener() {
            private Animation Rotate;

            @Override
            public void onClick(View arg0) {
                // A status of zero from getConnectivityStatus is treated as offline, and nothing
                // is posted.
                int status = Dialog_Show.getConnectivityStatus(getActivity());
                if (status == 0) {
                    Dialog_Show.showToast(getActivity(), "No Internet Connection found");
                } else {
                    Rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.flip6);
                    if (Count < QuestionId.size()) {
                        // Without a checked option there is no answer id to send, so only a prompt
                        // is shown.
                        if (isCollected) {
                            Action_Type = "answer";
                            if (Count == QuestionText.size()) {
                                Questionid = QuestionId.get(Count);
                                System.out.println("Questionid  " + Questionid);
                            } else {
                                Questionid = QuestionId.get(Count);
                                System.out.println("QuestionId  " + QuestionId.get(Count));

                            }

                            // Count moves on before the post so that onPostExecute renders the
                            // next question. On failure onPostExecute steps it back, and
                            // isCollected, SelectedId and Action_Type stay set, so a second Next
                            // resends the same choice.
                            Count++;
                            new Top_Ten_Questions_Async().execute("");
                        } else {
                            Toast.makeText(getActivity(), "Please select an answer", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "No more questions", Toast.LENGTH_LONG).show();
                    }
                }
            }

        });
    }

    /**
     * Yes moves Count on without posting anything and renders the next question's options, or the
     * end screen when none remain. No only closes the dialog, and the current question and its
     * choice stay as they were.
     */
    private void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Question not answered");
        alertDialog.setMessage("You have not answered the question.Do you want to skip this question");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Radiooptions.removeAllViews();
                Progress_Lout.removeAllViews();
                RadioCheck.clear();
                // Count is incremented before the bounds check, so skipping the last question
                // lands on the end screen.
                Count++;
                if (Count < QuestionId.size()) {
                    // Same offset rule as the other renders: the options of the question at the
                    // new Count start at the previous question's end offset.
                    for (int i = Answer_Size.get(Count - 1); i < Answer_Size.get(Count); i++) {
                        final RadioButton rdbtn = new RadioButton(getActivity());
                        rdbtn.setId(Integer.parseInt(Answer_Id.get(i)));
                        rdbtn.setText("Radio " + rdbtn.getId());
                        rdbtn.setText("" + Answer_Options.get(i));
                        Radiooptions.addView(rdbtn);
                        RadioCheck.add(rdbtn);
                        ProgressBar prgBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
                        prgBar.setPadding(4, 4, 4, 4);
                        prgBar.setProgress((int) Float.parseFloat(VotePercentage.get(i)));
                        TextView ty = new TextView(getActivity());
                        ty.setText(VotePercentage.get(i) + "%");
                        Radiooptions.addView(ty);
                        Radiooptions.addView(prgBar);
                        rdbtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                SelectedId = rdbtn.getId();
                                for (int j = 0; j < RadioCheck.size(); j++) {

                                    RadioCheck.get(j).setChecked(false);
                                }
                                rdbtn.setChecked(true);
                                isCollected = true;
                            }
                        });

                    }
                    Questions.setText(QuestionText.get(Count));
                    // Status is compared ignoring case here, so "answered" also disables Next.
                    if (StatusofAnswer.get(Count).equalsIgnoreCase("Answered")) {
                        NextQuestion.setEnabled(false);
                        NextQuestion.setText("Already Answered");
                    } else {
                        NextQuestion.setEnabled(true);
                        NextQuestion.setText("Next");
                    }
                } else {
                    Toast.makeText(getActivity(), "No more questions", Toast.LENGTH_LONG).show();
                    // End screen: Skip and Next are hidden, and the move button appears labelled
                    // "Start Survey".
                    Questions.setText("No more questions");
                    SkipNext.setVisibility(View.GONE);
                    NextQuestion.setVisibility(View.GONE);
                    Questions.setTextSize(30);
                    Questions.setGravity(Gravity.CENTER);
                    MovetoNextFragment.setVisibility(View.VISIBLE);
                    MovetoNextFragment.setText("Start Survey");
                    MovetoNextFragment.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Replaces whatever fills content_frame with a new
                            // Question_Fragment_One.
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            Question_Fragment_One question = new Question_Fragment_One();
                            ft.replace(R.id.content_frame, question);
                            ft.commit();
                        }
                    });
                }
                // The flip plays for both outcomes, and clearing isCollected forces a fresh choice
                // before the next post.
                QuestionLayout.startAnimation(Rotate);
                isCollected = false;
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

    //Getconnection
    public JSONObject getData() {
        // Blocking POST of the user id to AllQuestions, so it must run off the main thread.
        // Exceptions are caught and logged rather than thrown. The result is stored in the shared
        // jObj field, and that field is what the method returns.
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(AllLinksToHit.AllQuestions);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("userid", Common_String.UserID));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);

            HttpEntity httpEntity = response.getEntity();
            is = httpEntity.getContent();
            System.out.println("responseBody      " + httpEntity);
        } catch (ClientProtocolException e) {

        } catch (IOException e) {
        }
        try {
            // The body is decoded as ISO-8859-1, one char per byte, and joined line by line with a
            // newline after each. JSONObject ignores that whitespace.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
                Log.d("TopTen", "  GetData " + line);
            }
            is.close();
            json = sb.toString();
            System.out.println("");
        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
        }
        try {
            jObj = new JSONObject(json);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
        return jObj;
    }

    /**
     * Blocking POST of the user, question and chosen answer ids to AnswerPut. It is called only
     * from doInBackground. The same shared fields is, json and jObj as getData() hold the result;
     * it returns null when the answer could not be sent.
     */
    private JSONObject getDataofAnswer() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(AllLinksToHit.AnswerPut);
        try {
            System.out.println("questionid         " + Questionid);
            System.out.println("answerid          " + String.valueOf(SelectedId));

            // Three form fields are sent: the user id from Common_String, the question id chosen
            // by the Next click, and the checked answer id as decimal text.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("userid", Common_String.UserID));
            nameValuePairs.add(new BasicNameValuePair("questionid", Questionid));
            nameValuePairs.add(new BasicNameValuePair("answerid", String.valueOf(SelectedId)));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);

            HttpEntity httpEntity = response.getEntity();
            is = httpEntity.getContent();
            System.out.println("responseBody      " + httpEntity);
        } catch (ClientProtocolException e) {
            // A failed request returns null at once, which doInBackground turns into "failure".
            return null;
        } catch (IOException e) {
            return null;
        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
                Log.d("TopTen", "  GetDataofAnswer " + line);
            }
            is.close();
            json = sb.toString();
            System.out.println("");

        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
            return null;
        }

        try {

            // Any body that parses as a JSON object counts as success; none of its fields are
            // inspected.
            jObj = new JSONObject(json);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
            return null;
        }
        return jObj;
    }


    /**
     * Posts the answer off the main thread, then renders the question at Count, which was already
     * advanced by the Next click. An answer that was not sent keeps its question.
     */
    class Top_Ten_Questions_Async extends AsyncTask<String, Void, String> {
        private JSONArray Data;
        private String Status;
        private int size;


        @Override
        protected String doInBackground(String... args) {
            // Only an answer post makes a network call. With any other Action_Type the task
            // returns null, and onPostExecute simply renders the question at Count.
            if (Action_Type.equals("answer")) {
                JSONObject jsonObject = getDataofAnswer();
                System.out.println("jsonObject      " + jsonObject);
                if (jsonObject == null) {
                    return "failure";
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it blocks further clicks while the post is in
            // flight. Every path through onPostExecute that still has an activity dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Setting your answer");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The screen was left while this ran, so there is nothing to draw on.
            if (getActivity() == null) {
                return;
            }
            if ("failure".equals(result)) {
                // The answer was not sent: its question stays, with its choice, to be sent again.
                Count--;
                Dialog_Show.showToast(getActivity(), "Slow Internet Connection");
                progressDialog.dismiss();
                return;
            }
            // Clears the answered question's buttons and bars before the next question is drawn.
            // RadioCheck is emptied as well, so old listeners can no longer uncheck new buttons.
            Radiooptions.removeAllViews();
            Progress_Lout.removeAllViews();
            RadioCheck.clear();
            System.out.println("count    " + Count);
            // Count was already incremented by the Next click. Count - 1 is the question just
            // answered, and its end offset is where the next question's options begin.
            if (Count < QuestionId.size()) {

                System.out.println("CountCount     " + String.valueOf(Answer_Size.get(Count - 1)));
                System.out.println("CountCount  " + Count);
                for (int i = Answer_Size.get(Count - 1); i < Answer_Size.get(Count); i++) {
                    final RadioButton rdbtn = new RadioButton(getActivity());
                    rdbtn.setId(Integer.parseInt(Answer_Id.get(i)));
                    rdbtn.setText("Radio " + rdbtn.getId());
                    rdbtn.setText("" + Answer_Options.get(i));
                    Radiooptions.addView(rdbtn);
                    ProgressBar prgBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
                    prgBar.setProgress((int) Float.parseFloat(VotePercentage.get(i)));
                    TextView ty = new TextView(getActivity());
                    ty.setText(VotePercentage.get(i) + "%");
                    Radiooptions.addView(ty);
                    Radiooptions.addView(prgBar);
                    RadioCheck.add(rdbtn);
                    rdbtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            for (int j = 0; j < RadioCheck.size(); j++) {

                                RadioCheck.get(j).setChecked(false);
                            }
                            rdbtn.setChecked(true);
                            SelectedId = rdbtn.getId();
                            isCollected = true;
                        }
                    });

                }
                // As in the skip dialog, an already answered question gets Next disabled so it
                // cannot be posted again.
                if (StatusofAnswer.get(Count).equalsIgnoreCase("Answered")) {
                    NextQuestion.setEnabled(false);
                    NextQuestion.setText("Already Answered");
                } else {
                    NextQuestion.setEnabled(true);
                    NextQuestion.setText("Next");
                }
                Questions.setText(QuestionText.get(Count));
                // Resetting isCollected and Action_Type means the new question needs a fresh
                // choice before another post is made.
                QuestionLayout.startAnimation(Rotate);
                isCollected = false;
                Action_Type = "";
            } else {
                // End screen, the same as the skip dialog's: Skip and Next are hidden, and the
                // move button leads to Question_Fragment_One.
                Questions.setText("No More Questions");
                Questions.setText("No more questions");
                SkipNext.setVisibility(View.GONE);
                NextQuestion.setVisibility(View.GONE);
                Questions.setTextSize(30);
                Questions.setGravity(Gravity.CENTER);
                MovetoNextFragment.setVisibility(View.VISIBLE);
                MovetoNextFragment.setText("Start Survey");
                MovetoNextFragment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        Question_Fragment_One question = new Question_Fragment_One();
                        ft.replace(R.id.content_frame, question);
                        ft.commit();
                    }
                });

            }
            // Dismissed after both the next-question render and the end screen; the failure path
            // dismissed it earlier and returned.
            progressDialog.dismiss();
        }
    }

}
