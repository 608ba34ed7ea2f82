/*
 * Shows the result of a finished module quiz. The fragment receives a module id and a JSON recap
 * string through its arguments, fills four star icons and several point counters from the recap,
 * and stores the recap's note on the module record. onCreate reads the arguments. onCreateView
 * binds the views with every star empty, then waits for the module to load from ModuleViewModel
 * before getRecap runs, because getRecap needs both the bound views and the loaded Module. The top
 * banner is drawn from a shared base64 image whenever one is set.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.Module;
import com.synoria.myfmg.ui.connect.viewmodel.ModuleViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleQuizRecapFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ModuleViewModel mModuleViewModel;

    /**
     * Module id read from the "param1" argument; findById uses it to load the record that receives
     * the note.
     */
    private int mod_id;
    private Module mModule;

    private ImageView mTopImage;

    private ImageView note1,note2,note3,note4;
    private TextView mSuiviPointsText,mTauxText,mPointsAcquisText,mPointsRapiditeText,mConsecutifsText,mTotalText;

    /**
     * Server reply read from the "param2" argument, expected to hold STATUS and RECAP keys; an
     * empty string makes getRecap do nothing.
     */
    private String json_recap;

    public ModuleQuizRecapFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes mod_id and param2 becomes json_recap; keeping them in the arguments Bundle
     * lets onCreate read them again when the fragment is recreated.
     */
    public static ModuleQuizRecapFragment newInstance(int param1,String param2) {
        ModuleQuizRecapFragment fragment = new ModuleQuizRecapFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2,param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mod_id = getArguments().getInt(ARG_PARAM1);
            json_recap = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.connect_fragment_module_quiz_recap, container, false);

        mTopImage = (ImageView) rootView.findViewById(R.id.home_bg_img);
        // An empty TOP_IMAGE_BASE64 leaves the image defined by the layout in place.
        if(!Constants.TOP_IMAGE_BASE64.equals("")){
            // Strips a data URI header such as "data:image/png;base64," so only the payload
            // reaches the decoder; a string without that header passes through unchanged.
            String base64Img = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?","");
            byte[] decodedString = Base64.decode(base64Img, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            mTopImage.setImageBitmap(decodedByte);
        }

        note1 = (ImageView) rootView.findViewById(R.id.module_detail_star_1);
        note2 = (ImageView) rootView.findViewById(R.id.module_detail_star_2);
        note3 = (ImageView) rootView.findViewById(R.id.module_detail_star_3);
        note4 = (ImageView) rootView.findViewById(R.id.module_detail_star_4);
        mSuiviPointsText = (TextView) rootView.findViewById(R.id.module_suivi_points_text);
        mTauxText = (TextView) rootView.findViewById(R.id.module_taux_text);
        mPointsAcquisText = (TextView) rootView.findViewById(R.id.module_points_acquis_text);
        mPointsRapiditeText = (TextView) rootView.findViewById(R.id.module_points_rapidite_text);
        mConsecutifsText = (TextView) rootView.findViewById(R.id.module_consecutifs_text);
        mTotalText = (TextView) rootView.findViewById(R.id.module_total_text);

        // Every star starts unfilled because getRecap only fills stars and never clears them, so
        // this reset is the baseline for notes below 4.
        note1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black));
        note2.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black));
        note3.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black));
        note4.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black));

        mModuleViewModel = new ViewModelProvider(this).get(ModuleViewModel.class);

        // The recap is applied inside the observer because it writes usm_note onto the loaded
        // Module. That write makes the LiveData emit again, so the observer removes itself after
        // the first value.
        final LiveData<Module> data = mModuleViewModel.findById(mod_id);
        data.observe(getViewLifecycleOwner(), module -> {
            mModule = module;
            getRecap();
            data.removeObservers(getViewLifecycleOwner());
        });

        return rootView;
    }

    /**
     * Fills the views only when json_recap parses, STATUS is "OK" and a RECAP object is present;
     * any other status or a missing key leaves the screen at its defaults. A JSONException from
     * malformed text or a missing RECAP field is printed and swallowed, so views set before the
     * failure keep their new text. It must run after onCreateView has bound the views and mModule
     * has loaded, which is why only the observer calls it.
     */
    private void getRecap(){
        if(!json_recap.equals("")){
            try {
                JSONObject jObj = new JSONObject(json_recap);
                if (jObj.has("STATUS")) {
                    String status = jObj.getString("STATUS");
                    if(status.equals("OK")){
                        if(jObj.has("RECAP")){

                            JSONObject recap = jObj.getJSONObject("RECAP");

                            // check notes
                            int usm_note = Integer.parseInt(recap.getString("USM_NOTE"));
                            switch(usm_note) {
                                case 4:
                                    note1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                                    note2.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                                    note3.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                                    note4.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                                    break;
                                case 3:
                                    note1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                                    note2.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                                    note3.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                                    break;
                                case 2:
                                    note1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                                    note2.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                                    break;
                                case 1:
                                    note1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                                    break;
                            }

                            // Values are shown exactly as the server sent them; for example,
                            // MOD_SUIVI_POINTS "20" displays "+ 20 points". mPointsRapiditeText is
                            // not written here and keeps its layout text.
                            mSuiviPointsText.setText("+ " + recap.getString("MOD_SUIVI_POINTS") + " points");
                            mTauxText.setText(recap.getString("TAUX_CORRECT"));
                            mPointsAcquisText.setText("+ " + recap.getString("PTS_ACQUIS") + " points");
                            mConsecutifsText.setText(recap.getString("NB_CONSECUTIFS"));
                            mTotalText.setText("+ " + recap.getString("TOTAL") + " points");

                            // The note is saved last, so it is stored only when every field above
                            // was read without error; this update is what makes the observed
                            // LiveData emit again.
                            mModule.usm_note = usm_note;
                            mModuleViewModel.update(mModule);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
