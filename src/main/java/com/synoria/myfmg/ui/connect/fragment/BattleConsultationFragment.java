/*
 * Shows one battle's duels in a list, signs the current user up for that battle when needed, and
 * keeps the local battle data current by polling a server while the battle is still running.
 * LiveData from the view models drives the screen: the duel list observer can trigger sign-up, and
 * the sign-up reply stores the duel id plus any quiz with its questions and answers. The battle
 * row observer starts the poll, and each poll reply is written back through the view models, which
 * refreshes the list and, through the adapter's onUserBattleFound callback, the rival text and
 * start button. The poll timer, the pending-request flag and the duel id are shared between the
 * main thread, a short-lived worker thread and the timer's own thread.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.BattleConsultationAdapter;
import com.synoria.myfmg.ui.connect.model.Battle;
import com.synoria.myfmg.ui.connect.model.BattleDuel;
import com.synoria.myfmg.ui.connect.model.BattleDuelReponse;
import com.synoria.myfmg.ui.connect.model.Question;
import com.synoria.myfmg.ui.connect.model.Quiz;
import com.synoria.myfmg.ui.connect.model.Reponse;
import com.synoria.myfmg.ui.connect.model.User;
import com.synoria.myfmg.ui.connect.viewmodel.BattleDuelReponseViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.BattleDuelViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.BattleViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.QuestionViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.QuizViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ReponseViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's event listener, so the adapter reports the duel that belongs to the
 * current user through onUserBattleFound, which then wires the rival text and the start button to
 * that duel.
 */
public class BattleConsultationFragment extends Fragment implements BattleConsultationAdapter.EventListener {

    /**
     * Bundle key under which newInstance stores the battle id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * View and data handles, all assigned in onCreateView; the view models are scoped to this
     * fragment, so they live as long as it does.
     */
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private BattleConsultationAdapter mAdapter;
    private BattleViewModel mBattleViewModel;
    private BattleDuelViewModel mBattleDuelViewModel;
    private BattleDuelReponseViewModel mBattleDuelReponseViewModel;
    private QuizViewModel mQuizViewModel;
    private QuestionViewModel mQuestionViewModel;
    private ReponseViewModel mReponseViewModel;
    private UserViewModel mUserViewModel;

    private ImageView mTopImage;

    private Button mStartBattleBtn;

    private TextView mRivalText;
    private TextView mWaitRivalText;

    /**
     * Latest battle row delivered by the battle observer; null until it arrives or when no row
     * exists. battleCheck, onResume and onUserBattleFound all read it to decide whether the battle
     * is still running.
     */
    private Battle mBattle;

    /**
     * Profile preferences that supply "user_id" (read with a default of 0) and "mode", which picks
     * the test or normal server URLs.
     */
    public SharedPreferences sharedPref;

    /**
     * Poll period in milliseconds; with 5000, a running battle is checked right away and then
     * about every five seconds.
     */
    private int REFRESH_INTERVAL_MS = 5000;
    /**
     * Volley queue owned by this fragment; every sign-up and poll request goes through it, and
     * onDestroy stops it.
     */
    private RequestQueue requestQueue1;
    /**
     * True when no poll request is in flight. A tick sets it to false before sending; the error
     * listener, the main-thread reply handler or a date parse failure sets it back to true, so a
     * slow reply makes later ticks skip instead of piling up requests.
     */
    private boolean battleCheckEnded = true;
    /**
     * Current poll timer. A cancelled java.util.Timer cannot be scheduled again, so each (re)start
     * creates a new one and cancels the old one first.
     */
    Timer timer;

    /**
     * Battle id taken from the fragment arguments; it stays 0 when no arguments were given. It is
     * used for both observers, the sign-up request and the quiz screen.
     */
    private int btl_id;
    /**
     * Duel id of the current user, set either from the sign-up reply or by onUserBattleFound. It
     * is sent as "usb_id" on every poll and stays 0 until one of those sets it.
     */
    private int btd_id;

    /**
     * Becomes true once any observed duel lists the current user as either player. It is never set
     * back to false, so sign-up is attempted only while no such duel has been seen.
     */
    private boolean isInscrit = false;

    public BattleConsultationFragment() {
    }

    /**
     * Factory that stores the battle id in the argument bundle, where it survives fragment
     * re-creation and is read back in onCreate.
     */
    public static BattleConsultationFragment newInstance(int btl_id) {
        BattleConsultationFragment fragment = new BattleConsultationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, btl_id);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, btl_id keeps its default of 0.
        if (getArguments() != null) {
            btl_id = getArguments().getInt(ARG_PARAM1);
        }

        // getContext() is non-null here because onCreate runs while the fragment is attached.
        sharedPref = getContext().getSharedPreferences("profil", Context.MODE_PRIVATE);

