/*
 * Shows the signed-in user's profile, lets the user edit name, mail and picture, and posts the
 * changes to a server. onCreateView wires the views, then loads two things through view models:
 * the user whose id is stored under "user_id" in the "profil" preferences, and the avatar list.
 * The picture can come from the camera, the gallery or a tapped avatar. Each path ends by putting
 * a bitmap into mUserImage, and the camera path keeps its target URI in pendingPhotoUri for
 * onActivityResult to read. saveProfile sends the edited fields and that bitmap with Volley and,
 * on an OK status, copies them into the local user record.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.synoria.myfmg.ui.connect.adapter.AvatarAdapter;
import com.synoria.myfmg.ui.connect.model.Avatar;
import com.synoria.myfmg.ui.connect.model.User;
import com.synoria.myfmg.ui.connect.viewmodel.AvatarViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.UserViewModel;
import com.synoria.myfmg.ui.helper.Constants;
import com.synoria.myfmg.ui.helper.PictureUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the AvatarAdapter listener, so taps in the avatar row arrive in onSelectAvatar.
 */
public class ProfilDetailFragment extends Fragment implements AvatarAdapter.EventListener {
    private AvatarViewModel mAvatarViewModel;
    private UserViewModel mUserViewModel;
    /**
     * Volley queue built in onCreate, fed by saveProfile and stopped in onDestroy.
     */
    private RequestQueue requestQueue1;
    private AvatarAdapter mAdapter;

    private RecyclerView.LayoutManager layoutManager;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageView mTopImage;
    /**
     * Preferences file "profil". This fragment reads the "user_id" int, where 0 means no user, and
     * the "mode" string, where "test" selects the test update URL.
     */
    public SharedPreferences sharedPref;
    private RelativeLayout mGlobalLayout;
    private TextView mNameText;
    private TextView mFonctionText;
    private ImageView mUserImage;
    private Button mEditBtn;
    private LinearLayout mEditLayout;
    private Button mPhotoBtn;
    private TextView ouText;
    private RecyclerView recyclerView;
    /**
     * Picture URI carried from the chooser to onActivityResult. It is set before the camera starts
     * and read by the camera branch; the gallery branch overwrites it with the returned URI.
     */
    private Uri pendingPhotoUri = null;
    private EditText mEditNom;
    private EditText mEditPrenom;
    private EditText mEditMail;
    private EditText mEditLogin;
    private Button mSaveBtn;
    private ImageView mUserBadge;
    /**
     * Local copy of the loaded user. It stays null until the lookup delivers a row, and
     * saveProfile only updates the stored record when it is set.
     */
    private User mUser;
    /**
     * Avatar id sent as ava_id. It starts as the user's stored ava_id and is replaced when an
     * avatar is tapped in the list.
     */
    private int mAvatarId;

