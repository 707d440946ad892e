/*
 * Fills a picker from the car-type list on the application object, giving each row an icon chosen
 * by position and a name split into a main and a sub line. Every lookup reads that list through
 * MyApp on each call. Unlike the row views, getItemId returns the type's own id, so click handlers
 * receive that id rather than the row index.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.CarType;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;

public class CarTypeAdapter extends BaseAdapter{

    private Activity activity;
    private LayoutInflater l_inflater;
    /**
     * Icon table indexed by row position, not by type id: row 0 gets the first icon and row 5 the
     * sixth, and positions from 6 up have no entry.
     */
    private int[] CAR_TYPE_ICON;

    public CarTypeAdapter(Activity activity) {
        super();
        this.activity   = activity;
        l_inflater      = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CAR_TYPE_ICON   = new int[]
                    {
                        R.drawable.icon_car_type_1,
                        R.drawable.icon_car_type_2,
                        R.drawable.icon_car_type_3,
                        R.drawable.icon_car_type_4,
                        R.drawable.icon_car_type_5,
                        R.drawable.icon_car_type_6
                    };
    }

    @Override
    public int getCount() {
        return ((MyApp)activity.getApplication()).getListCarType().size();
    }

    @Override
    public Object getItem(int position) {
        return ((MyApp)activity.getApplication()).getListCarType().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the CarType's id rather than the position, so an id stays tied to its type even
        // if the list order changes.
        return ((CarType)((MyApp)activity.getApplication()).getListCarType().get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CarTypeViewHolder holder;

        if(convertView == null){
            convertView = l_inflater.inflate(R.layout.layout_select_car_type_item, null);
            holder = new CarTypeViewHolder();
            holder.viewCarItemBody  = (RelativeLayout)   convertView.findViewById(R.id.viewCarItemBody);
            holder.imageCarTypeItem = (ImageView)        convertView.findViewById(R.id.imageCarTypeItem);
            holder.lblCarTypeMainItem = (TextView)  convertView.findViewById(R.id.lblCarTypeMainItem);
            holder.lblCarTypeSubItem = (TextView)  convertView.findViewById(R.id.lblCarTypeSubItem);
            convertView.setTag(holder);
        }
        else{
            holder = (CarTypeViewHolder) convertView.getTag();
        }

        // The name is split at single spaces. The first piece goes to the main label and the
        // second to the sub label, so "A B C" shows "A" and "B" and drops "C". A name with no
        // space has no index 1 to read.
        String carFullName[] = ((CarType)((MyApp)activity.getApplication()).getListCarType().get(position)).getName().split(" ");

        holder.imageCarTypeItem.setImageResource(CAR_TYPE_ICON[position]);
        holder.lblCarTypeMainItem.setText(carFullName[0]);
        holder.lblCarTypeSubItem.setText(carFullName[1]);

        return convertView;
    }

    private static class CarTypeViewHolder{
        RelativeLayout viewCarItemBody;
        ImageView      imageCarTypeItem;
        TextView       lblCarTypeMainItem;
        TextView       lblCarTypeSubItem;
    }

}
