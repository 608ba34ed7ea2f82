/*
 * Runs one quiz duel round by round for the signed-in user. It loads the battle and the duel
 * through view models, shows each question of the battle's quiz with its answers in a list, and
 * grades the answers the user checked. Outside "test" mode it posts every answer given so far to a
 * server and shows the verdict only once the server replies. While the fragment is resumed, a
 * timer polls the server every few seconds for the duel's players, winner and answers, and stores
 * them through the view models; the duel-answer observer then repaints the rival's five round
 * indicators. The battle observer starts the flow (initQuiz, then startQuiz), and after that each
 * round goes validate, optional send, then the next or finish button.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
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
import com.synoria.myfmg.ui.connect.adapter.QuizAdapter;
import com.synoria.myfmg.ui.connect.model.Battle;
import com.synoria.myfmg.ui.connect.model.BattleDuel;
import com.synoria.myfmg.ui.connect.model.BattleDuelReponse;
import com.synoria.myfmg.ui.connect.model.Question;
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
 * Needs to be built with newInstance so that the battle and duel ids reach onCreate through the
 * argument bundle; quiz progress lives only in fields of this instance.
 */
public class BattleQuizFragment extends Fragment {

    /**
     * Filled by the battle observer in onCreateView and null until it first emits; the finish
     * button and the parameters of sendResponse both dereference it.
     */
    private  Battle mBattle;
    /**
     * Filled by the duel observer; the refresh loop writes server data into this object only when
     * it is already non-null.
     */
    private  BattleDuel mBattleDuel;
    /**
     * Bundle keys: ARG_PARAM1 carries the battle id and ARG_PARAM2 the duel id, as written by
     * newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Both ids stay 0 when the fragment was created without arguments.
     */
    private int btl_id;
    private int btd_id;

    /**
     * Preferences file "profil", read for "user_id" (0 when absent, and then treated as no user)
     * and "mode" (the value "test" switches to local-only grading and test endpoints).
     */
    public SharedPreferences sharedPref;
    private ImageView mTopImage;
    /**
     * The five user round indicators; current_question_index 0 to 4 selects indicator 1 to 5 when
     * a verdict is painted.
     */
    private ImageView mUserImage,mUserManche1,mUserManche2,mUserManche3,mUserManche4,mUserManche5;
    /**
     * Rival indicators, repainted from scratch each time the duel-answer observer fires.
     */
    private ImageView mRivalImage,mRivalManche1,mRivalManche2,mRivalManche3,mRivalManche4,mRivalManche5;
    private UserViewModel mUserViewModel;
    private BattleViewModel mBattleViewModel;
    private QuizViewModel mQuizViewModel;
    private QuestionViewModel mQuestionViewModel;
    private ReponseViewModel mReponseViewModel;
    private BattleDuelViewModel mBattleDuelViewModel;
    private BattleDuelReponseViewModel mBattleDuelReponseViewModel;

    /**
     * Replaced wholesale by the question observer; its order defines the rounds, and its size
     * decides when the finish button replaces the next button.
     */
    private List<Question> questionsList;
    private List<Reponse> reponsesList;
    /**
     * Grows by one JSON object per validated question and is never cleared, so each submission
     * carries the full answer history of this screen.
     */
    JSONArray reponses_array=new JSONArray();

    /**
     * Copied from the loaded battle; initQuiz uses it both to reset checked answers and to query
     * questions.
     */
    private int qiz_id;

    private RelativeLayout buttonsArea;
    private Button validateBtn,nextBtn,finishBtn;
    private TextView questionView,correctionText;

    /**
     * Zero-based position in questionsList of the question on screen.
     */
    private int current_question_index;


    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private QuizAdapter mAdapter;
    private NestedScrollView scrollView;
    /**
     * Base64 form of reponses_array, rebuilt on each validation and read later by getParams of
     * sendResponse.
     */
    String json_reponses="";
    private RequestQueue requestQueue1;
    /**
     * Holds the verdict of the last validation so the asynchronous server callback in sendResponse
     * can paint it after the round trip.
     */
    private boolean corAnswer;
    /**
     * Timer period for the duel poll; the inner handler delay is derived from it.
     */
    private int REFRESH_INTERVAL_MS = 5000;

