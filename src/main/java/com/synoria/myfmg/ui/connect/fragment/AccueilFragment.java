/*
 * Builds the home screen from several independent cards (profile and training stats, battle
 * status, sondage, temps fort countdown, spot carousel, LSV card, RDP link), each fed by a
 * fragment-scoped view model whose LiveData is observed with the view's lifecycle owner. onCreate
 * must run first, because it opens the "profil" preferences and the Volley queue that onCreateView
 * and onSelectSondageReponse read. Two java.util.Timer fields drive per-second countdowns on
 * background threads and post their text updates to the main looper; both are cancelled when a new
 * list arrives and in onDestroyView. The sondage observer stores the current Sondage in mSondage,
 * which the adapter callback onSelectSondageReponse later posts to the server with the stored user
 * id. The server's answers are then written back through the view models.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.CarouselPagerAdapter;
import com.synoria.myfmg.ui.connect.adapter.SondageAdapter;
import com.synoria.myfmg.ui.connect.model.Battle;
import com.synoria.myfmg.ui.connect.model.Sondage;
import com.synoria.myfmg.ui.connect.model.SondageReponse;
import com.synoria.myfmg.ui.connect.model.TempsFort;
import com.synoria.myfmg.ui.connect.viewmodel.BattleViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.LSVViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.SondageReponseViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.SondageViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.SpotViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.TempsFortViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserStatViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;
import com.synoria.myfmg.ui.helper.Constants;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AccueilFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AccueilFragment extends Fragment implements SondageAdapter.EventListener,
        CarouselPagerAdapter.EventListener {

    /**
     * Argument keys read back in onCreate; newInstance stores an empty Bundle, so through that
     * factory both keys are absent and mParam1 and mParam2 stay null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created once per fragment instance in onCreate, so it outlives view re-creation; the sondage
     * answer request is queued on it, and onDestroy stops it.
     */
    RequestQueue requestQueue1;
    /**
     * The "profil" preferences: "user_id" is read as an int where 0 means no stored user, and
     * "mode" chooses between the test and normal sondage URLs.
     */
    public SharedPreferences sharedPref;

    private String mParam1;
    private String mParam2;

    /**
     * This static field is reassigned on every onCreateView, so it refers to the scroll view of
     * the most recently created view until that view is destroyed.
     */
    public static NestedScrollView accueilScrollView;

    /**
     * Holds the header image; it first gets the Constants image in onCreateView and is overwritten
     * by the client banner when user data with a non-empty cli_banner arrives.
     */
    private ImageView mTopImage;
    private LSVViewModel mLSVViewModel;
    private ImageView mLsvImage;
    private ImageView mLsvBgImage;
    private TextView mLsvText;
    private TextView mLsvSeeMore;

    private ImageView mClientImage;
    private TextView mClientName;
    private TextView mClientDescription;
    private TextView mClientPlateforme;
    private ImageView mRdpImage;

    private ImageView mUserImage;
    private ImageView mUserBadge;
    private TextView mUserCompleteName;
    private TextView mFonctionText;
    private TextView mTrainingsDoneText;
    private TextView mTrainingsToDoText;
    private TextView mObjectifOrText;
    /**
     * Text copy of the latest objectif_or, read by the gold-goal toast when it is clicked; it
     * starts at "0" so a click before the stats load reports zero modules.
     */
    private String mObjectifOr = "0";

    /**
     * Progress bar that receives the same 0 to 100 percentage shown in mTrainingsDoneText.
     */
    private ProgressBar mProgress;

    private UserStatViewModel mUserStatViewModel;

    /**
     * Its getAll() list drives the temps fort card; only the first element is used.
     */
    private TempsFortViewModel mTempsFortViewModel;
    private RelativeLayout mTpfLayout;
    private TextView mTpfTitle;
    private TextView mTpfDescription;
    private TextView mTpfState;
    private TextView mTpfDayText;
    private TextView mTpfHourText;
    private TextView mTpfMinuteText;
    private TextView mTpfSecondText;
    /**
     * Per-second countdown for the temps fort card; a new Timer replaces it on each list emission,
     * the previous one being cancelled first, so only one ticks at a time.
     */
    Timer timerTpf;

    private RelativeLayout mSondageLayout;
    private TextView mSondageQuestion;
    private RecyclerView sondageRecyclerView;
    private RecyclerView.LayoutManager sondageLayoutManager;
    private SondageAdapter mSondageAdapter;
    private SondageViewModel mSondageViewModel;
    private SondageReponseViewModel mSondageReponseViewModel;
    /**
     * First Sondage of the latest emission; it is null until the sondage observer fires, and
     * onSelectSondageReponse reads its son_id and writes its soa_id.
     */
    private Sondage mSondage;
    private TextView mSondageThank;

    private RelativeLayout mUserLayout;
    private RelativeLayout mRdpLayout;
    private RelativeLayout mLsvLayout;
    private UserViewModel mUserViewModel;

    private RelativeLayout mSpotLayout;
    private ViewPager mCarouselViewPager;
    private CarouselPagerAdapter mCarouselAdapter;
    private SpotViewModel mSpotViewModel;

    private BattleViewModel mBattleViewModel;
    private RelativeLayout mBattleIncomingLayout;
    private RelativeLayout mBattleStartedLayout;
    private TextView mBattleIncomingText;
    private TextView mBattleStartedText;
    private ImageView mSeeBattleText;
    private ImageView mBattleUserImage;
    private ImageView mBattleRivalImage;

    private TextView mBattleIncomingDayText;
    private TextView mBattleIncomingHourText;
    private TextView mBattleIncomingMinuteText;
    private TextView mBattleIncomingSecondText;
    /**
     * Per-second countdown to the battle start, replaced on each battle list emission after the
     * previous one is cancelled.
     */
    Timer timer;

    public AccueilFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment AccueilFragment.
     */
    public static AccueilFragment newInstance() {
        AccueilFragment fragment = new AccueilFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so the preferences and request queue exist before any observer
        // or click handler uses them.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // getActivity() is attached by onCreate, so this lookup happens once per fragment instance
        // rather than once per view.
        sharedPref = getActivity().getSharedPreferences("profil", Context.MODE_PRIVATE);
        // A separate Volley queue per fragment instance; it is stopped in onDestroy, so requests
        // still pending at that point are not delivered.
        requestQueue1 = Volley.newRequestQueue(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_accueil, container, false);

        // Static so other code can reach the current home scroll view; it is overwritten each time
        // a view is created, and onDestroyView clears it only if it still points at this view's
        // scroll view.
        accueilScrollView = (NestedScrollView) view.findViewById(R.id.home_scroll_view);

        mTopImage = (ImageView) view.findViewById(R.id.home_bg_img);
        // An empty constant skips decoding and keeps the layout's image. The regex removes a data
        // URI header, so "data:image/png;base64,AAAA" becomes "AAAA", while a string without that
        // header passes unchanged. BitmapFactory.decodeByteArray returns null for bytes it cannot
        // decode, which clears the image.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            String encodedImage = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?","");
            byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mTopImage.setImageBitmap(decodedByte);
        }

        mRdpImage = (ImageView) view.findViewById(R.id.rdp_image);
        mClientImage = (ImageView) view.findViewById(R.id.client_image);
        mClientName = (TextView) view.findViewById(R.id.client_name);
        mClientDescription = (TextView) view.findViewById(R.id.client_description);
        mClientPlateforme = (TextView) view.findViewById(R.id.client_plateforme);
        mUserImage = (ImageView) view.findViewById(R.id.user_image);
        mUserBadge = (ImageView) view.findViewById(R.id.user_badge);
        mUserCompleteName = (TextView) view.findViewById(R.id.user_complete_name);
        mFonctionText = (TextView) view.findViewById(R.id.user_role);
        mTrainingsDoneText = (TextView) view.findViewById(R.id.trainings_done_text);
        // The done-percentage text switches the bottom navigation to the modules tab through
        // MainActivity's static bottomNavigationView.
        mTrainingsDoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.bottomNavigationView.setSelectedItemId(R.id.action_modules);
            }
        });
        mTrainingsToDoText = (TextView) view.findViewById(R.id.trainings_to_do_text);
        mTrainingsToDoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The to-do count opens ModulesFragment.newInstance(0) through the activity's
                // displayFragment, rather than switching tabs.
                ModulesFragment f = ModulesFragment.newInstance(0);
                ((MainActivity) getActivity()).displayFragment(f,"Modules");
            }
        });
        mObjectifOrText = (TextView) view.findViewById(R.id.trainings_to_gold_text);
        mObjectifOrText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mObjectifOr is read when the click happens, so the toast shows whatever value
                // the last stats emission stored.
                Toast objectifOrIncomplete = Toast.makeText(
                        getContext(),
                        "Encore " + mObjectifOr + " modules à réaliser pour obtenir le badge or",
                        Toast.LENGTH_LONG);

                objectifOrIncomplete.show();
            }
        });

        mProgress = (ProgressBar) view.findViewById(R.id.score_progress);

        mBattleIncomingLayout = (RelativeLayout) view.findViewById(R.id.battle_incoming_layout);
        mBattleStartedLayout = (RelativeLayout) view.findViewById(R.id.battle_started_layout);
        mBattleIncomingText = (TextView) view.findViewById(R.id.home_battle_incoming_text);
        mBattleStartedText = (TextView) view.findViewById(R.id.home_battle_started_text);
        mSeeBattleText = (ImageView) view.findViewById(R.id.see_battle_text);
        mBattleUserImage = (ImageView) view.findViewById(R.id.home_battle_started_user_image);
        mBattleRivalImage = (ImageView) view.findViewById(R.id.home_battle_started_rival_image);

        mBattleIncomingDayText = (TextView) view.findViewById(R.id.battle_incoming_day_text);
        mBattleIncomingHourText = (TextView) view.findViewById(R.id.battle_incoming_hour_text);
        mBattleIncomingMinuteText = (TextView) view.findViewById(R.id.battle_incoming_minute_text);
        mBattleIncomingSecondText = (TextView) view.findViewById(R.id.battle_incoming_second_text);

        // Scoped to this fragment, so the view model outlives view re-creation; observing with
        // getViewLifecycleOwner removes the observer when the view is destroyed, so a re-created
        // view does not stack observers.
        mBattleViewModel = new ViewModelProvider(this).get(BattleViewModel.class);

        mBattleViewModel.getAll().observe(getViewLifecycleOwner(),battles -> {

            // Stops the countdown from a previous emission so two timers never write to the same
            // texts.
            if (timer != null) {
                timer.cancel();
            }

            // Only the first battle is shown; an empty list hides both battle layouts.
            if(battles.size()> 0) {
                final Battle btl = battles.get(0);
                // Either date missing means no schedule, so both layouts are hidden and no timer
                // is started.
                if (btl.btl_debut.equals("") || btl.btl_fin.equals("")) {
                    mBattleIncomingLayout.setVisibility(View.GONE);
                    mBattleStartedLayout.setVisibility(View.GONE);
                } else {
                    // Dates are "yyyy-MM-dd HH:mm:ss" parsed in the device's default time zone. If
                    // either string fails to parse, the catch only logs it, leaving both layouts
                    // as they were.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        final Date date_debut = formatter.parse(btl.btl_debut);
                        final Date date_fin = formatter.parse(btl.btl_fin);
                        final Date date_current = new Date();

                        // Three states come from the current time. After the start and after the
                        // end, the started layout links to BattleRankingFragment. After the start
                        // but before the end, it links to BattleConsultationFragment. Before the
                        // start, the incoming layout shows a countdown. The started branch has no
                        // timer, so it moves to the ended state only on a new emission or a new
                        // view.
                        if (date_current.after(date_debut)) {
                            mBattleIncomingLayout.setVisibility(View.GONE);
                            mBattleStartedLayout.setVisibility(View.VISIBLE);

                            if (date_current.after(date_fin)) {
                                mBattleStartedText.setText("Les battles sont terminées. Consultez la liste des vainqueurs, vous y êtes peut-être !");
                                mSeeBattleText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((MainActivity) getActivity()).displayFragment(BattleRankingFragment.newInstance(btl.btl_id),"Battle");
                                    }
                                });
                            }
                            else {
                                mBattleStartedText.setText("Les battles ont commencé ! Affrontez-vous dans un duel intense. Seul le meilleur l'emportera.");
                                mSeeBattleText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((MainActivity) getActivity()).displayFragment(BattleConsultationFragment.newInstance(btl.btl_id),"Battle");
                                    }
                                });
                            }
                        } else {
                            mBattleIncomingLayout.setVisibility(View.VISIBLE);
                            mBattleStartedLayout.setVisibility(View.GONE);

                            // Splits the remaining milliseconds into fields by subtracting each
                            // larger unit. For diff = 93,784,000 ms: toDays gives 1; toHours 26
                            // minus 24 gives 2; toMinutes 1563 minus 26*60 gives 3; toSeconds
                            // 93784 minus 1563*60 gives 4. The card shows 1 d 2 h 3 min 4 s.
                            long diff = date_debut.getTime() - date_current.getTime();
                            long day = TimeUnit.MILLISECONDS.toDays(diff);
                            long hour = TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diff));
                            long minute = TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff));
                            long second = TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff));
                            long millisecond = TimeUnit.MILLISECONDS.toMillis(diff) - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(diff));

                            mBattleIncomingDayText.setText(String.valueOf(day));
                            mBattleIncomingHourText.setText(String.valueOf(hour));
                            mBattleIncomingMinuteText.setText(String.valueOf(minute));
                            mBattleIncomingSecondText.setText(String.valueOf(second));

                            // Ticks immediately and then every 1000 ms. TimerTask.run executes on
                            // the Timer's own background thread, so views are changed only inside
                            // the Runnable posted to the main looper.
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Recomputed from the current clock on every tick rather than
                                    // decremented, so a delayed tick does not drift the display.
                                    final long interval_millis = date_debut.getTime() - new Date().getTime();
                                    final long day = TimeUnit.MILLISECONDS.toDays(interval_millis);
                                    final long hour = TimeUnit.MILLISECONDS.toHours(interval_millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(interval_millis));
                                    final long minute = TimeUnit.MILLISECONDS.toMinutes(interval_millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(interval_millis));
                                    final long second = TimeUnit.MILLISECONDS.toSeconds(interval_millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(interval_millis));
                                    final long millisecond = TimeUnit.MILLISECONDS.toMillis(interval_millis) - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(interval_millis));

                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Once the start time is reached, all fields show "0"
                                            // and the timer stops; the incoming layout stays
                                            // visible until the battle list emits again or the
                                            // view is rebuilt.
                                            if (interval_millis > 0) {
                                                mBattleIncomingDayText.setText(String.valueOf(day));
                                                mBattleIncomingHourText.setText(String.valueOf(hour));
                                                mBattleIncomingMinuteText.setText(String.valueOf(minute));
                                                mBattleIncomingSecondText.setText(String.valueOf(second));
                                            } else {
                                                mBattleIncomingDayText.setText("0");
                                                mBattleIncomingHourText.setText("0");
                                                mBattleIncomingMinuteText.setText("0");
                                                mBattleIncomingSecondText.setText("0");

                                                // Reads the field when the Runnable runs, so it
                                                // cancels whichever Timer is stored in timer at that
                                                // moment.
                                                timer.cancel();
                                            }
                                        }
                                    });
                                }
                            }, 0, 1000);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // No battle at all: both layouts are hidden.
                mBattleIncomingLayout.setVisibility(View.GONE);
                mBattleStartedLayout.setVisibility(View.GONE);
            }
        });

        // SONDAGE
        mSondageLayout = (RelativeLayout) view.findViewById(R.id.sondage_layout);
        mSondageQuestion = (TextView) view.findViewById(R.id.sondage_question);
        mSondageThank = (TextView) view.findViewById(R.id.sondage_thank_text);

        // The adapter starts with an empty list and this fragment as its listener; answers arrive
        // later through submitList, and taps come back to onSelectSondageReponse.
        sondageRecyclerView = (RecyclerView) view.findViewById(R.id.sondage_reponses_list);
        sondageRecyclerView.setHasFixedSize(true);
        sondageLayoutManager = new LinearLayoutManager(getContext());
        sondageRecyclerView.setLayoutManager(sondageLayoutManager);
        mSondageAdapter = new SondageAdapter(getContext(),new ArrayList<SondageReponse>(),this);
        sondageRecyclerView.setAdapter(mSondageAdapter);
        mSondageViewModel = new ViewModelProvider(this).get(SondageViewModel.class);

        // Feature gate from the activity. Without "SONDAGE" access the answer view model is never
        // created and the card stays hidden.
        MainActivity activity = (MainActivity) requireActivity();

        if (activity.canAccess("SONDAGE")) {
            mSondageReponseViewModel = new ViewModelProvider(this).get(SondageReponseViewModel.class);
            mSondageViewModel.getAll().observe(getViewLifecycleOwner(),sondages -> {
                if(sondages.size()>0) {
                    Sondage sondage = sondages.get(0);
                    mSondage = sondages.get(0);
                    mSondageQuestion.setText(sondages.get(0).son_question);

                    // soa_id of -1 means no answer stored: selection 0 is passed and the thank
                    // text is hidden. Any other value is passed to the adapter as the selected
                    // answer, and the thank text is shown.
                    if (sondages.get(0).soa_id != -1) {
                        mSondageAdapter.setSelectedId(sondages.get(0).soa_id);
                        mSondageThank.setVisibility(View.VISIBLE);
                    } else {
                        mSondageAdapter.setSelectedId(0);
                        mSondageThank.setVisibility(View.GONE);
                    }
                    mSondageLayout.setVisibility(View.VISIBLE);
                    // Loads the answers of the first sondage by son_id into the adapter. The cast
                    // requires the delivered list to be an ArrayList at runtime, otherwise it
                    // throws ClassCastException.
                    mSondageReponseViewModel.findBySondage(sondages.get(0).son_id).observe(getViewLifecycleOwner(),sondageReponses -> {
                        mSondageAdapter.submitList((ArrayList<SondageReponse>) sondageReponses);
                    });
                } else {
                    // An empty sondage list hides the card.
                    mSondageLayout.setVisibility(View.GONE);
                }
            });
        } else {
            mSondageLayout.setVisibility(View.GONE);
        }

        // TEMPS FORT
        mTpfLayout = (RelativeLayout) view.findViewById(R.id.temps_fort_layout);
        mTpfTitle = (TextView) view.findViewById(R.id.temps_fort_title);
        mTpfDescription = (TextView) view.findViewById(R.id.temps_fort_description);
        mTpfState = (TextView) view.findViewById(R.id.temps_fort_state);
        mTpfDayText = (TextView) view.findViewById(R.id.temps_fort_day_text);
        mTpfHourText = (TextView) view.findViewById(R.id.temps_fort_hour_text);
        mTpfMinuteText = (TextView) view.findViewById(R.id.temps_fort_minute_text);
        mTpfSecondText = (TextView) view.findViewById(R.id.temps_fort_second_text);

        // Same pattern as the battle card; only the first element of the list is used.
        mTempsFortViewModel = new ViewModelProvider(this).get(TempsFortViewModel.class);

        mTempsFortViewModel.getAll().observe(getViewLifecycleOwner(),tempsForts -> {

            // Cancels the timer of the previous emission before the new state is computed, as with
            // the battle timer.
            if (timerTpf != null) {
                timerTpf.cancel();
            }

            if(tempsForts.size()> 0) {
                final TempsFort tpf = tempsForts.get(0);
                // Title and description are set before the date checks, so they are filled in even
                // when the card ends up hidden.
                mTpfTitle.setText(tpf.tft_libelle);
                mTpfDescription.setText(tpf.tpf_description);
                // Missing start or end date hides the card without starting a timer.
                if (tpf.tpf_debut.equals("") || tpf.tpf_fin.equals("")) {
                    mTpfLayout.setVisibility(View.GONE);
                } else {
                    // Same date format and default time zone as the battle dates. A ParseException
                    // is only logged, leaving the card's visibility unchanged.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        final Date date_debut = formatter.parse(tpf.tpf_debut);
                        final Date date_fin = formatter.parse(tpf.tpf_fin);
                        final Date date_current = new Date();
                        long diff;

                        // Before the start, the card counts down to tpf_debut with "Commence dans
                        // :". Between the start and the end, it counts down to tpf_fin with "Se
                        // termine dans :". After the end, the card is hidden and no timer is
                        // started.
                        if (date_current.after(date_debut)) {
                            // après la date de début

                            if (date_current.after(date_fin)) {
                                // après la date de fin
                                mTpfLayout.setVisibility(View.GONE);
                                // Even though timerTpf was already cancelled at the top of the
                                // observer, this second call is harmless because Timer.cancel does
                                // nothing on an already cancelled timer.
                                if (timerTpf != null) {
                                    timerTpf.cancel();
                                }
                            }

                            else {
                                mTpfLayout.setVisibility(View.VISIBLE);
                                mTpfState.setText("Se termine dans :");

                                // Remaining time until the end, split into fields as in the battle
                                // countdown; for example 3,723,000 ms gives 0 d 1 h 2 min 3 s.
                                diff = date_fin.getTime() - date_current.getTime();
                                final long day = TimeUnit.MILLISECONDS.toDays(diff);
                                final long hour = TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diff));
                                final long minute = TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff));
                                final long second = TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff));
                                long millisecond = TimeUnit.MILLISECONDS.toMillis(diff) - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(diff));

                                mTpfDayText.setText(String.valueOf(day));
                                mTpfHourText.setText(String.valueOf(hour));
                                mTpfMinuteText.setText(String.valueOf(minute));
                                mTpfSecondText.setText(String.valueOf(second));

                                // Replaces the field with a fresh Timer that ticks immediately and
                                // then every second until the end date.
                                timerTpf = new Timer();
                                timerTpf.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Measured against date_fin, which is captured here, so
                                        // every tick uses this emission's end date.
                                        final long interval_millis = date_fin.getTime() - new Date().getTime();
                                        final long day = TimeUnit.MILLISECONDS.toDays(interval_millis);
                                        final long hour = TimeUnit.MILLISECONDS.toHours(interval_millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(interval_millis));
                                        final long minute = TimeUnit.MILLISECONDS.toMinutes(interval_millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(interval_millis));
                                        final long second = TimeUnit.MILLISECONDS.toSeconds(interval_millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(interval_millis));
                                        final long millisecond = TimeUnit.MILLISECONDS.toMillis(interval_millis) - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(interval_millis));

                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // While time remains, the four fields are refreshed;
                                                // this Runnable executes on the main thread because
                                                // it was posted through the main looper's Handler.
                                                if (interval_millis > 0) {
                                                    mTpfDayText.setText(String.valueOf(day));
                                                    mTpfHourText.setText(String.valueOf(hour));
                                                    mTpfMinuteText.setText(String.valueOf(minute));
                                                    mTpfSecondText.setText(String.valueOf(second));
                                                } else {
                                                    mTpfDayText.setText("0");
                                                    mTpfHourText.setText("0");
                                                    mTpfMinuteText.setText("0");
                                                    mTpfSecondText.setText("0");

                                                    // When the end is reached during the "Se termine
                                                    // dans" countdown, the timer stops and the card is
                                                    // hidden, matching what a fresh evaluation after the
                                                    // end would show.
                                                    timerTpf.cancel();
                                                    mTpfLayout.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                    }
                                }, 0, 1000);
                            }
                        }
                        else {
                            // avant la date de début
                            mTpfLayout.setVisibility(View.VISIBLE);
                            // The state label tells the user that the digits count toward the
                            // start rather than the end.
                            mTpfState.setText("Commence dans :");

                            // Remaining time until the start; the same subtraction scheme as above
                            // splits it into days, hours, minutes and seconds.
                            diff = date_debut.getTime() - date_current.getTime();
                            long day = TimeUnit.MILLISECONDS.toDays(diff);
                            long hour = TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diff));
                            long minute = TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff));
                            long second = TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff));
                            long millisecond = TimeUnit.MILLISECONDS.toMillis(diff) - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(diff));

                            mTpfDayText.setText(String.valueOf(day));
                            mTpfHourText.setText(String.valueOf(hour));
                            mTpfMinuteText.setText(String.valueOf(minute));
                            mTpfSecondText.setText(String.valueOf(second));

                            // Ticks immediately and then every second toward date_debut.
                            timerTpf = new Timer();
                            timerTpf.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    final long interval_millis = date_debut.getTime() - new Date().getTime();
                                    final long day = TimeUnit.MILLISECONDS.toDays(interval_millis);
                                    final long hour = TimeUnit.MILLISECONDS.toHours(interval_millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(interval_millis));
                                    final long minute = TimeUnit.MILLISECONDS.toMinutes(interval_millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(interval_millis));
                                    final long second = TimeUnit.MILLISECONDS.toSeconds(interval_millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(interval_millis));
                                    final long millisecond = TimeUnit.MILLISECONDS.toMillis(interval_millis) - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(interval_millis));

                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Reaching the start only zeroes the fields and stops
                                            // the timer; the card keeps "Commence dans :" until
                                            // the list emits again or the view is rebuilt, which
                                            // then picks the "Se termine dans :" state.
                                            if (interval_millis > 0) {
                                                mTpfDayText.setText(String.valueOf(day));
                                                mTpfHourText.setText(String.valueOf(hour));
                                                mTpfMinuteText.setText(String.valueOf(minute));
                                                mTpfSecondText.setText(String.valueOf(second));
                                            } else {
                                                mTpfDayText.setText("0");
                                                mTpfHourText.setText("0");
                                                mTpfMinuteText.setText("0");
                                                mTpfSecondText.setText("0");

                                                timerTpf.cancel();
                                            }
                                        }
                                    });
                                }
                            }, 0, 1000);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // An empty list hides the temps fort card.
                mTpfLayout.setVisibility(View.GONE);
            }
        });

        //SPOT
        mSpotLayout = (RelativeLayout) view.findViewById(R.id.spot_layout);
        // setupWithViewPager with autoRefresh true keeps the dot tabs in step with the pager
        // adapter's page count as spots arrive.
        mCarouselViewPager = (ViewPager) view.findViewById(R.id.spot_pager);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabDots);
        tabLayout.setupWithViewPager(mCarouselViewPager, true);
        // Starts empty with this fragment as listener; a tapped spot comes back to onSelectSpot
        // with its id.
        mCarouselAdapter = new CarouselPagerAdapter(getContext(), new ArrayList<>(), this);
        mCarouselViewPager.setAdapter(mCarouselAdapter);

        mSpotViewModel = new ViewModelProvider(this).get(SpotViewModel.class);
        mSpotViewModel.getAll().observe(getViewLifecycleOwner(), spots -> {
            if (spots.size()>0){
                // Raw cast: the delivered list must be an ArrayList at runtime. The card is shown
                // only when at least one spot exists.
                mCarouselAdapter.submitList((ArrayList) spots);
                mSpotLayout.setVisibility(View.VISIBLE);
            } else {
                mSpotLayout.setVisibility(View.GONE);
            }
        });

        // LSV
        mLsvLayout = (RelativeLayout) view.findViewById(R.id.le_saviez_vous_layout);
        mLsvBgImage = (ImageView) view.findViewById(R.id.lsv_bg_image);

        mLSVViewModel = new ViewModelProvider(this).get(LSVViewModel.class);
        // Uses only the first LSV. Each emission installs a new click listener that captures that
        // emission's list, so a tap opens the lsv_id current at the time of the last emission.
        mLSVViewModel.getAll().observe(getViewLifecycleOwner(),lsvs -> {
            if(lsvs.size()>0) {
                // An empty lsv_image skips decoding, so the background keeps its layout image or
                // the bitmap from an earlier emission.
                if (!lsvs.get(0).lsv_image.equals("")) {
                    String encodedImage = lsvs.get(0).lsv_image.replaceAll("^data:image/[^;]*;base64,?","");
                    byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    mLsvBgImage.setImageBitmap(decodedByte);
                }

                mLsvLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ( (MainActivity) getActivity()).displayFragment(LSVFragment.newInstance(lsvs.get(0).lsv_id),"Le Saviez-vous");
                    }
                });

                mLsvLayout.setVisibility(View.VISIBLE);
            } else {
                // No LSV entries: the card is hidden.
                mLsvLayout.setVisibility(View.GONE);
            }
        });

        // RDP
        mRdpLayout = (RelativeLayout) view.findViewById(R.id.rdp_layout);

        MainActivity activityRDP = (MainActivity) requireActivity();

        // The press-review card is shown and clickable only with "REVUE_DE_PRESSE" access;
        // otherwise it is hidden and has no listener.
        if (activityRDP.canAccess("REVUE_DE_PRESSE")) {
            mRdpLayout.setVisibility(View.VISIBLE);
            mRdpLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    (( MainActivity) getActivity()).displayFragment(RDPFragment.newInstance(),"Revue de presse");
                }
            });
        } else {
            mRdpLayout.setVisibility(View.GONE);
        }

        // Both view models are created even without a stored user, but they are only observed when
        // user_id is non-zero.
        mUserStatViewModel = new ViewModelProvider(this).get(UserStatViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // A user_id of 0 skips the whole profile block, so the stats and identity views keep their
        // layout defaults.
        if(sharedPref.getInt("user_id",0)!=0) {
            // The user lookup is registered inside the stats observer, so user data is only
            // observed after the first stats emission. Each later stats emission registers a
            // further findById observer on the same view lifecycle.
            mUserStatViewModel.getStatForUser(sharedPref.getInt("user_id",0)).observe(getViewLifecycleOwner(), userStat -> {

                mUserViewModel.findById(sharedPref.getInt("user_id",0)).observe(getViewLifecycleOwner(), users -> {
                    if (users != null) {
                        // A cli_id of 0 skips all client fields and images, leaving the header on
                        // the Constants image.
                        if (users.cli_id != 0) {

                            mClientName.setText(users.cli_libelle);
                            mClientDescription.setText(users.cli_description);
                            mClientPlateforme.setText(users.plt_libelle);

                            // Each image field is decoded the same way as the header image: an
                            // empty string leaves the view as it was, and a data URI header is
                            // removed first.
                            if (!users.cli_image.equals("")) {
                                String encodedImage = users.cli_image.replaceAll("^data:image/[^;]*;base64,?","");
                                byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                mClientImage.setImageBitmap(decodedByte);
                            }
                            if (!users.cli_banner.equals("")) {
                                String encodedImage = users.cli_banner.replaceAll("^data:image/[^;]*;base64,?","");
                                byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                // The client banner replaces the header image set from Constants
                                // in onCreateView.
                                mTopImage.setImageBitmap(decodedByte);
                            }
                            if (!users.rdp_banner.equals("")) {
                                String encodedImage = users.rdp_banner.replaceAll("^data:image/[^;]*;base64,?","");
                                byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                mRdpImage.setImageBitmap(decodedByte);
                            }
                        }

                        // The display name is the first name followed by the last name in upper
                        // case. A null usr_lname would throw NullPointerException here.
                        mUserCompleteName.setText(users.usr_fname + " " + users.usr_lname.toUpperCase());
                        mFonctionText.setText(users.grp_libelle);

                        // One decoded bitmap is shared by the profile picture and the user side of
                        // the started-battle layout.
                        if (!users.usr_image.equals("")) {

                            String encodedImage = users.usr_image.replaceAll("^data:image/[^;]*;base64,?","");
                            byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            mUserImage.setImageBitmap(decodedByte);
                            mBattleUserImage.setImageBitmap(decodedByte);

                        } else {
                            // With no user image, both places fall back to the same person
                            // drawable.
                            mUserImage.setImageDrawable(getContext().getDrawable(R.drawable.ic_person_black));
                            mBattleUserImage.setImageDrawable(getContext().getDrawable(R.drawable.ic_person_black));
                        }

                        // A bdg_id of 0 leaves the badge view untouched. Ids 2, 3 and 4 show the
                        // bronze, argent and or drawables. Id 1 and any other value clear the
                        // badge.
                        if (users.bdg_id!=0) {

                            switch (users.bdg_id) {
                                case 1:
                                    mUserBadge.setImageDrawable(null);
                                    break;
                                case 2:
                                    mUserBadge.setImageDrawable(null);
                                    mUserBadge.setImageDrawable(getContext().getResources().getDrawable(R.drawable.badge_bronze));
                                    break;
                                case 3:
                                    mUserBadge.setImageDrawable(null);
                                    mUserBadge.setImageDrawable(getContext().getResources().getDrawable(R.drawable.badge_argent));
                                    break;
                                case 4:
                                    mUserBadge.setImageDrawable(null);
                                    mUserBadge.setImageDrawable(getContext().getResources().getDrawable(R.drawable.badge_or));
                                    break;
                                default:
                                    mUserBadge.setImageDrawable(null);
                                    break;
                            }
                        }
                    }
                });

                // A null stat row shows zeros everywhere and resets mObjectifOr, so the gold toast
                // also reports 0.
                if (userStat!=null){
                    if(userStat.nb_modules!= 0) {
                        // The percentage is computed in int arithmetic before Math.round. For 2 of
                        // 3 modules done, 200 / 3 is 66, shown as "66%". The nb_modules check
                        // above avoids division by zero when there are no modules.
                        int percent = Math.round(100 * userStat.nb_modules_done / userStat.nb_modules);
                        mTrainingsDoneText.setText(String.valueOf(percent) + "%");
                        mProgress.setProgress(percent);
                    } else {
                        mTrainingsDoneText.setText("0%");
                        mProgress.setProgress(0);
                    }
                    // Modules left is total minus done, for example 10 - 4 shows "4" done and "6"
                    // to do.
                    mTrainingsToDoText.setText(String.valueOf(userStat.nb_modules - userStat.nb_modules_done));
                    mObjectifOrText.setText(String.valueOf(userStat.objectif_or));
                    // Kept as text for the gold-goal toast, which reads it on click.
                    mObjectifOr = String.valueOf(userStat.objectif_or);
                } else {
                    mTrainingsDoneText.setText("0%");
                    mProgress.setProgress(0);
                    mTrainingsToDoText.setText("0");
                    mObjectifOrText.setText("0");
                    mObjectifOr = "0";
                }
            });
        }
        return view;
    }

    /**
     * Sends the tapped answer id to the server and only marks it selected locally after a response
     * with STATUS "OK". It requires mSondage to be set, which the sondage observer does before any
     * answers are listed.
     */
    @Override
    public void onSelectSondageReponse(final int id) {

        // Without a network the request is not queued and a dialog explains that a connection is
        // needed.
        if (((MainActivity) getActivity()).isNetworkAvailable()) {

            // A stored mode equal to "test" selects the test URL; any other value, including the
            // empty default, selects the normal URL.
            String url_envoi = sharedPref.getString("mode", "").equals("test") ? Constants.url_sondage_reponse_test : Constants.url_sondage_reponse;

            // Volley posts the form body from getParams and delivers both callbacks on the main
            // thread, so views can be changed directly in them.
            StringRequest postRequest = new StringRequest(Request.Method.POST, url_envoi,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String reponse) {
                            // An empty body, or a JSON object without "STATUS", ends silently with
                            // no selection change.
                            if (!reponse.equals("")) {
                                try {
                                    JSONObject Jreponse = new JSONObject(reponse);
                                    if (Jreponse.has("STATUS")) {
                                        // On "OK" the adapter selection, mSondage.soa_id and the
                                        // stored row are updated together; a soa_id other than -1
                                        // is what the sondage observer reads to show the thank
                                        // text.
                                        if (Jreponse.getString("STATUS").equals("OK")) {
                                            mSondageAdapter.setSelectedId(id);
                                            mSondage.soa_id = id;
                                            mSondageViewModel.update(mSondage);

                                            // Parses the returned list, but only answers whose
                                            // SON_ID equals the current mSondage.son_id are
                                            // inserted. For example, if SONDAGES holds ids 5 and 7
                                            // and mSondage.son_id is 7, only the answers of 7 are
                                            // saved, with their scores.
                                            if (Jreponse.has("SONDAGES")) {
                                                JSONArray sondages = Jreponse.getJSONArray("SONDAGES");
                                                for (int i = 0; i < sondages.length(); i++) {
                                                    JSONObject jsonSondage = (JSONObject) sondages.get(i);

                                                    Sondage sondage = new Sondage();
                                                    sondage.son_id = Integer.parseInt(jsonSondage.getString("SON_ID"));
                                                    sondage.son_libelle = jsonSondage.getString("SON_LIBELLE");
                                                    sondage.son_question = jsonSondage.getString("SON_QUESTION");
                                                    sondage.son_debut = jsonSondage.getString("SON_DEBUT");
                                                    sondage.son_fin = jsonSondage.getString("SON_FIN");

                                                    if (jsonSondage.has("SONDAGE_ANSWERS")) {
                                                        JSONArray sondageReponses = jsonSondage.getJSONArray("SONDAGE_ANSWERS");
                                                        for (int j = 0; j < sondageReponses.length(); j++) {
                                                            JSONObject jsonReponses = (JSONObject) sondageReponses.get(j);
                                                            if (mSondage.son_id == Integer.parseInt(jsonSondage.getString("SON_ID"))) {
                                                                SondageReponse sondageReponse = new SondageReponse();
                                                                sondageReponse.soa_id = Integer.parseInt(jsonReponses.getString("SOA_ID"));
                                                                sondageReponse.son_id = Integer.parseInt(jsonSondage.getString("SON_ID"));
                                                                sondageReponse.soa_libelle = jsonReponses.getString("SOA_LIBELLE");
                                                                sondageReponse.soa_score = Integer.parseInt(jsonReponses.getString("SOA_SCORE"));
                                                                mSondageReponseViewModel.insert(sondageReponse);
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Redraws every row so the new selected id, and any
                                            // scores rebound by the adapter, are displayed.
                                            mSondageAdapter.notifyDataSetChanged();
                                        } else {
                                            // Any STATUS other than "OK" shows a generic retry
                                            // dialog and leaves the selection unchanged.
                                            AlertDialog.Builder builder2 = new AlertDialog.Builder(getContext());
                                            builder2.setMessage("Une erreur est survenue, veuillez réessayer.")
                                                    .setCancelable(true)
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                        }
                                                    });
                                            AlertDialog alert12 = builder2.create();

                                            alert12.show();

                                        }
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON or a missing key is logged and shown with the
                                    // same retry dialog.
                                    e.printStackTrace();
                                    AlertDialog.Builder builder2 = new AlertDialog.Builder(getContext());
                                    builder2.setMessage("Une erreur est survenue, veuillez réessayer.")
                                            .setCancelable(true)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                }
                                            });
                                    AlertDialog alert12 = builder2.create();

                                    alert12.show();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Network and HTTP errors are only logged; the user sees no message and
                        // the selection stays as it was.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.i("VOLLEY ERROR", error.toString());
                        }
                    }) {
                // Volley calls this when it builds the request body, so it uses the user_id and
                // mSondage.son_id current at send time together with the tapped id.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", String.valueOf(sharedPref.getInt("user_id",0)));
                    params.put("son_id", String.valueOf(mSondage.son_id));
                    params.put("soa_id", String.valueOf(id));
                    return params;
                }
            };
            // The request is dispatched asynchronously; this method returns before any response
            // arrives.
            requestQueue1.add(postRequest);
        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
            builder1.setMessage("Vous devez être connecté à internet pour pouvoir répondre au sondage.")
                    .setCancelable(true)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the home item in the bottom navigation and re-enables the activity's swipe refresh
        // each time this screen returns to the foreground.
        MainActivity.setBottomItemSelected(R.id.action_accueil);
        ((MainActivity) requireActivity()).enableSwipeRefresh();
    }

    @Override
    public void onDestroyView() {
        // Both timers post updates to views of this view, so they are cancelled before the view
        // goes away.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTpf != null) {
            timerTpf.cancel();
        }
        // Another instance may already have replaced the static reference, so it is cleared only
        // if it still points at this view's scroll view.
        if (getView() != null && accueilScrollView == getView().findViewById(R.id.home_scroll_view)) {
            accueilScrollView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the queue created in onCreate; a response that has not been delivered yet will not
        // reach the sondage callbacks.
        if (requestQueue1 != null) {
            requestQueue1.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onSelectSpot(int id) {
        // Opens the detail screen for the spot whose id the carousel adapter passed back.
        SpotFragment f = SpotFragment.newInstance(id);
        ((MainActivity) getActivity()).displayFragment(f,"Spot");
    }
}
