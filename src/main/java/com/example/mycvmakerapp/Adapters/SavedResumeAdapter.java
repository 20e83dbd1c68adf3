/*
 * Binds resumes stored in Room to cards that show the user name, with delete, edit and open
 * actions on each card. Delete asks for confirmation, then removes the model from the in-memory
 * list, animates the removal and deletes it through the Room DAO. Edit and open both notify the
 * listener first and then call back into the hosting activity with the adapter position. On every
 * fourth open, a user who has not purchased the app first goes through an ad path. That path tries
 * three interstitial ad units in turn and opens the resume once an ad is closed or fails to show,
 * or after all three loads fail.
 */
package com.example.mycvmakerapp.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mycvmakerapp.AdsPlugin.AppASController;
import com.example.mycvmakerapp.MainActivity;
import com.example.mycvmakerapp.ParentASActivity;
import com.example.mycvmakerapp.R;
import com.example.mycvmakerapp.RoomDatabase.RoomDBResume;
import com.example.mycvmakerapp.RoomDatabase.UserModel;
import com.example.mycvmakerapp.UsersListActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

/**
 * Lists resumes saved in Room. context must be a MainActivity or a UsersListActivity, whose own
 * view and edit methods the rows call.
 */
public class SavedResumeAdapter extends RecyclerView.Adapter<SavedResumeAdapter.ViewHolder> {

    Activity context;
    List<UserModel> list;
    private OnItemClickListener listener;
    /**
     * Static, so the count of open taps is shared by every instance and survives recreating the
     * adapter. It is reset to 0 when an ad attempt starts and raised by 1 when an ad loads.
     */
    public static int countClicks = 0;

