/*
 * Runs one module's quiz. It loads the module by the id passed to newInstance, then the quiz's
 * questions and each question's answers from the view models, and shows an optional mp4 video
 * above the questions. Questions are shown one at a time: validateQuestion grades the checked
 * answers, appends a JSON record to reponses_array and shows the next or finish button, and
 * nextQuestion moves the index forward. Finish base64-encodes the whole record array and POSTs it
 * with the user and quiz ids. If the quiz URL is still empty, it first fetches the URL list into
 * Constants. An OK reply marks the module done and swaps in the recap fragment.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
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
import com.synoria.myfmg.ui.connect.model.Question;
import com.synoria.myfmg.ui.connect.model.Reponse;
import com.synoria.myfmg.ui.connect.viewmodel.ModuleViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.QuestionViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.QuizViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ReponseViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state for one quiz run: the loaded module, the index of the question on screen, the
 * current question's answers and the growing answer log that finish sends.
 */
public class ModuleQuizFragment extends Fragment {

    private ModuleViewModel mModuleViewModel;
    private QuizViewModel mQuizViewModel;
    private QuestionViewModel mQuestionViewModel;
    private ReponseViewModel mReponseViewModel;

    /**
     * Set from the fragment arguments in onCreate; qiz_id is copied from the module once it loads.
     */
    private int mod_id;
    private int qiz_id;
    private com.synoria.myfmg.ui.connect.model.Module mModule;

    private RequestQueue requestQueue1;

    public SharedPreferences sharedPref;

    private NestedScrollView scrollView;

    private RelativeLayout mQuizLayout;

    private TextView mTimerText;
    private int wait_seconds;

    private MediaController mc;
    private VideoView videoView;

    private TextView questionView;
    private TextView correctionText;
    private Button validateBtn;
    private Button nextBtn;
    private Button finishBtn;
    private RelativeLayout buttonsArea;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private QuizAdapter mAdapter;

    private Timer timer;
    private int REFRESH_INTERVAL_MS = 1000;

    /**
     * Zero-based index into questionsList. startQuiz sets it to 0 and the next button raises it by
     * one.
     */
    private int current_question_index;

    /**
     * Replaced whole by each emission of the question LiveData in initQuiz.
     */
    private List<Question> questionsList;
    private List<Reponse> reponsesList;

    /**
     * Bundle key under which newInstance stores the module id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Holds one object per validated question, in validation order. Finish encodes its full
     * content into json_reponses, which sendQuiz posts as the "reponse" parameter.
     */
    JSONArray reponses_array = new JSONArray();
    String json_reponses = "";

    private ImageView mTopImage;

    public ModuleQuizFragment() {
    }

    /**
     * param1 is the module id. For example, newInstance(12) stores 12, and onCreate later sets
     * mod_id to 12.
     */
    public static ModuleQuizFragment newInstance(int param1) {
        ModuleQuizFragment fragment = new ModuleQuizFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mod_id keeps its default 0, and findById(0) is what gets observed.
        if (getArguments() != null) {
            mod_id = getArguments().getInt(ARG_PARAM1);
        }

        // The "profil" preferences supply "mode" and "user_id" when the quiz is sent. This one
        // queue carries both the URL-list request and the quiz post, and it is stopped in
        // onDestroy.
        sharedPref = getContext().getSharedPreferences("profil", Context.MODE_PRIVATE);
        requestQueue1 = Volley.newRequestQueue(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.connect_fragment_module_quiz, container, false);

        mTopImage = (ImageView) root.findViewById(R.id.home_bg_img);
        // An empty constant leaves the layout's own image in place.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            String base64 = Constants.TOP_IMAGE_BASE64;
            // Strips a data URI header such as "data:image/png;base64," so that only the base64
            // payload reaches the decoder. A string without that header passes through unchanged.
            Pattern p = Pattern.compile("^data:image/[^;]*;base64,?");
            Matcher m = p.matcher(base64);
            base64 = m.replaceAll("");
            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap(null)
            // then shows no image.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mTopImage.setImageBitmap(decodedByte);
        }

        // Lets the device rotate freely. The landscape and portrait layout changes are handled in
        // onConfigurationChanged.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        scrollView = (NestedScrollView) root.findViewById(R.id.module_quiz_scroll_view);

