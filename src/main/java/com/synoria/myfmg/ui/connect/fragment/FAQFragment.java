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
import com.synoria.myfmg.ui.connect.adapter.FAQCategoriesAdapter;
import com.synoria.myfmg.ui.connect.viewmodel.FAQCategorieViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FAQFragment#newInstance} factory
 * method to
 * create an instance of this fragment.
 */
public class FAQFragment extends Fragment
{
    /**
     * Neither key is written by newInstance, so both fields read back as null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private FAQCategoriesAdapter mAdapter;
    private FAQCategorieViewModel mFAQCategorieViewModel;

    private String mParam1;
    private String mParam2;
    private TextView mNothingText;
    private ImageView mTopImage;

    public FAQFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FAQFragment.
     */
    public static FAQFragment newInstance()
    {
        FAQFragment fragment = new FAQFragment();
        Bundle      args     = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The bundle from newInstance is empty, so mParam1 and mParam2 stay null.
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
        View   view = inflater.inflate(R.layout.connect_fragment_faq, container, false);
        // Set the top image
        mTopImage = view.findViewById(R.id.home_bg_img);
        // When the constant is non-empty it replaces the layout image, after any
        // "data:image/...;base64," header is stripped.
        if (!Constants.TOP_IMAGE_BASE64.equals(""))
        {
            // Decode here the Base 64 and replace the ImageView source
            byte[] imageBytes = Base64.decode(Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?",
                                                                                    ""), Base64.DEFAULT);
            // An undecodable payload yields a null bitmap, which clears the image view.
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            mTopImage.setImageBitmap(decodedImage);
        }

        // Get the Nothing To Display when no FAQ category found
        mNothingText = view.findViewById(R.id.faq_categories_nothing_text);
        // Get the RecyclerView
        recyclerView = view.findViewById(R.id.faq_categories_list_view);
        // The RecyclerView keeps a fixed size whatever the number of categories.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this.getContext());
        // Set the LayoutManager
        recyclerView.setLayoutManager(layoutManager);
        // set the adapter
        mAdapter = new FAQCategoriesAdapter(this.getContext(), new ArrayList<>());
        // The adapter starts empty and is filled by the observer, which is bound to the view
        // lifecycle so it is dropped with the view.
        recyclerView.setAdapter(mAdapter);
        // initialising ViewModel
        mFAQCategorieViewModel = new ViewModelProvider(this).get(FAQCategorieViewModel.class);
        // Observing the FAQ category list. Dispatch the modifications (ADD/UPDATE/DELETE) on the adapter
        mFAQCategorieViewModel.getAll().observe(getViewLifecycleOwner(), faqCategories ->
        {
            // No categories means the placeholder text is shown. The adapter is not resubmitted,
            // so it keeps whatever it last held.
            if (faqCategories.size() > 0)
            {
                mNothingText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList((ArrayList) faqCategories);
            }
            else
            {
                recyclerView.setVisibility(View.GONE);
                mNothingText.setVisibility(View.VISIBLE);
            }
        });

        return view;
    }

    @Override
    public void onResume()
    {
        // Swipe refresh is re-enabled on every resume. The host must be MainActivity.
        super.onResume();
        ((MainActivity)Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }


}