    public BattleQuizFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment BattleQuizFragment.
     */
    public static BattleQuizFragment newInstance(int id_battle,int id_battle_duel) {
        // Fragment arguments are restored by the framework on recreation, so the two ids survive
        // configuration changes without extra saved state.
        BattleQuizFragment fragment = new BattleQuizFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, id_battle);
        args.putInt(ARG_PARAM2, id_battle_duel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on its own background thread; startRefreshLoop cancels any previous instance before
     * scheduling so only one poll loop exists.
     */
    Timer timer;
    /**
     * Bound to the main looper so each poll request, its callbacks and the view model calls start
     * on the UI thread rather than the timer thread.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            btl_id = getArguments().getInt(ARG_PARAM1);
            btd_id = getArguments().getInt(ARG_PARAM2);
        }
        // One queue for every request of this fragment, created against the host activity and
        // stopped in onDestroy.
        requestQueue1 = Volley.newRequestQueue(getActivity());
        sharedPref = getActivity().getSharedPreferences("profil", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.connect_fragment_battle_quiz, container, false);
        mTopImage=(ImageView)v.findViewById(R.id.home_bg_img);
        // The regex strips a leading data URI header, so "data:image/png;base64,<payload>" becomes
        // "<payload>" before Base64 decoding; a bare payload passes through unchanged.
        if(!Constants.TOP_IMAGE_BASE64.equals("")) {
            byte[] decodedString = Base64.decode(Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?",""), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mTopImage.setImageBitmap(decodedByte);
        }
        mUserImage=(ImageView)v.findViewById(R.id.battle_quiz_user_image);
        mRivalImage=(ImageView)v.findViewById(R.id.battle_quiz_rival_image);

        mUserManche1=(ImageView)v.findViewById(R.id.battle_quiz_user_manche_1);
        mUserManche2=(ImageView)v.findViewById(R.id.battle_quiz_user_manche_2);
        mUserManche3=(ImageView)v.findViewById(R.id.battle_quiz_user_manche_3);
        mUserManche4=(ImageView)v.findViewById(R.id.battle_quiz_user_manche_4);
        mUserManche5=(ImageView)v.findViewById(R.id.battle_quiz_user_manche_5);

        mRivalManche1=(ImageView)v.findViewById(R.id.battle_quiz_rival_manche_1);
        mRivalManche2=(ImageView)v.findViewById(R.id.battle_quiz_rival_manche_2);
        mRivalManche3=(ImageView)v.findViewById(R.id.battle_quiz_rival_manche_3);
        mRivalManche4=(ImageView)v.findViewById(R.id.battle_quiz_rival_manche_4);
        mRivalManche5=(ImageView)v.findViewById(R.id.battle_quiz_rival_manche_5);
        scrollView=(NestedScrollView)v.findViewById(R.id.battle_quiz_scroll_view);

        questionView=(TextView) v.findViewById(R.id.battle_quiz_question_text);
        validateBtn=(Button) v.findViewById(R.id.battle_quiz_validate_btn);
        // Network is checked here and again inside validateQuestion; this first check only shows a
        // toast, while the inner one shows a dialog.
        validateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((MainActivity)getActivity()).isNetworkAvailable())
                    validateQuestion();
                else
                    Toast.makeText(getContext(), "Vous n'êtes pas connecté à internet, veuillez vous reconnecter pour continuer", Toast.LENGTH_LONG).show();
            }
        });
        correctionText=(TextView) v.findViewById(R.id.battle_quiz_correction_text);
        buttonsArea =(RelativeLayout) v.findViewById(R.id.buttons_area);
        nextBtn=(Button) v.findViewById(R.id.battle_quiz_next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always asks for the following index; nextQuestion itself decides whether that
                // index exists.
                nextQuestion(current_question_index+1);
            }
        });
        finishBtn=(Button) v.findViewById(R.id.battle_quiz_finish_btn);
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the battle done locally before leaving, then swaps this screen for the
                // battle consultation screen by popping it off the back stack.
                mBattle.usb_done="y";
                mBattleViewModel.update(mBattle);
                getActivity().getSupportFragmentManager().popBackStack();
                ((MainActivity)getActivity()).displayFragment(BattleConsultationFragment.newInstance(mBattle.btl_id),mBattle.btl_libelle);
            }
        });
        recyclerView=(RecyclerView) v.findViewById(R.id.battle_quiz_reponses_list);
        // The list size does not depend on its contents, letting the RecyclerView skip full
        // relayout when items change.
        recyclerView.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The next/finish area stays hidden until a question has been validated.
        buttonsArea.setVisibility(View.GONE);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // A stored user id of 0 means no signed-in user, so the avatar lookup is skipped.
        if(sharedPref.getInt("user_id", 0)!=0){
            mUserViewModel.findById(sharedPref.getInt("user_id", 0)).observe(getViewLifecycleOwner(), user -> {
                if(!user.usr_image.equals("")) {
                    byte[] decodedString = Base64.decode(user.usr_image.replaceAll("^data:image/[^;]*;base64,?", ""), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    mUserImage.setImageBitmap(decodedByte);
                }
            });
        }

        mBattleViewModel = new ViewModelProvider(this).get(BattleViewModel.class);
        mQuizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        mQuestionViewModel = new ViewModelProvider(this).get(QuestionViewModel.class);
        mReponseViewModel = new ViewModelProvider(this).get(ReponseViewModel.class);

        // Each emission of the battle replaces mBattle and qiz_id and re-runs initQuiz, which
        // restarts the quiz at the first question.
        mBattleViewModel.findById(btl_id).observe(getViewLifecycleOwner(), battle -> {
            mBattle=battle;
            qiz_id = mBattle.qiz_id;
            initQuiz();
        });

        mBattleDuelViewModel = new ViewModelProvider(this).get(BattleDuelViewModel.class);
        // Resolves the rival as the other slot of the duel: if the user is slot 1 the rival is
        // slot 2 and the reverse; if the user is in neither slot the rival id stays 0.
        mBattleDuelViewModel.findById(btd_id).observe(getViewLifecycleOwner(), battleDuel -> {
            mBattleDuel=battleDuel;
            int user_rival_id = 0;
            if (mBattleDuel.usr_1_id == sharedPref.getInt("user_id", 0))
                user_rival_id = mBattleDuel.usr_2_id;
            else if (mBattleDuel.usr_2_id == sharedPref.getInt("user_id", 0))
                user_rival_id = mBattleDuel.usr_1_id;
            // Ids 0 and -1 both mean no known rival (-1 is written by the refresh loop when the
            // server omits a player), and the help icon is shown instead of an avatar.
            if(user_rival_id!=0 && user_rival_id!=-1)
                mUserViewModel.findById(user_rival_id).observe(getViewLifecycleOwner(), user -> {
                if(!user.usr_image.equals("")) {
                    byte[] decodedString = Base64.decode(user.usr_image.replaceAll("^data:image/[^;]*;base64,?", ""), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    mRivalImage.setImageBitmap(decodedByte);
                }
            });
            else
                mRivalImage.setImageDrawable(getContext().getDrawable(R.drawable.ic_help_o));
        });

        // All ten indicators start grey; the user's turn green or red on validation, the rival's
        // through the duel-answer observer.
        mUserManche1.setColorFilter(getContext().getColor(R.color.colorInactive));
        mUserManche2.setColorFilter(getContext().getColor(R.color.colorInactive));
        mUserManche3.setColorFilter(getContext().getColor(R.color.colorInactive));
        mUserManche4.setColorFilter(getContext().getColor(R.color.colorInactive));
        mUserManche5.setColorFilter(getContext().getColor(R.color.colorInactive));

        mRivalManche1.setColorFilter(getContext().getColor(R.color.colorInactive));
        mRivalManche2.setColorFilter(getContext().getColor(R.color.colorInactive));
        mRivalManche3.setColorFilter(getContext().getColor(R.color.colorInactive));
        mRivalManche4.setColorFilter(getContext().getColor(R.color.colorInactive));
        mRivalManche5.setColorFilter(getContext().getColor(R.color.colorInactive));
        mBattleDuelReponseViewModel = new ViewModelProvider(this).get(BattleDuelReponseViewModel.class);
        // Every emission resets the rival indicators and repaints them in result order, where i
        // counts only rows whose usr_id differs from the stored user id. Example: rows [me, other
        // correct, me, other wrong] paint rival indicator 1 green and 2 red. A sixth or later
        // rival row matches no case and paints nothing.
        mBattleDuelReponseViewModel.findByDuel(btd_id).observe(getViewLifecycleOwner(), results -> {
            mRivalManche1.setColorFilter(getContext().getColor(R.color.colorInactive));
            mRivalManche2.setColorFilter(getContext().getColor(R.color.colorInactive));
            mRivalManche3.setColorFilter(getContext().getColor(R.color.colorInactive));
            mRivalManche4.setColorFilter(getContext().getColor(R.color.colorInactive));
            mRivalManche5.setColorFilter(getContext().getColor(R.color.colorInactive));
            if (results.size() > 0) {
                int i=1;
                for (BattleDuelReponse battleDuelReponse : results) {
                    if(battleDuelReponse.usr_id != sharedPref.getInt("user_id", 0)){
                        int color=R.color.redProgress;
                        if(battleDuelReponse.bdr_correct==1)
                            color=R.color.greenProgress;
                        switch (i){
                            case 1:
                                mRivalManche1.setColorFilter(getContext().getColor(color));
                                break;
                            case 2:
                                mRivalManche2.setColorFilter(getContext().getColor(color));
                                break;
                            case 3:
                                mRivalManche3.setColorFilter(getContext().getColor(color));
                                break;
                            case 4:
                                mRivalManche4.setColorFilter(getContext().getColor(color));
                                break;
                            case 5:
                                mRivalManche5.setColorFilter(getContext().getColor(color));
                                break;
                        }
                        i++;
                    }
                }
            }
        });

        // The adapter starts empty and is filled when the answers of the first question arrive
        // through startQuiz.
        mAdapter = new QuizAdapter(getContext(), new ArrayList<Reponse>());
        recyclerView.setAdapter(mAdapter);
        return v;
    }


    /**
     * Cancels any running timer first, then ticks at once and every REFRESH_INTERVAL_MS on the
     * timer thread. Each tick hops to the main thread and waits a further REFRESH_INTERVAL_MS -
     * 100 before sending, so with 5000 ms the first request leaves about 4.9 s after resume and
     * the next ones about every 5 s.
     */
    private void startRefreshLoop(){
        if(timer!=null)
            timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshHandler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        // The "test" mode value picks the test endpoint; any other
                                        // value, or none, uses the regular one.
                                        String url="";
                                        if(sharedPref.getString("mode","").equals("test"))
                                            url=Constants.url_battle_check_duel_test;
                                        else
                                            url=Constants.url_battle_check_duel;
                                        StringRequest dr = new StringRequest(Request.Method.POST, url,
                                                new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        // Data is applied only for a non-empty body whose
                                                        // STATUS is "OK" and which has a DUEL object; any
                                                        // other reply is silently ignored until the next
                                                        // tick.
                                                        if (!response.equals("")) {
                                                            try {
                                                                JSONObject obj = new JSONObject(response);
                                                                if (obj.has("STATUS")) {
                                                                    if (obj.getString("STATUS").equals("OK")) {
                                                                        if (obj.has("DUEL")) {
                                                                            JSONObject server_duel = obj.getJSONObject("DUEL");
                                                                            // Without a loaded duel nothing is stored, not even
                                                                            // the players or the answers.
                                                                            if (mBattleDuel != null) {
                                                                                if (server_duel.has("USER_1")) {
                                                                                    JSONObject server_user = server_duel.getJSONObject("USER_1");
                                                                                    // Each player the server reports is stored through
                                                                                    // mUserViewModel so that the avatar observers in
                                                                                    // onCreateView can find it by id.
                                                                                    User newUser = new User();
                                                                                    newUser.usr_id = Integer.parseInt(server_user.getString("USR_ID"));
                                                                                    newUser.usr_lname = server_user.getString("USR_LNAME");
                                                                                    newUser.usr_fname = server_user.getString("USR_FNAME");
                                                                                    newUser.usr_image = server_user.getString("USR_IMAGE");
                                                                                    mUserViewModel.insert(newUser);
                                                                                    mBattleDuel.usr_1_id = Integer.parseInt(server_user.getString("USR_ID"));
                                                                                }else
                                                                                    mBattleDuel.usr_1_id = -1;
                                                                                if (server_duel.has("USER_2")) {
                                                                                    JSONObject server_user = server_duel.getJSONObject("USER_2");
                                                                                    User newUser = new User();
                                                                                    newUser.usr_id = Integer.parseInt(server_user.getString("USR_ID"));
                                                                                    newUser.usr_lname = server_user.getString("USR_LNAME");
                                                                                    newUser.usr_fname = server_user.getString("USR_FNAME");
                                                                                    newUser.usr_image = server_user.getString("USR_IMAGE");
                                                                                    mUserViewModel.insert(newUser);
                                                                                    mBattleDuel.usr_2_id = Integer.parseInt(server_user.getString("USR_ID"));
                                                                                }else
                                                                                    mBattleDuel.usr_2_id = -1;

                                                                                // The winner field arrives as a string; "null" or an
                                                                                // empty value become -1, and anything else is parsed
                                                                                // as an int.
                                                                                if(!server_duel.getString("USB_VAINQUEUR_ID").equals("null") && !server_duel.getString("USB_VAINQUEUR_ID").equals(""))
                                                                                    mBattleDuel.btd_vainqueur_id=Integer.parseInt(server_duel.getString("USB_VAINQUEUR_ID"));
                                                                                else
                                                                                    mBattleDuel.btd_vainqueur_id=-1;
                                                                                // Saving the modified duel is what lets the duel
                                                                                // observer re-resolve the rival from the new slot
                                                                                // ids.
                                                                                mBattleDuelViewModel.update(mBattleDuel);
                                                                                if (server_duel.has("REPONSES")) {
                                                                                    JSONArray array = server_duel.getJSONArray("REPONSES");
                                                                                    // Each server answer becomes one duel-answer row
                                                                                    // keyed by its BQRA_ID and linked to the duel
                                                                                    // through USB_ID; storing them is what drives the
                                                                                    // rival indicator observer.
                                                                                    for(int i=0;i<array.length();i++){
                                                                                        JSONObject answer = (JSONObject) array.get(i);
                                                                                        BattleDuelReponse duelReponse = new BattleDuelReponse();
                                                                                        duelReponse.bdr_id = Integer.parseInt(answer.getString("BQRA_ID"));
                                                                                        duelReponse.btd_id = Integer.parseInt(server_duel.getString("USB_ID"));
                                                                                        duelReponse.usr_id = Integer.parseInt(answer.getString("USR_ID"));
                                                                                        duelReponse.bdr_correct = Integer.parseInt(answer.getString("QUA_CORRECT"));
                                                                                        mBattleDuelReponseViewModel.insert(duelReponse);
                                                                                    }
                                                                                }

                                                                            }
                                                                        }
                                                                    }

                                                                }
                                                            } catch (JSONException e) {
                                                                // Malformed JSON is only logged, and the next tick
                                                                // simply tries again.
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                Log.i("VOLLEY ERROR", error.toString());
                                            }
                                        }
                                        ) {
                                            @Override
                                            protected Map<String, String> getParams() {
                                                Map<String, String> params = new HashMap<String, String>();
                                                // The poll sends the stored user id (0 if none)
                                                // together with the duel id as form fields.
                                                params.put("id", String.valueOf(sharedPref.getInt("user_id", 0)));
                                                params.put("usb_id", String.valueOf(btd_id));
                                                return params;
                                            }
                                        };

                                        // Queued on the main thread inside the delayed runnable;
                                        // the response listeners also run on the main thread.
                                        requestQueue1.add(dr);
                                    }
                                }, REFRESH_INTERVAL_MS-100);
                    }

                });
            }
        }, 0, REFRESH_INTERVAL_MS);
    }
    /**
     * Stops future ticks and drops handler posts that are still waiting, including delayed request
     * runnables; a request already in the queue still completes.
     */
    private void stopRefreshLoop(){
        if(timer!=null)
            timer.cancel();
        refreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on each battle emission; resets checked answers for this quiz and then waits for its
     * questions.
     */
    private void initQuiz(){
        //On remet à -1 les checked des reponses qui appartiennent au quiz
        mReponseViewModel.updateChecked(-1,qiz_id);
        // Gives startQuiz a non-null list until the question query delivers.
        questionsList=new ArrayList<>();
        // Each question delivery restarts the quiz at index 0 through startQuiz.
        mQuestionViewModel.findByQuiz(qiz_id).observe(getViewLifecycleOwner(), questions -> {
            questionsList=questions;
            startQuiz();
        });
    }

    /**
     * Shows the first question only when the quiz has at least one; an empty quiz leaves the
     * question and the list blank.
     */
    private void startQuiz(){
        current_question_index=0;
        if(questionsList.size()>0){
            Question newQuestion=questionsList.get(current_question_index);
            questionView.setText(newQuestion.quq_libelle);
            correctionText.setText("");
            // The correction gets two leading newlines so that a verdict prepended later sits on
            // its own line, e.g. "Bravo !" plus "\n\nX" shows "Bravo !" above "X".
            if(!newQuestion.quq_correction.equals(""))
                correctionText.setText("\n\n"+newQuestion.quq_correction);
            // Shows the answers of the current question and keeps reponsesList in step with what
            // the adapter displays.
            mReponseViewModel.findByQuestion(newQuestion.quq_id).observe(getViewLifecycleOwner(), reponses -> {
                reponsesList=reponses;
                mAdapter.submitList((ArrayList<Reponse>) reponses);
                recyclerView.setAdapter(mAdapter);
            });
        }
    }

    /**
     * Grades the current question, records it in reponses_array and then either submits it (normal
     * mode) or shows the verdict locally ("test" mode).
     */
    private void validateQuestion(){
        if(((MainActivity)getActivity()).isNetworkAvailable()) {
            boolean correct = true;
            int question_id = -1;
            // The adapter's checkResponses list is shown again so the user sees the state that was
            // graded.
            ArrayList<Reponse> reponsesckecked = mAdapter.checkResponses();
            mAdapter.submitList(reponsesckecked);
            recyclerView.setAdapter(mAdapter);
            // A question counts as correct only if every correct answer is checked and no wrong
            // answer is checked. Example: A correct and checked, B wrong and unchecked gives true;
            // checking B as well gives false. An empty list leaves correct at true and question_id
            // at -1.
            for (Reponse r : reponsesckecked) {
                question_id = r.quq_id;
                if ((r.qua_correct == 1 && r.isChecked != 1) || (r.qua_correct == 0 && r.isChecked == 1))
                    correct = false;
            }
            corAnswer = correct;

            // With no answers there is no question id, so nothing is added to the history.
            if (question_id != -1) {
                JSONObject question = new JSONObject();
                try {
                    question.put("QUQ_ID", String.valueOf(question_id));

                    JSONArray responses = new JSONArray();
                    for (Reponse r : reponsesckecked) {
                        JSONObject response = new JSONObject();
                        response.put("QUA_ID", String.valueOf(r.qua_id));
                        response.put("QUA_CHECKED", String.valueOf(r.isChecked));
                        responses.put(response);
                    }
                    question.put("REPONSE", responses);
                    // Validating the same question again replaces the last entry instead of adding
                    // one. Example: history [Q10, Q11] and a re-validation of 11 keep two entries,
                    // the second rebuilt.
                    int last = reponses_array.length() - 1;
                    if (last >= 0 && reponses_array.getJSONObject(last).getString("QUQ_ID").equals(String.valueOf(question_id)))
                        reponses_array.put(last, question);
                    else
                        reponses_array.put(question);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (reponses_array != null) {
                // The whole history is encoded as UTF-8 JSON in Base64 without line breaks, so it
                // fits one form field.
                json_reponses =
                        Base64.encodeToString(reponses_array.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            }

            // Outside "test" mode the verdict waits for server confirmation; in "test" mode
            // nothing is sent and the else branch paints it right away.
            if (!sharedPref.getString("mode", "").equals("test")) {
                String url = "";
                if (sharedPref.getString("mode", "").equals("test"))
                    url = Constants.url_battle_reponse_test;
                else
                    url = Constants.url_battle_reponse;
                // Both the answer endpoint and the duel-check endpoint must be known; if either is
                // empty, the endpoint list is fetched first and the answer is sent afterwards.
                if (!url.equals("") && !Constants.url_battle_check_duel.equals("")) {
                    sendResponse(url);
                } else {
                    //On récupère depuis le serveur les adresses
                    String urls_id = Constants.url_api_urls;
                    String url_api_urls_districom = Constants.url_api_urls_districom;
                    StringRequest ur = new StringRequest(Request.Method.POST, url_api_urls_districom, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (!response.equals("")) {
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    if (obj.has("STATUS")) {
                                        if (obj.getString("STATUS").equals("OK")) {
                                            if (obj.has("URLS")) {
                                                JSONArray array = obj.getJSONArray("URLS");
                                                for (int i = 0; i < array.length(); i++) {
                                                    JSONObject item = array.getJSONObject(i);
                                                    // Each listed label overwrites the matching endpoint
                                                    // in Constants, which the rest of the app reads
                                                    // later; labels with no case here are ignored.
                                                    switch (item.getString("LIBELLE")) {
                                                        case "battle_check":
                                                            Constants.url_battle_check = item.getString("URL");
                                                            break;
                                                        case "update_profil":
                                                            Constants.url_update_profil = item.getString("URL");
                                                            break;
                                                        case "forgot":
                                                            Constants.url_user_forgot = item.getString("URL");
                                                            break;
                                                        case "module_quiz":
                                                            Constants.url_module_quiz = item.getString("URL");
                                                            break;
                                                        case "sondage_reponse":
                                                            Constants.url_sondage_reponse = item.getString("URL");
                                                            break;
                                                        case "nouveau_message":
                                                            Constants.url_nouveau_message = item.getString("URL");
                                                            break;
                                                        case "json":
                                                            Constants.url_json_dataset = item.getString("URL");
                                                            break;
                                                        case "like":
                                                            Constants.url_like_module = item.getString("URL");
                                                            break;
                                                        case "login":
                                                            Constants.url_user_login = item.getString("URL");
                                                            break;
                                                        case "read_notifications":
                                                            Constants.url_read_notifications = item.getString("URL");
                                                            break;
                                                        case "battle_inscription":
                                                            Constants.url_battle_inscription = item.getString("URL");
                                                            break;
                                                        case "vitrine":
                                                            Constants.url_vitrine = item.getString("URL");
                                                            break;
                                                        case "battle_reponse":
                                                            Constants.url_battle_reponse = item.getString("URL");
                                                            break;
                                                        case "battle_check_duel":
                                                            Constants.url_battle_check_duel = item.getString("URL");
                                                            break;
                                                        case "login_infos":
                                                            Constants.url_user_login_infos = item.getString("URL");
                                                            break;
                                                        case "read_message":
                                                            Constants.url_read_message = item.getString("URL");
                                                            break;
                                                    }
                                                }
                                                // The answer is sent only after the whole list is
                                                // applied and only when the reply has URLS;
                                                // otherwise the validation produces no visible
                                                // result.
                                                sendResponse(Constants.url_battle_reponse);
                                            }
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.i("VOLLEY ERROR", error.toString());
                        }
                    }
                    ) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            // The endpoint-list request sends one form field, "urls", with an
                            // empty value.
                            params.put("urls", "");
                            return params;
                        }

                    };
                    requestQueue1.add(ur);
                }
            }
            else{
                // The verdict is prepended to the correction already shown, and indicator
                // current_question_index + 1 is coloured; an index of 5 or more colours nothing.
                if (corAnswer) {
                    correctionText.setText("Bravo !" + correctionText.getText());
                    correctionText.setTextColor(getContext().getResources().getColor(R.color.greenProgress));
                    switch (current_question_index){
                        case 0:
                            mUserManche1.setColorFilter(getContext().getResources().getColor(R.color.greenProgress));
                            break;
                        case 1:
                            mUserManche2.setColorFilter(getContext().getResources().getColor(R.color.greenProgress));
                            break;
                        case 2:
                            mUserManche3.setColorFilter(getContext().getResources().getColor(R.color.greenProgress));
                            break;
                        case 3:
                            mUserManche4.setColorFilter(getContext().getResources().getColor(R.color.greenProgress));
                            break;
                        case 4:
                            mUserManche5.setColorFilter(getContext().getResources().getColor(R.color.greenProgress));
                            break;
                    }
                } else {
                    correctionText.setText("Oups ce n'est pas juste" + correctionText.getText());
                    correctionText.setTextColor(getContext().getResources().getColor(R.color.redProgress));
                    switch (current_question_index){
                        case 0:
                            mUserManche1.setColorFilter(getContext().getResources().getColor(R.color.redProgress));
                            break;
                        case 1:
                            mUserManche2.setColorFilter(getContext().getResources().getColor(R.color.redProgress));
                            break;
                        case 2:
                            mUserManche3.setColorFilter(getContext().getResources().getColor(R.color.redProgress));
                            break;
                        case 3:
                            mUserManche4.setColorFilter(getContext().getResources().getColor(R.color.redProgress));
                            break;
                        case 4:
                            mUserManche5.setColorFilter(getContext().getResources().getColor(R.color.redProgress));
                            break;
                    }
                }

                // The last question shows the finish button, any earlier one the next button.
                // Example: with 5 questions, index 4 gives 4 + 1 == 5, so finish.
                if (current_question_index + 1 == questionsList.size()) {
                    nextBtn.setVisibility(View.GONE);
                    finishBtn.setVisibility(View.VISIBLE);
                    buttonsArea.setVisibility(View.VISIBLE);
                } else {
                    nextBtn.setVisibility(View.VISIBLE);
                    finishBtn.setVisibility(View.GONE);
                    buttonsArea.setVisibility(View.VISIBLE);
                }

                // Posting defers the scroll until the newly visible buttons have been laid out, so
                // the scroll can reach them; the validate button is hidden at the same time, so
                // each question is graded once per display.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                        validateBtn.setVisibility(View.GONE);
                    }
                });


            }
        }
        else{
            // Offline validation changes nothing and only shows a dismissible dialog.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Vous devez être connecté à internet pour pouvoir valider votre réponse.")
                    .setCancelable(true)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                        }
                    });


            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Posts the answer history and shows the verdict of the current question only after the server
     * replies with STATUS "OK"; any other status shows a retry dialog.
     */
    private void sendResponse(String url){
        StringRequest dr = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply can arrive after the fragment is detached, and the code below
                        // needs a Context for colours and dialogs.
                        if (getContext() == null) return;
                        if (!response.equals("")) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                if (obj.has("STATUS")) {
                                    if (obj.getString("STATUS").equals("OK")) {
                                            // Reads corAnswer and current_question_index as they
                                            // are when the reply arrives, not when the request was
                                            // sent.
                                            if (corAnswer) {
                                                correctionText.setText("Bravo !" + correctionText.getText());
                                                correctionText.setTextColor(getContext().getResources().getColor(R.color.greenProgress));
                                                switch (current_question_index){
                                                    case 0:
                                                        mUserManche1.setColorFilter(getContext().getResources().getColor(R.color.greenProgress));
                                                        break;
                                                    case 1:
                                                        mUserManche2.setColorFilter(getContext().getResources().getColor(R.color.greenProgress));
                                                        break;
                                                    case 2:
                                                        mUserManche3.setColorFilter(getContext().getResources().getColor(R.color.greenProgress));
                                                        break;
                                                    case 3:
                                                        mUserManche4.setColorFilter(getContext().getResources().getColor(R.color.greenProgress));
                                                        break;
                                                    case 4:
                                                        mUserManche5.setColorFilter(getContext().getResources().getColor(R.color.greenProgress));
                                                        break;
                                                }
                                            } else {
                                                correctionText.setText("Oups ce n'est pas juste" + correctionText.getText());
                                                correctionText.setTextColor(getContext().getResources().getColor(R.color.redProgress));
                                                switch (current_question_index){
                                                    case 0:
                                                        mUserManche1.setColorFilter(getContext().getResources().getColor(R.color.redProgress));
                                                        break;
                                                    case 1:
                                                        mUserManche2.setColorFilter(getContext().getResources().getColor(R.color.redProgress));
                                                        break;
                                                    case 2:
                                                        mUserManche3.setColorFilter(getContext().getResources().getColor(R.color.redProgress));
                                                        break;
                                                    case 3:
                                                        mUserManche4.setColorFilter(getContext().getResources().getColor(R.color.redProgress));
                                                        break;
                                                    case 4:
                                                        mUserManche5.setColorFilter(getContext().getResources().getColor(R.color.redProgress));
                                                        break;
                                                }
                                            }

                                            // Same next/finish choice as the test-mode path, made
                                            // only once the server has accepted the answer.
                                            if (current_question_index+1 == questionsList.size()) {
                                                nextBtn.setVisibility(View.GONE);
                                                finishBtn.setVisibility(View.VISIBLE);
                                                buttonsArea.setVisibility(View.VISIBLE);
                                            } else {
                                                nextBtn.setVisibility(View.VISIBLE);
                                                finishBtn.setVisibility(View.GONE);
                                                buttonsArea.setVisibility(View.VISIBLE);
                                            }

                                            // Deferred to after layout, as in the test-mode path,
                                            // so the scroll reaches the newly shown buttons.
                                            scrollView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    scrollView.fullScroll(View.FOCUS_DOWN);
                                                    validateBtn.setVisibility(View.GONE);
                                                }
                                            });
                                    }else {
                                        // The validate button stays visible in this case, so the
                                        // user can submit again; the history still holds this
                                        // question and will be replaced, not duplicated.
                                        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage("Une erreur est survenue, veuillez réessayer.")
                                                .setCancelable(true)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(final DialogInterface dialog, final int id) {

                                                    }
                                                });


                                        final AlertDialog alert = builder.create();
                                        alert.show();
                                    }

                                }
                            } catch (JSONException e) {
                                // An unparsable reply is only logged, and the screen stays as it
                                // was with validate still available.
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged; the user sees no change and can validate
                // again.
                Log.i("VOLLEY ERROR", error.toString());
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Built when the queue sends the request, so mBattle must be loaded by then and
                // json_reponses holds the latest encoded history.
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", String.valueOf(sharedPref.getInt("user_id", 0)));
                params.put("btl_id", String.valueOf(btl_id));
                params.put("qiz_id", String.valueOf(mBattle.qiz_id));
                params.put("usb_id", String.valueOf(btd_id));
                // Sends the full history, not only the current question.
                params.put("reponse", json_reponses);
                return params;
            }
        };

        requestQueue1.add(dr);
    }

    /**
     * Hides the next and finish controls, shows validate again, then shows the question at
     * idx_question if it exists.
     */
    private void nextQuestion(int idx_question){

        nextBtn.setVisibility(View.GONE);
        finishBtn.setVisibility(View.GONE);
        buttonsArea.setVisibility(View.GONE);
        validateBtn.setVisibility(View.VISIBLE);

        current_question_index=idx_question;
        // The test is idx_question < size; e.g. 5 questions and index 5 gives 6 <= 5, false, so
        // the previous question stays on screen.
        if(current_question_index+1 <= questionsList.size()){
            Question newQuestion=questionsList.get(current_question_index);
            questionView.setText(newQuestion.quq_libelle);
            correctionText.setText("");
            if(!newQuestion.quq_correction.equals(""))
                correctionText.setText("\n\n"+newQuestion.quq_correction);

            // Each call adds an observer for the new question's answers, which replaces the
            // adapter content.
            mReponseViewModel.findByQuestion(newQuestion.quq_id).observe(getViewLifecycleOwner(), reponses -> {
                reponsesList=reponses;
                mAdapter.submitList((ArrayList<Reponse>) reponses);
                recyclerView.setAdapter(mAdapter);
            });


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) Objects.requireNonNull(getActivity())).disableSwipeRefresh();
        // Polling runs only between onResume and onPause.
        startRefreshLoop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer and any pending delayed request so no poll runs while the fragment is
        // not visible.
        stopRefreshLoop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so requests still queued are not processed after the
        // fragment is destroyed.
        requestQueue1.stop();
    }
}
