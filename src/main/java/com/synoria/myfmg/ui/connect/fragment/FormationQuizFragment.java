/*
 * Shows a short quiz under a video. onCreateView finds the video, the question text, the validate
 * button and the answer list, then calls initQuiz, which starts a video from a fixed path, builds
 * four sample questions and shows the first one. Each press of the validate button runs
 * validateQuestion, which moves current_question_index forward and redraws through nextQuestion
 * until the last question, and then shows an end message with an empty answer list. The index, the
 * quiz and the views are shared fields, so initQuiz has to run after the views are found.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.adapter.QuizReponsesAdapter;
import com.synoria.myfmg.ui.connect.model.QuestionOld;
import com.synoria.myfmg.ui.connect.model.QuizOld;
import com.synoria.myfmg.ui.connect.model.ReponseOld;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FormationQuizFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FormationQuizFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores its string argument and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    private VideoView videoView;
    private TextView questionView;
    private ImageButton validateBtn;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private MediaController vidControl;
    private MediaController mc;

    /**
     * Questions built by initQuiz; quiz wraps this same list object.
     */
    ArrayList<QuestionOld> questions_array;
    QuizOld quiz;
    /**
     * Zero-based position of the question on screen; validateQuestion only increments it while the
     * result stays below the question count.
     */
    private int current_question_index;

    public FormationQuizFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment FormationQuizFragment.
     */
    public static FormationQuizFragment newInstance(String param1) {
        // The argument goes into a Bundle through setArguments rather than a constructor, so it is
        // still there when the system recreates the fragment.
        FormationQuizFragment fragment = new FormationQuizFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_formation_quiz, container, false);
        videoView = (VideoView)view.findViewById(R.id.formation_quiz_video);

        questionView = (TextView)view.findViewById(R.id.formation_quiz_question_text);
        validateBtn = (ImageButton)view.findViewById(R.id.formation_quiz_validate_btn);
        validateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateQuestion();
            }
        });

        recyclerView = (RecyclerView)view.findViewById(R.id.formation_quiz_reponses_list);

        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size, so
        // it can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The media controller is built inside the size-change callback, so it exists only after
        // the player is prepared and reports a video size, and a new one replaces it on each size
        // change.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        mc = new MediaController(getContext());
                        // Tints the controller background with the app's primary color resource.
                        mc.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                        videoView.setMediaController(mc);
                        mc.setAnchorView(videoView);
                    }
                });
            }
        });

        // Runs last because nextQuestion writes into questionView and recyclerView, which must
        // already be assigned.
        initQuiz();
        return view;
    }

    private void initQuiz() {
        // Playback starts at once; the prepared listener above adds the controls later.
        videoView.setVideoPath("https://media.example/myretailtraining/videos/huawei_p30.mp4");
        videoView.start();

        ArrayList<ReponseOld> reponses = new ArrayList<>();
        // Builds "Réponse 1" to "Réponse 4", and only i == 2 passes true, so the second answer is
        // the only one flagged true.
        for(int i = 1; i <= 4; i++) {
            reponses.add(new ReponseOld("Réponse " + i, i == 2));
        }

        questions_array = new ArrayList<>();
        // All four questions receive the same reponses list object, so they show identical
        // answers.
        for(int i = 1; i <= 4; i++) {
            questions_array.add(new QuestionOld("Question " + i, reponses));
        }

        quiz = new QuizOld("Mon quiz", questions_array);
        // Resets to the first question, which nextQuestion(0) then shows.
        current_question_index = 0;
        nextQuestion(0);
    }

    /**
     * Fetches the question by index, which throws IndexOutOfBoundsException outside the list. It
     * shows the question's label and installs a new adapter for its answers instead of updating
     * the old one.
     */
    private void nextQuestion(int idx_question) {
        QuestionOld question = quiz.getQuestionsList().get(idx_question);
        questionView.setText(question.getLibelle());

        ArrayList<ReponseOld> reponses = question.getReponsesList();
        mAdapter = new QuizReponsesAdapter(getContext(), reponses);
        recyclerView.setAdapter(mAdapter);
    }

    private void validateQuestion() {
        // With four questions, presses move the index 0→1→2→3. At index 3, 3 + 1 is not below 4,
        // so the else branch runs, and every later press repeats it.
        if(current_question_index + 1 < quiz.getQuestionsList().size()) {
            current_question_index += 1;
            nextQuestion(current_question_index);
        }
        else {
            // End state: the button turns green, the text is replaced, and an adapter over an
            // empty list clears the answers.
            validateBtn.setBackgroundColor(getResources().getColor(R.color.greenProgress));
            questionView.setText("Quiz terminé");
            ArrayList<ReponseOld> reponses = new ArrayList<>();
            mAdapter = new QuizReponsesAdapter(getContext(), reponses);
            recyclerView.setAdapter(mAdapter);
        }


    }

}
