/*
 * Shows modules as cards with a title, a product image, a progress state, a like count and a
 * four-star note. Each bind asks ProduitViewModel for the product by prd_id and observes the
 * LiveData for a single result to decode its Base64 image. The ImageView is tagged with that
 * LiveData so results arriving for a recycled card are dropped. A module whose mod_start_date has
 * not yet passed is greyed out, shows its start date and has no image click. Otherwise a like
 * toggle edits the Module in place and reports it through EventListener, and a tap on the image
 * opens ModuleDetailFragment.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.fragment.ModuleDetailFragment;
import com.synoria.myfmg.ui.connect.model.Module;
import com.synoria.myfmg.ui.connect.model.Produit;
import com.synoria.myfmg.ui.connect.viewmodel.ProduitViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder> {

    private ArrayList<Module> mDataset;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Called after each like toggle, once the module's usm_like and nb_likes already hold the new
     * values.
     */
    private EventListener mListener;
    /**
     * Supplies the product LiveData looked up on each bind, observed against lifecycleOwner.
     */
    private ProduitViewModel mProduitViewModel;
    private LifecycleOwner lifecycleOwner;

    /**
     * Holds the card's views, including the four star images note1 to note4 that display usm_note.
     */
    public static class ModuleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView availableText;
        public ImageView imgView;
        public LinearLayout socialLayout;
        public ImageView likesView;
        public TextView likesTextView;
        public TextView stateView;
        public ImageView note1;
        public ImageView note2;
        public ImageView note3;
        public ImageView note4;

        public ModuleViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.module_title_item);
            imgView = v.findViewById(R.id.module_image_item);
            availableText = v.findViewById(R.id.module_available_text);
            socialLayout = v.findViewById(R.id.module_social_item);
            likesView = v.findViewById(R.id.module_likes_image_item);
            likesTextView = v.findViewById(R.id.module_likes_text_item);
            stateView = v.findViewById(R.id.module_state_text_item);
            note1 = v.findViewById(R.id.module_star_1);
            note2 = v.findViewById(R.id.module_star_2);
            note3 = v.findViewById(R.id.module_star_3);
            note4 = v.findViewById(R.id.module_star_4);
        }
    }

    /**
     * Implemented by the host to act on a like change. The Module it receives has already been
     * updated locally.
     */
    public interface EventListener {
        void onUpdateLikeModule(Module obj);
    }

    public ModuleAdapter(Context context, ArrayList<Module> myDataset, ProduitViewModel pvm,
                         LifecycleOwner owner, EventListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataset = myDataset;
        mListener = listener;
        mProduitViewModel = pvm;
        lifecycleOwner = owner;
    }

    @Override
    public ModuleAdapter.ModuleViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        View view = mInflater.inflate(R.layout.connect_module_item, parent, false);
        return new ModuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ModuleViewHolder holder, final int position) {
        final Module obj = mDataset.get(position);
        holder.titleView.setText(obj.mod_libelle);

        // The tag records which LiveData this ImageView is waiting on. Rebinding the same recycled
        // card overwrites it, and the check inside onChanged relies on that.
        final LiveData data = mProduitViewModel.findById(obj.prd_id);
        holder.imgView.setTag(data);
        data.observe(lifecycleOwner, new Observer<Produit>() {
            @Override
            public void onChanged(Produit produit) {
                // If the card has since been bound to another module, this result is out of date,
                // so the observer detaches without touching the image.
                if (holder.imgView.getTag() != data) {
                    data.removeObservers(lifecycleOwner);
                    return;
                }
                // An empty prd_image skips decoding and clears imgView.
                if (!produit.prd_image.equals("")){
                    // Removes an optional data-URI prefix such as "data:image/png;base64," so only
                    // the Base64 payload is decoded. A string with no prefix passes through
                    // unchanged.
                    String pureBase64Encoded = produit.prd_image.replaceAll("^data:image/[^;]*;base64,?", "");
                    // Malformed Base64 throws IllegalArgumentException.
                    // Bytes that are not an image make decodeByteArray return null.
                    byte[] img = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
                    Bitmap image = BitmapFactory.decodeByteArray(img, 0, img.length);

                    holder.imgView.setImageBitmap(image);
                } else {
                    holder.imgView.setImageDrawable(null);
                }
                // Removing the observers after the first value makes this a one-shot load, so
                // later product changes do not refresh the card.
                data.removeObservers(lifecycleOwner);
            }
        });


        // mod_start_date has to match this pattern in the default time zone. A mismatch throws
        // ParseException and skips every step below.
        SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        try {
            startDate = dateFmt.parse(obj.mod_start_date);
            // The module is available only when the current time is strictly after its start. A
            // start equal to now still shows it as locked.
            if (new Date().after(startDate)){
                holder.socialLayout.setVisibility(View.VISIBLE);
                holder.availableText.setVisibility(View.GONE);
                // Only "y" and "n" set the state label. Any other value leaves stateView as the
                // card last showed it.
                if (obj.usm_done.equals("y")){
                    holder.stateView.setText("Complété");
                    holder.stateView.setBackgroundColor(mContext.getResources().getColor(R.color.greenProgress));
                }else if (obj.usm_done.equals("n")){
                    holder.stateView.setText("A faire");
                    holder.stateView.setBackgroundColor(mContext.getResources().getColor(R.color.orangeProgress));
                }

                holder.likesTextView.setText(String.valueOf(obj.nb_likes));

                if (obj.usm_like.equals("y")){
                    holder.likesView.setImageDrawable(mContext.getDrawable(R.drawable.ic_like_black));
                    holder.likesView.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.colorPrimary)));
                }else{
                    holder.likesView.setImageDrawable(mContext.getDrawable(R.drawable.ic_like_o_black));
                    holder.likesView.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.colorGray)));
                }

                // The click flips usm_like and moves nb_likes by one on the bound Module itself,
                // redraws the icon and count, then notifies mListener. For example, 5 likes with
                // "y" becomes 4 with "n", and a second tap returns to 5 with "y".
                holder.likesView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int nb_likes = obj.nb_likes;

                        if (obj.usm_like.equals("y")){
                            holder.likesView.setImageDrawable(mContext.getDrawable(R.drawable.ic_like_o_black));
                            holder.likesView.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.colorGray)));
                            obj.usm_like = "n";
                            nb_likes--;
                        }else{
                            holder.likesView.setImageDrawable(mContext.getDrawable(R.drawable.ic_like_black));
                            holder.likesView.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.colorPrimary)));
                            obj.usm_like = "y";
                            nb_likes++;
                        }

                        obj.nb_likes = nb_likes;
                        holder.likesTextView.setText(String.valueOf(obj.nb_likes));

                        mListener.onUpdateLikeModule(obj);
                    }
                });

                // All four stars are reset to empty first, so a recycled card does not keep filled
                // stars from its previous module.
                holder.note1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black));
                holder.note2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black));
                holder.note3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black));
                holder.note4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black));

                // usm_note fills that many stars from the left. For example, 3 fills note1 to
                // note3, while 0 or any value outside 1 to 4 leaves all four empty.
                switch (obj.usm_note){
                    case 1:
                        holder.note1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                        break;
                    case 2:
                        holder.note1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                        holder.note2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                        break;
                    case 3:
                        holder.note1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                        holder.note2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                        holder.note3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                        break;
                    case 4:
                        holder.note1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                        holder.note2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                        holder.note3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                        holder.note4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_rate_black_filled));
                        break;
                }

                // Clears any greyscale filter a recycled locked card may have applied.
                holder.imgView.clearColorFilter();
                holder.imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the detail for mod_id with the module title as the screen title.
                        // This needs the adapter's Context to be MainActivity.
                        ModuleDetailFragment fragment = ModuleDetailFragment.newInstance(obj.mod_id);
                        ((MainActivity) mContext).displayFragment(fragment, obj.mod_libelle);
                    }
                });
            }else{
                // Grisé et afficher le message Pas disponible avant le ...
                holder.socialLayout.setVisibility(View.GONE);
                holder.availableText.setVisibility(View.VISIBLE);
                // Formats the start date as day, abbreviated month name, year and time in the
                // default locale, with "à" as a literal word.
                SimpleDateFormat outputFmt = new SimpleDateFormat("dd MMM yyyy à HH:mm:ss");
                holder.availableText.setText(outputFmt.format(startDate));
                holder.stateView.setText("Indisponible");
                holder.stateView.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                // A saturation of 0 turns the product image greyscale, marking the module as not
                // yet available.
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                holder.imgView.setColorFilter(filter);
                // A recycled card may still carry an available module's detail listener.
                holder.imgView.setOnClickListener(null);
            }
        } catch (ParseException e) {
            // On a parse failure only the stack trace is printed. The title and image request are
            // already done, but state, likes and stars keep whatever the card held before.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Keeps the new list by reference and rebinds every card, which also starts a new product
     * lookup for each one.
     */
    public void submitList(ArrayList<Module> modules){
        mDataset = modules;
        notifyDataSetChanged();
    }
}
