/*
 * Drives the worksheet flow through the real MainActivity under Robolectric: open the paper list
 * from the home screen, start a new paper, choose a stage, preview it, then save or print it. A
 * shadow of PrintManager records the job name and document adapter instead of opening a dialog.
 * The tests then read the produced PDF with PdfReader and count its pages. The helpers must run in
 * order, since each finds the dialog the previous click opened by its fragment tag. The main
 * looper is idled after every click so that dialog exists before the lookup.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PdfPrintAdapter;
import app.equation.Utils;
import app.equation.core.iap.common.PurchaseChecker;

import com.lowagie.text.pdf.PdfReader;
import com.quateno.primarymath.MainActivity;
import com.quateno.primarymath.R;
import com.quateno.primarymath.purchase.activity.NonConsumptionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Comparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorksheetTest.RecordingPrintManager.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class WorksheetTest {
    /** Keeps what is handed to the print service instead of opening the system print dialog. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static because Robolectric makes the shadow instances itself. openHome clears document
         * before each test, so null there means nothing was printed in that test.
         */
        static String jobName;
        static PrintDocumentAdapter document;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobName = name;
            document = adapter;
            // The tests only read the recorded name and adapter, so no job object is returned.
            return null;
        }
    }

    private MainActivity activity;

    @Before
    public void openHome() {
        RecordingPrintManager.document = null;
        // The default view-model factory is kept in a static field: make it take this test's app.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Saving and printing write to external storage, so it is reported as mounted before any
        // test clicks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void idle() {
        // Runs the work posted to the main thread, such as the fragment transaction a click
        // commits, so the new dialog can be found right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment shown(String tag) {
        // Returns null when no fragment has the tag, which the tests use to check that a dialog
        // was not opened.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        idle();
    }

    private PdfListDialog openPaperList() {
        activity.findViewById(R.id.button3).performClick();
        idle();
        // The paper list is found by its fragment tag once the home button's click has been run.
        return (PdfListDialog) shown("PdfListFragment");
    }

    /** Home, worksheets, make a new paper, stage paper, 一年级下, OK. */
    private PrintPreviewFragment previewStagePaper() {
        click(openPaperList(), R.id.tv_print);
        click(shown("printOptionFragment"), R.id.add_exercise_button2);
        DialogFragment stages = shown("CphExerciseOptionsFragment");
        RecyclerView list = stages.requireView().findViewById(R.id.rv_items);
        // Position 1 is the second stage in the list; its row must be bound, which the tall screen
        // qualifier allows, before it can be clicked.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(stages, R.id.submit_button);
        PrintPreviewFragment preview = (PrintPreviewFragment) shown("TestPaperFragment");
        // Every point of the stage is a section with questions on the first page, and each
        // section draws all of its rows, also those below the screen's height.
        ViewGroup sections = preview.pageLayoutManager.findViewByPosition(0).findViewById(R.id.container);
        assertEquals(4, sections.getChildCount());
        for (int i = 0; i < sections.getChildCount(); i++) {
            RecyclerView questions = sections.getChildAt(i).findViewById(R.id.content);
            assertTrue(questions.getAdapter().getItemCount() > 0);
            assertEquals(questions.getAdapter().getItemCount(), questions.getChildCount());
        }
        return preview;
    }

    private static void drawPages() {
        // Page capture and PDF writing run as delayed work on the main looper; advancing 30
        // seconds of looper time lets all of it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    private static int pages(String pdfPath) throws IOException {
        PdfReader reader = new PdfReader(pdfPath);
        int count = reader.getNumberOfPages();
        // Closed so the file is released before the same path is read again.
        reader.close();
        return count;
    }

    /** The document handed to the print service is the PDF file; its page count. */
    private static int printedPages() throws IOException {
        // The cast requires the recorded adapter to be a PdfPrintAdapter. A null document, meaning
        // nothing was printed, throws here.
        return pages(((PdfPrintAdapter) RecordingPrintManager.document).filePath);
    }

    @Test
    public void stagePaper_savedAsPdfWithQuestionAndAnswerPages_listedAndPrinted() throws IOException {
        PrintPreviewFragment preview = previewStagePaper();
        // Counted before saving: the saved PDF must hold twice this many pages, one question page
        // and one answer page for each preview page.
        int previewPages = preview.pageAdapter.getItemCount();

        click(preview, R.id.btn_save_test_paper);
        // Asked for storage, the user allows it.
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Grants the permission and then delivers the result the activity would get from the
        // system dialog, so the save carries on as after a real grant.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        drawPages();

        // Saving spends one of the two free prints.
        assertEquals(1, WordProblems.getFreePrintNum(activity));
        PdfListDialog list = (PdfListDialog) shown("PdfListFragment");
        assertEquals(1, list.adapter.getItemCount());
        // The list now holds only this file, which the list's print button then hands to the print
        // service.
        String saved = list.adapter.fileNames.get(0);
        assertTrue(saved.endsWith(".pdf"));
        assertEquals(2 * previewPages, pages(Utils.getExternalFilePath(activity, saved)));

        click(list, R.id.btn_print);
        assertTrue(RecordingPrintManager.document instanceof PdfPrintAdapter);
        // The print job takes the saved file's name.
        assertEquals(saved, RecordingPrintManager.jobName);
        assertEquals(2 * previewPages, printedPages());
    }

    @Test
    public void printFromPreview_handsTheNewPdfToThePrintService() throws IOException {
        PrintPreviewFragment preview = previewStagePaper();
        int previewPages = preview.pageAdapter.getItemCount();
        // Granted beforehand, so printing finds storage allowed and no permission request stops
        // it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(preview, R.id.btn_print);
        drawPages();

        assertNotNull(RecordingPrintManager.document);
        // A new paper's name holds a comma between its title and its time, the form
        // PaperComparator splits on.
        assertTrue(RecordingPrintManager.jobName.contains(","));
        assertEquals(2 * previewPages, printedPages());
    }

    /** Closing the preview while its pages are captured stops the capture: nothing runs detached. */
    @Test
    public void closingThePreviewMidCaptureStopsIt() {
        PrintPreviewFragment preview = previewStagePaper();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(preview, R.id.btn_print);
        // Dismissed before the looper runs, so the capture is still queued when the preview goes
        // away.
        preview.dismiss();
        drawPages();
        assertNull(RecordingPrintManager.document);
        // Neither a print job nor the waiting dialog is left after the capture stops.
        assertNull(shown("waitingDialogFragment"));
    }

    /** Papers are newest first; two of the same time compare equal, as the sort's contract needs. */
    @Test
    public void papersSortNewestFirst() {
        // PaperComparator is an inner class, so it is made on the open PdfListDialog.
        Comparator<String> order = openPaperList().new PaperComparator();
        // Only the part after the comma is compared, so different titles with the same time give
        // 0.
        assertEquals(0, order.compare("a,2024-05-01", "b,2024-05-01"));
        // The later time sorts first, so the earlier paper compares as greater.
        assertTrue(order.compare("a,2024-05-01", "b,2024-06-01") > 0);
    }

    @Test
    public void deletePaper_noKeepsIt_yesRemovesIt() throws IOException {
        // An empty file in the app's external files directory is enough to be listed as a saved
        // paper.
        File paper = new File(activity.getExternalFilesDir(null), "一年级上 综合练习,2024-05-01 10:00:00.pdf");
        new FileOutputStream(paper).close();
        PdfListDialog list = openPaperList();
        // The purchase view stays hidden while a paper is listed and appears once the list is
        // empty.
        assertEquals(View.GONE, list.requireView().findViewById(R.id.purchase).getVisibility());

        click(list, R.id.btn_delete);
        click(shown("ConfirmDialogFragment"), R.id.no);
        // Answering no keeps the file, so the same delete button can ask again.
        assertTrue(paper.exists());

        click(list, R.id.btn_delete);
        click(shown("ConfirmDialogFragment"), R.id.yes);
        assertFalse(paper.exists());
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.requireView().findViewById(R.id.purchase).getVisibility());
    }

    @Test
    public void newPaper_withNoFreePrintLeft_opensPurchaseUntilBought() {
        // No free prints and no purchase, so a new paper must lead to the purchase screen.
        WordProblems.saveFreePrintNum(activity, 0);
        PdfListDialog list = openPaperList();

        click(list, R.id.tv_print);
        assertEquals(NonConsumptionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The print options dialog is not opened while no purchase is recorded.
        assertNull(shown("printOptionFragment"));

        // Records a purchase under the app's tag, after which the same click opens the print
        // options.
        PurchaseChecker.savePurchased(activity, Utils.getTag());
        click(list, R.id.tv_print);
        assertNotNull(shown("printOptionFragment"));
    }
}
