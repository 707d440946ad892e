/*
 * Lets the user draw a signature and hands it back as PNG bytes through the application object
 * (MyApp). The OK button scales the drawn view to 800x600, turns fully transparent pixels white
 * and compresses the result. It stores the bytes with setPhoto and finishes with SIGN_OK. The back
 * key clears the stored photo and finishes with SIGN_CANCEL, while the re-sign button only wipes
 * the drawing surface.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Commons.CustomSignatureView;

import java.io.ByteArrayOutputStream;

public class CustomSignature extends Activity
{

    private CustomSignatureView customSignature;
    private boolean isDrawed = false;
    /**
     * SIGN_CANCEL matches Activity.RESULT_CANCELED (0), but SIGN_OK is 1 rather than RESULT_OK
     * (-1), so the result code must be tested against these constants.
     */
    public final static byte SIGN_CANCEL = 0;
    public final static byte SIGN_OK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initialize();
    }

    private void initialize()
    {
        setContentView(R.layout.layout_signature);

        customSignature = new CustomSignatureView(this);

        // Set on click button save
        customSignature.btnSignatureOK.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Save image of signature
                onOK();
            }
        });

        customSignature.btnSignatureResign.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Re-sign wipes only the drawing; the photo held by the application object is left
                // as it is until OK or back is pressed.
                customSignature.imageSignatureView.clear();
            }
        });
    }

    // on cancel 
    private void onCancel()
    {
        // create a result
        ((MyApp) getApplication()).resetPhoto();
        // The launching intent is passed back unchanged as the result data together with the
        // cancel code.
        setResult(SIGN_CANCEL, getIntent());
        finish();
    }

    // Save signature to photo
    private void onOK()
    {
        // Save signature image
        customSignature.imageSignatureView.buildDrawingCache();

        ((MyApp) getApplication()).setPhoto(
                bmpToBytesArray(
                        Bitmap.createScaledBitmap(
                                customSignature.imageSignatureView.getDrawingCache(), 800, 600, true)));

        // Finishing depends on the stored photo being non-null, so if getPhoto returns null the
        // screen stays open.
        if (((MyApp) getApplication()).getPhoto() != null)
        {
            setResult(SIGN_OK);
            finish();
        }
    }

    // function to convert bitmap to byte array
    private byte[] bmpToBytesArray(Bitmap image)
    {
        for (int i = 0; i < image.getWidth(); i++)
        {
            for (int j = 0; j < image.getHeight(); j++)
            {
                // Color.argb(0,0,0,0) is 0, so only pixels with zero alpha and zero colour become
                // opaque white (0xFFFFFFFF), and ink strokes keep their colour; for an 800x600
                // image this check runs 480,000 times.
                if (image.getPixel(i, j) == Color.argb(0, 0, 0, 0))
                {
                    image.setPixel(i, j, Color.argb(0xff, 0xff, 0xff, 0xff));
                }
            }
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        image.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    @Override
    public void onBackPressed()
    {
        // The back key is handled as a cancel rather than a plain close.
        onCancel();
    }
}
