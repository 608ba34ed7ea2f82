/*
 * Builds the main menu as a three-column grid of AppMenuItem tiles, each with an icon, a title and
 * a click listener that asks MainActivity to display another fragment. The expert, contact and
 * library tiles are always added. The other tiles appear only when MainActivity.canAccess grants
 * the matching right, and tiles keep the order they are added in. It also observes every
 * ProduitMarque row to remember a single brand id, which the Argumentaire tile uses to choose its
 * target, and it shows the app version under the grid. onResume highlights the menu entry in the
 * bottom navigation and turns swipe refresh off.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.happitraining.fragment.ParoleExpertFragment;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.MenuAdapter;
import com.synoria.myfmg.ui.connect.model.AppMenuItem;
import com.synoria.myfmg.ui.connect.model.ProduitMarque;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitMarqueViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MenuFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private MenuAdapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Opened on the "profil" preferences file in onCreate.
     */
    public SharedPreferences sharedPref;

    private ProduitMarqueViewModel mProduitMarqueViewModel;
    /**
     * 0 means no single brand is known. The brand observer sets it, and the Argumentaire listener
     * reads it at click time, so an emission that arrives after the grid is built still counts.
     */
    private int marque_id = 0;

    private ImageView mTopImage;
    private TextView mVersionText;

    /**
     * The bundle is empty, so onCreate reads null for both params.
     */
    public static MenuFragment newInstance() {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // getActivity() is non-null here because onCreate runs after the fragment is attached.
        sharedPref = getActivity().getSharedPreferences("profil", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_menu, container, false);

        mTopImage = (ImageView)view.findViewById(R.id.home_bg_img);
        if(!Constants.TOP_IMAGE_BASE64.equals("")) {
            String base64String = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            mTopImage.setImageBitmap(decodedByte);
        }

        // Setup Recycler View
        recyclerView = (RecyclerView)view.findViewById(R.id.menu_list_view);
        // Tells RecyclerView that changes to the content do not change its own size, so it can
        // skip re-measuring itself.
        recyclerView.setHasFixedSize(true);

        // Three columns. With every right granted there are nine tiles in three full rows; with
        // none there are three tiles (experts, contacts, library) in one row.
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        mVersionText = (TextView)view.findViewById(R.id.version_text);

        mProduitMarqueViewModel = new ViewModelProvider(this).get(ProduitMarqueViewModel.class);

        mProduitMarqueViewModel.getAll().observe(getViewLifecycleOwner(), new Observer<List<ProduitMarque>>() {
            @Override
            public void onChanged(List<ProduitMarque> list) {
                // Only exactly one brand sets marque_id, and the loop then runs once; with zero or
                // several brands the field keeps its previous value. A null list throws here.
                if(Objects.requireNonNull(list).size() == 1) {
                    for (ProduitMarque pma : list) {
                        marque_id = pma.pma_id;
                    }
                }
            }
        });

        ArrayList<AppMenuItem> items = new ArrayList<>();

        AppMenuItem expert = new AppMenuItem();
        expert.icon = getContext().getDrawable(R.drawable.ic_expert);
        expert.title = "Paroles d'experts";
        expert.listener = new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                ((MainActivity)getActivity()).displayFragment(ParoleExpertFragment.newInstance(), "Paroles d'experts");
            }
        };

        items.add(expert);

        // Rights are checked once while the view is built, so a change in rights only shows after
        // the view is recreated.
        if(((MainActivity)Objects.requireNonNull(getActivity())).canAccess("ARGUMENTAIRE")) {
            AppMenuItem argumentaire = new AppMenuItem();

            argumentaire.icon = getContext().getDrawable(R.drawable.ic_argu);
            argumentaire.title = "Argumentaire";
            argumentaire.listener = new View.OnClickListener() {
                @Override
                public void onClick(View b) {
                    // With a known brand it opens that brand's argumentaires directly; otherwise
                    // it opens ProduitArgumentaireMarqueFragment with no id.
                    if(marque_id != 0) {
                        ((MainActivity)getActivity()).displayFragment(ProduitArgumentaireFragment.newInstance(marque_id), "Argumentaires");
                    } else {
                        ((MainActivity)getActivity()).displayFragment(ProduitArgumentaireMarqueFragment.newInstance(), "Argumentaires");
                    }
                }
            };

            items.add(argumentaire);
        }
        if(((MainActivity)Objects.requireNonNull(getActivity())).canAccess("STATEMENT")) {
            AppMenuItem statement = new AppMenuItem();

            statement.icon = getContext().getDrawable(R.drawable.ic_communication);
            statement.title = "Statements officiels";
            statement.listener = new View.OnClickListener() {
                @Override
                public void onClick(View b) {
                    ((MainActivity)getActivity()).displayFragment(CommunicationFragment.newInstance(), "Communication");
                }
            };

            items.add(statement);
        }

        // The RESEAUX right controls two tiles: social networks and the client site.
        if(((MainActivity)Objects.requireNonNull(getActivity())).canAccess("RESEAUX")) {
            AppMenuItem social = new AppMenuItem();

            social.icon = getContext().getDrawable(R.drawable.ic_social_media);
            social.title = "Réseaux sociaux";
            social.listener = new View.OnClickListener() {
                @Override
                public void onClick(View b) {
                    ((MainActivity)getActivity()).displayFragment(SocialsFragment.newInstance(), "Réseaux sociaux");
                }
            };

            items.add(social);

            AppMenuItem site = new AppMenuItem();

            site.icon = getContext().getDrawable(R.drawable.ic_site);
            site.title = "Site client";
            site.listener = new View.OnClickListener() {
                @Override
                public void onClick(View b) {
                    ((MainActivity)getActivity()).displayFragment(WebViewFragment.newInstance(Constants.CLIENT_URL), "Site client");
                }
            };

            items.add(site);
        }

        AppMenuItem contact = new AppMenuItem();
        contact.icon = getContext().getDrawable(R.drawable.ic_contact);
        contact.title = "Contacts";
        contact.listener = new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                ((MainActivity)getActivity()).displayFragment(ContactFragment.newInstance(), "Contacts");
            }
        };

        items.add(contact);

        if(((MainActivity)Objects.requireNonNull(getActivity())).canAccess("FAQ")) {
            AppMenuItem faq = new AppMenuItem();

            faq.icon = getContext().getDrawable(R.drawable.ic_faq);
            faq.title = "FAQ";
            faq.listener = new View.OnClickListener() {
                @Override
                public void onClick(View b) {
                    ((MainActivity) getActivity()).displayFragment(FAQFragment.newInstance(), "FAQ");
                }
            };

            items.add(faq);
        }

        if(((MainActivity)Objects.requireNonNull(getActivity())).canAccess("MESSAGERIE")) {
            AppMenuItem assistance = new AppMenuItem();

            assistance.icon = getContext().getDrawable(R.drawable.ic_assistance);
            assistance.title = "Assistance";
            assistance.listener = new View.OnClickListener() {
                @Override
                public void onClick(View b) {
                    ((MainActivity)getActivity()).displayFragment(MessagerieFragment.newInstance(), "Assistance");
                }
            };

            items.add(assistance);
        }

        // Always added, and it uses the same ic_argu icon as the Argumentaire tile.
        AppMenuItem imageV = new AppMenuItem();
        imageV.icon = getContext().getDrawable(R.drawable.ic_argu);
        imageV.title = "Bibliothèque";
        imageV.listener = new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                ((MainActivity)getActivity()).displayFragment(
                        WebViewFragment.newInstance(Constants.url_bibliotheque),
                        "Bibliothèque"
                );
            }
        };

        items.add(imageV);

        // specify an adapter
        mAdapter = new MenuAdapter(getContext(), items);
        recyclerView.setAdapter(mAdapter);

        try {
            // Reads versionName of this app's own package. If the package manager throws
            // NameNotFoundException, the stack trace is printed and the layout's default text
            // stays.
            String version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0 ).versionName;
            mVersionText.setText("Version " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Static call, so it updates the bottom navigation without going through this fragment's
        // activity reference.
        MainActivity.setBottomItemSelected(R.id.action_menu);
        ((MainActivity)Objects.requireNonNull(getActivity())).disableSwipeRefresh();
    }
}
