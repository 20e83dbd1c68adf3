/*
 * Exercises the PDF gallery screen on three files written before each test into the folder that
 * TemplatesTest.pdfFolder gives. Rows are read by their tvName text in adapter order, so the list
 * checks see what the screen shows after each sort, rename or delete. The tests cover listing,
 * opening a file in a viewer, the empty state, the bottom sheet's share, rename and delete
 * actions, and the six sort orders.
 */
package com.example.mycvmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class GalleryTest extends AppTest {
    /**
     * Milliseconds in one day, used to backdate modification times.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;
    File folder;

    @Before
    public void threePdfs() throws Exception {
        // Sizes and ages are chosen so each key gives a distinct order: by size A, c, b; from
        // newest to oldest A, b, c; by name A, b, c.
        folder = TemplatesTest.pdfFolder();
        folder.mkdirs();
        // name, size, age in days
        write("b.pdf", 300, 2);
        write("A.pdf", 100, 1);
        write("c.pdf", 200, 3);
    }

    void write(String name, int size, int daysOld) throws Exception {
        File file = new File(folder, name);
        Files.write(file.toPath(), new byte[size]);
        // Backdates the modification time by whole days from now, so a file 2 days old is stamped
        // 172800000 ms earlier.
        file.setLastModified(System.currentTimeMillis() - daysOld * DAY);
    }

    static RecyclerView list(GalleryActivity gallery) {
        return gallery.findViewById(R.id.rvPdf);
    }

    static List<String> shown(GalleryActivity gallery) {
        RecyclerView rv = list(gallery);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) SavedResumesTest.row(rv, i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /** Opens the sheet of the row showing the given name. */
    static void more(GalleryActivity gallery, String name) {
        // Finds the row by its shown name, so the step still reaches the right file after a sort
        // or rename moves it.
        int row = shown(gallery).indexOf(name);
        SavedResumesTest.row(list(gallery), row).findViewById(R.id.imgMore).performClick();
        idle();
    }

    @Test
    public void listsThePdfsAndOpensTheTappedOneInAViewer() {
        GalleryActivity gallery = start(GalleryActivity.class);
        assertEquals(View.GONE, gallery.findViewById(R.id.imgNoData).getVisibility());
        assertEquals(3, shown(gallery).size());
        View a = SavedResumesTest.row(list(gallery), shown(gallery).indexOf("A.pdf"));
        // 100 bytes reads as "100 Bytes", with the date after the comma.
        assertTrue(((TextView) a.findViewById(R.id.tvSizeDate)).getText().toString().startsWith("100 Bytes, "));

        a.performClick();
        // The tap starts an ACTION_VIEW for application/pdf, with a URI from the app's
        // FileProvider that ends in the tapped file's name.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.example.mycvmakerapp.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/A.pdf"));

        // checkActivities(true) makes starting an intent that no activity handles fail, so the
        // second tap ends in the no-reader toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.performClick();
        assertEquals("Your mobile doesn't have any PDF reader", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFolderShowsTheNoDataImage() {
        // Empties the folder filled in @Before before the screen starts.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        GalleryActivity gallery = start(GalleryActivity.class);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.imgNoData).getVisibility());
        assertEquals(0, list(gallery).getAdapter().getItemCount());
    }

    @Test
    public void sheetSharesRenamesAndDeletesTheTappedFile() {
        GalleryActivity gallery = start(GalleryActivity.class);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(gallery.findViewById(R.id.rlBottom));

        // Two taps on rows in a row: each sheet names its own file.
        more(gallery, "c.pdf");
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals("c.pdf", text(gallery, R.id.tvNameBottom));
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        idle();
        more(gallery, "b.pdf");
        assertEquals("b.pdf", text(gallery, R.id.tvNameBottom));
        assertTrue(gallery.tvSizeDate.getText().toString().startsWith("300 Bytes, "));
        click(gallery, R.id.rlShare);
        // The share is wrapped in a chooser; the inner ACTION_SEND carries the file as its stream.
        Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/b.pdf"));

        more(gallery, "A.pdf");
        click(gallery, R.id.rlRename);
        Dialog rename = ShadowDialog.getLatestDialog();
        // Confirming with the name field unchanged closes the dialog and leaves A.pdf in place.
        rename.findViewById(R.id.yes).performClick();
        assertFalse(rename.isShowing());
        assertTrue(new File(folder, "A.pdf").exists());
        more(gallery, "A.pdf");
        click(gallery, R.id.rlRename);
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etFileName)).setText("Resume");
        // The typed name gets .pdf added: "Resume" turns A.pdf into Resume.pdf, and the list shows
        // the new name.
        rename.findViewById(R.id.yes).performClick();
        idle();
        assertFalse(new File(folder, "A.pdf").exists());
        assertTrue(new File(folder, "Resume.pdf").exists());
        assertTrue(shown(gallery).contains("Resume.pdf"));
        // A name that another file holds is refused, and both files stay.
        more(gallery, "Resume.pdf");
        click(gallery, R.id.rlRename);
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etFileName)).setText("b");
        rename.findViewById(R.id.yes).performClick();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // The byte counts, 100 and 300, show that neither file was overwritten.
        assertEquals(100, new File(folder, "Resume.pdf").length());
        assertEquals(300, new File(folder, "b.pdf").length());

        more(gallery, "c.pdf");
        click(gallery, R.id.rlDelete);
        Dialog delete = ShadowDialog.getLatestDialog();
        // The delete dialog shows its tvDelete text; confirming removes the file from disk and its
        // row from the list, leaving two.
        assertEquals(View.VISIBLE, delete.findViewById(R.id.tvDelete).getVisibility());
        delete.findViewById(R.id.yes).performClick();
        idle();
        assertFalse(new File(folder, "c.pdf").exists());
        assertEquals(2, shown(gallery).size());
        assertFalse(shown(gallery).contains("c.pdf"));
    }

    @Test
    public void sortsByNameDateAndSize() {
        GalleryActivity gallery = start(GalleryActivity.class);
        // Parallel arrays: options[i] is clicked and orders[i] is expected, and each click
        // re-sorts the list and hides the sort menu.
        int[] options = {R.id.nameAsc, R.id.nameDesc, R.id.dateAsc, R.id.dateDesc, R.id.sizeAsc, R.id.sizeDesc};
        // By date, ascending puts the oldest first: c, b, A. By size, ascending is 100, 200, 300
        // bytes: A, c, b.
        String[] orders = {"[A.pdf, b.pdf, c.pdf]", "[c.pdf, b.pdf, A.pdf]", "[c.pdf, b.pdf, A.pdf]",
                "[A.pdf, b.pdf, c.pdf]", "[A.pdf, c.pdf, b.pdf]", "[b.pdf, c.pdf, A.pdf]"};
        for (int i = 0; i < options.length; i++) {
            click(gallery, options[i]);
            assertEquals(orders[i], shown(gallery).toString());
            assertEquals(View.GONE, gallery.findViewById(R.id.cvSorting).getVisibility());
        }
    }
}
