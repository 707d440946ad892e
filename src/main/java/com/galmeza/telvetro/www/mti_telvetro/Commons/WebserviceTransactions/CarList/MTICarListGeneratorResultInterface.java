package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.CarList;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;

import java.util.ArrayList;

/**
 * Each generate call ends in one of these callbacks. A summed code such as 111 (all three lists
 * empty) can be turned into text with MTICarListGenerator.convertWhyCannotGenerateCodeToString.
 */
public interface MTICarListGeneratorResultInterface {

    /**
     * Call this method if a list can not be generated because input data is empty
     * @param _errCode EmptyCarErrorCodeValue + EmptyCarClaimErrorCodeValue + EmptyCarPolicyErrorCodeValue
     */
    public void whyCannotGenerateList( int _errCode );

    /**
     * Call this method after got lert list or complete task
     * @param _lertList List of Policy for Lert
     */
    public void onLertListGenerated( ArrayList<Policy> _lertList );

    /**
     * Call when Car and Claim are available and return success
     * @param _claimList List of Claim
     */
    public void onClaimListGenerated( ArrayList<Claim> _claimList );

    /**
     * Call when Car is available return success
     * @param _InspList List of Policy for inspection
     */
    public void onInspectionListGenerated( ArrayList<Policy> _InspList );

    /**
     * Call this if cannot exec process or cannot parse
     * @param _errCode unique error
     */
    public void onGenerateFailed( int _errCode );
}
