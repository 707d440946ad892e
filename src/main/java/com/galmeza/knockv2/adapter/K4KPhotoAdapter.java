/*
 * Shows TaskPicture entries as grid tiles, each with an image and a name, and forwards tile clicks
 * to a single registered listener. It keeps the list passed to its constructor by reference, so
 * the owner changes that list and then calls notifyDataSetChanged().
 */
package com.galmeza.knockv2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.entity.TaskPicture;
import com.galmeza.knockv2.interfaces.ICustomItemClickedListener;
import com.galmeza.knockv2.utils.ImageUtils;

import java.util.List;

public class K4KPhotoAdapter extends RecyclerView.Adapter<K4KPhotoAdapter.ItemHolder> {

    private Context context;
    private ICustomItemClickedListener listener;

    private List<TaskPicture> data;

    public K4KPhotoAdapter(Context context, List<TaskPicture> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items.
        if (data != null && data.size() > 0)
            return data.size();
        else
            return 0;
    }

    public TaskPicture getItem(int position) {
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        TaskPicture item = this.data.get(position);
        // The picture's own path is used when it is non-empty; otherwise the task image's path is
        // used.
        String url = "";
        if (item.getPath() != null && !item.getPath().isEmpty())
            url = item.getPath();
        else if (item.getTaskImage() != null) {
            url = item.getTaskImage().getPath();
        }
        // With no path, a camera placeholder is shown centred. The no-op listener makes the image
        // clickable, so taps on the image itself are consumed there rather than by the tile.
        if(url == null || url.isEmpty()) {
            holder.ivPicture.setImageResource(R.drawable.ic_camra);
            holder.ivPicture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }else {
            // Holders are recycled, so a holder that last showed the placeholder gets back the
            // scale type and clickability captured when it was created.
            holder.ivPicture.setScaleType(holder.defaultScaleType);
            holder.ivPicture.setOnClickListener(null);
            holder.ivPicture.setClickable(holder.defaultClickable);
            ImageUtils.displayImage(context, holder.ivPicture, url);
        }

        // The name comes from the task image, so every bound item needs one.
        holder.tvNamePart.setText(item.getTaskImage().getName());
    }

    @Override
    public K4KPhotoAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false);
        final ItemHolder holder = new ItemHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects moves made since binding.
                // Clicks before a listener is set do nothing.
                if (listener != null)
                    listener.onItemClicked(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    /**
     * A second call replaces the earlier listener.
     */
    public void addItemClickedListener(ICustomItemClickedListener listener) {
        this.listener = listener;
    }


    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPictureDamage)
        ImageView ivPicture;
        @BindView(R.id.tvNamePart)
        TextView tvNamePart;
        @BindView(R.id.lnRoot)
        LinearLayout lnRoot;
        @BindView(R.id.ivAlert)
        ImageView ivAlert;
        /**
         * Layout defaults recorded once, so that onBindViewHolder can undo the placeholder
         * settings.
         */
        ImageView.ScaleType defaultScaleType;
        boolean defaultClickable;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultScaleType = ivPicture.getScaleType();
            defaultClickable = ivPicture.isClickable();
        }

    }

}
