/*
 * Adapts a list of lookup items for a spinner, showing each item's getName in one layout for the
 * closed view and another for drop-down rows. Both view methods reuse recycled rows by keeping a
 * ViewHolder in the row's tag. Every position is read straight from the list passed to the
 * constructor.
 */
package com.galmeza.knockv2.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.v2library.graph.BaseLookupGraph;

import java.util.List;

public class SpinnerAdapter<T extends BaseLookupGraph> extends ArrayAdapter<T> {
    private Context context;
    private List<T> objects;
    LayoutInflater inflater = null;

    public SpinnerAdapter(Context context, int textViewResourceId, List<T> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes from the held list rather than from the superclass, so edits made
        // directly to that list are reflected at the next redraw.
        return objects.size();
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // does not change.
        return position;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only tvDropDown is filled here and only tvItem in getView, so a reused row is expected
        // to come back to the same method that created it.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the layout parameters declared on the layout's
            // root.
            convertView = inflater.inflate(R.layout.item_spinner_dropdown_image_1, null, false);
            holder.tvDropDown = (TextView) convertView.findViewById(R.id.tvItemSpinner);
            holder.imageView = (ImageView) convertView.findViewById(R.id.ItemImageLogo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T e = objects.get(position);
        holder.tvDropDown.setText(e.getName());
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_spinner_1, null, false);
            holder.tvItem = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T e = objects.get(position);
        holder.tvItem.setText(e.getName());
        return convertView;
    }

    private void setViewGravity(TextView view) {
        view.setGravity(Gravity.CENTER);
    }

    class ViewHolder {
        TextView tvDropDown, tvItem;
        ImageView imageView;
    }
}
