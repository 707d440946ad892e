/*
 * Lists parts for editing, pairing each part at index i with the ImageForEdit at the same index in
 * a second list. A row shows order, description and status note, then loads the part's thumbnail
 * link through the shared ImageLoader. Only when that load completes does the callback scale the
 * image and, if an ImageForEdit exists for the row, decode its text into a bitmap that can replace
 * the original icon. Row state is reset before each load, so a recycled view starts from the
 * original icon, no edited image and a visible edit button.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Modified.ImageForEdit;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Part;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class EditPartItemListAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<Part> listPart;
    /**
     * Parallel to listPart by index and read with get(i), so it must be at least as long as
     * listPart; a null entry means the row has no edit image.
     */
    private ArrayList<ImageForEdit> listImage;
    private LayoutInflater l_inflater;

    public EditPartItemListAdapter(Activity activity, ArrayList<Part> listPart,ArrayList<ImageForEdit> listImage) {
        super();
        this.activity = activity;
        this.listPart = listPart;
        this.listImage = listImage;
        l_inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private static class PartListViewHolder {
        TextView lblPartItemOrder;
        ImageView imagePartItemIcon;
        ImageView imagePartItemIconEdited;
        TextView lblPartItemTitle;
        TextView lblPartItemSubTitle;
        RelativeLayout btnPartItemEdit;
        RelativeLayout btnPartItemDelete;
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
    public View getView(final int i, View convertView, ViewGroup parent) {

        // Declared final so the load callback, which runs after getView has returned, can reach
        // this row's views.
        final PartListViewHolder holder;

        if (convertView == null) {
            convertView = l_inflater.inflate(R.layout.layout_part_item, null);
            holder = new PartListViewHolder();
            holder.lblPartItemOrder = (TextView) convertView.findViewById(R.id.lblPartItemOrder);
            holder.imagePartItemIcon = (ImageView) convertView.findViewById(R.id.imagePartItemIcon);
            holder.imagePartItemIconEdited = (ImageView) convertView.findViewById(R.id.imagePartItemIconEdited);
            holder.lblPartItemTitle = (TextView) convertView.findViewById(R.id.lblPartItemTitle);
            holder.lblPartItemSubTitle = (TextView) convertView.findViewById(R.id.lblPartItemSubTitle);
            holder.btnPartItemEdit = (RelativeLayout) convertView.findViewById(R.id.btnPartItemEdit);
            holder.btnPartItemDelete = (RelativeLayout) convertView.findViewById(R.id.btnPartItemDelete);
            convertView.setTag(holder);
        } else {
            holder = (PartListViewHolder) convertView.getTag();
        }

        // Order labels are 1-based: index 0 shows "1.".
        holder.lblPartItemOrder.setText((i + 1) + ".");
        holder.lblPartItemTitle.setText(listPart.get(i).getDesc());
        // getStatus() must be non-null for every part, since its note is read with no check.
        holder.lblPartItemSubTitle.setText(this.listPart.get(i).getStatus().getNote());
        // Resets before the async load: delete is hidden, the original icon is shown, the edited
        // image is cleared and edit is shown. The callback below then changes only what its image
        // data calls for.
        holder.btnPartItemDelete.setVisibility(View.GONE);
        holder.imagePartItemIcon.setVisibility(View.VISIBLE);
        holder.imagePartItemIconEdited.setImageDrawable(null);
        holder.btnPartItemEdit.setVisibility(View.VISIBLE);

        ImageLoader.getInstance().displayImage(this.listPart.get(i).getLinks().getThumb(), holder.imagePartItemIcon, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                super.onLoadingComplete(imageUri, view, loadedImage);
                // The loaded bitmap is scaled through ImageProcess to a 320 by 240 thumbnail,
                // replacing what the loader put in the view.
                holder.imagePartItemIcon.setImageBitmap(ImageProcess.toThumbnailImage(loadedImage, 320, 240));

                // Every non-null entry ends with the original icon hidden. An edited entry with a
                // decodable image shows that image and hides the edit button. An entry for which
                // getImageFromString returns null shows the camera icon. A decoded but unedited
                // entry leaves the edited view empty from the reset above.
                if(listImage.get(i) != null){

                    Bitmap bmp = Utilities.getImageFromString(listImage.get(i).getText());
                    if(bmp != null) {
                        if (listImage.get(i).isEdited()) {

                            holder.imagePartItemIconEdited.setImageBitmap(ImageProcess.toThumbnailImage(bmp, 320, 240));
                            holder.btnPartItemEdit.setVisibility(View.GONE);
                        }
                    }
                    else{
                        holder.imagePartItemIconEdited.setImageResource(android.R.drawable.ic_menu_camera);
                    }
                    holder.imagePartItemIcon.setVisibility(View.GONE);
                }
            }
        });

        return convertView;

    }

}