    /**
     * Attaches an empty arguments bundle, so onCreate finds no param keys.
     */
    public static ProfilDetailFragment newInstance() {
        ProfilDetailFragment fragment = new ProfilDetailFragment();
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
        // Needs an attached context. The preferences and the Volley queue live for the whole
        // fragment, not just for its view.
        sharedPref = getContext().getSharedPreferences("profil", Context.MODE_PRIVATE);
        requestQueue1 = Volley.newRequestQueue(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_profil_detail, container, false);

        mTopImage = (ImageView) view.findViewById(R.id.home_bg_img);
        // The image is only decoded when the constant is non-empty. The regex strips an optional
        // data-URI header such as "data:image/png;base64," first, so both a bare Base64 string and
        // a full data URI decode.
        if(!Constants.TOP_IMAGE_BASE64.equals("")) {
            String svgData = Constants.TOP_IMAGE_BASE64;
            String svgImage = svgData.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] imageAsBytes = Base64.decode(svgImage, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            mTopImage.setImageBitmap(bitmap);
        }

        mGlobalLayout = (RelativeLayout) view.findViewById(R.id.profil_detail_global_layout);
        mUserImage = (ImageView) view.findViewById(R.id.profil_user_image);
        mUserBadge = (ImageView) view.findViewById(R.id.profil_user_badge);
        mNameText = (TextView) view.findViewById(R.id.profil_user_name);
        mFonctionText = (TextView) view.findViewById(R.id.profil_user_function);
        mEditBtn = (Button) view.findViewById(R.id.profil_detail_edit_image);
        mPhotoBtn = (Button) view.findViewById(R.id.profil_detail_edit_image_photo_btn);
        ouText = (TextView) view.findViewById(R.id.profil_detail_edit_image_ou_text);
        recyclerView = (RecyclerView) view.findViewById(R.id.profil_detail_edit_image_list_view);

        // Horizontal row of avatars. The adapter starts empty and is filled by submitList when the
        // avatar LiveData emits.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new AvatarAdapter(getContext(), new ArrayList<>(), this);
        recyclerView.setAdapter(mAdapter);

        // mEditLayout is only assigned further down, but this listener runs on a later click,
        // after onCreateView has finished.
        mEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the edit button for the chooser panel. The inner controls are hidden, then
                // the panel is made visible at zero alpha and faded in after a 500 ms start delay.
                mEditBtn.setVisibility(View.GONE);

                mPhotoBtn.setVisibility(View.INVISIBLE);
                ouText.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                mEditLayout.setAlpha(0f);
                mEditLayout.setVisibility(View.VISIBLE);
                mEditLayout.setY(0);
                mEditLayout.animate().translationY(0).alpha(1.0f).setStartDelay(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }

                    // Runs when the fade actually begins, after the start delay. The photo button,
                    // the separator text and the avatar list therefore appear with the fade rather
                    // than at the click.
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mPhotoBtn.setVisibility(View.VISIBLE);
                        ouText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        mEditLayout = (LinearLayout) view.findViewById(R.id.profil_detail_edit_image_layout);
        // Starts transparent so the fade in the edit button's click has a zero alpha to animate
        // from.
        mEditLayout.setAlpha(0f);
        mEditLayout.setY(0);

        mPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only when both camera and storage-write permissions are
                // already granted. Otherwise this tap only asks for camera and both storage
                // permissions with request code 456, and selectImage is not called.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectImage(getContext());
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 456);
                }
            }
        });

        mEditNom = (EditText) view.findViewById(R.id.profil_edit_nom);
        mEditPrenom = (EditText) view.findViewById(R.id.profil_edit_prenom);
        mEditMail = (EditText) view.findViewById(R.id.profil_edit_email);
        mEditLogin = (EditText) view.findViewById(R.id.profil_edit_login);
        mSaveBtn = (Button) view.findViewById(R.id.profil_edit_save_btn);
        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });

        // Both view models are scoped to this fragment, so they outlive view re-creation but not
        // the fragment itself.
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        mAvatarViewModel = new ViewModelProvider(this).get(AvatarViewModel.class);
        // Each emission of the avatar data replaces the adapter's list. Observation follows the
        // view lifecycle and stops when the view is destroyed.
        mAvatarViewModel.getAll().observe(getViewLifecycleOwner(), avatars -> mAdapter.submitList((ArrayList) avatars));

        // With no stored id (0), the form stays empty and mUser stays null. A save then sends id 0
        // and skips the local update.
        if(sharedPref.getInt("user_id",0)!=0) {
            final LiveData<User> data = mUserViewModel.findById(sharedPref.getInt("user_id", 0));
            // The lambda parameter shadows the field, hence this.mUser for the field. The observer
            // removes itself at the end, so only the first value is applied and later changes to
            // the row do not refresh the form.
            data.observe(getViewLifecycleOwner(), mUser -> {
                if(mUser!=null) {
                    this.mUser = mUser;
                    Log.w("USER FOUND","user trouvé");
                    mNameText.setText(this.mUser.usr_fname + " " + this.mUser.usr_lname);
                    mEditNom.setText(this.mUser.usr_lname);
                    mEditPrenom.setText(this.mUser.usr_fname);
                    mEditMail.setText(this.mUser.usr_mail);
                    mEditLogin.setText(this.mUser.usr_login);
                    // Keeps the stored avatar id, so a save without touching the avatar list sends
                    // it unchanged.
                    mAvatarId = this.mUser.ava_id;

                    mFonctionText.setText(this.mUser.grp_libelle);


                    // Same data-URI stripping as the top image. An empty string leaves whatever
                    // picture the layout set.
                    if(!this.mUser.usr_image.equals("")) {
                        String svgData = this.mUser.usr_image;
                        String svgImage = svgData.replaceAll("^data:image/[^;]*;base64,?", "");
                        byte[] imageAsBytes = Base64.decode(svgImage, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                        mUserImage.setImageBitmap(bitmap);
                    }

                    // Id 0 leaves the badge untouched. Ids 2, 3 and 4 pick badge_bronze,
                    // badge_argent and badge_or, while 1 and any other value clear it.
                    if(this.mUser.bdg_id!=0) {
                        switch (this.mUser.bdg_id) {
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
                else {
                    this.mUser = null;
                    Log.w("USER NOT FOUND","user non trouvé");
                }
                data.removeObservers(getViewLifecycleOwner());
            });
        }

        return view;
    }

    /**
     * Needs the host to be a MainActivity for the network check. Fields are read twice: getParams
     * reads them when Volley builds the body, and the success handler reads them again to update
     * mUser. Edits made while the request is in flight can therefore reach the local record but
     * not the server.
     */
    private void saveProfile() {
        if(((MainActivity) getActivity()).isNetworkAvailable()) {
            String url_pref;
            // Any mode other than "test", including a missing key (empty default), uses
            // url_update_profil.
            if(sharedPref.getString("mode","").equals("test")) {
                url_pref = Constants.url_update_profil_test;
            }
            else {
                url_pref = Constants.url_update_profil;
            }
            StringRequest string_request = new StringRequest(Request.Method.POST, url_pref,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // An empty body shows nothing, and a JSON object without a STATUS key
                            // also ends silently. Only STATUS "OK" counts as success; any other
                            // value shows the retry dialog.
                            if(!response.equals("")) {
                                try {
                                    JSONObject jObj = new JSONObject(response);
                                    if(jObj.has("STATUS")){
                                        if(jObj.getString("STATUS").equals("OK")) {
                                            // The success dialog appears even when mUser is null.
                                            // In that case the server has the new values but the
                                            // local record does not.
                                            if (mUser != null) {
                                            mUser.usr_lname = mEditNom.getText().toString();
                                            mUser.usr_fname = mEditPrenom.getText().toString();
                                            mUser.usr_mail = mEditMail.getText().toString();
                                            mUser.ava_id = mAvatarId;
                                            // Same rule as in getParams: the placeholder is
                                            // left out, any other image is stored as PNG in
                                            // Base64.
                                            if(mUserImage.getDrawable().getConstantState() != getContext().getDrawable(R.drawable.ic_person_black).getConstantState()) {
                                                // The cast holds for pictures set through
                                                // setImageBitmap, which every picture path in this
                                                // fragment uses.
                                                Bitmap bm = ((BitmapDrawable)mUserImage.getDrawable()).getBitmap();
                                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                                bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                                byte[] b = baos.toByteArray();

                                                String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
                                                mUser.usr_image = encodedImage;
                                            }
                                            mUserViewModel.update(mUser);
                                            }
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setMessage("Profil mis à jour avec succès.")
                                                    .setCancelable(true)
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                        }
                                                    });
                                            AlertDialog alert = builder.create();
                                            alert.show();
                                        }
                                        else {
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
                                    // An unparsable body is logged and reported with the same
                                    // retry dialog as a non-OK status.
                                    e.printStackTrace();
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
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure reported by Volley also gets the generic retry
                    // message.
                    Log.i("VOLLEY ERROR", error.toString());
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
            }) {
                // Volley calls this when it builds the POST form body, so the values are whatever
                // the fields hold at send time. The id comes from preferences, not from mUser.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", String.valueOf(sharedPref.getInt("user_id", 0)));
                    params.put("nom", mEditNom.getText().toString());
                    params.put("prenom", mEditPrenom.getText().toString());
                    params.put("email", mEditMail.getText().toString());
                    params.put("ava_id", String.valueOf(mAvatarId));

                    // The "image" key is always present: empty for the placeholder, otherwise a
                    // PNG in Base64. The quality of 100 has no effect on lossless PNG, and the
                    // DEFAULT flag wraps the Base64 text in lines.
                    if (mUserImage.getDrawable().getConstantState() != getContext().getDrawable(R.drawable.ic_person_black).getConstantState()) {
                        Bitmap bm = ((BitmapDrawable) mUserImage.getDrawable()).getBitmap();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] b = baos.toByteArray();

                        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
                        params.put("image", encodedImage);
                    }
                    else {
                        params.put("image", "");
                    }

                    return params;
                }
            };
            requestQueue1.add(string_request);
        }
        else {
            // Offline: nothing is queued, and the edits stay only in the form.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Vous devez être connecté à internet pour pouvoir modifier votre profil.")
                    .setCancelable(true)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Options are matched by their label text, so a renamed label must change in both the array
     * and the comparisons. The camera choice keeps the URI returned by
     * PictureUtils.pickFromCamera; the gallery choice starts ACTION_PICK on external images.
     */
    private void selectImage(Context context) {
        final CharSequence[] options = { "Prendre une photo", "Bibliothèque","Annuler" };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Photo de profil");

        // Captured so the anonymous listener can pass the fragment itself, not the listener, to
        // PictureUtils.
        final Fragment fragment = this;
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Prendre une photo")) {

                    pendingPhotoUri = PictureUtils.pickFromCamera(fragment);
                }
                else if (options[item].equals("Bibliothèque")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    // Started from the fragment, so the result returns to this fragment's
                    // onActivityResult under request code 1337.
                    startActivityForResult(intent, 1337);
                }
                else if (options[item].equals("Annuler")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving the current picture and the chooser
        // panel as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1337: //Gallery
                    pendingPhotoUri = data.getData();
                    if (pendingPhotoUri != null) {
                        Bitmap bitMap = null;
                        try {
                            // Gallery results are content URIs, so they are read through the
                            // ContentResolver on every API level. Gallery images are sampled
                            // against a 1500 px bound, camera shots against 400 px.
                            bitMap = resizeBitmap2(pendingPhotoUri, 1500, 1500);
                            mUserImage.setImageBitmap(bitMap);
                            // Once a picture is set, the chooser panel hides and the edit button
                            // returns, the same end state as onSelectAvatar.
                            mEditBtn.setVisibility(View.VISIBLE);
                            mEditLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 4242: //Camera
                    // The camera branch reads the URI saved when the camera was started, not the
                    // intent. API 24 and later decode it through the ContentResolver; older
                    // versions treat its path as a file path.
                    if (pendingPhotoUri != null) {
                        Bitmap bitMap = null;
                        try {
                            if(Build.VERSION.SDK_INT >= 24){
                                // A 4000×3000 shot gives min(4000/400, 3000/400) = min(10, 7) = 7.
                                // The decoder rounds sample sizes down to a power of two, so it
                                // uses 4 and yields 1000×750 before rotation.
                                bitMap = resizeBitmap2(pendingPhotoUri, 400, 400);
                            } else {
                                bitMap =  resizeBitmap(pendingPhotoUri.getPath(), 400, 400);
                            }
                            mUserImage.setImageBitmap(bitMap);
                            mEditBtn.setVisibility(View.VISIBLE);
                            mEditLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    //Methode pour android 7+
    public Bitmap resizeBitmap2(Uri photoUri, int maxW, int maxH) {

        // Two-pass decode. The first pass with inJustDecodeBounds reads only the size, the second
        // decodes at the chosen sample size, and EXIF orientation is applied last. Each pass opens
        // its own stream because decoding consumes it.
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        ContentResolver cR = getActivity().getContentResolver();
        InputStream iStream = null;
        try {
            iStream = cR.openInputStream(photoUri);
            BitmapFactory.decodeStream(iStream, null, bmpFactoryOptions);
            if (iStream != null) {
                iStream.close();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        int photoW = bmpFactoryOptions.outWidth;
        int photoH = bmpFactoryOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = 1;
        if (maxW > 0 || maxH > 0) {
            // Integer division, so the smaller ratio wins: 4000×3000 against 1500×1500 gives
            // min(2, 2) = 2 and decodes 2000×1500. An image smaller than the bound gives 0, which
            // the decoder treats as 1, so images are never scaled up.
            scaleFactor = Math.min(photoW / maxW, photoH / maxH);
        }

        // Decode the image file into a Bitmap sized to fill the view
        bmpFactoryOptions.inJustDecodeBounds = false;
        bmpFactoryOptions.inSampleSize = scaleFactor;
        bmpFactoryOptions.inPurgeable = true;

        Bitmap bitmap = null;
        try {
            iStream = cR.openInputStream(photoUri);
            bitmap = BitmapFactory.decodeStream(iStream, null, bmpFactoryOptions);
            if (iStream != null) {
                iStream.close();
            }
            // The decoded stream is exhausted, so the EXIF data is read from a fresh one
            iStream = cR.openInputStream(photoUri);
            ExifInterface ei = ExifStreamHelper.readExif(iStream);
            // Orientation defaults to 0 when the tag is absent; its code is turned into the angle
            // PictureUtils.rotateBitmap takes.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Bitmap rotatedBitmap = PictureUtils.rotateBitmap(bitmap, exifDegrees(orientation));
            if (iStream != null) {
                iStream.close();
            }
            return rotatedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream left open when an exception skipped the close above. Closing an
            // already closed stream has no effect.
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only when a decode or the EXIF step throws. It returns the bitmap decoded so
        // far, unrotated, or null if no decode produced one.
        return bitmap;
    }

    //Methode pour android 7-
    public Bitmap resizeBitmap(String photoPath, int targetW, int targetH) {
        // Same sampling rule as resizeBitmap2, but reading straight from a file path. EXIF is read
        // before the decode; if that read throws IOException, the image is decoded again without
        // rotation.
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, bmpFactoryOptions);

        int photoW = bmpFactoryOptions.outWidth;
        int photoH = bmpFactoryOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = 1;
        if (targetW > 0 || targetH > 0) {
            // A 3264×2448 file against 400×400 gives min(8, 6) = 6, which the decoder uses as 4.
            scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        }

        // Decode the image file into a Bitmap sized to fill the view
        bmpFactoryOptions.inJustDecodeBounds = false;
        bmpFactoryOptions.inSampleSize = scaleFactor;
        bmpFactoryOptions.inPurgeable = true;

        try {
            ExifInterface ei = new ExifInterface(photoPath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath, bmpFactoryOptions);
            Bitmap rotatedBitmap = PictureUtils.rotateBitmap(bitmap, exifDegrees(orientation));
            return rotatedBitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Fallback when EXIF cannot be read: same sample size, no rotation.
        return BitmapFactory.decodeFile(photoPath, bmpFactoryOptions);
    }

    // Angle de la photo (en degrés) d'après son code d'orientation EXIF
    private static int exifDegrees(int orientation) {
        // Only the three pure rotation codes map to an angle. Normal, undefined (the 0 default
        // callers pass) and the mirrored codes all give 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: return 90;
            case ExifInterface.ORIENTATION_ROTATE_180: return 180;
            case ExifInterface.ORIENTATION_ROTATE_270: return 270;
            default: return 0;
        }
    }

    /**
     * Called by the adapter when an avatar is tapped. The id is kept for the next save, the
     * chooser closes at once, and the picture is filled in when the avatar row arrives. The
     * observer then removes itself, so one lookup sets the picture once.
     */
    @Override
    public void onSelectAvatar(int id) {
        mAvatarId = id;
        mEditBtn.setVisibility(View.VISIBLE);
        mEditLayout.setVisibility(View.GONE);

        final LiveData<Avatar> data = mAvatarViewModel.findById(id);
        data.observe(getViewLifecycleOwner(), avatar -> {
            // ava_content is decoded like the other stored images, with an optional data-URI
            // header stripped. The result replaces any camera or gallery picture, and saveProfile
            // then uploads this bitmap as the user's image.
            String svgData = avatar.ava_content;
            String svgImage = svgData.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] imageAsBytes = Base64.decode(svgImage, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            mUserImage.setImageBitmap(bitmap);
            data.removeObservers(getViewLifecycleOwner());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs the host to be a MainActivity. It turns its swipe-to-refresh back on each time
        // this fragment resumes.
        Objects.requireNonNull(((MainActivity) getActivity())).enableSwipeRefresh();
    }

    @Override
    public void onDestroy() {
        // Stops the queue built in onCreate before the fragment goes away, so its dispatchers no
        // longer process the update request.
        requestQueue1.stop();
        super.onDestroy();
    }
}
