package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a PDF that lives at a URL: the URL is handed to whatever viewer the device has.
 */
public class PDFTools {

    public static void showPDFUrl(Context context, String pdfUrl, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(pdfUrl), "application/pdf");
        context.startActivity(Intent.createChooser(intent, title));
    }
}
