/*
 * Stand-in for the polling web service (services.php) that the app's URLs name. A small working
 * server on 127.0.0.1:80, its state in memory and its questions from questions.json beside this
 * file; stubs/hosts, given to the JVM with -Djdk.net.hosts.file, points the URLs' hosts here.
 * Like PHP's $_REQUEST, it reads "method" and the other fields from the query string or the form.
 */
package pollingservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PollingService implements HttpHandler {

    private static final String DATA = "stubs/service/pollingservice/questions.json";
    private static final String[] PARTIES = {"AAP", "BJP", "BSP", "OTHERS", "CONGRESS"};
    private static final String[] SIGN_UP_FIELDS = {"First", "Last", "Email", "Mobile", "Office", "Username", "Password", "Postal"};
    private static HttpServer server;

    private final List<JSONObject> questions = new ArrayList<JSONObject>();
    private final String partyQuestion;
    /** Login (type and id) to user id. */
    private final Map<String, String> users = new HashMap<String, String>();
    /** Username of a signed-up account to user id. */
    private final Map<String, String> accounts = new HashMap<String, String>();
    /** Question id to (user id to answer id). */
    private final Map<String, Map<String, String>> votes = new HashMap<String, Map<String, String>>();
    private int lastUserId = 0;

    private PollingService() throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(DATA).toPath()), "UTF-8"));
        partyQuestion = data.getString("partyQuestion");
        JSONArray list = data.getJSONArray("questions");
        for (int i = 0; i < list.length(); i++) {
            questions.add(list.getJSONObject(i));
            votes.put(list.getJSONObject(i).getString("questionid"), new HashMap<String, String>());
        }
    }

    /** Starts the server once; later calls find it running. */
    public static synchronized void start() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/pollingapp/webservices/services.php", new PollingService());
            server.start();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> request = new HashMap<String, String>();
        readFields(exchange.getRequestURI().getRawQuery(), request);
        readFields(new String(readAll(exchange.getRequestBody()), "UTF-8"), request);
        byte[] reply;
        try {
            synchronized (this) {
                reply = answer(request).toString().getBytes("UTF-8");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private JSONObject answer(Map<String, String> request) throws JSONException {
        String method = field(request, "method");
        String user = field(request, "userid");
        if (method.equals("signUp")) {
            return userReply("signUp|" + field(request, "logintype") + "|" + field(request, "email"));
        } else if (method.equals("twitter")) {
            return userReply("twitter|" + field(request, "logintype") + "|" + field(request, "appid"));
        } else if (method.equals("")) {
            return signUp(request);
        } else if (method.equals("question")) {
            return questionsReply(questions, null);
        } else if (method.equals("topTenQuestion")) {
            List<JSONObject> mostAnswered = new ArrayList<JSONObject>(questions);
            Collections.sort(mostAnswered, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return votesOn(b).size() - votesOn(a).size();
                }
            });
            return questionsReply(mostAnswered.subList(0, Math.min(10, mostAnswered.size())), user);
        } else if (method.equals("questionTOAnswer")) {
            JSONObject question = question(field(request, "questionid"));
            if (question == null || !hasOption(question, field(request, "answerid"))) {
                return new JSONObject().put("result", "failure");
            }
            votesOn(question).put(user, field(request, "answerid"));
            return new JSONObject().put("result", "success");
        } else if (method.equals("chart")) {
            JSONObject party = question(partyQuestion);
            JSONArray options = party.getJSONArray("options");
            JSONArray shares = new JSONArray();
            for (String name : PARTIES) {
                for (int i = 0; i < options.length(); i++) {
                    if (options.getJSONObject(i).getString("option").equalsIgnoreCase(name)) {
                        shares.put(new JSONObject().put("percent", percentage(party, options.getJSONObject(i).getString("answerid"))));
                    }
                }
            }
            return new JSONObject().put("data", shares);
        }
        return new JSONObject().put("result", "failure");
    }

    /** Finds or creates the user of a login. */
    private JSONObject userReply(String login) throws JSONException {
        String id = users.get(login);
        if (id == null) {
            id = String.valueOf(++lastUserId);
            users.put(login, id);
        }
        return new JSONObject().put("data", new JSONArray().put(new JSONObject().put("userid", id)));
    }

    /** Registers the sign-up form's account, or says why not. */
    private JSONObject signUp(Map<String, String> request) throws JSONException {
        String username = field(request, "Username");
        String id = "";
        String reason = null;
        for (String name : SIGN_UP_FIELDS) {
            if (reason == null && field(request, name).trim().isEmpty()) {
                reason = name + " is empty";
            }
        }
        if (reason == null && accounts.containsKey(username)) {
            reason = "Username already taken";
        }
        if (reason == null) {
            id = String.valueOf(++lastUserId);
            accounts.put(username, id);
        }
        JSONObject message = new JSONObject().put("Success", String.valueOf(reason == null))
                .put("Reason", reason == null ? "Registered" : reason);
        return new JSONObject().put("UserId", id).put("Username", username).put("Message", message);
    }

    /** The questions with each option's share of the votes, and with user set, its status. */
    private JSONObject questionsReply(List<JSONObject> list, String user) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject question : list) {
            JSONObject reply = new JSONObject(question.toString());
            JSONArray options = reply.getJSONArray("options");
            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.getJSONObject(i);
                option.put("votepercentage", percentage(question, option.getString("answerid")));
            }
            if (user != null) {
                reply.put("status", votesOn(question).containsKey(user) ? "Answered" : "Not Answered");
            }
            data.put(reply);
        }
        return new JSONObject().put("result", "success").put("data", data);
    }

    private String percentage(JSONObject question, String answerId) {
        Map<String, String> questionVotes = votesOn(question);
        int count = Collections.frequency(questionVotes.values(), answerId);
        double share = questionVotes.isEmpty() ? 0 : 100.0 * count / questionVotes.size();
        return String.format(Locale.US, "%.2f", share);
    }

    private Map<String, String> votesOn(JSONObject question) {
        return votes.get(question.optString("questionid"));
    }

    private JSONObject question(String id) {
        for (JSONObject question : questions) {
            if (question.optString("questionid").equals(id)) {
                return question;
            }
        }
        return null;
    }

    private static boolean hasOption(JSONObject question, String answerId) throws JSONException {
        JSONArray options = question.getJSONArray("options");
        for (int i = 0; i < options.length(); i++) {
            if (options.getJSONObject(i).getString("answerid").equals(answerId)) {
                return true;
            }
        }
        return false;
    }

    private static String field(Map<String, String> request, String name) {
        String value = request.get(name);
        return value == null ? "" : value;
    }

    private static void readFields(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
