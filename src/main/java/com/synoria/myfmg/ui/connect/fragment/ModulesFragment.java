/*
 * Lists learning modules in a two-column grid and narrows them with a search box and a panel of
 * checkboxes. The fragment is created with a category number, where 0 selects the to-do list and
 * any other value selects a category. Each change to the search text or to any checkbox calls
 * executeModuleQuery, which turns the current widget state into filter lists, asks ModuleViewModel
 * once for matching modules and hands the result to ModuleAdapter. The adapter reports like
 * changes back through onUpdateLikeModule, which posts the like to the server with Volley and
 * saves the module locally. The user id and mode come from the "profil" shared preferences.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.ModuleAdapter;
import com.synoria.myfmg.ui.connect.model.Module;
import com.synoria.myfmg.ui.connect.model.ProduitCategorie;
import com.synoria.myfmg.ui.connect.viewmodel.ModuleViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitCategorieViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ModulesFragment extends Fragment implements ModuleAdapter.EventListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Static, so it can be reached without an instance of this fragment; it is set in onCreateView
     * and cleared in onDestroyView.
     */
    public static NestedScrollView modulesScrollView;

    private String mParam1;
    private String mParam2;

    /**
     * 0 selects findToDo; any other value is passed as the category to findByFilters.
     */
    private int selectedCategory;

    private ImageView mTopImage;
    private TextView mNothingText;

    private SearchView mSearch;
    /**
     * Starts empty, so the first query, which runs before the user types anything, uses the
     * pattern "%%".
     */
    private String mSearchText = "";

    private RelativeLayout mFiltresLayout;
    private LinearLayout mFiltresArea;
    private CheckBox mCbxDownloaded,mCbxCompleted,mCbxTodo,mCbxArchived,mCbxLiked,mCbx0,mCbx1,mCbx2,mCbx3,mCbx4;

    /**
     * "profil" preferences: user_id, where 0 or absent means the like request is not sent, and
     * mode, where "test" selects the test endpoint.
     */
    public SharedPreferences sharedPref;
    /**
     * Volley queue owned by this fragment, created in onCreate and stopped in onDestroy.
     */
    private RequestQueue requestQueue1;

    private List<ProduitCategorie> categoriesList;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ModuleAdapter mAdapter;

    private ProduitCategorieViewModel mProduitCategorieViewModel;

    public ModulesFragment() {
        // Required empty public constructor
    }


    /**
     * Only the category goes into the arguments; without arguments selectedCategory stays 0, which
     * is the to-do list.
     */
    public static ModulesFragment newInstance(int param1) {
        ModulesFragment fragment = new ModulesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedCategory = getArguments().getInt(ARG_PARAM1);
        }

        sharedPref = getContext().getSharedPreferences(
                "profil", Context.MODE_PRIVATE);

        // One queue per fragment instance, so every like request from this screen goes through the
        // same queue that onDestroy stops.
        requestQueue1 = Volley.newRequestQueue(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.connect_fragment_modules, container, false);

        mTopImage = (ImageView) rootView.findViewById(R.id.home_bg_img);
        if(!Constants.TOP_IMAGE_BASE64.equals("")){
            String base64Img = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?","");
            byte[] decodedString = Base64.decode(base64Img, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            mTopImage.setImageBitmap(decodedByte);
        }

        modulesScrollView = (NestedScrollView) rootView.findViewById(R.id.modules_scrollview);
        mNothingText = (TextView) rootView.findViewById(R.id.modules_nothing_text);

        mSearch = (SearchView) rootView.findViewById(R.id.modules_search_view);

        // Both submitting and every text change rerun the query, so the list follows each
        // keystroke.
        mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mSearchText = query;
                executeModuleQuery();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mSearchText = newText;
                executeModuleQuery();
                return true;
            }
        });

        mFiltresLayout = (RelativeLayout) rootView.findViewById(R.id.filtres_layout);
        mFiltresArea = (LinearLayout) rootView.findViewById(R.id.filtres_area);

        // Tapping the filter header toggles the checkbox panel between shown and gone; the
        // checkboxes keep their state while hidden, so their filters still apply.
        mFiltresLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFiltresArea.getVisibility() == View.GONE){
                    mFiltresArea.setVisibility(View.VISIBLE);
                } else {
                    mFiltresArea.setVisibility(View.GONE);
                }
            }
        });

        // Each checkbox listener only reruns executeModuleQuery, which reads the state of every
        // box itself, so it does not matter which box changed.
        mCbxDownloaded = (CheckBox) rootView.findViewById(R.id.modules_downloaded_checkbox);
        mCbxDownloaded.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                executeModuleQuery();
            }
        });

        mCbxCompleted = (CheckBox) rootView.findViewById(R.id.modules_completed_checkbox);
        mCbxCompleted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                executeModuleQuery();
            }
        });

        mCbxTodo = (CheckBox) rootView.findViewById(R.id.modules_todo_checkbox);
        mCbxTodo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                executeModuleQuery();
            }
        });

        mCbxArchived = (CheckBox) rootView.findViewById(R.id.modules_archived_checkbox);
        mCbxArchived.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                executeModuleQuery();
            }
        });

        mCbxLiked = (CheckBox) rootView.findViewById(R.id.modules_liked_checkbox);
        mCbxLiked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                executeModuleQuery();
            }
        });

        mCbx0 = (CheckBox) rootView.findViewById(R.id.modules_star_0_checkbox);
        mCbx0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                executeModuleQuery();
            }
        });

        mCbx1 = (CheckBox) rootView.findViewById(R.id.modules_star_1_checkbox);
        mCbx1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                executeModuleQuery();
            }
        });

        mCbx2 = (CheckBox) rootView.findViewById(R.id.modules_star_2_checkbox);
        mCbx2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                executeModuleQuery();
            }
        });

        mCbx3 = (CheckBox) rootView.findViewById(R.id.modules_star_3_checkbox);
        mCbx3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                executeModuleQuery();
            }
        });

        mCbx4 = (CheckBox) rootView.findViewById(R.id.modules_star_4_checkbox);
        mCbx4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                executeModuleQuery();
            }
        });

        recyclerView = rootView.findViewById(R.id.modules_list_view);

        // A fixed size lets the RecyclerView skip remeasuring itself when the adapter contents
        // change; the grid lays items out in two columns.
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(layoutManager);

        mModuleViewModel = new ViewModelProvider(this).get(ModuleViewModel.class);
        mProduitViewModel = new ViewModelProvider(this).get(ProduitViewModel.class);

        // The adapter starts with an empty list and receives its data from executeModuleQuery;
        // passing this registers the fragment as the adapter's EventListener for like changes.
        mAdapter = new ModuleAdapter(getContext(),new ArrayList<Module>(),mProduitViewModel,getViewLifecycleOwner(),this);

        recyclerView.setAdapter(mAdapter);

        // The first query runs only after every checkbox and the search view are bound, because
        // executeModuleQuery reads all of them.
        executeModuleQuery();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // requireNonNull throws when the fragment is detached, and the cast fails if the host is
        // not MainActivity.
        MainActivity.setBottomItemSelected(R.id.action_modules);
        ((MainActivity) Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }

    @Override
    public void onDestroyView() {
        // Only clear the shared reference if it still points into this fragment's view.
        if (getView() != null && modulesScrollView == getView().findViewById(R.id.modules_scrollview)) {
            modulesScrollView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        requestQueue1.stop();
        super.onDestroy();
    }

    /**************************************************************************
     * Executes modules query
     *************************************************************************/

    private ModuleViewModel mModuleViewModel;
    private ProduitViewModel mProduitViewModel;

    /**
     * Builds one filter list per checkbox group plus a wildcard search pattern, then picks the
     * data source from selectedCategory. Each call observes a new LiveData and removes that
     * observer after the first list, so the grid shows one snapshot per call rather than live
     * updates. An IllegalStateException while querying or observing is printed, and the grid keeps
     * what it showed before.
     */
    private void executeModuleQuery(){

        String base_search = "";
        if(!mSearchText.equals("")){
            base_search = mSearchText;
        }

        // Wraps the text in % signs: "eau" gives "%eau%", and an empty search gives "%%".
        final String search = "%" + base_search + "%";

        // With no star box checked, this list stays empty. Otherwise it holds the ratings whose
        // boxes are unchecked: only 4 checked gives [0, 1, 2, 3], and 1 and 3 checked gives [0, 2,
        // 4].
        ArrayList<Integer> ratings = new ArrayList<>();
        if (mCbx0.isChecked() || mCbx1.isChecked() || mCbx2.isChecked() || mCbx3.isChecked() || mCbx4.isChecked()){
            if (!mCbx0.isChecked()) {
                ratings.add(0);
            }
            if (!mCbx1.isChecked()) {
                ratings.add(1);
            }
            if (!mCbx2.isChecked()) {
                ratings.add(2);
            }
            if (!mCbx3.isChecked()) {
                ratings.add(3);
            }
            if (!mCbx4.isChecked()) {
                ratings.add(4);
            }
        }

        // Completed alone adds "n", to-do alone adds "y", and both or neither leave the list
        // empty.
        ArrayList<String> completed = new ArrayList<>();
        if(mCbxCompleted.isChecked() && mCbxTodo.isChecked()){
            // Both of them checked: no filter
        } else {
            // One of them is checked
            if(mCbxCompleted.isChecked() || mCbxTodo.isChecked()){

                if(mCbxCompleted.isChecked()){
                    completed.add("n");
                } else {
                    if(mCbxTodo.isChecked()){
                        completed.add("y");
                    }
                }
            }
        }

        // Checked adds "n"; unchecked leaves the list empty.
        ArrayList<String> liked = new ArrayList<>();
        if(mCbxLiked.isChecked()) {
            liked.add("n");
        }

        // Checked adds 0; unchecked leaves the list empty.
        ArrayList<Integer> downloaded = new ArrayList<>();
        if(mCbxDownloaded.isChecked()){
            downloaded.add(0);
        }

        // Unlike the other lists, this one always holds exactly one value: 0 when the box is
        // checked and 1 when it is not.
        ArrayList<Integer> archived = new ArrayList<>();
        if(mCbxArchived.isChecked()) {
            archived.add(0);
        } else {
            archived.add(1);
        }

        try {

            LiveData<List<Module>> dataSource;
            // Category 0 ignores the search text and every filter list built above.
            switch(selectedCategory) {
                // A faire
                case 0:
                    dataSource = mModuleViewModel.findToDo();
                    break;
                // Autres categories
                default:
                    dataSource = mModuleViewModel.findByFilters(selectedCategory,search,ratings,completed,liked,downloaded,archived);
                    break;
            }
            dataSource.observe(getViewLifecycleOwner(), modulesWithMpsList -> {
                // An empty result hides the grid and shows the nothing text without clearing the
                // adapter, so the previous items stay hidden until a non-empty result arrives.
                if(modulesWithMpsList.size() > 0) {
                    mNothingText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    mAdapter.submitList((ArrayList<Module>) modulesWithMpsList);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    mNothingText.setVisibility(View.VISIBLE);
                }

                // Removing the observer after the first value means later emissions from this
                // source, such as those caused by the like update, do not refill the grid.
                dataSource.removeObservers(getViewLifecycleOwner());
            });

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**************************************************************************
     * Handles like/dislikes
     *************************************************************************/

    @Override
    public void onUpdateLikeModule(Module mod) {

        // The server call is made only when a user_id is stored; the local update at the end runs
        // in every case, whether or not the request is sent or succeeds.
        if (sharedPref.getInt("user_id", 0) != 0) {

            String urlLike = Constants.url_like_module;
            // Mode "test" switches to the test URL; any other or missing mode keeps the normal
            // one.
            if (sharedPref.getString("mode", "").equals("test")) {
                urlLike = Constants.url_like_module_test;
            }

            StringRequest strReq = new StringRequest(Request.Method.POST, urlLike,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            if (!response.equals("")) {
                                try {
                                    JSONObject jObj = new JSONObject(response);
                                    if (jObj.has("STATUS")) {
                                        String status = jObj.getString("STATUS");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures are only logged; the local save done below is not undone.
                    Log.i("VOLLEY ERROR", error.toString());

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    // Volley calls getParams when it builds the request body, so user_id and
                    // mod.usm_like are read at send time rather than when the request is queued.
                    Map<String, String> params = new HashMap<>();

                    params.put("id", String.valueOf(sharedPref.getInt("user_id", 0)));
                    params.put("mod_id", String.valueOf(mod.mod_id));
                    params.put("like", mod.usm_like);

                    return params;
                }
            };
            requestQueue1.add(strReq);
        }

        // Saves the module locally right after queuing the request, without waiting for the
        // server's answer.
        mModuleViewModel.update(mod);
    }

}
