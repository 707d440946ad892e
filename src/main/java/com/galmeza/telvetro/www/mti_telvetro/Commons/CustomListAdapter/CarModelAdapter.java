/*
 * Binds a list of car models to single-label rows showing each model's name. A holder on the row's
 * tag means a recycled row only has its text reset. Count, items and labels all index the list
 * passed to the constructor, which the adapter keeps by reference.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.CarModel;
import com.galmeza.telvetro.www.mti_telvetro.R;

import java.util.ArrayList;

public class CarModelAdapter extends BaseAdapter{

    private Activity activity;
    private ArrayList<CarModel> listModel;
    private LayoutInflater l_inflater;

    private static class CarModelViewHolder{

        TextView lblCarModelItem;
    }

    public CarModelAdapter(Activity activity,ArrayList<CarModel> listModel){

        super();
        this.activity = activity;
        this.listModel = listModel;
        l_inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listModel.size();
    }

    @Override
    public Object getItem(int position) {
        return listModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id names a model only until the list changes order or size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CarModelViewHolder holder;

        if(convertView == null){
            convertView = l_inflater.inflate(R.layout.layout_car_model_item, null);
            holder = new CarModelViewHolder();
            holder.lblCarModelItem = (TextView) convertView.findViewById(R.id.lblCarModelItem);
            convertView.setTag(holder);
        }
        else{
            holder = (CarModelViewHolder) convertView.getTag();
        }

        // The model name is the only value bound per row; nothing else in the row changes between
        // bindings.
        holder.lblCarModelItem.setText(listModel.get(position).getName());

        return convertView;
    }
}