    public SavedResumeAdapter(Activity context, List<UserModel> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.saved_sampe_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured at bind time. The delete handler removes this object with List.remove(Object),
        // which matches by equals rather than by position.
        UserModel model = list.get(holder.getAdapterPosition());
        holder.username.setText(model.getUser_name());


        holder.deletebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setMessage("Are you sure you want to delete this record?");
                alertDialogBuilder.setTitle("Alert !");
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton("Yes", (dialogInterface, i1) -> {
                    // The model leaves the list before notifyItemRemoved runs. The holder still
                    // reports its old position at that point because the adapter has not yet been
                    // told of the change.
                    list.remove(model);
                    notifyItemRemoved(holder.getAdapterPosition());
                    RoomDBResume.getInstance(context).myDao().deleteUser(model);
                    Toast.makeText(context, "Item Deleted", Toast.LENGTH_SHORT).show();
                });
                // No only cancels the dialog; the list and the database stay unchanged.
                alertDialogBuilder.setNegativeButton("No", (dialogInterface, i) -> dialogInterface.cancel());
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

        holder.usercardview.setOnClickListener(view -> {
            // Called on every open tap, whether or not an ad follows.
            listener.onItemClick();
            // Worked example: taps 1 to 3 open the resume directly. Tap 4 gives 4 % 4 == 0, which
            // starts the ad path and resets the counter to 0. If an ad then loads, onAdLoaded
            // raises the counter to 1, so the next ad comes after three more taps. If every load
            // fails, the counter stays at 0 and the next ad comes after four taps.
            countClicks += 1;
            if (countClicks % 4 == 0) {
                verifyAndOpenResume(holder);
                // The reset happens right after the asynchronous ad load is started, before any
                // load callback can run.
                countClicks = 0;
                return;
            }
            openResume(holder);

        });

        holder.updatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick();
                // Any host that is not a UsersListActivity is cast to MainActivity, as the class
                // contract requires.
                if (context instanceof UsersListActivity) {
                    ((UsersListActivity) context).editUser(holder.getAdapterPosition());
                } else {
                    ((MainActivity) context).editUser(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView username;
        ImageView deletebtn, updatebtn;
        MaterialCardView usercardview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            username = itemView.findViewById(R.id.username);
            deletebtn = itemView.findViewById(R.id.deleteresume);
            updatebtn = itemView.findViewById(R.id.updateresume);
            usercardview = itemView.findViewById(R.id.usercardview);
        }
    }

    /**
     * Notified before the edit and open actions, but not on delete.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }

    private void verifyAndOpenResume(SavedResumeAdapter.ViewHolder viewHolder) {

        // Purchased users skip the loading dialog and the ads, and the resume opens at once.
        if (!AppASController.isIsInAppPurchased()) {

            // A full-screen transparent dialog that back and outside touches cannot cancel. It
            // stays up until a load callback dismisses it.
            Dialog mDialog = new Dialog(context);
            mDialog.setContentView(R.layout.layout_interstitial_ad_loadingdialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.show();
            // This local callback hides the listener field of the same name inside this method.
            // Every ad that is shown gets this callback, so the resume opens whether the ad is
            // closed or fails to show.
            FullScreenContentCallback listener = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    openResume(viewHolder);
                    ParentASActivity.showAfterIntersAd = true;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    openResume(viewHolder);
                    ParentASActivity.showAfterIntersAd = true;
                }
            };
            // A single request with a 4000 ms HTTP timeout is reused for all three attempts.
            AdRequest adASRequest = new AdRequest.Builder().setHttpTimeoutMillis(4000).build();
            // First of up to three loads; each later one runs only when the one before it fails to
            // load. The attempts differ only in the string resource that names the ad unit.
            InterstitialAd.load(context,
                    context.getString(R.string.highinterstitial),
                    adASRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            // Counts the shown ad as a tap; see the worked example at the counter.
                            countClicks += 1;
                            // Held false while an interstitial is on screen. The callback sets it
                            // back to true once the ad closes or fails to show.
                            ParentASActivity.showAfterIntersAd = false;
                            Log.d("9_interHighFloor_", "onAdLoaded");
                            interstitialAd.setFullScreenContentCallback(listener);
                            interstitialAd.show(context);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.e("9_interHighFloor_", loadAdError.getMessage());
                            // Second attempt, with the same request and the same handling on
                            // success.
                            InterstitialAd.load(context,
                                    context.getString(R.string.mediaminterstitial),
                                    adASRequest, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                            Log.i("9_interMediumFloor_", "onAdLoaded");
                                            if (mDialog.isShowing()) {
                                                mDialog.dismiss();
                                            }
                                            ParentASActivity.showAfterIntersAd = false;
                                            countClicks += 1;
                                            interstitialAd.setFullScreenContentCallback(listener);
                                            interstitialAd.show(context);
                                        }

                                        @Override
                                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                            Log.i("779_interMediumFloor_", loadAdError.getMessage());
                                            // Last attempt. If it fails, the dialog closes and the
                                            // resume opens without an ad.
                                            InterstitialAd.load(context,
                                                    context.getString(R.string.interstitial),
                                                    adASRequest, new InterstitialAdLoadCallback() {
                                                        @Override
                                                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                            if (mDialog.isShowing()) {
                                                                mDialog.dismiss();
                                                            }
                                                            countClicks += 1;
                                                            ParentASActivity.showAfterIntersAd = false;
                                                            Log.i("779_interNormal_", "onAdLoaded");
                                                            interstitialAd.setFullScreenContentCallback(listener);
                                                            interstitialAd.show(context);
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                            Log.i("9_interNormal_", loadAdError.getMessage());
                                                            if (mDialog.isShowing()) {
                                                                mDialog.dismiss();
                                                            }
                                                            ParentASActivity.showAfterIntersAd = true;
                                                            openResume(viewHolder);
                                                        }
                                                    });
                                        }
                                    });
                        }
                    });
        } else {
            openResume(viewHolder);
        }
    }

    /**
     * The position is read when this runs, after any ad, not at tap time, so it reflects list
     * changes made in between.
     */
    private void openResume(SavedResumeAdapter.ViewHolder viewHolder) {
        if (context instanceof UsersListActivity) {
            ((UsersListActivity) context).viewResumAct(viewHolder.getAdapterPosition());
        } else {
            ((MainActivity) context).viewResumAct(viewHolder.getAdapterPosition());
        }
    }
}
