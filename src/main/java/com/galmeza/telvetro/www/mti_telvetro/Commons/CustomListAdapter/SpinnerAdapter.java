/*
 * Adapts lookup records for a spinner. The closed spinner shows a plain text view, and each
 * drop-down row shows a name with an optional logo. The list is passed to ArrayAdapter and also
 * kept here, and getCount, getItem and both view methods read this kept list. Insurance companies
 * and car brands get a logo loaded through the Universal Image Loader singleton, while any other
 * lookup type shows only its name. The flow value given at construction decides whether the closed
 * spinner's text is centred.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.FlowController;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.telvetro.graph.BaseLookupGraph;
import com.telvetro.graph.GraphCarBrand;
import com.telvetro.graph.GraphInsuranceCompany;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class SpinnerAdapter<T extends BaseLookupGraph> extends ArrayAdapter<T> {

    LayoutInflater inflater = null;
    private Context context;
    private List<T> objects;
    private FlowController.Flow flow;

    public SpinnerAdapter(Context context, int resource, List<T> objects, FlowController.Flow flow) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
        this.flow = flow;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not any id of the lookup record.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Drop-down rows reuse recycled views through a tag-held holder, so the text and logo
        // views are found once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_spinner_dropdown_image_1, null);
            holder = new ViewHolder();
            holder.tvDropDown = (TextView) convertView.findViewById(R.id.tvItemSpinner);
            holder.imageView = (ImageView) convertView.findViewById(R.id.ItemImageLogo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For the two logo-bearing types, the logo view is hidden when the name equals that type's
        // placeholder prompt string, so the prompt row shows text only. Every other row of those
        // types shows the logo view.
        if(objects.get(position) instanceof GraphInsuranceCompany){
            GraphInsuranceCompany obj = (GraphInsuranceCompany) objects.get(position);
            if(obj.getName().equals(context.getString(R.string.select_current_company_k4k))) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
            }
            holder.tvDropDown.setText(obj.getName());

            // Insurance companies give their logo through getLogoPath and car brands through
            // getLogo. Both go through the same loader helper.
            setImageLogo(holder.imageView, obj.getLogoPath());
        } else if(objects.get(position) instanceof GraphCarBrand){
            GraphCarBrand obj = (GraphCarBrand) objects.get(position);
            if(obj.getName().equals(context.getString(R.string.text_spinner_select_car_brand))) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
            }
            holder.tvDropDown.setText(obj.getName());

            setImageLogo(holder.imageView, obj.getLogo());
        } else {
            holder.tvDropDown.setText(objects.get(position).getName());
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvDropDown;
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new text view is inflated on every call and convertView is not reused, so the closed
        // spinner gets a fresh view each time.
        final TextView textView = (TextView) View.inflate(context, R.layout.item_spinner_1, null);

        // Text is centred in every flow except EditCar, where the gravity from the layout stays in
        // effect.
        if(!flow.equals(FlowController.Flow.EditCar)) {
            setViewGravity(textView);
        }

        textView.setText(objects.get(position).getName());
        return textView;
    }

    /**
     * A null or empty path shows the no_image_available drawable at once. Otherwise the loader
     * fetches the path, and the listener also sets the finished bitmap on the captured view.
     */
    private void setImageLogo(final ImageView view, String logoPath) {
        if (logoPath != null && !logoPath.equals("")) {
            ImageLoader.getInstance().displayImage(logoPath, view, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View v, final Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, v, loadedImage);
                    view.setImageBitmap(loadedImage);
                }
            });
        } else {
            view.setImageResource(R.drawable.no_image_available);
        }
    }

    private void setViewGravity(TextView view) {
        view.setGravity(Gravity.CENTER);
    }
}
