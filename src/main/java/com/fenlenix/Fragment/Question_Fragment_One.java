/*
 * Shows poll questions one at a time, each as radio-button options with a vote-percentage label
 * and bar, and posts the chosen answer back to the server. onActivityCreated starts
 * Top_Ten_Questions_Async to load the list. Next sets Action_Type to "answer", raises Count and
 * starts the same task to post; its onPostExecute then draws the next question. Skip raises Count
 * after a confirmation dialog and sends nothing. Every step shares the fragment's parallel lists
 * and Count, and when no question is left moveButton offers a switch to PIChart_Fragment.
 */
package com.fenlenix.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.google.android.gms.ads.AdView;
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

public class Question_Fragment_One extends Fragment {
	int ii;
	public static String[] prgmNameList = { "Let Us C", "c++" };
	ListView listView;
	ImageView Logo_ImageView;
	private JSONObject jObj;
	Context context;
	private String json;
	private InputStream is;
	private LinearLayout Progress_Lout;
	private AdView adView;
	private String Status;
	private JSONArray Data;
	private Animation Rotate;
	ProgressDialog progressDialog;
	View v;

	/**
	 * Both read loops stop after the current line once this equals "yes", ignoring case. It starts
	 * empty, so by default they read to the end of the stream.
	 */
	String StopThread = "";
	TextView Questions;
	Button Move_To_Graph;
	ArrayList<String> answerL = new ArrayList<String>();
	/**
	 * Set to true only by an option's click handler and reset to false whenever a new question is
	 * drawn. Next refuses to post while it is false.
	 */
	boolean isCollected = false;
	RelativeLayout QuestionLayout;
	int Max = 0;
	/**
	 * Index of the question on screen. Next and the Skip dialog raise it by one before drawing,
	 * and a failed post lowers it back. A value equal to QuestionId.size() means every question
	 * has been passed.
	 */
	int Count = 0;
	String[] t1 = { "video1", "video2" };
	HashMap<String, String> song = new HashMap<String, String>();

	/**
	 * QuestionText and QuestionId hold one entry per question in server order. Answer_Options,
	 * Answer_Id and VotePercentage are flattened across all questions.
	 */
	ArrayList<String> QuestionText = new ArrayList<String>();
	ArrayList<String> Answer_Options = new ArrayList<String>();

	/**
	 * Cumulative option counts. Entry k is the exclusive end index of question k's options in the
	 * flattened lists, and entry k-1 is their start. For two questions with 3 and 2 options it
	 * holds [3, 5], so question 1 uses indices 3 and 4.
	 */
	ArrayList<Integer> Answer_Size = new ArrayList<Integer>();
	ArrayList<String> Answer_Id = new ArrayList<String>();
	ArrayList<String> QuestionId = new ArrayList<String>();
	ArrayList<String> VotePercentage = new ArrayList<String>();
	/**
	 * Buttons of the question on screen. Each click handler unchecks every entry here before
	 * checking its own, so only one stays checked.
	 */
	ArrayList<RadioButton> RadioCheck = new ArrayList<RadioButton>();
	ProgressDialog dialog;
	int size = 0;
	Context cnt;
	ArrayList<HashMap<String, String>> QuestionList = new ArrayList<HashMap<String, String>>();
	Button NextQuestion;
	Button SkipNext;
	LinearLayout Radiooptions;

	/**
	 * "answer" makes the next task post SelectedId for Questionid; any other value makes it reload
	 * the question list. onPostExecute resets it to "" after drawing.
	 */
	String Action_Type = "";
	View question_Detail;
	/**
	 * Id of the question being answered, copied from QuestionId at Count just before Count is
	 * raised.
	 */
	String Questionid = "";
	/**
	 * Answerid of the last clicked option, because each button's view id is set to that parsed
	 * answerid.
	 */
	int SelectedId;
	LinearLayout Ad_Layout;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		question_Detail = inflater.inflate(R.layout.question_fragment_one, null);
		cnt = getActivity();
		Questions = (TextView) question_Detail.findViewById(R.id.questions);
		Move_To_Graph = (Button) question_Detail.findViewById(R.id.move);
		Logo_ImageView = (ImageView) question_Detail
				.findViewById(R.id.question_fregment_logo);
		progressDialog = new ProgressDialog(cnt);
		Progress_Lout = (LinearLayout) question_Detail
				.findViewById(R.id.progress);
		NextQuestion = (Button) question_Detail
				.findViewById(R.id.question_fragment_one_next);
		SkipNext = (Button) question_Detail.findViewById(R.id.skipnext);

