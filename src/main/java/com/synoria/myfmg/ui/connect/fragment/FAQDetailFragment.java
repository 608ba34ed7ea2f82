package com.synoria.myfmg.ui.connect.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.FAQAdapter;
import com.synoria.myfmg.ui.connect.viewmodel.FAQViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FAQDetailFragment#newInstance} factory
 * method to
 * create an instance of this fragment.
 */
public class FAQDetailFragment extends Fragment
{

    /**
     * Under this key newInstance stores the category id, which is restored with the arguments when
     * the fragment is recreated.
     */
    private static final String ARG_PARAM1 = "param1";
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private FAQAdapter mAdapter;
    private FAQViewModel mFAQViewModel;


    private int fac_id;
    private ImageView mTopImage;

    public FAQDetailFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FAQDetailFragment.
     */
    public static FAQDetailFragment newInstance(int fac_id)
    {

        FAQDetailFragment fragment = new FAQDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, fac_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getInt returns 0 for a missing key, so fac_id is 0 when the fragment is built without
        // newInstance.
        if (getArguments() != null)
        {
            fac_id = getArguments().getInt(ARG_PARAM1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        // Inflate the layout for this fragment
        View   view = inflater.inflate(R.layout.connect_fragment_faq_detail, container, false);
        // Set the top image
        mTopImage = view.findViewById(R.id.home_bg_img);
        // This follows the same rule as the other screens: an empty constant keeps the layout
        // image, and any data-URI header is removed before decoding.
        if (!Constants.TOP_IMAGE_BASE64.equals(""))
        {
            // Decode here the Base 64 and replace the ImageView source
            byte[] imageBytes = Base64.decode(Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?",
                                                                                    ""), Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            mTopImage.setImageBitmap(decodedImage);
        }

        // Get the RecyclerView
        recyclerView = view.findViewById(R.id.faq_list_view);
        // Updates to the list never change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this.getContext());
        // Set the LayoutManager
        recyclerView.setLayoutManager(layoutManager);
        // set the adapter
        mAdapter = new FAQAdapter(this.getContext(), new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // initialising ViewModel
        mFAQViewModel = new ViewModelProvider(this).get(FAQViewModel.class);
        // Observing the FAQ list of this Categorie. Dispatch the modifications (ADD/UPDATE/DELETE) on the adapter
        mFAQViewModel.getAllForCategory(fac_id).observe(getViewLifecycleOwner(), faqs ->
        {
            // An empty result simply shows an empty list, since this screen has no placeholder
            // text.
            mAdapter.submitList((ArrayList) faqs);
        });
        return view;
    }

    @Override
    public void onResume()
    {
        // Swipe refresh is re-enabled whenever this screen resumes. The host must be MainActivity.
        super.onResume();
        ((MainActivity)Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }


}
