/*
 * Outcomes SearchMTIPolicy reports: a failed request, found or not found, no number to search, and
 * K4K rejections for expiry, non-first type or missing voluntary cover.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.SearchMTIPolicy;

import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Response.GetPolicyResponseModel;

public interface SearchMTIPolicyResultInterface {
    void onCannotSearch();
    void onSearchPolicyFound(GetPolicyResponseModel responseModel);
    void onSearchPolicyNotFound();
    void onCurrentCarToSearchPolicyNotExist();
    void onPolicyExpired();
    void onPolicyNotFirstType();
    void onPolicyNotVoluntary();
    void callLert(GetPolicyResponseModel responseModel);
}
