/*
 * Binds the no-policy summary's seven labels from the activity layout. They cover owner name and
 * phone, car brand and model, license number and province, and registration year. This class only
 * performs the lookups and holds no data of its own, so callers fill the labels by calling setText
 * on these public fields.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.AddCar.ByNoPolicy;

import android.app.Activity;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class AddCarNoPolicySummaryView {

    private Activity activity;

    public TextView lblAddCarNoPolicySummaryOwnerName, lblAddCarNoPolicySummaryOwnerTel,
            lblAddCarNoPolicySummaryCarBrand, lblAddCarNoPolicySummaryCarModel,
            lblAddCarNoPolicySummaryLicenseNo, lblAddCarNoPolicySummaryLicenseProvince,
            lblAddCarNoPolicySummaryRegistYear;

    /**
     * Each lookup is cast to TextView. A missing id leaves that label null, and a later setText on
     * it throws NullPointerException. Construct this only after the activity's content view
     * includes the summary ids.
     */
    public AddCarNoPolicySummaryView(Activity activity){
        this.activity = activity;
        lblAddCarNoPolicySummaryOwnerName =
                (TextView) this.activity.findViewById(R.id.lblAddCarNoPolicySummaryOwnerName);
        lblAddCarNoPolicySummaryOwnerTel =
                (TextView) this.activity.findViewById(R.id.lblAddCarNoPolicySummaryOwnerTel);
        lblAddCarNoPolicySummaryCarBrand =
                (TextView) this.activity.findViewById(R.id.lblAddCarNoPolicySummaryCarBrand);
        lblAddCarNoPolicySummaryCarModel =
                (TextView) this.activity.findViewById(R.id.lblAddCarNoPolicySummaryCarModel);
        lblAddCarNoPolicySummaryLicenseNo =
                (TextView) this.activity.findViewById(R.id.lblAddCarNoPolicySummaryLicenseNo);
        lblAddCarNoPolicySummaryLicenseProvince =
                (TextView) this.activity.findViewById(R.id.lblAddCarNoPolicySummaryLicenseProvince);
        lblAddCarNoPolicySummaryRegistYear =
                (TextView) this.activity.findViewById(R.id.lblAddCarNoPolicySummaryRegistYear);
    }
}
