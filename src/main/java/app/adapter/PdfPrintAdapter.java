/*
 * Feeds an existing PDF file to the Android print framework. onLayout reports a document-type file
 * without a page count. onWrite copies the whole file byte for byte into the destination
 * descriptor and reports all pages as written, whatever ranges were requested.
 */
package app.adapter;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfPrintAdapter extends PrintDocumentAdapter {

    /**
     * The file is opened only when onWrite starts, so a missing file shows up there as a write
     * failure.
     */
    public String filePath;

    public PdfPrintAdapter(String filePath) {
        super();
        this.filePath = filePath;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("name").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
        // Passing true tells the framework the layout has changed, so it goes on to request a
        // write.
        callback.onLayoutFinished(pdi, true);
    }

    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destFile, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(filePath);
            output = new FileOutputStream(destFile.getFileDescriptor());
            byte[] buf = new byte[1024];
            int bytesRead;

            // read returns -1 at end of file, which ends the loop. Each pass writes exactly the
            // bytes read, so a short last chunk is not padded.
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
            PageRange[] writtenPages = new PageRange[1];
            // The file is passed through whole, so ALL_PAGES is reported instead of the requested
            // pageRanges.
            writtenPages[0] = PageRange.ALL_PAGES;
            callback.onWriteFinished(writtenPages);

        } catch (FileNotFoundException ee) {
            ee.printStackTrace();
            // The exception message becomes the failure text; getMessage may return null.
            callback.onWriteFailed(ee.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Each close has its own try, so a failure closing the output still lets the input be
            // closed.
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
