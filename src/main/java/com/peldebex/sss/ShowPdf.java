/*
 * Takes a File from the launching intent, opens it read-only with PdfRenderer, and renders each
 * page in order into its own white bitmap at twice the page size. Each page becomes one ImageView
 * in a vertical scrolling column. A failure while opening or rendering is logged and shown in a
 * long toast naming the file, and pages rendered before it stay on screen.
 */
package com.peldebex.sss;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;

/**
 * Shows every page of the PDF whose java.io.File comes in the "Path" extra.
 */
public class ShowPdf extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(pages);
        setContentView(scrollView);
        // The sender must put a java.io.File under this key; any other type fails this cast, which
        // sits outside the try.
        File file = (File) getIntent().getSerializableExtra("Path");
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Both sides are doubled: a 612 by 792 page gives a 1224 by 1584 bitmap at four
                // bytes per pixel.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                // Rendering draws only the page's content, so the bitmap is first filled white;
                // otherwise unprinted areas would stay transparent.
                bitmap.eraseColor(Color.WHITE);
                // With a null clip and a null transform, the page is scaled to fill the whole
                // bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows one open page at a time, so each page is closed before the
                // next openPage.
                page.close();
                ImageView image = new ImageView(this);
                // Lets each image take the height that keeps its aspect ratio at the column's
                // width.
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                pages.addView(image);
            }
            renderer.close();
        } catch (Exception ex) {
            Log.e("ShowPdf", ex.toString());
            Toast.makeText(this, "Can not open " + file, Toast.LENGTH_LONG).show();
        }
    }
}
