/*
 * Feeds a list widget with insurance rows drawn from the insurance list on the application object,
 * which every count, item and row lookup reads through MyApp on each call, so the adapter keeps no
 * list of its own. Each row inflates a logo-and-name layout once and caches its two views in a
 * holder on the view's tag. On reuse it only rebinds the logo bitmap and a name cut to fifteen
 * characters.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Insurance;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;

public class CarInsuranceAdapter extends BaseAdapter{

    private Activity activity;
    private LayoutInflater l_inflater;

    public CarInsuranceAdapter(Activity activity) {
        super();
        this.activity = activity;
        l_inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private static class CarInsuranceViewHolder{
        ImageView imageCarInsuranceItem;
        TextView  lblCarInsuranceItem;
    }

    @Override
    public int getCount() {
        // Count, items and rows all read the same application list, so it must not shrink between
        // a count and the row lookups that follow it.
        return ((MyApp)activity.getApplication()).getListInsurance().size();
    }

    @Override
    public Object getItem(int position) {
        return ((MyApp)activity.getApplication()).getListInsurance().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CarInsuranceViewHolder holder;
        if(convertView == null){
            convertView = l_inflater.inflate(R.layout.layout_car_insurance_item, null);
            holder = new CarInsuranceViewHolder();
            holder.imageCarInsuranceItem = (ImageView) convertView.findViewById(R.id.imageCarInsuranceItem);
            holder.lblCarInsuranceItem   = (TextView)  convertView.findViewById(R.id.lblCarInsuranceItem);
            // The holder on the tag lets a recycled row skip findViewById; the else branch relies
            // on every convertView having been built here.
            convertView.setTag(holder);
        }
        else{
            holder = (CarInsuranceViewHolder) convertView.getTag();
        }
        holder.imageCarInsuranceItem.setImageBitmap(((Insurance)((MyApp)activity.getApplication()).getListInsurance().get(position)).getLogo());
        // show at most the first 15 characters of the name
        String insuranceName = ((Insurance) ((MyApp)activity.getApplication()).getListInsurance().get(position)).getName();
        // Math.min keeps substring inside the string: a 20-character name shows its first 15
        // characters, and a 9-character name shows whole.
        holder.lblCarInsuranceItem.setText(insuranceName.substring(0, Math.min(15, insuranceName.length())));
        return convertView;
    }



}
