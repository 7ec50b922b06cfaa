/*
 * Fetches the user's top questions on a background task and lists their texts. The reply is
 * flattened into parallel lists: each question adds its text, id and status, and each option adds
 * its text, answer id and vote percentage, with all questions' options laid end to end.
 * Answer_Size marks where each question's options end, so the detail screen can cut one question's
 * options out of the flat lists. A tap hands all the lists and the tapped position to
 * Top_Ten_Question_Detail in content_frame.
 */
package com.fenlenix.Fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cybelio.Activity.R;
import com.fenlenix.Common.AllLinksToHit;
import com.fenlenix.Common.Common_String;
import com.fenlenix.Utility.JsonParsingClass;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the top ten questions for the user. A tap opens Top_Ten_Question_Detail at that question
 * with every list it reads.
 */
public class TopTenQuestion_Fragment extends Fragment {

	View v;
	ListView listView;
	/**
	 * QuestionList, QuestionId and StatusofAnswer hold one entry per question, in reply order; the
	 * three option lists below hold one entry per option.
	 */
	ArrayList<String> QuestionList = new ArrayList<String>();
	ArrayList<String> QuestionId = new ArrayList<String>();
	ArrayList<String> StatusofAnswer = new ArrayList<String>();
	ArrayList<String> Answer_Options = new ArrayList<String>();
	ArrayList<String> Answer_Id = new ArrayList<String>();
	ArrayList<String> VotePercentage = new ArrayList<String>();
	/**
	 * Running totals of option counts, the end offsets that Top_Ten_Question_Detail reads as "size".
	 */
	ArrayList<Integer> Answer_Size = new ArrayList<Integer>();

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.toptenquestion_fragment, container, false);
		listView = (ListView) v.findViewById(R.id.top_ten_listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Top_Ten_Question_Detail detail = new Top_Ten_Question_Detail();
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("QuestionList", QuestionList);
				bundle.putStringArrayList("option", Answer_Options);
				bundle.putStringArrayList("answerid", Answer_Id);
				bundle.putStringArrayList("questionid", QuestionId);
				bundle.putIntegerArrayList("size", Answer_Size);
				bundle.putStringArrayList("percentage", VotePercentage);
				bundle.putStringArrayList("status", StatusofAnswer);
				// The lists go over whole, and pos tells the detail screen which question to start
				// from, so it can go on to later ones.
				bundle.putInt("pos", position);
				detail.setArguments(bundle);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.content_frame, detail);
				ft.commit();
			}
		});
		// Each new view starts a load, and onPostExecute sets the adapter once the lists are
		// filled.
		new TopTenQuestionsAsync().execute();
		return v;
	}

	class TopTenQuestionsAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("userid", Common_String.UserID));
			// Posts userid to the service and gets back the parsed reply.
			JSONObject json = JsonParsingClass.urlParsing(AllLinksToHit.TopTenQuestions, nameValuePairs);
			try {
				// Any failure, such as a null reply or a missing key, is caught and logged. The
				// lists keep what was added before it, and the list then shows those questions.
				JSONArray data = json.getJSONArray("data");
				int size = 0;
				for (int i = 0; i < data.length(); i++) {
					JSONObject question = data.getJSONObject(i);
					QuestionList.add(question.getString("question"));
					QuestionId.add(question.getString("questionid"));
					StatusofAnswer.add(question.getString("status"));
					JSONArray options = question.getJSONArray("options");
					for (int j = 0; j < options.length(); j++) {
						JSONObject option = options.getJSONObject(j);
						Answer_Options.add(option.getString("option"));
						Answer_Id.add(option.getString("answerid"));
						VotePercentage.add(option.getString("votepercentage"));
					}
					// For questions with 4, 3 and 5 options the totals are 4, 7 and 12, so the
					// second question's options sit at flat indexes 4 to 6.
					size += options.length();
					Answer_Size.add(size);
				}
			} catch (Exception e) {
				Log.d("TopTenError", "" + e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The screen was left while this ran, so there is nothing to draw on.
			if (getActivity() == null) {
				return;
			}
			// The adapter wraps QuestionList itself, so a row's position is the same index into
			// every per-question list that the click sends on.
			listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.top_ten_base_adapter,
					R.id.top_ten_question_textview, QuestionList));
		}
	}
}
