/*
 * Shows template cards, each with an image and a name. Tapping a card asks MainActivity to show
 * its user list dialog for that template. Every fifth tap, counted across all instances, first
 * goes through ParentASActivity's interstitial loader. In that case the dialog opens from the ad's
 * closed or failed-to-show callback.
 */
package com.example.mycvmakerapp.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mycvmakerapp.MainActivity;
import com.example.mycvmakerapp.Models.TempModel;
import com.example.mycvmakerapp.ParentASActivity;
import com.example.mycvmakerapp.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

public class TempelatesAdapter extends RecyclerView.Adapter<TempelatesAdapter.ViewHolder> {

    /**
     * Static and never reset, so taps 5, 10, 15 and so on trigger the ad, whichever card or
     * adapter instance was tapped.
     */
    public static int clicksCount = 0;
    ArrayList<TempModel> list;
    Activity context;

    public TempelatesAdapter(ArrayList<TempModel> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.sample_cv_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TempModel model = list.get(holder.getAdapterPosition());
        // Loads with the application context, so the image request is not tied to this activity's
        // lifecycle.
        Glide.with(context.getApplicationContext()).load(model.getImgPath()).into(holder.imageView);
        holder.numboftemp.setText(model.getTempName());


        // Template numbers passed to MainActivity start at 1, so the card at adapter position 2
        // opens the dialog for template 3. The position is read when the dialog opens, which comes
        // after any ad.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicksCount++;
                if (clicksCount % 5 == 0) {
                    // Opening the template dialog waits for the ad; only these two callbacks open
                    // it on this path, and both cast the context to MainActivity.
                    ParentASActivity.showInterstitialAdASWithLoader(context, new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            ((MainActivity) context).showUserListDialog(holder.getAdapterPosition() + 1);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            ((MainActivity) context).showUserListDialog(holder.getAdapterPosition() + 1);
                        }
                    });
                    // Returns so the dialog does not also open right away; on this path the ad
                    // callback opens it instead.
                    return;
                }
                ((MainActivity) context).showUserListDialog(holder.getAdapterPosition() + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView numboftemp;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.tempimg);
            numboftemp = itemView.findViewById(R.id.tempnmber);
        }
    }
}