        // Created here rather than per request, so that onDestroy can stop all pending traffic in
        // one call.
        requestQueue1 = Volley.newRequestQueue(getContext());
    }

    @Override
    public void onDestroy() {
        // Stopping the queue before the fragment is destroyed keeps queued sign-up or poll replies
        // from being delivered to it afterwards.
        requestQueue1.stop();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.connect_fragment_battle_consultation, container, false);

        mTopImage = rootView.findViewById(R.id.home_bg_img);
        // The header image is drawn only when the shared Base64 constant is non-empty; otherwise
        // the layout's own image stays in place.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            // Strips an optional data-URI prefix such as "data:image/png;base64," so that only the
            // Base64 payload reaches the decoder; a bare payload passes through unchanged.
            String imageTopDataBytes = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?","");
            byte[] image_encoded = Base64.decode(imageTopDataBytes, Base64.DEFAULT);
            // BitmapFactory returns null for bytes it cannot decode, and passing null to
            // setImageBitmap simply clears the image.
            Bitmap image = BitmapFactory.decodeByteArray(image_encoded, 0, image_encoded.length);
            mTopImage.setImageBitmap(image);
        }

        mWaitRivalText = rootView.findViewById(R.id.battle_consultation_wait_rival_text);
        mRivalText = rootView.findViewById(R.id.battle_consultation_rival_text);

        mStartBattleBtn = rootView.findViewById(R.id.battle_consultation_start_btn);

        // Recycler view
        recyclerView = rootView.findViewById(R.id.battle_consultation_list);
        // The list's size does not depend on its contents, which lets RecyclerView skip relayout
        // of the whole view when items change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // These two view models are created before the adapter because the adapter is constructed
        // with them and with the view lifecycle owner, so it can look up players and answers for
        // each row on its own.
        mBattleDuelReponseViewModel = new ViewModelProvider(BattleConsultationFragment.this).get(BattleDuelReponseViewModel.class);
        mUserViewModel = new ViewModelProvider(BattleConsultationFragment.this).get(UserViewModel.class);

        // specify an adapter
        mAdapter = new BattleConsultationAdapter(getContext(), new ArrayList<BattleDuel>(), mUserViewModel, mBattleDuelReponseViewModel, getViewLifecycleOwner(), BattleConsultationFragment.this);
        recyclerView.setAdapter(mAdapter);

        mBattleDuelViewModel = new ViewModelProvider(BattleConsultationFragment.this).get(BattleDuelViewModel.class);
        // Fires on every change to this battle's duels, including those written by the poll. Each
        // time, it refreshes the list and checks whether the current user already takes part.
        mBattleDuelViewModel.findByBattle(btl_id).observe(getViewLifecycleOwner(), new Observer<List<BattleDuel>> () {
            @Override
            public void onChanged(@Nullable final List<BattleDuel> duels) {
                // The cast assumes the view model delivers an ArrayList, since the adapter's
                // submitList takes that type.
                mAdapter.submitList((ArrayList) duels);

                int usr_id = sharedPref.getInt("user_id", 0);

                // Membership check: for example, with user_id 7, a duel with usr_1_id 3 and
                // usr_2_id 7 marks the user as registered.
                for(BattleDuel duel : duels) {
                    if(duel.usr_1_id == usr_id || duel.usr_2_id == usr_id) {
                        isInscrit = true;
                    }
                }

                // Sign-up runs only when the activity grants "BATTLE" access and no observed duel
                // contains the user. Because each later list change repeats this check, sign-up is
                // tried again on every update until a duel with the user shows up.
                if(((MainActivity) getActivity()).canAccess("BATTLE") && !isInscrit) {
                    inscriptionBattle(usr_id);
                }
            }
        });

        mBattleViewModel = new ViewModelProvider(BattleConsultationFragment.this).get(BattleViewModel.class);
        // The lambda parameter shadows the field of the same name, so the field is written through
        // this.mBattle.
        mBattleViewModel.findById(btl_id).observe(getViewLifecycleOwner(), mBattle -> {
            this.mBattle = mBattle;
            if (mBattle != null) {
                // Battle dates are parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time
                // zone; a text that does not match throws ParseException, which is only logged, so
                // no poll starts.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date battle_fin = null;
                try {
                    battle_fin = dateFormat.parse(this.mBattle.btl_fin);
                    // Polling starts only while the current time is before btl_fin; once the
                    // battle has ended, the observer starts no poll.
                    if( new Date().before(battle_fin) ) {
                        battleCheck();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            else {
                // With no battle row, battleCheck finds mBattle null and only cancels any running
                // timer.
                battleCheck();
            }
        });

        // These view models are used only to store the quiz, its questions and its answers from
        // the sign-up reply.
        mQuizViewModel = new ViewModelProvider(BattleConsultationFragment.this).get(QuizViewModel.class);
        mQuestionViewModel = new ViewModelProvider(BattleConsultationFragment.this).get(QuestionViewModel.class);
        mReponseViewModel = new ViewModelProvider(BattleConsultationFragment.this).get(ReponseViewModel.class);


        return rootView;
    }

    /**
     * Registers the user for the battle with a form POST of "id" and "btl_id". An OK reply may
     * carry the user's duel id, which starts polling, and the quiz to play, which is stored
     * locally. Without a network, only a toast is shown.
     */
    private void inscriptionBattle(final int usr_id) {

        if(((MainActivity) getActivity()).isNetworkAvailable()) {

            // Preference "mode" equal to "test" switches to the test endpoint; any other value, or
            // no value, uses the normal one.
            String url = sharedPref.getString("mode","").equals("test") ? Constants.url_battle_inscription_test : Constants.url_battle_inscription;

            // Volley delivers both listeners on the main thread, so the view model calls and
            // battleCheck below start from there.
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // An empty body, or a reply whose STATUS is missing or not "OK", is
                            // ignored without any message to the user.
                            if(!response.equals("")) {
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    if(obj.has("STATUS") && obj.getString("STATUS").equals("OK")) {

                                        if(obj.has("duel")) {

                                            // Stored in the field so that the next poll's
                                            // getParams sends it as "usb_id".
                                            btd_id = obj.getInt("duel");

                                            if(getActivity() != null && ((MainActivity) getActivity()).isNetworkAvailable()) {
                                                // Cancels and reschedules the poll. It schedules
                                                // only if the battle row is already loaded and no
                                                // check is pending; otherwise the battle observer or
                                                // onResume starts it later. Once the screen has been
                                                // left, no poll is started.
                                                battleCheck();
                                            }
                                        }

                                        // The quiz payload carries its questions in "QUESTIONS",
                                        // and each question carries its answers in "ANSWERS".
                                        // Either key may be absent, in which case that level is
                                        // stored without children.
                                        if(obj.has("QUIZ")) {

                                            List<Integer> question_ids = new ArrayList<>();
                                            List<Integer> reponse_ids = new ArrayList<>();

                                            JSONObject quizData = obj.getJSONObject("QUIZ");

                                            // Ids arrive as JSON strings and are converted with
                                            // Integer.parseInt; the quiz id is copied into every
                                            // question and answer so each stored row links back to
                                            // its parents.
                                            Quiz quiz = new Quiz();
                                            quiz.qiz_id = Integer.parseInt(quizData.getString("QIZ_ID"));
                                            quiz.qiz_libelle = quizData.getString("QIZ_LIBELLE");

                                            if(quizData.has("QUESTIONS")) {
                                                JSONArray questionsData = quizData.getJSONArray("QUESTIONS");

                                                // For each question, its answers are inserted first,
                                                // then the question itself; the quiz row is inserted
                                                // only after all questions.
                                                for (int i = 0; i < questionsData.length(); i++) {
                                                    JSONObject questionData = (JSONObject) questionsData.get(i);

                                                    Question question = new Question();
                                                    question.quq_id = Integer.parseInt(questionData.getString("QUQ_ID"));
                                                    question.qiz_id = Integer.parseInt(quizData.getString("QIZ_ID"));
                                                    question.quq_libelle = questionData.getString("QUQ_LIBELLE");
                                                    question.quq_correction = questionData.getString("QUQ_CORRECTION");

                                                    if(questionData.has("ANSWERS")) {
                                                        JSONArray reponsesData = questionData.getJSONArray("ANSWERS");

                                                        for (int j = 0; j < reponsesData.length(); j++) {
                                                            JSONObject reponseData = (JSONObject) reponsesData.get(j);

                                                            Reponse reponse = new Reponse();
                                                            reponse.qua_id = Integer.parseInt(reponseData.getString("QUA_ID"));
                                                            reponse.quq_id = Integer.parseInt(questionData.getString("QUQ_ID"));
                                                            reponse.qiz_id = Integer.parseInt(quizData.getString("QIZ_ID"));
                                                            reponse.qua_libelle = reponseData.getString("QUA_LIBELLE");
                                                            reponse.qua_correct = Integer.parseInt(reponseData.getString("QUA_CORRECT"));
                                                            // -1 marks an answer the user has not picked yet.
                                                            reponse.isChecked = -1;

                                                            // Each insert hands its row to the view model at
                                                            // once, so the stored rows appear one by one rather
                                                            // than as a single batch.
                                                            mReponseViewModel.insert(reponse);
                                                            reponse_ids.add(reponse.qua_id);
                                                        }
                                                    }

                                                    mQuestionViewModel.insert(question);
                                                    question_ids.add(question.quq_id);
                                                }
                                            }

                                            // Inserted last, after all its questions and answers
                                            // have been handed to their view models.
                                            mQuizViewModel.insert(quiz);

                                        } // fin QUIZ
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.i("VOLLEY ERROR", error.toString());
                        }
                    }
            ) {
                // Volley sends this map form-encoded as the POST body; btl_id is read from the
                // field when the request is sent.
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String>  params = new HashMap<String, String>();
                    params.put("id", String.valueOf(usr_id));
                    params.put("btl_id", String.valueOf(btl_id));

                    return params;
                }
            };

            // The request joins the fragment's queue, so stopping that queue in onDestroy also
            // drops a sign-up still pending.
            requestQueue1.add(postRequest);

        } else {
            // Sign-up is not retried on its own when offline; the next duel list change runs the
            // check again.
            Toast.makeText(getContext(), "Vous n'êtes pas connecté à internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Restarts the poll: it cancels the current timer and, when the battle row is loaded and its
     * end time lies in the future, schedules a new timer that sends one check every
     * REFRESH_INTERVAL_MS. Parsing and scheduling run on a new worker thread, which exits at once,
     * while the ticks run on the timer's own thread.
     */
    private void battleCheck() {
        new Thread() {
            public void run() {

                Log.w("BATTLE CHECK", " CALLED");

                // Cancelling first means at most one timer is scheduled after this run; a second
                // call replaces the first call's timer instead of adding to it.
                if(timer != null) {
                    timer.cancel();
                }

                // Schedules only when the battle row is loaded. A tick that comes while a check
                // request is pending skips its own.
                if(mBattle != null) {
                    // The end date is read again here, so a battle that has just ended stops being
                    // polled even if the caller saw it as running.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    try {
                        Date battle_fin = dateFormat.parse(mBattle.btl_fin);

                        if( (new Date()).before(battle_fin) ) {
                            // schedule with a delay of 0 fires the first tick at once, then every
                            // REFRESH_INTERVAL_MS after the previous run, e.g. at roughly 0, 5000
                            // and 10000 ms.
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                public void run() {
                                    if(battleCheckEnded) {
                                        // Cleared before the request is built, so that further
                                        // ticks skip sending until the reply handler or the error
                                        // listener sets it back.
                                        battleCheckEnded = false;

                                        // The test or normal endpoint is chosen anew on each tick,
                                        // so a change of "mode" takes effect on the next check.
                                        String url = sharedPref.getString("mode", "").equals("test") ? Constants.url_battle_check_test : Constants.url_battle_check;

                                        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                                                new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        battle_check_update_ui(response);
                                                    }
                                                },
                                                new Response.ErrorListener()
                                                {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        Log.i("VOLLEY ERROR", error.toString());
                                                        // On a network or server error, only the flag is
                                                        // reset, so the next tick simply tries again.
                                                        battleCheckEnded = true;
                                                    }
                                                }
                                        ) {
                                            @Override
                                            protected Map<String, String> getParams() {
                                                Map<String, String> params = new HashMap<String, String>();
                                                // Read at send time, so the current user id and the
                                                // latest btd_id are used even if they changed after
                                                // the timer started.
                                                params.put("id", String.valueOf(sharedPref.getInt("user_id", 0)));
                                                params.put("usb_id", String.valueOf(btd_id));

                                                return params;
                                            }
                                        };

                                        // Caching is turned off so each tick reaches the server
                                        // instead of being answered from Volley's cache with an
                                        // old state.
                                        postRequest.setShouldCache(false);
                                        requestQueue1.add(postRequest);

                                    }
                                }
                            }, 0, REFRESH_INTERVAL_MS);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A bad end date leaves no timer running, and the flag is reset so that a
                        // later, valid battle row can poll again.
                        battleCheckEnded = true;
                    }
                }
            }
        }.start();
    }

    /**
     * Applies one poll reply: it stores every duel of the battle, its two players and its answers,
     * and then removes from local storage any duel or answer id that the reply no longer lists.
     * The work is posted to the main thread.
     */
    private void battle_check_update_ui(final String response) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                // Reset before parsing, so a reply that is empty, not OK or malformed still lets
                // the next tick send a request.
                battleCheckEnded = true;

                if (!response.equals("")) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        if (obj.has("STATUS") && obj.getString("STATUS").equals("OK")) {

                            // Collect the id of every duel and answer in this reply, for the
                            // pruning calls at the end.
                            ArrayList<Integer> reponse_ids = new ArrayList<>();
                            ArrayList<Integer> duel_ids = new ArrayList<>();

                            if(obj.has("BATTLE")) {
                                JSONObject battleData = obj.getJSONObject("BATTLE");

                                if(battleData.has("DUELS")) {
                                    JSONArray duelsData = battleData.getJSONArray("DUELS");

                                    // For each duel, USB_ID becomes btd_id and the battle's own
                                    // BTL_ID becomes btl_id.
                                    for (int i = 0; i < duelsData.length(); i++) {
                                        JSONObject duelData = (JSONObject) duelsData.get(i);

                                        BattleDuel duel = new BattleDuel();
                                        duel.btd_id = Integer.parseInt(duelData.getString("USB_ID"));
                                        // A player is taken from "USER_1" or "USER_2"; when that
                                        // key is missing, the seat is stored as id -1 with an
                                        // empty image, which onUserBattleFound reads as a missing
                                        // rival.
                                        duel.btl_id = Integer.parseInt(battleData.getString("BTL_ID"));

                                        // USER 1
                                        if(duelData.has("USER_1")) {
                                            JSONObject userData = duelData.getJSONObject("USER_1");

                                            User user = new User();
                                            user.usr_id = Integer.parseInt(userData.getString("USR_ID"));
                                            user.usr_lname = userData.getString("USR_LNAME");
                                            user.usr_fname = userData.getString("USR_FNAME");
                                            user.usr_image = userData.getString("USR_IMAGE");

                                            // Every player except the current user is saved to the
                                            // user table, updating an existing row or inserting a
                                            // new one. That lets the rival's name be looked up
                                            // later in onUserBattleFound.
                                            if(user.usr_id != sharedPref.getInt("user_id", 0)) {
                                                List<User> mesUsers = mUserViewModel.getUserById(user.usr_id);
                                                if (mesUsers.size() > 0) {
                                                    mUserViewModel.update(user);
                                                } else {
                                                    mUserViewModel.insert(user);
                                                }
                                            }

                                            // The duel keeps only the player's id and image; names
                                            // live in the user table.
                                            duel.usr_1_id = Integer.parseInt(userData.getString("USR_ID"));
                                            duel.usr_1_image = userData.getString("USR_IMAGE");

                                        } else {
                                            duel.usr_1_id = -1;
                                            duel.usr_1_image = "";
                                        }

                                        // USER 2
                                        if(duelData.has("USER_2")) {
                                            JSONObject userData = duelData.getJSONObject("USER_2");

                                            User user = new User();
                                            user.usr_id = Integer.parseInt(userData.getString("USR_ID"));
                                            user.usr_lname = userData.getString("USR_LNAME");
                                            user.usr_fname = userData.getString("USR_FNAME");
                                            user.usr_image = userData.getString("USR_IMAGE");

                                            if(user.usr_id != sharedPref.getInt("user_id", 0)) {
                                                List<User> mesUsers = mUserViewModel.getUserById(user.usr_id);
                                                if (mesUsers.size() > 0) {
                                                    mUserViewModel.update(user);
                                                } else {
                                                    mUserViewModel.insert(user);
                                                }
                                            }

                                            duel.usr_2_id = Integer.parseInt(userData.getString("USR_ID"));
                                            duel.usr_2_image = userData.getString("USR_IMAGE");
                                        }
                                        else {
                                            duel.usr_2_id = -1;
                                            duel.usr_2_image = "";
                                        }

                                        // org.json's getString returns the text "null" for a JSON
                                        // null, so both that text and an empty string mean no
                                        // winner yet and are stored as -1.
                                        if(duelData.getString("USB_VAINQUEUR_ID").equals("null") || duelData.getString("USB_VAINQUEUR_ID").equals("")) {
                                            duel.btd_vainqueur_id = -1;
                                        }
                                        else {
                                            duel.btd_vainqueur_id = Integer.parseInt(duelData.getString("USB_VAINQUEUR_ID"));
                                        }

                                        // Inserted before its answers, which refer to it through
                                        // btd_id.
                                        mBattleDuelViewModel.insert(duel);
                                        duel_ids.add(duel.btd_id);

                                        // Each answer stores the duel's USB_ID together with the
                                        // answering user and whether the answer was correct
                                        // (QUA_CORRECT).
                                        if(duelData.has("REPONSES")) {
                                            JSONArray reponsesData = duelData.getJSONArray("REPONSES");

                                            for(int j = 0; j < reponsesData.length(); j++) {
                                                JSONObject reponseData = (JSONObject) reponsesData.get(j);

                                                BattleDuelReponse reponse = new BattleDuelReponse();
                                                reponse.bdr_id = Integer.parseInt(reponseData.getString("BQRA_ID"));
                                                reponse.btd_id = Integer.parseInt(duelData.getString("USB_ID"));
                                                reponse.usr_id = Integer.parseInt(reponseData.getString("USR_ID"));
                                                reponse.bdr_correct = Integer.parseInt(reponseData.getString("QUA_CORRECT"));

                                                mBattleDuelReponseViewModel.insert(reponse);
                                                reponse_ids.add(reponse.bdr_id);
                                            }
                                        }
                                    }
                                }
                            }

                            // Prunes local rows whose ids are absent from this reply. When an OK
                            // reply has no BATTLE or no DUELS, both lists reach these calls empty.
                            mBattleDuelReponseViewModel.deleteNotIn(reponse_ids);
                            mBattleDuelViewModel.deleteNotIn(duel_ids);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Earlier form of the poll that runs on the caller's thread and schedules only when no check
     * is pending. Each tick hops to the main thread and then waits REFRESH_INTERVAL_MS - 100 ms,
     * which is 4900 ms, before sending; the reply is parsed inside the listener and player images
     * are not stored.
     */
    private void battleCheck_old() {

        Log.w("BATTLE CHECK", " CALLED");

        if(timer != null) {
            timer.cancel();
        }

        // Unlike battleCheck, a pending request here prevents the timer from being rescheduled at
        // all.
        if(mBattle != null && battleCheckEnded) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                Date battle_fin = dateFormat.parse(mBattle.btl_fin);

                if( (new Date()).before(battle_fin) ) {
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            // The flag is tested on the timer thread, but it is only cleared later
                            // on the main thread, after the 4900 ms delay.
                            if(battleCheckEnded) {

                                // Both posts go to the main looper, so the request is built and
                                // sent from the main thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {

                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                battleCheckEnded = false;

                                                String url = sharedPref.getString("mode", "").equals("test") ? Constants.url_battle_check_test : Constants.url_battle_check;

                                                StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                                                        new Response.Listener<String>() {
                                                            @Override
                                                            public void onResponse(String response) {

                                                                // Reset as soon as the reply arrives, before it is
                                                                // parsed.
                                                                battleCheckEnded = true;

                                                                if(!response.equals("")) {
                                                                    try {
                                                                        JSONObject obj = new JSONObject(response);
                                                                        if(obj.has("STATUS") && obj.getString("STATUS").equals("OK")) {

                                                                            ArrayList<Integer> reponse_ids = new ArrayList<>();
                                                                            ArrayList<Integer> duel_ids = new ArrayList<>();

                                                                            if(obj.has("BATTLE")) {
                                                                                JSONObject battleData = obj.getJSONObject("BATTLE");

                                                                                if(battleData.has("DUELS")) {
                                                                                    JSONArray duelsData = battleData.getJSONArray("DUELS");

                                                                                    for (int i = 0; i < duelsData.length(); i++) {
                                                                                        JSONObject duelData = (JSONObject) duelsData.get(i);

                                                                                        BattleDuel duel = new BattleDuel();
                                                                                        duel.btd_id = Integer.parseInt(duelData.getString("USB_ID"));
                                                                                        duel.btl_id = Integer.parseInt(battleData.getString("BTL_ID"));

                                                                                        // USER 1
                                                                                        if(duelData.has("USER_1")) {
                                                                                            JSONObject userData = duelData.getJSONObject("USER_1");

                                                                                            User user = new User();
                                                                                            user.usr_id = Integer.parseInt(userData.getString("USR_ID"));
                                                                                            user.usr_lname = userData.getString("USR_LNAME");
                                                                                            user.usr_fname = userData.getString("USR_FNAME");
                                                                                            user.usr_image = userData.getString("USR_IMAGE");

                                                                                            if(user.usr_id != sharedPref.getInt("user_id", 0)) {
                                                                                                List<User> mesUsers = mUserViewModel.getUserById(user.usr_id);
                                                                                                if (mesUsers.size() > 0) {
                                                                                                    mUserViewModel.update(user);
                                                                                                } else {
                                                                                                    mUserViewModel.insert(user);
                                                                                                }
                                                                                            }

                                                                                            // Only the id is stored for each player here; the
                                                                                            // image fields of the duel are left unset.
                                                                                            duel.usr_1_id = Integer.parseInt(userData.getString("USR_ID"));
                                                                                        }
                                                                                        else {
                                                                                            duel.usr_1_id = -1;
                                                                                        }

                                                                                        // USER 2
                                                                                        if(duelData.has("USER_2")) {
                                                                                            JSONObject userData = duelData.getJSONObject("USER_2");

                                                                                            User user = new User();
                                                                                            user.usr_id = Integer.parseInt(userData.getString("USR_ID"));
                                                                                            user.usr_lname = userData.getString("USR_LNAME");
                                                                                            user.usr_fname = userData.getString("USR_FNAME");
                                                                                            user.usr_image = userData.getString("USR_IMAGE");

                                                                                            if(user.usr_id != sharedPref.getInt("user_id", 0)) {
                                                                                                List<User> mesUsers = mUserViewModel.getUserById(user.usr_id);
                                                                                                if (mesUsers.size() > 0) {
                                                                                                    mUserViewModel.update(user);
                                                                                                } else {
                                                                                                    mUserViewModel.insert(user);
                                                                                                }
                                                                                            }

                                                                                            duel.usr_2_id = Integer.parseInt(userData.getString("USR_ID"));
                                                                                        }
                                                                                        else {
                                                                                            duel.usr_2_id = -1;
                                                                                        }

                                                                                        if(duelData.getString("USB_VAINQUEUR_ID").equals("null") || duelData.getString("USB_VAINQUEUR_ID").equals("")) {
                                                                                            duel.btd_vainqueur_id = -1;
                                                                                        }
                                                                                        else {
                                                                                            duel.btd_vainqueur_id = Integer.parseInt(duelData.getString("USB_VAINQUEUR_ID"));
                                                                                        }

                                                                                        mBattleDuelViewModel.insert(duel);
                                                                                        duel_ids.add(duel.btd_id);

                                                                                        if(duelData.has("REPONSES")) {
                                                                                            JSONArray reponsesData = duelData.getJSONArray("REPONSES");

                                                                                            for(int j = 0; j < reponsesData.length(); j++) {
                                                                                                JSONObject reponseData = (JSONObject) reponsesData.get(j);

                                                                                                BattleDuelReponse reponse = new BattleDuelReponse();
                                                                                                reponse.bdr_id = Integer.parseInt(reponseData.getString("BQRA_ID"));
                                                                                                reponse.btd_id = Integer.parseInt(duelData.getString("USB_ID"));
                                                                                                reponse.usr_id = Integer.parseInt(reponseData.getString("USR_ID"));
                                                                                                reponse.bdr_correct = Integer.parseInt(reponseData.getString("QUA_CORRECT"));

                                                                                                mBattleDuelReponseViewModel.insert(reponse);
                                                                                                reponse_ids.add(reponse.bdr_id);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }

                                                                            mBattleDuelReponseViewModel.deleteNotIn(reponse_ids);
                                                                            mBattleDuelViewModel.deleteNotIn(duel_ids);
                                                                        }

                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        },
                                                        new Response.ErrorListener()
                                                        {
                                                            @Override
                                                            public void onErrorResponse(VolleyError error) {
                                                                Log.i("VOLLEY ERROR", error.toString());
                                                                battleCheckEnded = true;
                                                            }
                                                        }
                                                ) {
                                                    @Override
                                                    protected Map<String, String> getParams()
                                                    {
                                                        Map<String, String>  params = new HashMap<String, String>();
                                                        params.put("id", String.valueOf(sharedPref.getInt("user_id", 0)));
                                                        params.put("usb_id", String.valueOf(btd_id));

                                                        return params;
                                                    }
                                                };

                                                // Sent through the same queue and with the same
                                                // parameters as battleCheck, but with Volley's
                                                // default caching.
                                                requestQueue1.add(postRequest);
                                            }
                                        }, REFRESH_INTERVAL_MS - 100);
                                    }
                                });
                            }
                        }
                    }, 0, REFRESH_INTERVAL_MS);

                }

            } catch (ParseException e) {
                e.printStackTrace();
                // A bad end date resets the flag and leaves no timer running.
                battleCheckEnded = true;
            }
        }
    }

    /**
     * Adapter callback with the current user's duel id. It observes that duel so the rival text,
     * the waiting text and the start button follow the battle's time window and seating, and it
     * sets the start button to open the quiz screen for this battle and duel.
     */
    @Override
    public void onUserBattleFound(int btd_id) {
        // Stored in the field so the poll and the start button use this duel from now on.
        this.btd_id = btd_id;

        // Nothing is shown while the battle row has not been loaded yet, or while either the start
        // or the end date is empty.
        mBattleDuelViewModel.findById(btd_id).observe(getViewLifecycleOwner(), mDuel -> {

            // A missing or empty start or end date would throw an exception here or in parse, so
            // both are checked before any date is parsed.
            if(this.mBattle != null && !this.mBattle.btl_debut.equals("") && !this.mBattle.btl_fin.equals("")) {

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // Only checks that the start date is parseable
                    dateFormat.parse(this.mBattle.btl_debut);
                    Date battle_fin = dateFormat.parse(this.mBattle.btl_fin);

                    // Once the end time has passed, the rival text is cleared and the start button
                    // hidden, whatever the duel's state.
                    if( new Date().after(battle_fin) ) {

                        mRivalText.setText("");
                        mRivalText.setVisibility(View.VISIBLE);
                        mStartBattleBtn.setVisibility(View.GONE);

                        return;

                    } else {

                        // A null duel leaves the views as they are.
                        if(mDuel != null) {

                            // A seat with 0 or -1 has no player, so there is no rival yet. The
                            // user may start only once btl_debut_max has passed, or at once when
                            // that date is empty; before that, the waiting text is shown instead
                            // of the button.
                            if(mDuel.usr_1_id == 0 || mDuel.usr_1_id == -1 || mDuel.usr_2_id == 0 || mDuel.usr_2_id == -1) {

                                mRivalText.setText("");
                                mRivalText.setVisibility(View.VISIBLE);

                                // Example: if btl_debut_max is 10 minutes from now, the waiting
                                // text shows; once those 10 minutes pass and the duel changes
                                // again, the button replaces it.
                                if(!this.mBattle.btl_debut_max.equals("")) {
                                    Date battle_debut_max = dateFormat.parse(this.mBattle.btl_debut_max);
                                    if( new Date().after(battle_debut_max) ){
                                        this.mWaitRivalText.setVisibility(View.GONE);
                                        this.mStartBattleBtn.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        this.mStartBattleBtn.setVisibility(View.GONE);
                                        this.mWaitRivalText.setVisibility(View.VISIBLE);
                                    }
                                }
                                else {
                                    this.mWaitRivalText.setVisibility(View.GONE);
                                    this.mStartBattleBtn.setVisibility(View.VISIBLE);
                                }
                            }
                            else {

                                // Both seats are filled, so the user can start right away.
                                this.mWaitRivalText.setVisibility(View.GONE);
                                this.mStartBattleBtn.setVisibility(View.VISIBLE);

                                // The rival is the other seat: with user_id 7, usr_1_id 7 and
                                // usr_2_id 12 give rival 12. If neither seat holds the user, the
                                // id stays 0 and the text is cleared.
                                int usr_id = 0;
                                if(mDuel.usr_1_id == sharedPref.getInt("user_id", 0)) {
                                    usr_id = mDuel.usr_2_id;
                                }
                                else if (mDuel.usr_2_id == sharedPref.getInt("user_id", 0)) {
                                    usr_id = mDuel.usr_1_id;
                                }

                                if(usr_id != 0) {
                                    LiveData<User> user = mUserViewModel.findById(usr_id);
                                    // Shows "Vous jouez contre" followed by the rival's first and
                                    // last name as soon as the stored row is delivered; a missing
                                    // row clears the text.
                                    user.observe(getViewLifecycleOwner(), (Observer<User>) mUser -> {
                                        if(mUser != null) {
                                            String txt = "Vous jouez contre " + mUser.usr_fname + " " + mUser.usr_lname;
                                            mRivalText.setText(txt);
                                            mRivalText.setVisibility(View.VISIBLE);
                                        }
                                        else {
                                            mRivalText.setText("");
                                            mRivalText.setVisibility(View.VISIBLE);
                                        }
                                        // Removes this view's observers from the user LiveData
                                        // after the first delivery, so the name is set once per
                                        // duel change.
                                        user.removeObservers(getViewLifecycleOwner());
                                    });
                                }
                                else {
                                        mRivalText.setText("");
                                        mRivalText.setVisibility(View.VISIBLE);
                                }
                            }

                            // When usb_done is "y", the start button is hidden again, even after
                            // the branches above have shown it.
                            if(this.mBattle.usb_done.equals("y")) {
                                this.mStartBattleBtn.setVisibility(View.GONE);
                                return;
                            }
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Each call replaces the previous click listener, which reads btl_id and btd_id only when
        // the button is clicked.
        mStartBattleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The poll timer is cancelled before the quiz fragment is shown, so no more checks
                // are sent for this screen; offline, only a toast is shown.
                if(((MainActivity) getActivity()).isNetworkAvailable()) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    ((MainActivity)getActivity()).displayFragment(BattleQuizFragment.newInstance(btl_id, btd_id), "Battle");
                }
                else {
                    Toast.makeText(getContext(), "Vous n'êtes pas connecté à internet", Toast.LENGTH_LONG).show();
                }
            }

        });

    }

    /**
     * Turns off the activity's swipe refresh while this screen is visible and restarts polling
     * after a pause, as the battle observer does.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) Objects.requireNonNull(getActivity())).disableSwipeRefresh();

        // Same rule as the battle observer: poll only while the current time is before btl_fin. A
        // bad date is only logged.
        if(mBattle != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {

                Date battle_fin = dateFormat.parse(mBattle.btl_fin);

                if( (new Date()).before(battle_fin) ) {
                    battleCheck();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else {
            // With no battle row loaded yet, this call only cancels a leftover timer; polling
            // begins when the battle observer delivers a running battle.
            battleCheck();
        }
    }

    /**
     * Stops further ticks while the screen is not in front. A request that is already queued can
     * still deliver its reply, and onResume restarts the poll.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Only the timer is cancelled here; battleCheckEnded keeps its value, so it is still false
        // if a request was in flight.
        if(timer != null) {
            timer.cancel();
        }
    }

}