		getArguments();
		Max = QuestionText.size();

		QuestionLayout = (RelativeLayout) question_Detail.findViewById(R.id.question);
		Radiooptions = (LinearLayout) question_Detail
				.findViewById(R.id.rgOpinion);

		return question_Detail;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loaded once here and replayed on QuestionLayout each time a new question appears.
		Rotate = AnimationUtils.loadAnimation(cnt, R.anim.flip6);
		context = getActivity();

		// A status of 0 is treated as no connection, and no load is started.
		int status = Dialog_Show.getConnectivityStatus(cnt);
		if (status != 0) {
			new Top_Ten_Questions_Async().execute("");
		} else {
			Dialog_Show.showToast(cnt, "No Internet Connection found");
		}

		Logo_ImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new LogoDialog().logoDialog(context);

			}
		});

		SkipNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only asks for confirmation while a question remains; the dialog's Yes handler
				// does the advance.
				if (Count < QuestionId.size()) {
					showDialog();
				} else {
					Toast.makeText(getActivity(), "No more questions",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		NextQuestion.setOnClickListener(new View.OnClickListener() {
			private Animation Rotate;

			@Override
			public void onClick(View v) {
				int status = Dialog_Show.getConnectivityStatus(cnt);
				if (status != 0) {
					Rotate = AnimationUtils.loadAnimation(cnt, R.anim.flip6);

					if (Count < QuestionId.size()) {

						// Questionid is taken at the current Count before Count is raised. The
						// post therefore names the question just answered, while onPostExecute
						// draws question Count. Answering question 0 posts QuestionId[0] and then
						// draws question 1 from Answer_Size[0] to Answer_Size[1].
						if (isCollected) {
							Action_Type = "answer";
							if (Count == QuestionId.size()) {
								Questionid = QuestionId.get(Count);

							} else {

								Questionid = QuestionId.get(Count);
							}
							Count++;
							new Top_Ten_Questions_Async().execute("");

						} else {
							Toast.makeText(cnt, "Please select an answer",
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(cnt,
								"You have answered all questions " + Count
										+ " = " + QuestionText.size(),
								Toast.LENGTH_LONG).show();
						moveButton();
					}
				} else {
					Dialog_Show.showToast(getActivity(),
							"No Internet Connection found");
				}
			}
		});

	}

	/**
	 * Asks before skipping an unanswered question. Yes moves on without posting anything; No
	 * leaves the current question as it is.
	 */
	private void showDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

		// Setting Dialog Title
		alertDialog.setTitle("Question not answered");

		// Setting Dialog Message
		alertDialog
				.setMessage("You have not answered the question.Do you want to skip this question");

		// Setting Positive "Yes" Button
		alertDialog.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Radiooptions.removeAllViews();
						Progress_Lout.removeAllViews();

						// Count is raised first so the loop reads question Count's options from
						// Answer_Size[Count - 1] up to Answer_Size[Count]. Count is at least 1
						// here, so the lower index exists.
						Count++;
						if (Count < QuestionId.size()) {

							for (int i = Answer_Size.get(Count - 1); i < Answer_Size
									.get(Count); i++) {
								final RadioButton rdbtn = new RadioButton(
										getActivity());
								// The id is the option's answerid parsed as an int, which the
								// click handler later stores in SelectedId. A non-numeric answerid
								// throws NumberFormatException here.
								rdbtn.setId(Integer.parseInt(Answer_Id.get(i)));
								rdbtn.setText("Radio " + rdbtn.getId());
								RadioCheck.add(rdbtn);
								rdbtn.setText("" + Answer_Options.get(i));
								Radiooptions.addView(rdbtn);

								final ProgressBar prgBar = new ProgressBar(
										getActivity(), null,
										android.R.attr.progressBarStyleHorizontal);

								// The percentage string is parsed as a float and truncated, so
								// "42.7" fills the bar to 42 of its default maximum of 100.
								prgBar.setProgress(((int) Float
										.parseFloat(VotePercentage.get(i))));
								final TextView text1 = new TextView(
										getActivity());
								text1.setText("" + VotePercentage.get(i) + "%");

								// The label and then the bar are added after the option's button,
								// so each option takes three rows in Radiooptions.
								Radiooptions.addView(text1);
								Radiooptions.addView(prgBar);

								rdbtn.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										for (int i = 0; i < RadioCheck.size(); i++) {
											RadioCheck.get(i).setChecked(false);
										}
										rdbtn.setChecked(true);
										SelectedId = rdbtn.getId();
										isCollected = true;

									}
								});

							}
							Questions.setText(QuestionText.get(Count));

						} else {

							// The skip passed the last question: navigation buttons are hidden,
							// the text is enlarged and centred, and the stats button appears.
							Toast.makeText(getActivity(),
									"No more questions", Toast.LENGTH_LONG)
									.show();
							Questions.setText("No more questions");
							SkipNext.setVisibility(View.GONE);
							NextQuestion.setVisibility(View.GONE);
							Questions.setTextSize(30);
							Questions.setGravity(Gravity.CENTER);
							moveButton();

						}
						// Runs in both branches, so a skipped question never keeps its
						// predecessor's selection.
						QuestionLayout.startAnimation(Rotate);
						isCollected = false;

					}
				});

		// Setting Negative "NO" Button
		alertDialog.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// Showing Alert Message
		alertDialog.show();

	}

	/**
	 * Posts the user id and returns the parsed question list, or null when a step fails.
	 */
	public JSONObject getData() {
		// Posts a form with the single field "userid" from Common_String.UserID. The body stream
		// is kept in the field is for the reading step. Network errors return null without
		// logging.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(AllLinksToHit.AllQuestions);

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("userid",
					Common_String.UserID));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);
			HttpEntity httpEntity = response.getEntity();
			is = httpEntity.getContent();

		} catch (ClientProtocolException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
		try {
			// The response is JSON, so it is decoded as UTF-8.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			// Reading stops early once StopThread is set to "yes"
			do {
				line = reader.readLine();
				if (line == null) {
					break;
				}
				sb.append(line + "\n");
			} while (!StopThread.equalsIgnoreCase("yes"));
			is.close();
			json = sb.toString();

		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString());
			return null;
		}

		try {
			// The whole body must be one JSON object; anything else fails here and gives null.
			// jObj and json are fields overwritten on every call.
			jObj = new JSONObject(json);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
			return null;
		}

		return jObj;

	}

	/**
	 * Posts userid, questionid and answerid. Returns the parsed reply, or null when the answer
	 * could not be sent.
	 */
	private JSONObject getDataofAnswer() {
		// Same request pattern as getData, sent to AllLinksToHit.AnswerPut with three fields.
		// answerid is SelectedId written as a decimal string.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(AllLinksToHit.AnswerPut);

		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("userid",
					Common_String.UserID));
			nameValuePairs.add(new BasicNameValuePair("questionid", Questionid));
			nameValuePairs.add(new BasicNameValuePair("answerid", String
					.valueOf(SelectedId)));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);
			HttpEntity httpEntity = response.getEntity();
			is = httpEntity.getContent();

		} catch (ClientProtocolException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
		try {

			// Decoded as ISO-8859-1, which maps every byte to one char.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			// Reading stops early once StopThread is set to "yes"
			do {
				line = reader.readLine();
				if (line == null) {
					break;
				}
				sb.append(line + "\n");
			} while (!StopThread.equalsIgnoreCase("yes"));
			is.close();
			json = sb.toString();

		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString());
			return null;
		}
		try {
			jObj = new JSONObject(json);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
			return null;
		}

		return jObj;
	}

	/**
	 * Runs one of two jobs, chosen by Action_Type: posting the current answer or loading the
	 * question list. doInBackground fills the shared lists off the UI thread, and onPreExecute and
	 * onPostExecute show the progress dialog and rebuild the option views on the UI thread. Its
	 * Status, Data and size fields shadow the fragment's. size restarts at 0 for each task, which
	 * keeps Answer_Size offsets relative to this load.
	 */
	class Top_Ten_Questions_Async extends AsyncTask<String, Void, String> {

		private String Status;
		private JSONArray Data;
		private int size;

		@Override
		protected String doInBackground(String... params) {
			// Only a null reply counts as failure; the reply's content is not inspected.
			if (Action_Type.equals("answer")) {
				if (getDataofAnswer() == null) {
					return "failure";
				}
			} else {
				QuestionText.clear();
				Answer_Options.clear();
				Answer_Size.clear();
				JSONObject obj = getData();

				HashMap<String, String> questions = new HashMap<String, String>();

				if (obj != null) {
					try {

						// Expected shape: "result" plus a "data" array of objects with "question",
						// "questionid" and an "options" array whose items carry "option",
						// "answerid" and "votepercentage". A missing key throws JSONException,
						// which ends parsing and keeps the entries read so far.
						Status = obj.getString("result");

						Data = obj.getJSONArray("data");

						for (int i = 0; i < Data.length(); i++) {
							JSONObject c = Data.getJSONObject(i);
							JSONArray arra = c.getJSONArray("options");

							QuestionText.add(c.getString("question"));
							QuestionId.add(c.getString("questionid"));

							for (int j = 0; j < arra.length(); j++) {

								JSONObject op = arra.getJSONObject(j);
								// Counts options across all questions of this load. Questions with
								// 3 and 2 options give Answer_Size entries 3 and 5.
								size++;
								Answer_Options.add(op.getString("option"));
								Answer_Id.add(op.getString("answerid"));
								VotePercentage
										.add(op.getString("votepercentage"));
							}
							// Running total of options, used as the end index for this question
							Answer_Size.add(size);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			// The load path returns null even when obj was null, so onPostExecute judges a load by
			// what the lists contain.
			return null;
		}

		protected void onPreExecute() {
			super.onPreExecute();

			// Back press and outside touches cannot dismiss it, so it stays up until onPostExecute
			// dismisses it.
			progressDialog.setCancelable(false);
			if (Action_Type.equals("answer")) {
				progressDialog.setMessage("Setting your answer");

			} else {
				progressDialog.setMessage("Please wait questions are loading");
			}

			progressDialog.show();

		}

		/**
		 * After an answer it draws question Count, or the end state when none are left; an answer
		 * that was not sent keeps its question. After a load it draws question 0, whose options
		 * are indices 0 up to Answer_Size[0].
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The screen was left while this ran, so there is nothing to draw on.
			if (getActivity() == null) {
				return;
			}
			if (Action_Type.equals("answer")) {

				if ("failure".equals(result)) {
					// The answer was not sent: its question stays, with its choice, to be sent
					// again.
					Count--;
					Dialog_Show.showToast(cnt, "Slow Internet Connection");
				} else if (Count < QuestionId.size()) {

					Radiooptions.removeAllViews();
					Progress_Lout.removeAllViews();

					// Emptied before refilling so the single-choice loop covers only this
					// question's buttons.
					RadioCheck.clear();
					for (int i = Answer_Size.get(Count - 1); i < Answer_Size
							.get(Count); i++) {
						final RadioButton rdbtn = new RadioButton(getActivity());
						rdbtn.setId(Integer.parseInt(Answer_Id.get(i)));
						rdbtn.setText("Radio " + rdbtn.getId());
						RadioCheck.add(rdbtn);
						rdbtn.setText("" + Answer_Options.get(i));
						Radiooptions.addView(rdbtn);

						final ProgressBar prgBar = new ProgressBar(
								getActivity(), null,
								android.R.attr.progressBarStyleHorizontal);

						prgBar.setProgress(((int) Float
								.parseFloat(VotePercentage.get(i))));
						final TextView text1 = new TextView(getActivity());
						text1.setText("" + VotePercentage.get(i) + "%");

						Radiooptions.addView(text1);
						Radiooptions.addView(prgBar);

						rdbtn.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								for (int i = 0; i < RadioCheck.size(); i++) {
									RadioCheck.get(i).setChecked(false);
								}
								rdbtn.setChecked(true);
								SelectedId = rdbtn.getId();
								isCollected = true;

							}
						});

					}
					Questions.setText(QuestionText.get(Count));
					QuestionLayout.startAnimation(Rotate);
					isCollected = false;
				} else {
					// Count has reached QuestionId.size(): the last answer was posted, so the
					// options are removed and the stats button appears.
					Questions.setText("No More questions");
					Radiooptions.removeAllViews();

					Radiooptions.removeAllViews();
					moveButton();

				}

			} else {
				// The choice is reset and old buttons are dropped before the first question is
				// drawn.
				isCollected = false;
				Radiooptions.removeAllViews();
				RadioCheck.clear();
				if (Count < QuestionId.size()) {
					// A load that parsed no options, because the request failed or data was empty,
					// takes the else branch and shows the end state.
					if (Answer_Id.size() > 0) {
						// Question 0's options run from index 0 to Answer_Size[0]; the field ii
						// serves as the loop counter.
						for (ii = 0; ii < Answer_Size.get(0); ii++) {
							final RadioButton rdbtn = new RadioButton(
									getActivity());
							rdbtn.setId(Integer.parseInt(Answer_Id.get(ii)));
							rdbtn.setText("" + Answer_Options.get(ii));
							Radiooptions.addView(rdbtn);
							RadioCheck.add(rdbtn);
							final ProgressBar prgBar = new ProgressBar(
									getActivity(), null,
									android.R.attr.progressBarStyleHorizontal);

							prgBar.setProgress(((int) Float
									.parseFloat(VotePercentage.get(ii))));
							final TextView text1 = new TextView(getActivity());
							text1.setText("" + VotePercentage.get(ii) + "%");

							Radiooptions.addView(text1);
							Radiooptions.addView(prgBar);

							rdbtn.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									for (int i = 0; i < RadioCheck.size(); i++) {
										RadioCheck.get(i).setChecked(false);
									}
									rdbtn.setChecked(true);

									SelectedId = rdbtn.getId();
									isCollected = true;
								}
							});

						}
						Questions.setText(QuestionText.get(0));

					} else {
						Toast.makeText(context, "No question",
								Toast.LENGTH_LONG).show();
						Questions.setText("No more questions");
						SkipNext.setVisibility(View.GONE);
						NextQuestion.setVisibility(View.GONE);
						Questions.setTextSize(30);
						Questions.setGravity(Gravity.CENTER);

						moveButton();

					}

				} else {
					// Count was already at or past the question count when the load finished, so
					// nothing is drawn.
					Questions.setText("No More questions");

					Radiooptions.removeAllViews();
					Radiooptions.removeAllViews();
					Questions.setText("No more questions");
					SkipNext.setVisibility(View.GONE);
					NextQuestion.setVisibility(View.GONE);
					Questions.setTextSize(30);
					Questions.setGravity(Gravity.CENTER);
					moveButton();

				}

			}
			// Reset so that a later task started without setting Action_Type loads rather than
			// posts.
			Action_Type = "";
			progressDialog.dismiss();

		}
	}

	/**
	 * Shows the Polling Stats button. Tapping it replaces content_frame with a new
	 * PIChart_Fragment, and no back-stack entry is added.
	 */
	private void moveButton() {
		Move_To_Graph.setVisibility(View.VISIBLE);
		Move_To_Graph.setText("Polling Stats");
		Move_To_Graph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				PIChart_Fragment question = new PIChart_Fragment();
				ft.replace(R.id.content_frame, question);
				ft.commit();

			}
		});

	}

}
