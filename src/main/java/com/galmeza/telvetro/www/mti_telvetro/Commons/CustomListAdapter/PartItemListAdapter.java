/*
 * Feeds a list view with part rows, each showing a picture or a placeholder, a title and a
 * subtitle, in one of two layouts. A flag picks either a full layout with an order number and a
 * delete control, or an overview layout without them. getView builds or refills rows through a
 * tag-held holder. The delete control opens a confirmation dialog, and on confirmation the adapter
 * removes the entry from its public list itself and tells the list view to redraw. The list is
 * shared with the caller, so callers see these removals.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.PartItem;
import com.galmeza.telvetro.www.mti_telvetro.R;

import java.util.ArrayList;

public class PartItemListAdapter extends BaseAdapter {

    private LayoutInflater l_inflater;
    private Activity activity;
    public ArrayList<PartItem> listPart;
    /**
     * When true, rows use the overview layout with only icon, title and subtitle. When false,
     * which is the default under the two-argument constructor, rows use the full layout with order
     * number and delete control.
     */
    public boolean isNotShownEditDeleted;

    public PartItemListAdapter(Activity activity, ArrayList<PartItem> listPart) {
        this.activity = activity;
        this.listPart = listPart;
        l_inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public PartItemListAdapter(Activity activity, ArrayList<PartItem> listPart, boolean isNotShownEditDeleted) {
        this.activity = activity;
        this.listPart = listPart;
        this.isNotShownEditDeleted = isNotShownEditDeleted;
        l_inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listPart.size();
    }

    @Override
    public Object getItem(int position) {
        return listPart.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PartListViewHolder holder = new PartListViewHolder();

        // The layout is chosen only when a new row view is inflated. A recycled view keeps the
        // holder built for its layout, and the binding below reads only the holder fields that
        // layout filled in.
        if (convertView == null) {
            if(!isNotShownEditDeleted) {
                convertView = l_inflater.inflate(R.layout.layout_part_item, null);
                holder = new PartListViewHolder();

                holder.lblPartItemOrder = (TextView) convertView.findViewById(R.id.lblPartItemOrder);
                holder.imagePartItemIcon = (ImageView) convertView.findViewById(R.id.imagePartItemIcon);
                holder.lblPartItemTitle = (TextView) convertView.findViewById(R.id.lblPartItemTitle);
                holder.lblPartItemSubTitle = (TextView) convertView.findViewById(R.id.lblPartItemSubTitle);
                holder.btnPartItemEdit = (RelativeLayout) convertView.findViewById(R.id.btnPartItemEdit);
                holder.btnPartItemDelete = (RelativeLayout) convertView.findViewById(R.id.btnPartItemDelete);
                holder.viewPartItemButton = (LinearLayout) convertView.findViewById(R.id.viewPartItemButton);
            } else {
                convertView = l_inflater.inflate(R.layout.layout_overview_part_item, null);
                holder = new PartListViewHolder();

                holder.imagePartItemIcon = (ImageView) convertView.findViewById(R.id.imagePartItemIcon);
                holder.lblPartItemTitle = (TextView) convertView.findViewById(R.id.lblPartItemTitle);
                holder.lblPartItemSubTitle = (TextView) convertView.findViewById(R.id.lblPartItemSubTitle);
            }

            convertView.setTag(holder);
        } else {
            holder = (PartListViewHolder) convertView.getTag();
        }

        if(!isNotShownEditDeleted) {
            // Rows are numbered from one, so position 0 shows "1." and position 4 shows "5.".
            holder.lblPartItemOrder.setText((position + 1) + ".");
            // A part without a bitmap shows the grey camera icon. This branch also resets a
            // recycled row that last showed another part's picture.
            if (listPart.get(position).getBmpPart() != null) {
                holder.imagePartItemIcon.setImageBitmap(listPart.get(position).getBmpPart());
            } else {
                holder.imagePartItemIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_camera_alt_grey));
            }
            holder.lblPartItemTitle.setText(listPart.get(position).getStrTitle());
            holder.lblPartItemSubTitle.setText(listPart.get(position).getStrSubTitle());

            // The edit control is hidden on every row of this layout, so delete is the only action
            // offered.
            holder.btnPartItemEdit.setVisibility(View.GONE);
            // A new listener is set on each bind and replaces the one left from the row's previous
            // position. A tap therefore acts on the position this row now shows.
            holder.btnPartItemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDeleteDialog(position);
                }
            });
        } else {
            if (listPart.get(position).getBmpPart() != null) {
                holder.imagePartItemIcon.setImageBitmap(listPart.get(position).getBmpPart());
            } else {
                holder.imagePartItemIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_camera_alt_grey));
            }
            holder.lblPartItemTitle.setText(listPart.get(position).getStrTitle());
            holder.lblPartItemSubTitle.setText(listPart.get(position).getStrSubTitle());
        }

        return convertView;
    }

    /**
     * Only the positive button changes anything. It removes the entry at the given position from
     * the shared list and calls notifyDataSetChanged. The list view then recounts and rebinds
     * every row, which also renumbers the order labels.
     */
    private void showConfirmDeleteDialog(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(activity.getResources().getString(R.string.NAConfirmDeleteDialogTitle));
        dialog.setMessage(activity.getResources().getString(R.string.NAConfirmDeleteDialogMeassge));
        dialog.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                listPart.remove(position);
                notifyDataSetChanged();
            }
        });
        dialog.setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The negative button only closes the dialog and leaves the list untouched.
                dialogInterface.cancel();
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

    private static class PartListViewHolder{
        TextView lblPartItemOrder;
        ImageView imagePartItemIcon;
        TextView lblPartItemTitle;
        TextView lblPartItemSubTitle;
        RelativeLayout btnPartItemEdit;
        RelativeLayout btnPartItemDelete;
        LinearLayout viewPartItemButton;
    }
}
