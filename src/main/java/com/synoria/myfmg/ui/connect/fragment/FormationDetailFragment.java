/*
 * Shows the title of one training entry chosen by the string argument, a button that opens its
 * quiz, and a short document list. onCreate maps the argument onto a fixed Formation, using the
 * same five keys and values as FormationCommentairesFragment. onCreateView reads that Formation
 * for the title, and the button's click handler reads it again to build a FormationQuizFragment
 * and pass it to the hosting MainActivity. The document list is generated and does not depend on
 * the Formation.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.adapter.DocumentsAdapter;
import com.synoria.myfmg.ui.connect.model.Document;
import com.synoria.myfmg.ui.connect.model.Formation;

import java.util.ArrayList;

public class FormationDetailFragment extends Fragment
{
    // Define the parameter
    private static final String ARG_PARAM1 = "param1";
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;

    private String mParam1;
    private TextView titleTextView;
    private Button btnQuizView;
    /**
     * Null when the argument matches no key; both the title binding and the quiz button check for
     * this.
     */
    private Formation mFormation;

    public FormationDetailFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FormationDetailFragment.
     */
    public static FormationDetailFragment newInstance(String param1)
    {
        FormationDetailFragment fragment = new FormationDetailFragment();
        Bundle args = new Bundle();
        // Storing the key in the arguments Bundle lets onCreate rebuild the same Formation when
        // the framework recreates the fragment.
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
            // An unknown key leaves mFormation null, which gives an untitled screen with a quiz
            // button that does nothing.
            switch (mParam1)
            {
                case "P40":
                    mFormation = new Formation("P40",0,"https://media.example/myretailtraining/images/huawei_p40.png",0,false,0,0,0);
                    break;
                case "P30":
                    mFormation = new Formation("P30",45,"https://media.example/myretailtraining/images/huawei_p30.png",1,true,32,15,3);
                    break;
                case "P20":
                    mFormation = new Formation("P20",100,"https://media.example/myretailtraining/images/huawei_p20.png",2,true,16,6,0);
                    break;
                case "Y6":
                    mFormation = new Formation("Y6",70,"https://media.example/myretailtraining/images/huawei_y6.png",2,false,25, 9,1);
                    break;
                case "Y5":
                    mFormation = new Formation("Y5",90,"https://media.example/myretailtraining/images/huawei_y5.png",2,false,43, 28,2);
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
        View view = inflater.inflate(R.layout.connect_fragment_formation_detail, container, false);
        recyclerView = view.findViewById(R.id.documents_list_view);
        titleTextView = view.findViewById(R.id.formation_title_text);

        btnQuizView = view.findViewById(R.id.go_to_quiz_btn);
        btnQuizView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With no matched Formation a tap is ignored, so no quiz is opened for an unknown
                // key.
                if (mFormation == null)
                {
                    return;
                }
                // The quiz is keyed by the Formation's name, and the same name is the second
                // argument to displayFragment. The cast requires this fragment's context to be a
                // MainActivity.
                FormationQuizFragment frag = FormationQuizFragment.newInstance(mFormation.getName());
                ((MainActivity)getContext()).displayFragment(frag,mFormation.getName());
            }
        });

        // When no Formation matched, the title keeps whatever text the layout defines.
        if (mFormation != null)
        {
            titleTextView.setText(mFormation.getName());
        }



        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this.getContext());
        // Set the LayoutManager
        recyclerView.setLayoutManager(layoutManager);
        // set the adapter
        ArrayList<Document> documents = new ArrayList<Document>();
        // Always adds exactly three placeholder documents, "Document 1" to "Document 3", each with
        // an empty second field, whatever Formation was chosen.
        for (int i = 1;i <= 3; i++)
        {
            documents.add(new Document("Document " + i,""));
        }
        // The list is handed to the adapter once here, so later changes to it are not shown unless
        // the adapter is notified.
        mAdapter = new DocumentsAdapter(this.getContext(), documents);
        recyclerView.setAdapter(mAdapter);
        return view;
    }
}
