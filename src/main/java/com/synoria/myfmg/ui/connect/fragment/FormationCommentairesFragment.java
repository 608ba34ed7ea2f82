/*
 * Shows one training entry's counters and a list of its comments, with the entry picked by the
 * string given to newInstance. onCreate maps that string onto a fixed Formation built in place.
 * onCreateView then reads the Formation to fill the image, the view, like and comment counts, and
 * the like icon. The like icon's click handler changes that same Formation and rewrites the like
 * count, so the mFormation field is the state shared across these steps. The comment list is
 * filled with generated placeholder entries, one per counted comment.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.adapter.CommentairesAdapter;
import com.synoria.myfmg.ui.connect.model.Commentaire;
import com.synoria.myfmg.ui.connect.model.Formation;
import com.synoria.myfmg.ui.connect.task.DownloadImageTask;

import java.util.ArrayList;

public class FormationCommentairesFragment extends Fragment
{
    // Define the parameter
    private static final String ARG_PARAM1 = "param1";
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Typed as the generic adapter because it is only handed to the RecyclerView; no list updates
     * are pushed to it after creation.
     */
    private RecyclerView.Adapter mAdapter;

    private String mParam1;
    private TextView viewsTextView;
    private TextView likesTextView;
    private TextView commentsTextView;
    private ImageView viewsView;
    private ImageView likesView;
    private ImageView commentsView;
    private ImageView imgView;
    /**
     * Stays null when the argument matches none of the known keys; every later step checks for
     * null before reading it.
     */
    private Formation mFormation;

    public FormationCommentairesFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FormationCommentairesFragment.
     */
    public static FormationCommentairesFragment newInstance(String param1)
    {
        FormationCommentairesFragment fragment = new FormationCommentairesFragment();
        Bundle args = new Bundle();
        // Keeping the key in the arguments Bundle instead of a field lets onCreate read it again
        // when the framework recreates the fragment.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    // Get the arguments
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // The argument selects one of five hard-wired Formation values; any other string
            // leaves mFormation null, and the screen then shows the bare layout with an empty
            // comment list.
            switch (mParam1)
            {
                case "P40":
                    mFormation = new Formation("P40", 0, "https://media.example/myretailtraining/images/huawei_p40.png", 0, false, 0, 0, 0);
                    break;
                case "P30":
                    mFormation = new Formation("P30", 45, "https://media.example/myretailtraining/images/huawei_p30.png", 1, true, 32, 15, 3);
                    break;
                case "P20":
                    mFormation = new Formation("P20", 100, "https://media.example/myretailtraining/images/huawei_p20.png", 2, true, 16, 6, 0);
                    break;
                case "Y6":
                    mFormation = new Formation("Y6", 70, "https://media.example/myretailtraining/images/huawei_y6.png", 2, false, 25, 9, 1);
                    break;
                case "Y5":
                    mFormation = new Formation("Y5", 90, "https://media.example/myretailtraining/images/huawei_y5.png", 2, false, 43, 28, 2);
                    break;
                default:
                    mFormation = null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_formation_commentaires, container, false);
        recyclerView = view.findViewById(R.id.formation_commentaires_list_view);
        viewsTextView = view.findViewById(R.id.formation_commentaires_views_text);
        likesTextView = view.findViewById(R.id.formation_commentaires_likes_text);
        commentsTextView = view.findViewById(R.id.formation_commentaires_comments_text);

        viewsView = view.findViewById(R.id.formation_commentaires_views_image);
        likesView = view.findViewById(R.id.formation_commentaires_likes_image);
        commentsView = view.findViewById(R.id.formation_commentaires_comments_image);
        imgView = view.findViewById(R.id.formation_commentaires_image);
        // All header binding is skipped when no Formation matched, so the inflated layout keeps
        // its own defaults.
        if (mFormation != null)
        {
            // An image is requested only for a non-blank path; trim makes a path made only of
            // spaces count as blank.
            if (!mFormation.getImage_path().trim().equals(""))
            {
                new DownloadImageTask(imgView).execute(mFormation.getImage_path());
            }

            viewsTextView.setText(String.valueOf(mFormation.getViews()));
            likesTextView.setText(String.valueOf(mFormation.getLikes()));
            commentsTextView.setText(String.valueOf(mFormation.getComments()));

            // The icon mirrors isLiked: a filled, primary-tinted icon when liked, an outline gray
            // one otherwise. The click handler below uses the same two drawable and colour pairs,
            // so both places must change together.
            if (mFormation.isLiked())
            {
                likesView.setImageDrawable(getContext().getDrawable(R.drawable.ic_like_black));
                likesView.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));

            }
            else
            {
                likesView.setImageDrawable(getContext().getDrawable(R.drawable.ic_like_o_black));
                likesView.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorGray)));
            }
        }
        likesView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The listener is attached even when no Formation matched, so a tap then does
                // nothing.
                if (mFormation == null) return;
                // Flips the like flag and moves the count by one in the matching direction. For
                // example, not liked with 9 likes becomes liked with 10, and a second tap returns
                // to not liked with 9; only the in-memory Formation changes.
                if (!mFormation.isLiked())
                {
                    likesView.setImageDrawable(getContext().getDrawable(R.drawable.ic_like_black));
                    likesView.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));

                    mFormation.setLiked(true);
                    mFormation.setLikes(mFormation.getLikes() + 1);

                }
                else
                {
                    likesView.setImageDrawable(getContext().getDrawable(R.drawable.ic_like_o_black));
                    likesView.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorGray)));

                    mFormation.setLiked(false);
                    mFormation.setLikes(mFormation.getLikes() - 1);
                }
                // The label is rewritten from the Formation after either branch, so the shown
                // count and the model stay in step.
                likesTextView.setText(String.valueOf(mFormation.getLikes()));
            }
        });

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this.getContext());
        // Set the LayoutManager
        recyclerView.setLayoutManager(layoutManager);
        // set the adapter
        ArrayList<Commentaire> commentaires = new ArrayList<Commentaire>();
        // Builds getComments() placeholder comments numbered from 1, so a count of 3 gives "auteur
        // 1" to "auteur 3". The null check in the loop condition gives an empty list when no
        // Formation matched, and a count of 0 does the same.
        for (int i = 1;mFormation != null && i <= mFormation.getComments(); i++)
        {
            commentaires.add(new Commentaire("auteur " + i,"Commentaire " + i));
        }
        mAdapter = new CommentairesAdapter(this.getContext(), commentaires);
        recyclerView.setAdapter(mAdapter);
        return view;
    }
}
