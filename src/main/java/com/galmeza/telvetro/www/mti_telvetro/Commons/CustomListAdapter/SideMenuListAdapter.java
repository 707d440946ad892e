/*
 * Feeds the side menu list with one row per menu entry, each showing an icon resource and a title.
 * The layout is the side-menu one. getView inflates a row once, keeps its icon and title views in
 * a holder stored in the view's tag, and refills them on each reuse. The adapter keeps the
 * caller's list itself, so later changes appear when the list redraws.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.MenuItem;
import com.galmeza.telvetro.www.mti_telvetro.R;

import java.util.ArrayList;

public class SideMenuListAdapter extends BaseAdapter {

    private LayoutInflater l_inflater;
    private Activity activity;
    private ArrayList<MenuItem> listMenu;

    public SideMenuListAdapter(Activity activity, ArrayList<MenuItem> listMenu) {
        this.activity = activity;
        this.listMenu = listMenu;
        l_inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listMenu.size();
    }

    @Override
    public Object getItem(int position) {
        return listMenu.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it is not stable when entries move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MenuListViewHolder holder;
        if (convertView == null) {
            convertView = l_inflater.inflate(R.layout.layout_side_menu_item, null);
            holder = new MenuListViewHolder();

            holder.imageMenuItemIcon = (ImageView) convertView.findViewById(R.id.imageMenuItemIcon);
            holder.lblMenuItemTitle = (TextView) convertView.findViewById(R.id.lblMenuItemTitle);
            convertView.setTag(holder);
        } else {
            holder = (MenuListViewHolder) convertView.getTag();
        }

        // The icon is read as a drawable resource id from the entry.
        holder.imageMenuItemIcon.setImageResource(listMenu.get(position).getMenuIcon());
        holder.lblMenuItemTitle.setText(listMenu.get(position).getMenuTitle());

        return convertView;
    }

    private static class MenuListViewHolder{
        ImageView imageMenuItemIcon;
        TextView lblMenuItemTitle;
    }
}
