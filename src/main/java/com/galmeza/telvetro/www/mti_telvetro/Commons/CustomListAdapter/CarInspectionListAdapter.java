/*
 * Shows a list of Policy entries as car rows with a license number and province. In
 * INSPECTION_MODE only, each row also gets a status icon and label mapped from the policy's status
 * id. The mode is fixed at construction, and every mode other than INSPECTION_MODE is handled
 * alike, with no status area and no icon-tap handler. Icon taps in inspection mode go to the
 * public delegate, and delete taps in any mode go to the DeleteCarListener, both with the row's
 * position. Rows are recycled through a view holder stored in the row tag.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.AdapterInterface.InspectionAdapterInterface;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Interfaces.DeleteCarListener;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.R;

import java.util.ArrayList;

public class CarInspectionListAdapter extends BaseAdapter {

    /**
     * Only INSPECTION_MODE is tested in this class; LERT_MODE, K4K_MODE and any other value behave
     * the same.
     */
    public static final int INSPECTION_MODE = 1;
    public static final int LERT_MODE = 2;
    public static final int K4K_MODE = 3;

    /**
     * Needed only in INSPECTION_MODE, where the icon handler calls it without a null check.
     */
    public InspectionAdapterInterface delegate;

    private Activity activity;
    private ArrayList<Policy> listPolicy;
    private int mode;
    private DeleteCarListener onDeleteListener;
    private LayoutInflater l_inflater;

    public CarInspectionListAdapter(Activity activity,
                                    ArrayList<Policy> listDetails, int mode) {
        this.activity = activity;
        listPolicy = listDetails;
        this.mode = mode;
        l_inflater = (LayoutInflater) this.activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Leaves all fields unset (null list, activity and inflater, and mode 0), and nothing here
     * assigns them later, so getCount and getView need the three-argument constructor.
     */
    public CarInspectionListAdapter() {

    }


    //Add Interface onDeleteListener
    public void setOnDeleteListener(DeleteCarListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getCount() {
        return listPolicy.size();
    }

    @Override
    public Object getItem(int position) {
        return listPolicy.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CarListViewHolder holder;
        if (convertView == null) {
            // This only runs when the list view has no row to recycle.
            convertView = l_inflater.inflate(R.layout.layout_car_list_with_status_item, null);
            holder = new CarListViewHolder();

            holder.btnCarListItemCall = (RelativeLayout) convertView.findViewById(R.id.btnCarListItemCall);
            holder.lblCarListItemLicenseNo = (TextView) convertView.findViewById(R.id.lblCarListItemLicenseNo);
            holder.lblCarListItemProvinceName = (TextView) convertView.findViewById(R.id.lblCarListItemProvinceName);
            holder.btnCarListItemEdited = (RelativeLayout) convertView.findViewById(R.id.btnCarListItemEdited);
            holder.btnCarListItemDeleted = (RelativeLayout) convertView.findViewById(R.id.btnCarListItemDeleted);

            // Status
            holder.imageInspectionItemStatus = (ImageView) convertView.findViewById(R.id.imageInspectionItemStatus);
            holder.lblInspectionItemStatus = (TextView) convertView.findViewById(R.id.lblInspectionItemStatus);
            holder.viewInspectionItemStatus = (RelativeLayout) convertView.findViewById(R.id.viewInspectionItemStatus);

            convertView.setTag(holder);
        } else {
            // reuse existing holder
            holder = (CarListViewHolder) convertView.getTag();
        }

        //for bind data
        holder.lblCarListItemLicenseNo.setText(listPolicy.get(position).getCar().getLicenseNo() == null ? "-" : listPolicy.get(position).getCar().getLicenseNo());

        // The province shows '-' when either the province or its name is null.
        if(listPolicy.get(position).getCar().getProvince() != null){
            holder.lblCarListItemProvinceName.setText(listPolicy.get(position).getCar().getProvince().getName() == null ? "-" : listPolicy.get(position).getCar().getProvince().getName());
        } else {
            holder.lblCarListItemProvinceName.setText("-");
        }


        // Visibility is reset on every bind because a recycled row may carry state from an earlier
        // policy.
        holder.imageInspectionItemStatus.setVisibility(View.VISIBLE);
        holder.lblInspectionItemStatus.setVisibility(View.VISIBLE);
        // The status container only shows in INSPECTION_MODE; in other modes it is gone, along
        // with its icon and label.
        if (mode == INSPECTION_MODE) {
            holder.viewInspectionItemStatus.setVisibility(View.VISIBLE);
        } else {
            holder.viewInspectionItemStatus.setVisibility(View.GONE);
        }

        // Display status in inspection mode
        if(mode == INSPECTION_MODE){
            //1001 รออนุมัติ 1002 อนุมัติรูปภาพ 1003  กรุณาแก้ไข  1004 ไม่อนุมัติ 1005 ยกเลิก 1006 อนุมัติกรมธรรม์
            if (listPolicy.get(position).getStatus() != null) {


                String stat = listPolicy.get(position).getStatus().getId();

                // Unknown ids keep these defaults, which match code 1001: the wait drawable and
                // the same label.
                Drawable statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
                String statTxt = "รออนุมัติ";
                // Ids are compared as exact strings, e.g. '1003' picks the edit drawable while
                // '01003' falls back to the defaults. Codes 1003 to 1005 share the edit drawable,
                // and 1006 uses the approved one.
                if (stat.equals("1001")) {
                    statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
                    statTxt = "รออนุมัติ";
                } else if (stat.equals("1002")) {
                    statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
                    statTxt = "อนุมัติรูปภาพ";
                } else if (stat.equals("1003")) {
                    statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_edit_state);
                    statTxt = "กรุณาแก้ไข";
                } else if (stat.equals("1004")) {
                    statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_edit_state);
                    statTxt = "ไม่อนุมัติ";
                } else if (stat.equals("1005")) {
                    statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_edit_state);
                    statTxt = "ยกเลิก";
                } else if (stat.equals("1006")) {
                    statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_approved_state);
                    statTxt = "อนุมัติกรมธรรม์";
                }


                holder.imageInspectionItemStatus.setImageDrawable(statDraw);
                holder.lblInspectionItemStatus.setText(statTxt);


            } else {
                // A policy without a status hides the whole status area in inspection mode.
                holder.viewInspectionItemStatus.setVisibility(View.GONE);
            }
        }

        // Edit button is always hidden
        holder.btnCarListItemEdited.setVisibility(View.GONE);



        // Icon click
        if (mode == INSPECTION_MODE) {
            // Registered only in INSPECTION_MODE; since the mode never changes after construction,
            // rows in other modes never get an icon handler here.
            holder.btnCarListItemCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.doInspectionByClickOnIcon(position);
                }
            });


        }

        // Both branches make the delete button visible, so it shows in every mode.
        if (mode == INSPECTION_MODE){
            holder.btnCarListItemDeleted.setVisibility(View.VISIBLE);
        } else{
            holder.btnCarListItemDeleted.setVisibility(View.VISIBLE);
        }

        //tag
        holder.btnCarListItemDeleted.setTag(position);
        holder.btnCarListItemDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    // Recovers the int from the Integer tag through its string form, e.g. 5
                    // becomes "5" and then 5.
                    int position = Integer.parseInt(String.valueOf(v.getTag()));
                    onDeleteListener.onDeleteClicked(position);
                }
            }
        });





        return convertView;
    }

    // Holder
    private static class CarListViewHolder {
        TextView lblCarListItemLicenseNo;
        TextView lblCarListItemProvinceName;
        RelativeLayout btnCarListItemCall;
        TextView lblInspectionItemStatus;
        ImageView imageInspectionItemStatus;
        RelativeLayout viewInspectionItemStatus;
        RelativeLayout btnCarListItemEdited;
        RelativeLayout btnCarListItemDeleted;

        LinearLayout viewInspectionItemShowDesc;
    }
}
