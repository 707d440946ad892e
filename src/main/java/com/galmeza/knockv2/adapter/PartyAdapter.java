/*
 * Shows a list of GraphParty items as RecyclerView rows with car registration, brand logo and
 * name, model, insurer, fault status, contact name and phone, and a choose button.
 * onCreateViewHolder inflates a row and hooks its button to the listener set through
 * addItemClickedListener. onBindViewHolder fills the row from the party at that position.
 * updateData rewrites the list held since construction, in place, and then requests a full redraw.
 */
package com.galmeza.knockv2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.interfaces.ICustomItemClickedListener;
import com.galmeza.knockv2.utils.Constant;
import com.galmeza.knockv2.utils.ImageUtils;
import com.galmeza.knockv2.utils.Utils;
import com.galmeza.knockv2.v2library.graph.GraphCar;
import com.galmeza.knockv2.v2library.graph.GraphParty;
import com.galmeza.knockv2.v2library.graph.GraphPartyFault;
import com.galmeza.knockv2.v2library.graph.GraphPolicy;

import java.util.List;

public class PartyAdapter extends RecyclerView.Adapter<PartyAdapter.ItemHolder> {
    private Context context;
    private List<GraphParty> data;
    private ICustomItemClickedListener listener;

    public PartyAdapter(Context context, List<GraphParty> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list rather than throwing.
        return data != null ? data.size() : 0;
    }

    public GraphParty getItem(int position) {
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Holders are recycled, so every car field is blanked and the logo is reset to the
        // placeholder first; without this, a party with no car or no brand would show the previous
        // row's values.
        GraphCar carInfo = data.get(position).getCarInfo();
        holder.tvCarRegis.setText("");
        holder.tvCarRegisProvince.setText("");
        holder.tvBrand.setText("");
        holder.tvModel.setText("");
        holder.tvInsuranceCompany.setText("");
        holder.ivLogoBrand.setImageResource(R.drawable.ic_thum_brand_car);
        if(carInfo!=null){
            // Front and back registration parts are joined with a single space, so "AB" and "1234"
            // show as "AB 1234".
            holder.tvCarRegis.setText(carInfo.getRegisFront()+" "+carInfo.getRegisBack());
            if(carInfo.getProvince()!=null){
                holder.tvCarRegisProvince.setText(carInfo.getProvince().getName());
            }

            if(carInfo.getBrand()!=null){
                holder.tvBrand.setText(carInfo.getBrand().getName());
                // The placeholder drawable is passed along with the brand's logo value, and it
                // also stays in place when there is no brand.
                ImageUtils.displayImage(context,holder.ivLogoBrand,carInfo.getBrand().getLogo(),R.drawable.ic_thum_brand_car);
            }

            if(carInfo.getModel()!=null){
                holder.tvModel.setText(carInfo.getModel().getName());
            }
            if(carInfo.getPolicy()!=null){
                GraphPolicy policy = carInfo.getPolicy();
                if(policy.getInsurer()!=null){
                    holder.tvInsuranceCompany.setText(policy.getInsurer().getName());
                }
            }
        }


        // The fault id picks the text colour: RIGHT is green, WRONG is red and ABOUT_SHARING is
        // black, while any other id leaves whatever colour the recycled view last had.
        GraphPartyFault partyFault = data.get(position).getPartyFault();
        holder.tvFault.setText(data.get(position).getPartyFault().getName());
        if(partyFault.getId().equals(Constant.RIGHT)){
            holder.tvFault.setTextColor(getColor(context,R.color.green_merald));
        } else if(partyFault.getId().equals(Constant.WRONG)){
            holder.tvFault.setTextColor(Color.RED);
        } else if(partyFault.getId().equals(Constant.ABOUT_SHARING)){
            holder.tvFault.setTextColor(Color.BLACK);
        }

        if(carInfo!=null&&carInfo.getPolicy()!=null&&carInfo.getPolicy().getInsurer()!=null){
            holder.tvInsuranceCompany.setText(carInfo.getPolicy().getInsurer().getName());
        }

        holder.tvName.setText(Utils.stringNotNull(data.get(position).getFisrtName())+" "+Utils.stringNotNull(data.get(position).getLastName()));
        holder.tvPhone.setText(Utils.stringNotNull( data.get(position).getPhoneNumber()));

    }

    /**
     * Looks up a colour resource through the context's resources; it is used for the green fault
     * colour.
     */
    public static final int getColor(Context context, int id) {
        return context.getResources().getColor(id);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party, parent, false);
        final ItemHolder listHolder = new ItemHolder(mView);

        // The listener field is read at click time, so a listener set later still receives clicks
        // from rows that already exist; getAdapterPosition returns the row's current position, or
        // NO_POSITION (-1) while the adapter is being refreshed.
        listHolder.btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClicked(view, listHolder.getAdapterPosition());

                }
            }
        });
        return listHolder;
    }

    /**
     * Clears and refills the list object the adapter already holds instead of swapping the
     * reference, so the list passed to the constructor must be non-null and mutable, and the
     * caller sees the change too.
     */
    public void updateData(List<GraphParty> data){
        this.data.clear();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * The holder is a non-static inner class whose package-visible fields are filled by
     * ButterKnife.bind through PartyAdapter$ItemHolder_ViewBinding.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.iv_logo_brand) ImageView ivLogoBrand;
        @BindView(R.id.tv_insuranceCompany) TextView tvInsuranceCompany;
        @BindView(R.id.tv_car_regis_province) TextView tvCarRegisProvince;
        @BindView(R.id.tv_car_regis) TextView tvCarRegis;
        @BindView(R.id.tv_brand) TextView tvBrand;
        @BindView(R.id.tv_model) TextView tvModel;
        @BindView(R.id.btnChoose) Button btnChoose;
        @BindView(R.id.tv_fault) TextView tvFault;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_phone) TextView tvPhone;


    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and passing null stops
     * choose-button callbacks.
     */
    public void addItemClickedListener(ICustomItemClickedListener listener) {
        this.listener = listener;
    }
}
