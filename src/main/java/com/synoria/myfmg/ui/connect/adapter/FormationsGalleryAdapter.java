/*
 * Shows each Formation as a gallery tile with an image, a progress bar with a percentage, and a
 * like counter. The image comes from getImage_path through DownloadImageTask when the path is not
 * blank, and otherwise from the layout's default. The display depends on getEtat: 2 is tinted
 * green or red by progress, 1 is orange with no percentage text, and 0 hides progress and likes
 * and shows the image in greyscale. Tapping the heart flips the liked flag and the count on the
 * Formation object itself. Tapping the image asks MainActivity to show a FormationDetailFragment
 * for that formation's name.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.fragment.FormationDetailFragment;
import com.synoria.myfmg.ui.connect.model.Formation;
import com.synoria.myfmg.ui.connect.task.DownloadImageTask;

import java.util.ArrayList;

public class FormationsGalleryAdapter extends RecyclerView.Adapter<FormationsGalleryAdapter.FormationsGalleryViewHolder> {
    private ArrayList<Formation> mDataset;
    // infalter de conteuxte pour creer le view holder
    private LayoutInflater mInflater;
    private Context mContext;

    public FormationsGalleryAdapter(Context context, ArrayList<Formation> myDataset) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataset = myDataset;
    }

    public static class FormationsGalleryViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressView;
        public TextView progressTextView;
        public ImageView imgView;
        public LinearLayout socialLayout;
        public ImageView likesView;
        public TextView likesTextView;
        /**
         * The layout's own image, kept so that tiles with a blank path can go back to it after a
         * holder showed a downloaded picture.
         */
        private Drawable defaultImage;

        public FormationsGalleryViewHolder(View v) {
            super(v);
            progressView = (ProgressBar) v.findViewById(R.id.formations_gallery_progress_item);
            progressTextView = (TextView) v.findViewById(R.id.formations_gallery_progress_text_item);
            imgView = (ImageView) v.findViewById(R.id.formations_gallery_image_item);
            defaultImage = imgView.getDrawable();
            socialLayout = (LinearLayout) v.findViewById(R.id.formations_gallery_social_item);
            likesView = (ImageView) v.findViewById(R.id.formations_gallery_likes_image_item);
            likesTextView = (TextView) v.findViewById(R.id.formations_gallery_likes_text_item);
        }
    }

    // creer un nouveau view holder
    @NonNull
    @Override
    public FormationsGalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.connect_formations_gallery_item, parent, false);
        FormationsGalleryViewHolder vh = new FormationsGalleryViewHolder(v);
        return vh;
    }

    // remplacer le contenu du view holder
    @Override
    public void onBindViewHolder(@NonNull FormationsGalleryViewHolder holder, int position) {
        Formation current_fp = mDataset.get(position);

        holder.progressView.setProgress(current_fp.getProgress());
        holder.progressTextView.setText(current_fp.getProgress() + "%");
        // Trimming makes a path of only spaces count as blank.
        if (!current_fp.getImage_path().trim().equals("")) {
            DownloadImageTask task = new DownloadImageTask(holder.imgView);
            task.execute(current_fp.getImage_path());
        } else {
            holder.imgView.setImageDrawable(holder.defaultImage);
        }
        holder.likesTextView.setText(String.valueOf(current_fp.getLikes()));

        // Visibility and colour filter are reset before the etat branches because etat 0 hides and
        // greys them, and a recycled holder would otherwise keep that state for a formation with
        // another etat.
        holder.progressView.setVisibility(View.VISIBLE);
        holder.socialLayout.setVisibility(View.VISIBLE);
        holder.imgView.clearColorFilter();
        // Same thresholds as the list view, e.g. progress 85 is green and 50 is red; the
        // percentage text set above stays.
        if (current_fp.getEtat() == 2) {
            if (current_fp.getProgress() >= 80) {
                holder.progressView.setProgressTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.greenProgress)));
            } else {
                holder.progressView.setProgressTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.redProgress)));
            }
        } else if (current_fp.getEtat() == 0) {
            // Blanks the text and zeroes the progress set above, then hides the bar and likes;
            // saturation 0 turns the image greyscale.
            holder.progressTextView.setText("");
            holder.progressView.setProgress(0);
            holder.progressView.setVisibility(View.INVISIBLE);
            holder.socialLayout.setVisibility(View.INVISIBLE);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.imgView.setColorFilter(filter);
        } else if (current_fp.getEtat() == 1) {
            // Keeps the bar visible but clears the percentage text set above.
            holder.progressView.setProgressTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.orangeProgress)));
            holder.progressTextView.setText("");
        }

        // The heart's icon and tint mirror the stored liked flag at every bind.
        if (current_fp.isLiked()){
            holder.likesView.setImageDrawable(mContext.getDrawable(R.drawable.ic_like_black));
            holder.likesView.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.colorPrimary)));
        }else{
            holder.likesView.setImageDrawable(mContext.getDrawable(R.drawable.ic_like_o_black));
            holder.likesView.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.colorGray)));
        }

        // Mutates the Formation itself, so the state survives rebinding, e.g. liked with 5 likes
        // becomes unliked with 4 and a second tap gives liked with 5; views are updated directly
        // with no notify call.
        holder.likesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int likes = current_fp.getLikes();
                if (current_fp.isLiked()){
                    holder.likesView.setImageDrawable(mContext.getDrawable(R.drawable.ic_like_o_black));
                    holder.likesView.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.colorGray)));
                    current_fp.setLiked(false);
                    likes--;
                }else{
                    holder.likesView.setImageDrawable(mContext.getDrawable(R.drawable.ic_like_black));
                    holder.likesView.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.colorPrimary)));
                    current_fp.setLiked(true);
                    likes++;
                }
                current_fp.setLikes(likes);
                holder.likesTextView.setText(String.valueOf(current_fp.getLikes()));
            }
        });

        // The name is both the fragment argument and the second argument to displayFragment;
        // mContext must be a MainActivity for the cast to work.
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormationDetailFragment fragment = FormationDetailFragment.newInstance(current_fp.getName());
                ((MainActivity) mContext).displayFragment(fragment, current_fp.getName());
            }
        });
    }

    // return la taille du dataset
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
