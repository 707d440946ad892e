/*
 * Shows captured damage photos as numbered rows and lets the user remove one after a confirm
 * dialog. getView binds the order number, the photo bitmap and a delete listener that captures the
 * row position. Confirming the dialog removes that entry from listDamage and calls
 * notifyDataSetChanged, so every row is rebound with fresh numbers and positions. The list is
 * public and is the caller's own object, so the caller sees removals directly.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.PartItem;
import com.galmeza.telvetro.www.mti_telvetro.R;

import java.util.ArrayList;

public class DamageListAdapter extends BaseAdapter{

    private Activity activity;
    /**
     * Public and the same list object the constructor received, so a removal in the dialog changes
     * the caller's list too.
     */
    public ArrayList<PartItem> listDamage;
    private LayoutInflater l_inflater;

    private static class DamageViewHolder{
        TextView    lblNATakeAPhotoItemOrder;
        ImageView   imageMockNATakeAPhotoItem;
        ImageView   btnMockNATakeAPhotoEditItem;
        ImageView   btnMockNATakeAPhotoDeleteItem;
    }

    public DamageListAdapter(Activity activity, ArrayList<PartItem> listDamage){
        super();
        this.activity    = activity;
        this.listDamage = listDamage;
        l_inflater       = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listDamage.size();
    }

    @Override
    public Object getItem(int position) {
        return listDamage.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        DamageViewHolder holder;

        if(convertView == null){
            convertView = l_inflater.inflate(R.layout.layout_na_take_a_photo_item, null);
            holder = new DamageViewHolder();
            holder.lblNATakeAPhotoItemOrder  = (TextView)  convertView.findViewById(R.id.lblNATakeAPhotoItemOrder);
            holder.imageMockNATakeAPhotoItem = (ImageView) convertView.findViewById(R.id.imageMockNATakeAPhotoItem);
            holder.btnMockNATakeAPhotoEditItem  = (ImageView) convertView.findViewById(R.id.btnMockNATakeAPhotoEditItem);
            holder.btnMockNATakeAPhotoDeleteItem= (ImageView) convertView.findViewById(R.id.btnMockNATakeAPhotoDeleteItem);
            convertView.setTag(holder);
        }
        else{
            holder = (DamageViewHolder) convertView.getTag();
        }

        // Numbers are 1-based: position 0 shows "1.", and after row 2 is deleted the old third row
        // rebinds as "2.".
        holder.lblNATakeAPhotoItemOrder.setText ((position + 1) + ".");
        holder.imageMockNATakeAPhotoItem.setImageBitmap(listDamage.get(position).getBmpPart());
        // The edit button is hidden on every bind; only delete is offered in this list.
        holder.btnMockNATakeAPhotoEditItem.setVisibility(View.GONE);
        // The listener is set on each bind, not only at inflation, because a recycled row must
        // delete its current position rather than the one it was first built for.
        holder.btnMockNATakeAPhotoDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDeleteDialog(position);
            }
        });

        return convertView;
    }

    private void showConfirmDeleteDialog(final int position){

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(activity.getResources().getString(R.string.NAConfirmDeleteDialogTitle));
        alert.setMessage(activity.getResources().getString(R.string.NAConfirmDeleteDialogMeassge));
        alert.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Removes by the position captured at bind time. The rebind from
                // notifyDataSetChanged then gives each remaining row a listener with its new
                // position, so later deletes hit the right entry.
                listDamage.remove(position);
                notifyDataSetChanged();
            }
        });
        // The negative button only closes the dialog and leaves the list untouched.
        alert.setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();
                dialog.dismiss();
            }
        });
        alert.show();
    }

}
