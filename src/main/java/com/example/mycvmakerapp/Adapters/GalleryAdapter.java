/*
 * Shows a list of file paths as rows, each with its name, size, modified date and a fixed PDF
 * icon. Tapping a row opens that file in an external PDF viewer. The owner supplies the paths
 * through addAllf and empties them with clearf, and each of those calls redraws every row. Taps on
 * a row's more icon are not handled here; they are passed on, as an adapter position, to the
 * ItemsASClickListener given at construction.
 */
package com.example.mycvmakerapp.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.mycvmakerapp.ParentASActivity;
import com.example.mycvmakerapp.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    /**
     * Holds file paths, one per row. After addAllf this field points to the caller's own list
     * object, so clearf empties that list as well.
     */
    ArrayList<String> allfileList = new ArrayList<>();
    /**
     * May be null; in that case a tap on the more icon does nothing.
     */
    private final ItemsASClickListener mItemsASClickListener;
    Context context;

    public GalleryAdapter(ItemsASClickListener itemsASClickListener, Context context) {
        this.mItemsASClickListener = itemsASClickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.sample_gallery_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position comes from the holder, not from the argument. The file may be missing, in
        // which case length() and lastModified() both give 0.
        final File file = new File(this.allfileList.get(holder.getAdapterPosition()));
        holder.tvName.setText(file.getName());
        String size = ParentASActivity.getTheSize(file.length());
        String date = ParentASActivity.convertTheTimeDateModified(file.lastModified());
        // Shows the size and the date joined by a comma and a space. Both values are formatted by
        // ParentASActivity helpers.
        holder.tvSizeDate.setText(size + ", " + date);

        // The position is read at tap time, so it stays correct even if items moved after this row
        // was bound.
        holder.imgMore.setOnClickListener(v -> {
            if (mItemsASClickListener != null) {
                mItemsASClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        // Every row gets the same icon drawable through a custom target that sets the bitmap by
        // hand. onLoadCleared is empty, so the view keeps whatever bitmap it last showed.
        Glide.with(context).asBitmap().encodeQuality(50).load(R.drawable.ic_pdf).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                holder.imgArt.setImageBitmap(bitmap);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flag is set before the intent is built, so it stays false even when no PDF
                // viewer is found.
                ParentASActivity.showOpenAd = false;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because context may be a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // The authority is the package name followed by .provider, which has to match the
                // FileProvider declared for this app.
                Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                intent.setDataAndType(uriForFile, "application/pdf");
                // Lets the receiving app read the content URI without needing access to the file
                // path itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(context, "Your mobile doesn't have any PDF reader", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.allfileList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgArt;
        ImageView imgMore;
        TextView tvName;
        TextView tvSizeDate;


        public ViewHolder(View itemView) {
            super(itemView);
            this.imgMore = (ImageView) itemView.findViewById(R.id.imgMore);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.tvSizeDate = (TextView) itemView.findViewById(R.id.tvSizeDate);
            this.imgArt = itemView.findViewById(R.id.imgArt);
        }
    }


    public void addAllf(ArrayList<String> arrayList) {
        // Keeps the given reference instead of copying it, then redraws every row.
        this.allfileList = arrayList;
        notifyDataSetChanged();
    }

    public void clearf() {
        this.allfileList.clear();
        notifyDataSetChanged();
    }

    public interface ItemsASClickListener {
        void onItemClick(int i);
    }
}
