/*
 * Supplies image-and-label tiles for a grid menu: images come from mThumbIds, labels are chosen by
 * position, and the count follows the array length.
 */
package com.zenmeria.cookingrecipes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextAdapter extends BaseAdapter {

    private Context mContext;

    public ImageTextAdapter(Context c) {
        this.mContext = c;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    /**
     * The position doubles as the item id.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is reused as it is; only a missing one is inflated from itemgrid.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.itemgrid, parent, false);

        }

            ImageView imageView = convertView
                    .findViewById(R.id.imagepart);
            TextView textView = convertView
                    .findViewById(R.id.textpart);
            imageView.setImageResource(mThumbIds[position]);
            // Labels are picked by index and must stay in the same order as the images in
            // mThumbIds, e.g. position 3 shows the snacks image with the item_menu_zakuski label.
            if(position==0) textView.setText(R.string.item_menu_pervoe);
            else
            if(position==1) textView.setText(R.string.item_menu_vtoroe);
            else
            if(position==2) textView.setText(R.string.item_menu_salats);
            else
            if(position==3) textView.setText(R.string.item_menu_zakuski);
            else
            if(position==4) textView.setText(R.string.item_menu_deserts);
            else
            if(position==5) textView.setText(R.string.item_menu_other);

        return convertView;
    }

    // references to our images
    public Integer[] mThumbIds = {
            R.drawable.pervoe, R.drawable.vtoroe,
            R.drawable.salats, R.drawable.snacks,
            R.drawable.desserts, R.drawable.others,
    };

}
