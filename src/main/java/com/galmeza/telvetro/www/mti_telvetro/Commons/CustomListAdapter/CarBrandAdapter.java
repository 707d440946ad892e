/*
 * Binds a list of CarBrand entries to rows built from layout_car_brand_item, each row showing the
 * brand logo and name. The adapter keeps the caller's list reference rather than building its own,
 * and getCount, getItem and getView all read that list. getView recycles rows through a view
 * holder stored in the row's tag.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.CarBrand;
import com.galmeza.telvetro.www.mti_telvetro.R;

import java.util.ArrayList;

public class CarBrandAdapter extends BaseAdapter {
	private Activity activity;
    private ArrayList<CarBrand> mListCarBrand;
    private LayoutInflater l_inflater;

    public CarBrandAdapter(Activity activity, ArrayList<CarBrand> listDetails) {
    	this.activity = activity;
        mListCarBrand = listDetails;
        l_inflater = (LayoutInflater) this.activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mListCarBrand.size();
    }

    @Override
    public Object getItem(int position) {
        return mListCarBrand.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarBrandViewHolder holder;
        if (convertView == null) {
            // A new row is only built when the list view has none to recycle; the holder caches
            // the two child lookups so later binds skip findViewById.
            convertView = l_inflater.inflate(R.layout.layout_car_brand_item, null);
            holder = new CarBrandViewHolder();

            holder.imageCarBrandItem = (ImageView) convertView.findViewById(R.id.imageCarBrandItem);
            holder.lblCarBrandItem = (TextView) convertView.findViewById(R.id.lblCarBrandItem);

            convertView.setTag(holder);
        } else {
            // reuse existing holder
            holder = (CarBrandViewHolder) convertView.getTag();
        }

        // getLogo must not return null, because createBitmap needs a source bitmap.
        Bitmap logo = mListCarBrand.get(position).getLogo();
        holder.imageCarBrandItem.setImageBitmap(Bitmap.createBitmap(logo));

        // Layout params and padding are reapplied on every bind, so new and recycled rows both end
        // with a full-size image inset by 30 pixels on each side.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.imageCarBrandItem.setLayoutParams(params);
        holder.imageCarBrandItem.setPadding(30, 30, 30, 30);

        holder.lblCarBrandItem.setText(mListCarBrand.get(position).getName());

        return convertView;
    }

    // Holder
    private static class CarBrandViewHolder {
    	ImageView imageCarBrandItem;
    	TextView lblCarBrandItem;
    }

}
