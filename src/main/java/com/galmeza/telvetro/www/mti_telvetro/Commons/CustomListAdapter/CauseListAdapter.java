/*
 * Lists causes from the given list as rows with a check box, a name label and a text field. The
 * name is the only value bound per row. getView caches the row's views in a holder on the tag and
 * hides the text field on every bind. Count and items read the list passed to the constructor,
 * kept by reference.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Cause;
import com.galmeza.telvetro.www.mti_telvetro.R;

import java.util.ArrayList;

public class CauseListAdapter extends BaseAdapter{

       private Activity activity;
       private ArrayList<Cause> listCause;
       private LayoutInflater l_inflater;

       public CauseListAdapter(Activity activity, ArrayList<Cause> listCause){
              super();
              this.activity = activity;
              this.listCause = listCause;
              l_inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       }

       /**
        * Caches the three views of a cause row so a recycled row skips the findViewById lookups.
        */
       private static class CauseListViewHolder{
              CheckBox             cbNASelectCauseItem;
              TextView             lblNASelectCauseItem;
              EditText             txtNaSelectCauseItem;
       }

       private static class EtcCauseViewHolder{
              CheckBox              cbNaSelectEtcCauseItem;
              EditText              txtNASelectEtcCause;
       }

       @Override
       public int getCount() {
              return this.listCause.size();
       }

       @Override
       public Object getItem(int position) {
              return this.listCause.get(position);
       }

       @Override
       public long getItemId(int position) {
              // Ids are positions, so they identify a cause only while the list is unchanged.
              return position;
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {

              CauseListViewHolder holder;

              if(convertView == null){
                     convertView = l_inflater.inflate(R.layout.layout_na_select_cause_item, null);
                     holder = new CauseListViewHolder();
                     holder.cbNASelectCauseItem       = (CheckBox)  convertView.findViewById(R.id.cbNaSelectCauseItem);
                     holder.lblNASelectCauseItem      = (TextView)  convertView.findViewById(R.id.lblNASelectCauseItem);
                     holder.txtNaSelectCauseItem      = (EditText)  convertView.findViewById(R.id.txtNaSelectCauseItem);
                     convertView.setTag(holder);
              }
              else{
                     holder = (CauseListViewHolder)convertView.getTag();
              }

              // getName() is set on every bind, replacing whatever label a recycled row last
              // showed.
              holder.lblNASelectCauseItem.setText(this.listCause.get(position).getName());
              // Set to GONE on each bind, new or recycled, so the field stays hidden in this list
              // regardless of the layout's own setting.
              holder.txtNaSelectCauseItem.setVisibility(View.GONE);

              return convertView;
       }

}
