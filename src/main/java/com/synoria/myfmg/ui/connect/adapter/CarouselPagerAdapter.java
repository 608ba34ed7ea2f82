/*
 * Supplies the pages of a swipeable carousel of spots, one page per Spot in the list. Each page is
 * inflated fresh in instantiateItem and gets its spot's Base64 picture when there is one. Tapping
 * a page reports the spot's id to the EventListener, and destroyItem takes the page out of the
 * container again.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.model.Spot;

import java.util.ArrayList;
import java.util.Objects;

public class CarouselPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater mLayoutInflater;
    private ArrayList<Spot> mDataset;
    private EventListener mListener;

    public interface EventListener {

        void onSelectSpot(int spot_id);
    }

    public CarouselPagerAdapter(Context context, ArrayList<Spot> myDataset, EventListener listener) {
        this.context = context;
        mDataset = myDataset;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a view matches its key only
        // when they are the same object.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View itemView = mLayoutInflater.inflate(R.layout.connect_image_item, container, false);
        ImageView imageLayout = (ImageView) itemView.findViewById(R.id.imageViewMain);

        final Spot obj = mDataset.get(position);
        // An empty spot_image leaves whatever picture the inflated layout sets.
        if (!obj.spot_image.equals("")) {
            // Strips a leading header such as "data:image/png;base64," so only the Base64 text is
            // decoded.
            String base64String = obj.spot_image.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imageLayout.setImageBitmap(decodedByte);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the id of the Spot captured for this page, not the page position.
                mListener.onSelectSpot(obj.spot_id);
            }
        });

        // The page is attached here because the pager expects instantiateItem to add the view it
        // returns to the container.
        Objects.requireNonNull(container).addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    public void submitList(ArrayList<Spot> spots) {
        mDataset = spots;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone. After submitList calls notifyDataSetChanged, the
        // pager destroys every page and builds each one again from the new list.
        return POSITION_NONE;
    }
}
