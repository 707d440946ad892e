/*
 * Shows a list of cars, with each row giving its licence number and province name, for an adapter
 * built with one of three mode values. getView inflates the row once and caches eight views in a
 * holder. On every bind it resets visibilities to a base state before the mode branch adjusts
 * them, so a recycled row does not keep another row's layout. The edit and delete buttons are
 * hidden up front, and each of the three branches hides the claim-status image, label and date.
 * That leaves licence, province and the call button as the layout sets it.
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

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.R;

import java.util.ArrayList;

public class CarListAdapter extends BaseAdapter{

    /**
     * Mode values passed to the constructor and compared in getView; any int other than LERT or
     * INSPECTION falls to the final else branch.
     */
    public static final int LERT  	 	  = 0;
    public static final int INSPECTION 	  = 1;
    public static final int NA            = 2;

    private Activity  	        activity;
    private int       	        mode;
    /**
     * Kept as the reference the constructor received, so the caller's later changes to it show
     * here after notifyDataSetChanged.
     */
    private ArrayList<Car>      listCar;
    private LayoutInflater      l_inflater;

    public CarListAdapter(Activity activity, ArrayList<Car> listCar, int mode) {

        super();
        this.activity  = activity;
        this.listCar   = listCar;
        this.mode      = mode;
        l_inflater     = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    private static class CarListViewHolder{

        RelativeLayout btnCarListItemCall;
        RelativeLayout btnCarListItemEdited;
        RelativeLayout btnCarListItemDeleted;
        TextView 	   lblCarListItemLicenseNo;
        TextView       lblCarListItemProvinceName;
        TextView 	   lblCarListItemClaimStatus;
        TextView       lblCarListItemClaimDate;
        ImageView      imageCarListItemClaimStatus;
    }

    @Override
    public int getCount() {
        return listCar.size();
    }

    @Override
    public Object getItem(int position) {
        return listCar.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {

        CarListViewHolder holder;

        if(convertView==null){
            convertView = l_inflater.inflate(R.layout.layout_car_list_item, null);
            holder = new CarListViewHolder();
            holder.btnCarListItemCall             = (RelativeLayout) convertView.findViewById(R.id.btnCarListItemCall);
            holder.lblCarListItemLicenseNo	      = (TextView)  convertView.findViewById(R.id.lblCarListItemLicenseNo);
            holder.lblCarListItemProvinceName     = (TextView)  convertView.findViewById(R.id.lblCarListItemProvinceName);
            holder.btnCarListItemEdited           = (RelativeLayout) convertView.findViewById(R.id.btnCarListItemEdited);
            holder.btnCarListItemDeleted          = (RelativeLayout) convertView.findViewById(R.id.btnCarListItemDeleted);
            holder.imageCarListItemClaimStatus    = (ImageView ) convertView.findViewById(R.id.imageCarListItemClaimStatus);
            holder.lblCarListItemClaimStatus	  = (TextView)  convertView.findViewById(R.id.lblCarListItemClaimStatus);
            holder.lblCarListItemClaimDate        = (TextView) convertView.findViewById(R.id.lblCarListItemClaimDate);
            convertView.setTag(holder);
        }
        else{
            holder = (CarListViewHolder) convertView.getTag();
        }

        // getProvince() must be non-null for every car, since its name is read with no check.
        holder.lblCarListItemLicenseNo.setText(this.listCar.get(i).getLicenseNo());
        holder.lblCarListItemProvinceName.setText(this.listCar.get(i).getProvince().getName());
        // A recycled view keeps whatever visibility the last row left, so every bind first sets
        // this base state and only then lets the mode branch decide.
        holder.imageCarListItemClaimStatus.setVisibility(View.VISIBLE);
        holder.lblCarListItemClaimStatus.setVisibility(View.VISIBLE);
        holder.lblCarListItemClaimDate.setVisibility(View.VISIBLE);
        holder.btnCarListItemDeleted.setVisibility(View.GONE);
        holder.btnCarListItemEdited.setVisibility(View.GONE);


        // Whatever the mode, the three claim views end up GONE, so every row shows only licence,
        // province and call button.
        if(this.mode == LERT){

            holder.imageCarListItemClaimStatus.setVisibility(View.GONE);
            holder.lblCarListItemClaimStatus.setVisibility(View.GONE);
            holder.lblCarListItemClaimDate.setVisibility(View.GONE);

        }
        else if(this.mode == INSPECTION){

            holder.imageCarListItemClaimStatus.setVisibility(View.GONE);
            holder.lblCarListItemClaimStatus.setVisibility(View.GONE);
            holder.lblCarListItemClaimDate.setVisibility(View.GONE);
        }
        else{

            holder.imageCarListItemClaimStatus.setVisibility(View.GONE);
            holder.lblCarListItemClaimStatus.setVisibility(View.GONE);
            holder.lblCarListItemClaimDate.setVisibility(View.GONE);
        }

        return convertView;
    }

}
