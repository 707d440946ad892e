/*
 * Shows a list of Claim entries as car rows with a status icon and label, using
 * layout_car_list_with_status_item. getView reads the car's license number and province, then maps
 * the claim's status id to one of three state drawables and a Thai label. Taps on the row icon go
 * to the public delegate with the row position. Taps on the delete button go to the
 * DeleteCarListener set through setOnDeleteListener. Both click handlers are registered again on
 * each bind, so a recycled row always reports its current position.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.AdapterInterface.ClaimAdapterInterface;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Interfaces.DeleteCarListener;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.PushNotification.GcmIntentService;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.R;

import java.util.ArrayList;

public class CarClaimListAdapter extends BaseAdapter {

    /**
     * Receives icon taps; the owner must assign it before any icon is tapped, as the click handler
     * calls it with no null check.
     */
    public ClaimAdapterInterface delegate;

    private Activity activity;
    private ArrayList<Claim> listClaim;
    /**
     * Optional; while it is null, delete taps do nothing.
     */
    private DeleteCarListener onDeleteListener;
    private LayoutInflater l_inflater;

    public CarClaimListAdapter(Activity activity,
                               ArrayList<Claim> listDetails) {
        this.activity = activity;
        listClaim = listDetails;
        l_inflater = (LayoutInflater) this.activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
    }

    //Add Interface onDeleteListener
    public void setOnDeleteListener(DeleteCarListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getCount() {
        return listClaim.size();
    }

    @Override
    public Object getItem(int position) {
        return listClaim.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CarListViewHolder holder;
        if (convertView == null) {
            // This only runs when there is no recycled row; the holder keeps the child lookups so
            // later binds reuse them through the tag.
            convertView = l_inflater.inflate(R.layout.layout_car_list_with_status_item, null);
            holder = new CarListViewHolder();

            holder.btnCarListItemCall = (RelativeLayout) convertView.findViewById(R.id.btnCarListItemCall);
            holder.lblCarListItemLicenseNo = (TextView) convertView.findViewById(R.id.lblCarListItemLicenseNo);
            holder.lblCarListItemProvinceName = (TextView) convertView.findViewById(R.id.lblCarListItemProvinceName);
            holder.btnCarListItemEdited = (RelativeLayout) convertView.findViewById(R.id.btnCarListItemEdited);
            holder.btnCarListItemDeleted = (RelativeLayout) convertView.findViewById(R.id.btnCarListItemDeleted);

            holder.viewInspectionItemStatus = (RelativeLayout) convertView.findViewById(R.id.viewInspectionItemStatus);
            holder.imageInspectionItemStatus = (ImageView) convertView.findViewById(R.id.imageInspectionItemStatus);
            holder.lblInspectionItemStatus = (TextView) convertView.findViewById(R.id.lblInspectionItemStatus);

            convertView.setTag(holder);
        } else {
            // reuse existing holder
            holder = (CarListViewHolder) convertView.getTag();
        }

        // true when the car has a province
        boolean isEmptyProvince = (listClaim.get(position).getCar().getProvince() != null);

        //for bind data
        holder.lblCarListItemLicenseNo.setText(!isEmptyProvince ? "-" : listClaim.get(position).getCar().getLicenseNo());
        // A car without a province shows '-' in both fields, even when it has a license number;
        // getCar must be non-null for every claim.
        holder.lblCarListItemProvinceName.setText(!isEmptyProvince ? "-" : listClaim.get(position).getCar().getProvince().getName());

        // Icon and label are made visible first, because a recycled row may still be hidden from
        // an earlier claim that had no status.
        holder.imageInspectionItemStatus.setVisibility(View.VISIBLE);
        holder.lblInspectionItemStatus.setVisibility(View.VISIBLE);

        // Display status if the claim has one
        if (listClaim.get(position).getStatus() != null) {
            // The id must be non-null, since every branch below calls a method on it.
            String stat = listClaim.get(position).getStatus().getId();

            LogManager.showDebugLog("STATUS", stat);

            // These defaults, the wait drawable and empty text, are kept when the id matches none
            // of the codes below; for example, an id of 'XYZ' shows the wait icon with a blank
            // label.
            Drawable statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
            String statTxt = "";
            // Comparisons are case-sensitive except for CANCEL, which ignores case, and PRE_APPR,
            // which upper-cases the id first, so 'pre_appr' matches but 'appr' does not. The first
            // matching branch wins, so a garage code whose text equals an earlier literal takes
            // that earlier branch.
            if (stat.equals("APPR")) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_approved_state);
                statTxt = "กดเพื่อรับใบอนุมัติ";
            } else if (stat.equals("APPR_IMG")) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
                statTxt = "ส่งพนักงานสำรวจภัยออกตรวจสอบ";
            } else if (stat.equals("DATE")) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_approved_state);
                statTxt = "อู่แจ้งวัน";
            } else if (stat.equals("EDIT")) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_edit_state);
                statTxt = "กรุณาถ่ายภาพและส่งใหม่";
            } else if (stat.equals("REQR")) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_approved_state);
                statTxt = "แจ้งซ่อม / รออู่นัดวัน";
            } else if (stat.equals("WAIT")) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
                statTxt = "รออนุมัติ";
            } else if (stat.equals("R")) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
                statTxt = "ไม่อนุมัติ";
            } else if (stat.equals(GcmIntentService.StatusCodeGarage.waiting_for_appointment.getText())) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
                statTxt = "รอประกันภัยติดต่อกลับ";
            } else if (stat.equals(GcmIntentService.StatusCodeGarage.waiting_for_part.getText())) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
                statTxt = "รอการจัดอะไหล่";
            } else if (stat.equals(GcmIntentService.StatusCodeGarage.appointed.getText())) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
                statTxt = "แจ้งนำรถเข้าซ่อม";
            } else if (stat.equals(GcmIntentService.StatusCodeGarage.repairing.getText())) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
                statTxt = "อยู่ระหว่างการซ่อม";
            } else if (stat.equals(GcmIntentService.StatusCodeGarage.repaired.getText())) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
                statTxt = "แจ้งรถซ่อมเสร็จ";
            } else if (stat.equals(GcmIntentService.StatusCodeGarage.car_received.getText())) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_approved_state);
                statTxt = "รับรถแล้ว";
            } else if (stat.equalsIgnoreCase("CANCEL")) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_edit_state);
                statTxt = "ยกเลิก";
            } else if (stat.toUpperCase().equals("PRE_APPR")) {
                statDraw = activity.getResources().getDrawable(R.drawable.draw_claim_wait_state);
                statTxt = "ผ่านการพิจารณาแล้วรอรับหลักฐานใบแจ้งความเสียหาย";
            }


            //set status
            holder.imageInspectionItemStatus.setImageDrawable(statDraw);
            holder.lblInspectionItemStatus.setText(statTxt);

        } else {
            // With no status, the icon and label are hidden but keep their space;
            // viewInspectionItemStatus itself is never changed by this adapter.
            holder.imageInspectionItemStatus.setVisibility(View.INVISIBLE);
            holder.lblInspectionItemStatus.setVisibility(View.INVISIBLE);
        }



        // Edit button is always hidden
        holder.btnCarListItemEdited.setVisibility(View.GONE);

        // Icon click
        holder.btnCarListItemCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when this row was bound, not a value
                // read from the view.
                delegate.doClaimByClickOnIcon(position);
            }
        });



        //Delete Car
        holder.btnCarListItemDeleted.setVisibility(View.VISIBLE);

        //tag
        holder.btnCarListItemDeleted.setTag(position);
        holder.btnCarListItemDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    // The tag holds an Integer, which goes through String.valueOf and parseInt to
                    // get back the int, e.g. tag 3 becomes "3" and then 3. This local shadows the
                    // captured parameter.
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
    }

}
