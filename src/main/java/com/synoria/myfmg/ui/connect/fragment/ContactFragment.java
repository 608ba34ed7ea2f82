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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.ContactAdapter;
import com.synoria.myfmg.ui.connect.viewmodel.ContactViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ContactFragment#newInstance} factory
 * method to
 * create an instance of this fragment.
 */
public class ContactFragment extends Fragment implements ContactAdapter.EventListener
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ContactAdapter mAdapter;
    private ContactViewModel mContactViewModel;

    private String mParam1;
    private String mParam2;
    private TextView mNothingText;
    private ImageView mTopImage;

    public ContactFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ContactFragment.
     */
    public static ContactFragment newInstance()
    {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // newInstance() stores an empty bundle, so both getString calls return null here; neither
        // parameter is read anywhere else in this class.
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View   view = inflater.inflate(R.layout.connect_fragment_contact, container, false);
        // Set the top image
        mTopImage = view.findViewById(R.id.home_bg_img);
        // An empty constant keeps the image set in the layout. Otherwise a leading header such as
        // "data:image/png;base64," is stripped first, because Base64.decode accepts only the
        // encoded payload.
        if (!Constants.TOP_IMAGE_BASE64.equals(""))
        {
            // Decode here the Base 64 and replace the ImageView source
            byte[] imageBytes = Base64.decode(Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?",
                                                                                    ""), Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a decodable image, and
            // setImageBitmap(null) then leaves the view blank.
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            mTopImage.setImageBitmap(decodedImage);
        }
        // Get the Nothing To Display when no contact found
        mNothingText = view.findViewById(R.id.contact_nothing_text);
        // Get the RecyclerView
        recyclerView = view.findViewById(R.id.contact_list_view);
        // List changes do not resize the RecyclerView itself, so it can skip relaying out its own
        // bounds on each update.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this.getContext());
        // Set the LayoutManager
        recyclerView.setLayoutManager(layoutManager);
        // set the adapter
        mAdapter = new ContactAdapter(this.getContext(), new ArrayList<>(), this);
        // The adapter starts empty. The observer below fills it and is tied to the view lifecycle,
        // so it stops when the view is destroyed and is registered again with each new view.
        recyclerView.setAdapter(mAdapter);
        // initialising ViewModel
        mContactViewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        // Observing the Contact list. Dispatch the modifications (ADD/UPDATE/DELETE) on the adapter
        mContactViewModel.getAll().observe(getViewLifecycleOwner(), contacts ->
        {
            // An empty list swaps in the placeholder text without resubmitting, so the adapter
            // keeps its previous items while hidden. Both branches set both views, so any order of
            // updates ends in a consistent state.
            if (contacts.size() > 0)
            {
                mNothingText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList((ArrayList) contacts);
            }
            else
            {
                recyclerView.setVisibility(View.GONE);
                mNothingText.setVisibility(View.VISIBLE);
            }
        });

        return view;
    }

    /**
     * Swipe refresh is re-enabled every time this screen becomes visible. The host must be
     * MainActivity, and requireNonNull fails at once if the fragment is detached.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        ((MainActivity) Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }

    /**
     * The adapter calls this with the tapped contact's id. The detail fragment replaces this one
     * under the title "Contact".
     */
    @Override
    public void onSelectContact(int ctc_id)
    {
        ((MainActivity)getActivity()).displayFragment(ContactDetailFragment.newInstance(ctc_id),"Contact");
    }


}
