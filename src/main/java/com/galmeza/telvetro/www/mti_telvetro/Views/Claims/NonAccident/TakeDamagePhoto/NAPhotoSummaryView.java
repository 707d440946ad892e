/*
 * Looks up the four ListViews of the photo summary (driving licence, car book, car front and
 * damaged part) from the given activity's layout. It sets no adapters; callers attach them.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.TakeDamagePhoto;

import android.app.Activity;
import android.widget.ListView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class NAPhotoSummaryView {
    private Activity activity;

    public ListView listNASummaryDrivingLicense;
    public ListView listNASummaryCarBook;
    public ListView listNASummaryCarFront;
    public ListView listNASummaryDamagePart;

    /**
     * The activity's content view must be set first, or every field here is null.
     */
    public NAPhotoSummaryView(Activity activity) {
        this.activity = activity;

        this.listNASummaryDrivingLicense = (ListView) this.activity.findViewById(R.id.listNASummaryDrivingLicense);
        this.listNASummaryCarBook = (ListView) this.activity.findViewById(R.id.listNASummaryCarBook);
        this.listNASummaryCarFront = (ListView) this.activity.findViewById(R.id.listNASummaryCarFront);
        this.listNASummaryDamagePart = (ListView) this.activity.findViewById(R.id.listNASummaryDamagePart);
    }
}
