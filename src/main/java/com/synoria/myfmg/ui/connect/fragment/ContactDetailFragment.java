/*
 * Shows one contact's details, chosen by the int id passed to newInstance. onCreate reads the id.
 * onCreateView decodes the shared header image, binds the five text views and the image view, and
 * observes the contact view model for that id. It fills the text fields from each emitted contact
 * and decodes the contact's Base64 image when one is present.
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
import androidx.lifecycle.ViewModelProvider;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.viewmodel.ContactViewModel;
import com.synoria.myfmg.ui.helper.Constants;

public class ContactDetailFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mTopImage;
    private ImageView mImageView;
    private TextView mNomText;
    private TextView mMagasinText;
    private TextView mAdresseText;
    private TextView mTelText;
    private TextView mUrlText;

    private ContactViewModel mContactViewModel;

    /**
     * Lookup key for the contact. It keeps the default 0 when the fragment has no arguments.
     */
    private int ctc_id = 0;

    public ContactDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ContactDetailFragment.
     */
    public static ContactDetailFragment newInstance(int param1) {
        ContactDetailFragment fragment = new ContactDetailFragment();
        Bundle args = new Bundle();
        // The id travels in the arguments, so it survives the system recreating the fragment.
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ctc_id = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_contact_detail, container, false);

        mTopImage = view.findViewById(R.id.home_bg_img);
        // The shared header image is decoded only when the constant is non-empty, after stripping
        // any data URI prefix.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            String imageStr = Constants.TOP_IMAGE_BASE64;
            String base64 = imageStr.replaceAll("^data:image/[^;]*;base64,?","");
            byte[] blob = Base64.decode(base64, Base64.DEFAULT);
            Bitmap topImage = BitmapFactory.decodeByteArray(blob, 0, blob.length);
            mTopImage.setImageBitmap(topImage);
        }

        mImageView = view.findViewById(R.id.contact_detail_image);
        mNomText = view.findViewById(R.id.contact_detail_nom);
        mMagasinText = view.findViewById(R.id.contact_detail_magasin);
        mAdresseText = view.findViewById(R.id.contact_detail_adresse);
        mTelText = view.findViewById(R.id.contact_detail_tel);
        mUrlText = view.findViewById(R.id.contact_detail_url);

        mContactViewModel = new ViewModelProvider(this).get(ContactViewModel.class);
        // Every emission rewrites all five text fields, so changes to the stored contact show up
        // while the view is alive.
        mContactViewModel.findById(ctc_id).observe(getViewLifecycleOwner(), contact -> {
            mNomText.setText(contact.ctc_libelle);
            mMagasinText.setText(contact.ctc_magasin);
            mAdresseText.setText(contact.ctc_adresse);
            mTelText.setText(contact.ctc_tel);
            mUrlText.setText(contact.ctc_url);
            // An empty ctc_image leaves the image view as it was, possibly still showing an
            // earlier emission's picture. Otherwise the data URI header is stripped and the rest
            // decoded into a bitmap.
            if (!contact.ctc_image.equals("")) {
                byte[] bytes1 = Base64.decode(contact.ctc_image.replaceAll("^data:image/[^;]*;base64,?",""), Base64.DEFAULT);
                Bitmap image1 = BitmapFactory.decodeByteArray(bytes1, 0, bytes1.length);
                mImageView.setImageBitmap(image1);
            }
        });

        return view;
    }
}
