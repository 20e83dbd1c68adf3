/*
 * Drives the resume template screens against two resumes saved before each test. Each of the ten
 * numbered templates must fill its fields from the row given by the "position" extra. The fifth
 * template's photo can be set from a gallery chooser or from the camera. The first template
 * exports its layout to a PDF in the app's Documents folder and then hands over to the gallery.
 * open builds the template intent every test uses, and pdfFolder names where the export must land.
 */
package com.example.mycvmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

public class TemplatesTest extends AppTest {

    /**
     * Documents/<app_name>, the folder the export must create and fill; its name comes from the
     * app_name string resource.
     */
    static File pdfFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Before
    public void twoResumes() {
        // Documents exists on a device; the export creates only the app's folder in it.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).mkdirs();
        // Saved in this order, so position 0 is Ann and position 1 is Bob.
        saveResume("Ann", "Java");
        saveResume("Bob", "Go");
    }

    /**
     * Puts the row index under the "position" extra the templates read. asSubclass throws
     * ClassCastException at once if the class passed is not an Activity.
     */
    static Activity open(Class<?> template, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), template).putExtra("position", position);
        return start(template.asSubclass(Activity.class), intent);
    }

    @Test
    public void eachTemplateShowsTheSavedRowAtItsPositionAndBackLeaves() {
        for (int n = 1; n <= 10; n++) {
            Activity template = open(SavedResumesTest.TEMPLATES[n], 1);
            assertEquals(template.getClass().getSimpleName(), "Bob", text(template, R.id.fname));
            assertEquals("bob@example.com", text(template, R.id.email));
            assertEquals("Go", text(template, R.id.skill1));
            // Not every template layout has a back button, so the back check runs only where
            // ivback exists.
            if (template.findViewById(R.id.ivback) != null) {
                click(template, R.id.ivback);
                assertTrue(template.isFinishing());
            }
        }
        // EleventhTempActivity is started without a position and only has to come up with a
        // content view.
        Activity bare = start(EleventhTempActivity.class);
        assertNotNull(bare.findViewById(android.R.id.content));
    }

    @Test
    public void photoComesFromTheGalleryOrTheCamera() throws Exception {
        Activity template = open(FifthTempActivity.class, 0);
        ImageView photo = template.findViewById(R.id.profileimg);
        assertEquals(null, photo.getDrawable());
        // An 8 by 8 PNG is registered under a media content Uri, so the activity can open and
        // decode a real stream when that Uri comes back from the chooser.
        Bitmap picked = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        photo.performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the choice dialog is the gallery; item 0, used below, is the camera.
        shadowOf(choice).clickOnItem(1);
        Intent chooser = shadowOf(template).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertFalse(ParentASActivity.showOpenAd);
        shadowOf(template).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        assertNotNull(photo.getDrawable());

        photo.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent camera = shadowOf(template).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        // The camera result carries its thumbnail in the "data" extra. The same Bitmap instance
        // must end up on the view, so it is shown as returned rather than decoded again.
        shadowOf(template).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertEquals(thumbnail, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        // The storage permission asked for on the way (code 123) opens the last choice once granted.
        template.onRequestPermissionsResult(Utils.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(template).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void exportAsksANameThenWritesThePdfAndOpensTheGallery() throws Exception {
        Activity template = open(FirstTempelateActivity.class, 1);
        click(template, R.id.btnd);
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        // Saving with an empty name only shows a toast: the dialog stays open and nothing is
        // written, not even the app folder.
        nameDialog.findViewById(R.id.savename).performClick();
        assertEquals("Please enter file name", ShadowToast.getTextOfLatestToast());
        assertTrue(nameDialog.isShowing());
        assertFalse(pdfFolder().exists());

        ((EditText) nameDialog.findViewById(R.id.etfilename)).setText("Bob CV");
        nameDialog.findViewById(R.id.savename).performClick();
        assertFalse(nameDialog.isShowing());

        File[] files = pdfFolder().listFiles();
        assertEquals(1, files.length);
        // The typed name keeps its space and is followed by _PDF_, a group of eight digits, a
        // group of six digits and .pdf.
        assertTrue(files[0].getName(), files[0].getName().matches("Bob CV_PDF_\\d{8}_\\d{6}\\.pdf"));
        byte[] pdf = Files.readAllBytes(files[0].toPath());
        // ISO-8859-1 maps each byte to exactly one char, so compressed image bytes cannot break
        // the search for the header, page box and trailer.
        String text = new String(pdf, "ISO-8859-1");
        assertTrue(text.startsWith("%PDF-"));
        View lineard = template.findViewById(R.id.lineard);
        // The page box must equal the laid-out size of lineard, which ties the page size to the
        // view being exported.
        assertTrue(text.contains("/MediaBox [0 0 " + lineard.getWidth() + " " + lineard.getHeight() + "]"));
        assertTrue(text.trim().endsWith("%%EOF"));

        // The gallery is expected only after a second of main-looper time, and the template
        // finishes itself as it leaves.
        idleFor(1000);
        Intent gallery = shadowOf(template).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(template.isFinishing());
        GalleryActivity galleryActivity = start(GalleryActivity.class, gallery);
        // The gallery lists exactly the one PDF just written.
        assertEquals(1, ((RecyclerView) galleryActivity.findViewById(R.id.rvPdf)).getAdapter().getItemCount());
    }
}
