/*
 * Shows part pictures loaded from local files through the Universal Image Loader singleton, one
 * image view per part. getCount treats a null list as empty. getView reuses row views through a
 * tag-held holder and hands each image view to the loader, which fills it without blocking the
 * list.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.PartItem;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PictureAdapter extends BaseAdapter {

    LayoutInflater inflater = null;
    Activity activity;
    ArrayList<PartItem> data;


    public PictureAdapter(Activity activity , ArrayList<PartItem> data) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the view can be shown before data arrives.
        if (data == null)
            return 0;
        else
            return data.size();
    }

    @Override
    public PartItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final PartItem img = data.get(position);
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_picture_knock, null);
            holder = new ViewHolder();
            holder.ivPicture = (ImageView) convertView
                    .findViewById(R.id.ivPicture);
            // This records only the position the view was first inflated for; rebinding a recycled
            // view does not update it.
            holder.position = position;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (img != null && !img.getImagePath().isEmpty()) {
            // Load the picture from local storage
            String imageUri = "file://" + img.getImagePath();
            ImageLoader.getInstance().displayImage(imageUri, holder.ivPicture);
        } else {
            // Cancelling any pending load and clearing the drawable stops a recycled view from
            // showing, or later receiving, the picture of the part it held before.
            ImageLoader.getInstance().cancelDisplayTask(holder.ivPicture);
            holder.ivPicture.setImageDrawable(null);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView ivPicture;
        int position;
    }
}
