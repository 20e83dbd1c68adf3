/*
 * Lists the files in the app's own storage folder, lets the user reorder them by name, date or
 * size, and offers share, rename and delete for one file through a bottom sheet. onCreate wires
 * the views and adapter, then getTheFiles fills createdPDFList from disk and hands it to
 * GalleryAdapter. Taps on a row come back through onItemClick, which opens the sheet for the path
 * at that position. The sort methods reorder createdPDFList in place and then call
 * notifyDataSetChanged. Rename and delete refresh the screen by clearing the adapter and running
 * getTheFiles again.
 */
package com.example.mycvmakerapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mycvmakerapp.Adapters.GalleryAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class GalleryActivity extends ParentASActivity implements GalleryAdapter.ItemsASClickListener {

    CardView cvSorting;
    RecyclerView rvPdf;
    View imgView;
    /**
     * Holds the paths from File.getPath() in folder order until a sort reorders them; onItemClick
     * reads it by adapter position, so its order must match what the adapter shows.
     */
    ArrayList<String> createdPDFList = new ArrayList<>();
    GalleryAdapter createdPdfAdapter;
    TextView tvNameBottom, tvSizeDate;
    RelativeLayout rlDelete, rlRename, rlShare, rlBottom, backRl;
    /**
     * Controls the sheet built on rlBottom; its state alone decides whether a row tap opens or
     * closes the sheet.
     */
    BottomSheetBehavior moreASOptionsBehaviour;
    ImageView imgNoData, imgBack, imgSorting;
    TextView nameAsc, nameDesc, sizeDesc, sizeAsc, dateDesc, dateAsc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        funRegisterActivityEventInFb("GalleryActivity");

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        rvPdf = findViewById(R.id.rvPdf);
        cvSorting = findViewById(R.id.cvSorting);
        imgView = findViewById(R.id.imgView);
        backRl = findViewById(R.id.backRl);
        rlBottom = findViewById(R.id.rlBottom);
        imgBack = findViewById(R.id.imgBack);
        imgSorting = findViewById(R.id.imgSorting);

        nameAsc = findViewById(R.id.nameAsc);
        nameDesc = findViewById(R.id.nameDesc);
        sizeDesc = findViewById(R.id.sizeDesc);
        sizeAsc = findViewById(R.id.sizeAsc);
        dateDesc = findViewById(R.id.dateDesc);
        dateAsc = findViewById(R.id.dateAsc);

        imgNoData = findViewById(R.id.imgNoData);
        rlShare = findViewById(R.id.rlShare);
        rlRename = findViewById(R.id.rlRename);
        rlDelete = findViewById(R.id.rlDelete);
        tvNameBottom = findViewById(R.id.tvNameBottom);
        tvSizeDate = findViewById(R.id.tvSizeDate);

        // This must run before onItemClick or the state callback can use the behaviour.
        moreASOptionsBehaviour = BottomSheetBehavior.from(rlBottom);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPdf.setLayoutManager(linearLayoutManager);
        createdPdfAdapter = new GalleryAdapter(this, getApplicationContext());
        rvPdf.setAdapter(createdPdfAdapter);

        onClickMethods();
        imgSorting.setVisibility(View.GONE);

        // imgView is shown whenever onItemClick expands the sheet; this callback hides it again
        // once the sheet has collapsed by any route, including a swipe.
        moreASOptionsBehaviour.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (moreASOptionsBehaviour.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    imgView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Tapping the list closes the sort panel and its backdrop together, so the two views never
        // get out of step.
        rvPdf.setOnClickListener(view -> {
            if (cvSorting.getVisibility() == View.VISIBLE) {
                cvSorting.setVisibility(View.GONE);
                backRl.setVisibility(View.GONE);
            }
        });

        // Runs after the adapter is attached, so addAllf has an adapter to fill.
        getTheFiles();
    }

    /**
     * Works as a toggle: from collapsed it fills in the file's name, size and date and expands the
     * sheet, and from any other state it only collapses the sheet.
     */
    @Override
    public void onItemClick(int position) {
        if (moreASOptionsBehaviour.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            moreASOptionsBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            imgView.setVisibility(View.VISIBLE);
            // Each of the three listeners below captures this File, and the listeners are set
            // again every time the sheet opens, so they always act on the row tapped last.
            File filterFile = new File(createdPDFList.get(position));

            String size = ParentASActivity.getTheSize(filterFile.length());
            String date = ParentASActivity.convertTheTimeDateModified(filterFile.lastModified());
            tvNameBottom.setText(filterFile.getName());
            tvSizeDate.setText(size + ", " + date);

            rlShare.setOnClickListener(view -> {
                moreASOptionsBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
                showOpenAd = false;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                if (filterFile.exists()) {
                    // The authority is the package name plus ".provider". It must match a
                    // FileProvider entry in the manifest, or getUriForFile throws.
                    Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", filterFile);
                    sendIntent.setType("application/pdf");
                    // Lets the app picked in the chooser read the content URI without storage
                    // permission of its own.
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                    Intent shareIntent = Intent.createChooser(sendIntent, "Share File");
                    startActivity(shareIntent);
                }
            });
            rlRename.setOnClickListener(view -> {
                // The dialog opens first, and the sheet collapses behind it.
                renameTheFile(filterFile);
                moreASOptionsBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
            });
            rlDelete.setOnClickListener(view -> {
                moreASOptionsBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
                deleteTheFile(filterFile);
            });

        } else {
            moreASOptionsBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Both imgSorting and backRl call the same toggle, so backRl acts as a tap-outside area that
     * closes the open sort panel.
     */
    public void onClickMethods() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imgSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSortingFileClick();
            }
        });

        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSortingFileClick();
            }
        });

        nameAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSortNameAscending();
            }
        });

        nameDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSortNameDescending();
            }
        });

        dateAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSortDateAscending();
            }
        });

        dateDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSortDateDescending();
            }
        });

        sizeAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSortSizeAscending();
            }
        });

        sizeDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSortSizeDescending();
            }
        });
    }

    /**
     * Shows or hides the sort panel and its backdrop together.
     */
    public void onSortingFileClick() {
        Log.e("LLL_Click: ", "Back");
        if (cvSorting.getVisibility() == View.VISIBLE) {
            cvSorting.setVisibility(View.GONE);
            backRl.setVisibility(View.GONE);
        } else {
            cvSorting.setVisibility(View.VISIBLE);
            backRl.setVisibility(View.VISIBLE);
        }
    }

    public void onSortNameAscending() {
        // Compares file names only, not full paths, and lower-cases both, so "A.pdf" sorts before
        // "b.pdf".
        Collections.sort(createdPDFList, (path1, path2) -> {
            File f1 = new File(path1);
            File f2 = new File(path2);
            return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());
        });
        createdPdfAdapter.notifyDataSetChanged();
        cvSorting.setVisibility(View.GONE);
        backRl.setVisibility(View.GONE);
    }

    /**
     * Sorts with the same name order as onSortNameAscending and then reverses the list, so it
     * gives Z to A.
     */
    public void onSortNameDescending() {
        Collections.sort(createdPDFList, (path1, path2) -> {
            File f1 = new File(path1);
            File f2 = new File(path2);
            return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());
        });
        Collections.reverse(createdPDFList);
        createdPdfAdapter.notifyDataSetChanged();
        cvSorting.setVisibility(View.GONE);
        backRl.setVisibility(View.GONE);
    }

    /**
     * Each date is formatted to "dd LLL yyyy" and parsed back, which cuts the time of day. Two
     * files changed at 09:00 and 17:00 on the same day compare equal, and they keep their order
     * because Collections.sort is stable.
     */
    public void onSortDateAscending() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd LLL yyyy");
        Collections.sort(createdPDFList, (path1, path2) -> {
            File f1 = new File(path1);
            String dateOf1 = new SimpleDateFormat("dd LLL yyyy").format(new Date(f1.lastModified()));
            Date date = null;
            try {
                date = simpleDateFormat.parse(dateOf1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            File f2 = new File(path2);
            String dateOf2 = new SimpleDateFormat("dd LLL yyyy").format(new Date(f2.lastModified()));
            Date date2 = null;
            try {
                date2 = simpleDateFormat.parse(dateOf2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date.compareTo(date2);

        });
        createdPdfAdapter.notifyDataSetChanged();
        cvSorting.setVisibility(View.GONE);
        backRl.setVisibility(View.GONE);
    }

    /**
     * Uses the same day-level order and then reverses the list, so files from the same day also
     * swap their order relative to each other.
     */
    public void onSortDateDescending() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd LLL yyyy");
        Collections.sort(createdPDFList, (path1, path2) -> {
            File f1 = new File(path1);
            String dateOf1 = new SimpleDateFormat("dd LLL yyyy").format(new Date(f1.lastModified()));
            Date date = null;
            try {
                date = simpleDateFormat.parse(dateOf1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            File f2 = new File(path2);
            String dateOf2 = new SimpleDateFormat("dd LLL yyyy").format(new Date(f2.lastModified()));
            Date date2 = null;
            try {
                date2 = simpleDateFormat.parse(dateOf2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date.compareTo(date2);

        });
        // The reverse turns the oldest-first result into newest-first.
        Collections.reverse(createdPDFList);
        createdPdfAdapter.notifyDataSetChanged();
        cvSorting.setVisibility(View.GONE);
        backRl.setVisibility(View.GONE);
    }

    public void onSortSizeAscending() {
        // The comparator checks the second path's length against the first, which orders from
        // largest to smallest.
        Collections.sort(createdPDFList, (path1, path2) -> {
            File f1 = new File(path2);
            Long length1 = f1.length();
            File f2 = new File(path1);
            return (length1).compareTo(f2.length());
        });
        // The reverse turns that into smallest first. Sizes 10, 30, 20 are sorted to 30, 20, 10
        // and reversed to 10, 20, 30.
        Collections.reverse(createdPDFList);
        createdPdfAdapter.notifyDataSetChanged();
        cvSorting.setVisibility(View.GONE);
        backRl.setVisibility(View.GONE);
    }

    public void onSortSizeDescending() {
        // Same largest-first comparator as onSortSizeAscending, but with no reverse, so the result
        // stays largest first.
        Collections.sort(createdPDFList, (path1, path2) -> {
            File f1 = new File(path2);
            Long length1 = f1.length();
            File f2 = new File(path1);
            return (length1).compareTo(f2.length());
        });
        createdPdfAdapter.notifyDataSetChanged();
        cvSorting.setVisibility(View.GONE);
        backRl.setVisibility(View.GONE);
    }

    /**
     * Reads the app folder into createdPDFList, passes the list to the adapter, and chooses
     * between the empty-state image and the ads.
     */
    private void getTheFiles() {

        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        File dir;
        // From API 30 (R) the folder is Documents/<app_name>. Before that it is
        // Downloads/<app_name>. The folder the app saves to must match, or the list comes up
        // empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" +
                    getResources().getString(R.string.app_name));
        } else {
            dir = new File(filePath, "/" + getResources().getString(R.string.app_name));
        }
        // If the folder does not exist, nothing is added and the empty-state branch below decides
        // what shows.
        if (dir.exists()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                createdPDFList.add(files[i].getPath());
            }

            if (createdPDFList != null && createdPDFList.size() > 0) {
                createdPdfAdapter.addAllf(createdPDFList);
            }
        }
        // Ads are requested only when at least one file was found. An empty list shows imgNoData
        // instead.
        if (createdPDFList.size() > 0) {
            imgNoData.setVisibility(View.GONE);
            showOnThreeIntersAd(GalleryActivity.this);
            setHighBannerAdInLinear(GalleryActivity.this);
        } else {
            imgNoData.setVisibility(View.VISIBLE);
            imgSorting.setVisibility(View.GONE);
        }
    }

    /**
     * Renames a file in its own folder. The new name is whatever the user types, with ".pdf"
     * appended.
     */
    private void renameTheFile(File file) {
        Dialog renameDialog = new Dialog(this, android.R.style.Theme_Black);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setContentView(R.layout.dialog_rename);
        renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        renameDialog.setCanceledOnTouchOutside(true);

        AppCompatEditText etFileName = renameDialog.findViewById(R.id.etFileName);
        etFileName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideTheKeyboard(etFileName, GalleryActivity.this);
                return true;
            }
            return false;
        });

        renameDialog.findViewById(R.id.yes).setOnClickListener(v -> {
            // Empty or missing text skips the rename, and the dialog simply closes.
            if (etFileName.getText() != null && !etFileName.getText().toString().isEmpty()) {
                // Typing "resume" gives <same folder>/resume.pdf, so the original extension is
                // dropped and always replaced with .pdf.
                File renamedFile = new File(file.getParentFile().getAbsolutePath(), etFileName.getText().toString() + ".pdf");
                // renameTo reports failure by returning false rather than throwing, so the error
                // toast covers every failed rename, and a name another file holds is refused.
                if (!renamedFile.exists() && file.renameTo(renamedFile)) {
                    Toast.makeText(contextAS, "File Renamed", Toast.LENGTH_SHORT).show();
                    // The click already runs on the UI thread, so runOnUiThread runs the refresh
                    // at once; the adapter is cleared before the folder is read again.
                    runOnUiThread(() -> {
                        createdPdfAdapter.clearf();
                        getTheFiles();
                    });
                } else {
                    Toast.makeText(contextAS, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
            renameDialog.dismiss();
        });

        renameDialog.findViewById(R.id.no).setOnClickListener(view -> renameDialog.dismiss());
        renameDialog.show();
    }

    /**
     * Builds its confirm dialog from the rename layout: the edit row is hidden, the delete text is
     * shown, and the title and button are relabelled.
     */
    private void deleteTheFile(File file) {
        Dialog deleteDialog = new Dialog(this, android.R.style.Theme_Black);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(R.layout.dialog_rename);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.setCanceledOnTouchOutside(true);

        RelativeLayout rlEdit = deleteDialog.findViewById(R.id.rlEdit);
        AppCompatTextView tvDelete = deleteDialog.findViewById(R.id.tvDelete);
        TextView yes = deleteDialog.findViewById(R.id.yes);
        yes.setText("Delete");
        TextView tvTitleDel = deleteDialog.findViewById(R.id.tvTitleDel);
        tvTitleDel.setText("Delete File");
        rlEdit.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);

        deleteDialog.findViewById(R.id.yes).setOnClickListener(v -> {
            // If the file is already gone there is no toast and no refresh; the dialog just
            // closes.
            if (file.exists()) {
                if (file.delete()) {
                    Toast.makeText(contextAS, "File deleted successfully.", Toast.LENGTH_SHORT).show();
                    runOnUiThread(() -> {
                        createdPdfAdapter.clearf();
                        getTheFiles();
                    });
                } else {
                    Toast.makeText(contextAS, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
            deleteDialog.dismiss();
        });

        deleteDialog.findViewById(R.id.no).setOnClickListener(view -> deleteDialog.dismiss());
        deleteDialog.show();
    }
}