        mQuizLayout = (RelativeLayout) root.findViewById(R.id.module_quiz_quiz_layout);

        mTimerText = (TextView) root.findViewById(R.id.module_quiz_timer_text);

        videoView = root.findViewById(R.id.module_quiz_video);


        questionView = (TextView) root.findViewById(R.id.module_quiz_question_text);

        validateBtn = (Button) root.findViewById(R.id.module_quiz_validate_btn);
        validateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateQuestion();
            }
        });

        correctionText = (TextView) root.findViewById(R.id.module_quiz_correction_text);

        buttonsArea = (RelativeLayout) root.findViewById(R.id.buttons_area);

        nextBtn = (Button) root.findViewById(R.id.module_quiz_next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the following index. nextQuestion does the bounds check, so past the last
                // question only the buttons reset.
                nextQuestion(current_question_index + 1);
            }
        });

        finishBtn = (Button) root.findViewById(R.id.module_quiz_finish_btn);
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the host activity is MainActivity, which also provides the network
                // check.
                MainActivity m = ((MainActivity) getActivity());
                if(m.isNetworkAvailable()) {
                    // The field is initialised at declaration, so this branch runs. NO_WRAP keeps
                    // the base64 on one line; for example, an empty array "[]" encodes to "W10=".
                    if(reponses_array != null) {
                        byte[] data = reponses_array.toString().getBytes(StandardCharsets.UTF_8);
                        String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
                        json_reponses = base64;
                    }

                    String quiz_url;
                    // Only mode "test" picks the test endpoint. Any other value, including a
                    // missing key (default ""), picks the normal one.
                    if(sharedPref.getString("mode", "").equals("test")) {
                        quiz_url = Constants.url_module_quiz_test;
                    } else {
                        quiz_url = Constants.url_module_quiz;
                    }

                    // An empty endpoint means the URL list has not been loaded yet, so it is
                    // fetched before sending.
                    if(quiz_url.equals("")) {

                        // Quiz URL unknown yet: fetch the URL list first, then send the quiz
                        String url = Constants.url_api_urls;
                        String new_url = Constants.url_api_urls_districom;

                        // The request goes to new_url. The local url above is not used by it.
                        StringRequest stringRequestSync = new StringRequest(Request.Method.POST, new_url,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // An empty body is ignored, and nothing is sent.
                                        if(!response.equals("")) {
                                            JSONObject jsonObjectSync = null;
                                            try {
                                                jsonObjectSync = new JSONObject(response);
                                                // Requires STATUS "OK" and a URLS array. Each
                                                // entry's LIBELLE selects which Constants field
                                                // receives its URL, and unlisted labels are skipped.
                                                // For example, {"LIBELLE":"module_quiz","URL":u}
                                                // sets url_module_quiz to u.
                                                if (jsonObjectSync.has("STATUS") && jsonObjectSync.getString("STATUS").equals("OK")) {
                                                    if (jsonObjectSync.has("URLS")) {
                                                        JSONArray jsonArraySync = jsonObjectSync.getJSONArray("URLS");
                                                        for (int i = 0; i < jsonArraySync.length(); i++) {
                                                            JSONObject jsonInnerObjectSync = jsonArraySync.getJSONObject(i);
                                                            switch (jsonInnerObjectSync.getString("LIBELLE")) {
                                                                case "json":
                                                                    Constants.url_json_dataset = jsonInnerObjectSync.getString("URL");
                                                                    break;
                                                                case "battle_check":
                                                                    Constants.url_battle_check = jsonInnerObjectSync.getString("URL");
                                                                    break;
                                                                case "battle_reponse":
                                                                    Constants.url_battle_reponse = jsonInnerObjectSync.getString("URL");
                                                                    break;
                                                                case "battle_inscription":
                                                                    Constants.url_battle_inscription = jsonInnerObjectSync.getString("URL");
                                                                    break;

                                                                case "like":
                                                                    Constants.url_like_module = jsonInnerObjectSync.getString("URL");
                                                                    break;
                                                                case "module_quiz":
                                                                    Constants.url_module_quiz = jsonInnerObjectSync.getString("URL");
                                                                    break;
                                                                case "read_notifications":
                                                                    Constants.url_read_notifications = jsonInnerObjectSync.getString("URL");
                                                                    break;
                                                                case "login":
                                                                    Constants.url_user_login = jsonInnerObjectSync.getString("URL");
                                                                    break;
                                                                case "forgot":
                                                                    Constants.url_user_forgot = jsonInnerObjectSync.getString("URL");
                                                                    break;


                                                                case "nouveau_message":
                                                                    Constants.url_nouveau_message = jsonInnerObjectSync.getString("URL");
                                                                    break;
                                                                case "vitrine":
                                                                    Constants.url_vitrine = jsonInnerObjectSync.getString("URL");
                                                                    break;
                                                                case "update_profil":
                                                                    Constants.url_update_profil = jsonInnerObjectSync.getString("URL");
                                                                    break;
                                                                case "login_infos":
                                                                    Constants.url_user_login_infos = jsonInnerObjectSync.getString("URL");
                                                                    break;
                                                                case "battle_check_duel":
                                                                    Constants.url_battle_check_duel = jsonInnerObjectSync.getString("URL");
                                                                    break;


                                                                case "sondage_reponse":
                                                                    Constants.url_sondage_reponse = jsonInnerObjectSync.getString("URL");
                                                                    break;

                                                                case "read_message":
                                                                    Constants.url_read_message = jsonInnerObjectSync.getString("URL");
                                                                    break;
                                                            }
                                                        }
                                                        // Sends to the normal quiz field, with whatever
                                                        // value the list left in it, even in test mode.
                                                        sendQuiz(Constants.url_module_quiz);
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
                                Map<String, String> params = new HashMap<>();
                                params.put("urls", "");

                                return params;
                            }
                        };

                        requestQueue1.add(stringRequestSync);

                    } else {
                        sendQuiz(quiz_url);
                    }



                } else {
                    // Offline path: a dismissable dialog asks the user to connect. The OK handler
                    // is empty, so the button only closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Vous devez être connecté à internet pour pouvoir valider votre module.")
                            .setCancelable(true)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });

                    AlertDialog alert = builder.create();

                    alert.show();
                }
            }
        });

        recyclerView = (RecyclerView) root.findViewById(R.id.module_quiz_reponses_list);
        // Lets the RecyclerView skip relayout of itself when adapter content changes.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The media controller is built only once the player reports a video size. A new tinted
        // controller is attached on each size change.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        mc = new MediaController(getContext());
                        ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary));
                        mc.setBackgroundTintList(colorStateList);
                        videoView.setMediaController(mc);
                        mc.setAnchorView(videoView);
                    }
                });
            }
        });

        // This waiting text stays until startQuiz runs after the questions load.
        mTimerText.setText("Le quiz commencera à la fin de la vidéo.");
        mTimerText.setVisibility(View.VISIBLE);
        mQuizLayout.setVisibility(View.GONE);

        // The completion listener does nothing. The quiz layout is revealed by startQuiz when
        // questions arrive, not when the video ends.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer vmp) {
            }
        });

        // The next and finish area stays hidden until the first validation.
        buttonsArea.setVisibility(View.GONE);

        mModuleViewModel = new ViewModelProvider(this).get(ModuleViewModel.class);
        mQuizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        mQuestionViewModel = new ViewModelProvider(this).get(QuestionViewModel.class);
        mReponseViewModel = new ViewModelProvider(this).get(ReponseViewModel.class);

        // The observer removes itself after the first module it receives. Later writes such as the
        // usm_done update in sendQuiz therefore do not rerun initQuiz and restart the quiz.
        final LiveData<com.synoria.myfmg.ui.connect.model.Module> data = mModuleViewModel.findById(mod_id);
        data.observe(getViewLifecycleOwner(), module -> {
            mModule = module;
            qiz_id = mModule.qiz_id;
            initQuiz();
            data.removeObservers(getViewLifecycleOwner());
        });

        // Starts with an empty list; the answers for each question are submitted when their
        // LiveData emits.
        mAdapter = new QuizAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        return root;
    }

    /**
     * POSTs the user id, module id, quiz id and encoded answers to url. json_reponses must already
     * have been set by the finish handler before this call.
     */
    private void sendQuiz(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // An empty body is ignored without feedback.
                        if(!response.equals("")) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                if(jsonObject.has("STATUS")) {
                                    if (jsonObject.getString("STATUS").equals("OK")) {
                                        // The module is marked done locally before navigating, so
                                        // the stored module reflects completion even if no RECAP
                                        // is present.
                                        mModule.usm_done = "y";
                                        mModuleViewModel.update(mModule);
                                        // Navigation to the recap needs both a RECAP key and an
                                        // attached activity. The back stack is popped first, and
                                        // the recap fragment receives the raw response text.
                                        if(jsonObject.has("RECAP") && getActivity() != null) {
                                            getActivity().getSupportFragmentManager().popBackStack();
                                            ((MainActivity) getActivity()).displayFragment(ModuleQuizRecapFragment.newInstance(mModule.mod_id, response), mModule.mod_libelle);

                                        }
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage("Une erreur est survenue, veuillez réessayer.")
                                                .setCancelable(true)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {

                                                    }
                                                });

                                        AlertDialog alert = builder.create();

                                        alert.show();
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
                // A transport or HTTP error is logged and also shown as the same retry dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Une erreur est survenue, veuillez réessayer.")
                        .setCancelable(true)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

                AlertDialog alert = builder.create();

                alert.show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // A missing user_id is sent as "0".
                params.put("id", String.valueOf(sharedPref.getInt("user_id", 0)));
                params.put("mod_id", String.valueOf(mModule.mod_id));
                params.put("qiz_id", String.valueOf(mModule.qiz_id));
                params.put("reponse", json_reponses);

                return params;
            }
        };

        requestQueue1.add(stringRequest);
    }

    /**
     * Passes -1 and the quiz id to updateChecked before loading, so the answers start from the
     * checked state that call sets.
     */
    private void initQuiz() {

        mReponseViewModel.updateChecked(-1, qiz_id);
        questionsList = new ArrayList<>();

        LiveData<List<Question>> questionData = mQuestionViewModel.findByQuiz(qiz_id);

        // This observer is never removed, so every new emission of the question list calls
        // startQuiz again and returns to the first question.
        questionData.observe(getViewLifecycleOwner(), questions -> {
            questionsList = questions;
            startQuiz();
        });


    }

    private void startQuiz() {
        // Only a media path ending in "mp4" shows the video, and the check is case-sensitive, so
        // ".MP4" hides it.
        if (mModule.mod_media.endsWith("mp4")) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(mModule.mod_media);

            //Hack to display default poster
            videoView.seekTo(1000);
            videoView.start();
            // Pausing immediately after the seek leaves the frame visible without playback
            // running.
            videoView.pause();

        } else {
            videoView.setVisibility(View.GONE);
        }

        mTimerText.setVisibility(View.GONE);
        mQuizLayout.setVisibility(View.VISIBLE);

        current_question_index = 0;
        // With no questions, the quiz layout still appears but the question text and answer list
        // stay empty.
        if (questionsList.size() > 0) {
            Question next_question = questionsList.get(current_question_index);
            questionView.setText(next_question.quq_libelle);
            correctionText.setText("");
            // The correction is stored two newlines down so that validateQuestion can later put
            // the verdict in front of it.
            if (!next_question.quq_correction.equals("")) {
                correctionText.setText("\n\n" + next_question.quq_correction);
            }


            LiveData<List<Reponse>> reponseData = mReponseViewModel.findByQuestion(next_question.quq_id);

            // Each emission replaces the adapter's list. The cast assumes the view model delivers
            // an ArrayList.
            reponseData.observe(getViewLifecycleOwner(), reponses -> {
                        reponsesList = reponses;
                        mAdapter.submitList((ArrayList<Reponse>) reponses);
                        recyclerView.setAdapter(mAdapter);
                    }
            );

        }
    }

    /**
     * Grades the question on screen from the adapter's current answers, logs them to
     * reponses_array, shows the verdict and then offers next or finish.
     */
    private void validateQuestion() {
        ArrayList<Reponse> q_reponses = mAdapter.checkResponses();
        mAdapter.submitList(q_reponses);
        recyclerView.setAdapter(mAdapter);

        boolean is_all_ok = true;

        int last_question_id = -1;
        for (Reponse q_rep : q_reponses) {
            // A question passes only if every correct answer is checked and every wrong answer is
            // unchecked. For example, A(correct, checked) plus B(wrong, checked) fails because of
            // B.
            if((1 == q_rep.qua_correct && 1 != q_rep.isChecked) || (0 == q_rep.qua_correct && 1 == q_rep.isChecked)) {
                is_all_ok = false;
            }
            // All answers of one question share quq_id, so the last one gives the question id. The
            // id stays -1 only for an empty list, and then nothing is logged.
            last_question_id = q_rep.quq_id;
        }

        if(last_question_id != -1) {
            JSONObject question_reponse_obj = new JSONObject();
            try {
                // Produces records such as
                // {"QUQ_ID":"7","REPONSE":[{"QUA_ID":"21","QUA_CHECKED":"1"}]}, with every value
                // stored as a string.
                question_reponse_obj.put("QUQ_ID", String.valueOf(last_question_id));

                JSONArray qua_array = new JSONArray();
                for (Reponse q_rep : q_reponses) {
                    JSONObject qua_obj = new JSONObject();
                    qua_obj.put("QUA_ID", String.valueOf(q_rep.qua_id));
                    qua_obj.put("QUA_CHECKED", String.valueOf(q_rep.isChecked));
                    qua_array.put(qua_obj);
                }
                question_reponse_obj.put("REPONSE", qua_array);

                reponses_array.put(question_reponse_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (is_all_ok) {
            // Prepends the verdict to the correction text set when the question was shown, and
            // colours it green or red.
            correctionText.setText("Bravo !" + correctionText.getText());
            correctionText.setTextColor(getContext().getResources().getColor(R.color.greenProgress));
        } else {
            correctionText.setText("Oups ce n'est pas juste" + correctionText.getText());
            correctionText.setTextColor(getContext().getResources().getColor(R.color.redProgress));
        }

        // The last question shows finish instead of next. For example, with 3 questions, index 2
        // gives 2 + 1 == 3.
        if((current_question_index + 1) == questionsList.size()) {
            nextBtn.setVisibility(View.GONE);
            finishBtn.setVisibility(View.VISIBLE);
            buttonsArea.setVisibility(View.VISIBLE);
        } else {
            nextBtn.setVisibility(View.VISIBLE);
            finishBtn.setVisibility(View.GONE);
            buttonsArea.setVisibility(View.VISIBLE);
        }

        // Scroll down once the layout has been updated with the correction
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
                // Validate is hidden inside the posted runnable, after the scroll, which keeps a
                // question from being validated twice from the UI.
                validateBtn.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Resets the buttons to the pre-validation state and loads the question at idx_question
     * together with its answers.
     */
    private void nextQuestion(int idx_question) {

        nextBtn.setVisibility(View.GONE);
        finishBtn.setVisibility(View.GONE);
        buttonsArea.setVisibility(View.GONE);
        validateBtn.setVisibility(View.VISIBLE);

        current_question_index = idx_question;
        // Equivalent to idx_question < size. For example, with size 3 and index 3, 4 <= 3 is
        // false, so only the button reset happens.
        if ((idx_question + 1) <= questionsList.size()) {
            Question next_question = questionsList.get(current_question_index);
            questionView.setText(next_question.quq_libelle);

            correctionText.setText("");
            if (!next_question.quq_correction.equals("")) {
                correctionText.setText("\n\n" + next_question.quq_correction);
            }

            LiveData<List<Reponse>> reponseData = mReponseViewModel.findByQuestion(next_question.quq_id);
            // Each call attaches a new observer for this question's answers, and its emissions
            // replace the adapter list.
            reponseData.observe(getViewLifecycleOwner(), reponses -> {
                reponsesList = reponses;
                mAdapter.submitList((ArrayList<Reponse>) reponses);
                recyclerView.setAdapter(mAdapter);
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            MainActivity.bottomNavigationView.setVisibility(View.GONE);
            ((MainActivity) getActivity()).getSupportActionBar().hide();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(params);
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            MainActivity.bottomNavigationView.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).getSupportActionBar().show();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            videoView.setLayoutParams(params);
            scrollView.setOnTouchListener(null);
        }
    }

    @Override
    public void onResume() {
        // Turns off the host's swipe-to-refresh while the quiz is on screen. requireNonNull throws
        // if the fragment is detached.
        super.onResume();

        ((MainActivity) Objects.requireNonNull(getActivity())).disableSwipeRefresh();
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still waiting, such as an unsent
        // quiz post, are not processed after the fragment is gone.
        super.onDestroy();
        requestQueue1.stop();
    }
}
