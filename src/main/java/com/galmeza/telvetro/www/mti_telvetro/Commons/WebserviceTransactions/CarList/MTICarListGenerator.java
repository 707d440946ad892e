/*
 * Merges a user's cars with the server's claim and policy lists to build three per-car lists: the
 * Lert policy list, the claim list and the inspection list. Each generate method starts from the
 * car list, swaps in the claim or policy whose car id matches and drops entries that lack policy
 * numbers. It reports the result, or a failure code, through mDelegate, so mDelegate must be
 * assigned before any generate call. When a needed input list is empty, it reports a summed digit
 * code instead, which convertWhyCannotGenerateCodeToString turns back into text.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.CarList;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;

import java.util.ArrayList;

public class MTICarListGenerator {
    /**
     * Matches the null that convertWhyCannotGenerateCodeToString returns when no input list is
     * empty.
     */
    public static final String NO_REASON = null;

    /**
     * FOR NO ANY CAR
     */
    public static final int EMPTY_CAR_LIST = 1;
    /**
     * FOR NO ANY CLAIM
     *
     */
    public static final int EMPTY_CAR_CLAIM_LIST = 10;
    /**
     * FOR NO ANY CAR POLICY
     */
    public static final int EMPTY_CAR_POLICY_LIST = 100;
    /**
     * Codes 3 to 8 go to onGenerateFailed and are kept apart from the 1/10/100 digit codes that
     * whyCannotGenerateList reports.
     */
    public static final int CANNOT_PARSE_LERT_LIST = 3;
    public static final int NO_PARSED_LERT_DATA = 4;
    public static final int CANNOT_PARSE_CLAIM_LIST = 5;
    public static final int NO_PARSED_CLAIM_DATA = 6;
    public static final int CANNOT_PARSE_INSPECTION_LIST = 7;
    public static final int NO_PARSED_INSPECTION_DATA = 8;

    /**
     * The three lists are held by reference, and the generate methods change the Claim and Policy
     * objects inside them through setCar and setPolicy.
     */
    private ArrayList<Car> mListCar;
    private ArrayList<Claim> mListClaim;
    private ArrayList<Policy> mListPolicy;

    public MTICarListGeneratorResultInterface mDelegate;

    public MTICarListGenerator(ArrayList<Car> mListCar, ArrayList<Claim> mListClaim, ArrayList<Policy> mListPolicy) {
        this.mListCar = mListCar;
        this.mListClaim = mListClaim;
        this.mListPolicy = mListPolicy;
    }

    public void generateLertList(){
        if(isCanGenerateLertList()){
            /**
             * New Array List
             */
            ArrayList<Policy> _LertList = new ArrayList<>();
            try {
                /**
                 * First Get All Car in User List and add to policy
                 */
                for(int _carListLoopIndex = 0; _carListLoopIndex < mListCar.size(); _carListLoopIndex++ ){
                    // Every car gets a placeholder Policy, so a car with no matching policy still
                    // appears unless the filter below drops it.
                    _LertList.add(new Policy(mListCar.get(_carListLoopIndex)));
                }
                /**
                 * Replace with the matching policy, keeping the user's car
                 */
                for(int _newPolicyListIndex = 0; _newPolicyListIndex < _LertList.size();_newPolicyListIndex++){
                    for (int _oldPolicyListIndex = 0; _oldPolicyListIndex < mListPolicy.size(); _oldPolicyListIndex++){
                        // When several policies share a car id, each match overwrites the slot, so
                        // the last one in mListPolicy wins. The user's car stays the comparison
                        // key because it is copied into the chosen policy.
                        if (_LertList.get(_newPolicyListIndex).getCar().getId() == mListPolicy.get(_oldPolicyListIndex).getCar().getId() ){
                            Car _newCar = _LertList.get(_newPolicyListIndex).getCar();
                            Policy _oldPolicy  = mListPolicy.get(_oldPolicyListIndex);
                            _oldPolicy.setCar(_newCar);
                            _LertList.set(_newPolicyListIndex , _oldPolicy);
                        }
                    }
                }

                if(!_LertList.isEmpty()){
                    // Remove entries without any policy number and restart the scan
                    for(int _loopIndex = 0; _loopIndex < _LertList.size(); _loopIndex++){
                        // Keeps an entry only if it has a voluntary number, a compulsory number or
                        // a policy number on its car.
                        if(_LertList.get(_loopIndex)!=null && _LertList.get(_loopIndex).getVoluntaryNo() == null && _LertList.get(_loopIndex).getCompulsoryNo()==null && _LertList.get(_loopIndex).getCar().getPolicyNo()==null ){
                            _LertList.remove(_loopIndex);
                            // Setting -1 makes the loop's increment restart at 0 after a removal,
                            // so no element is skipped. For example, [A,B,C] with B removed
                            // becomes [A,C] and is scanned again from A.
                            _loopIndex = -1;
                        }
                    }
                    if (!_LertList.isEmpty()){
                        mDelegate.onLertListGenerated(_LertList);
                    }else{
                        mDelegate.onGenerateFailed(NO_PARSED_LERT_DATA);
                    }
                }else{
                    mDelegate.onGenerateFailed(NO_PARSED_LERT_DATA);
                }

            } catch (Exception e){
                e.printStackTrace();
                // Any exception in the merge or the filter, such as a policy whose car is null, is
                // reported as CANNOT_PARSE_LERT_LIST.
                mDelegate.onGenerateFailed(CANNOT_PARSE_LERT_LIST);
            }

        }else{
            whyCannotGenerateList();
        }

    }

    public void generateClaimList(){
        if(isCanGenerateClaimList()){
            /**
             * New Array List
             */
            ArrayList<Claim> _claimList = new ArrayList<>();
            try {
                /**
                 * First Get All Car in User List and add to claim
                 */
                for(int _carListLoopIndex = 0; _carListLoopIndex < mListCar.size(); _carListLoopIndex++ ){
                    // A car without a claim keeps a placeholder Claim here and survives only if
                    // the policy checks below pass.
                    _claimList.add(new Claim(mListCar.get(_carListLoopIndex)));
                }
                /**
                 * Replace with the matching claim, keeping the user's car
                 */
                for(int _newClaimListIndex = 0; _newClaimListIndex < _claimList.size();_newClaimListIndex++){
                    for (int _oldClaimListIndex = 0; _oldClaimListIndex < mListClaim.size(); _oldClaimListIndex++){
                        if (_claimList.get(_newClaimListIndex).getCar().getId() == mListClaim.get(_oldClaimListIndex).getCar().getId() ){
                            Car _newCar = _claimList.get(_newClaimListIndex).getCar();
                            Claim _oldClaim  = mListClaim.get(_oldClaimListIndex);
                            // The Claim from mListClaim is changed in place to carry the user's
                            // car; as in the Lert list, the last matching claim for a car wins.
                            _oldClaim.setCar(_newCar);
                            _claimList.set(_newClaimListIndex , _oldClaim);
                        }
                    }
                }

                /**
                 * Attach the matching policy to each claim
                 */
                for(int _newClaimListIndex = 0; _newClaimListIndex < _claimList.size();_newClaimListIndex++){
                    for (int _oldPolicyListIndex = 0; _oldPolicyListIndex < mListPolicy.size(); _oldPolicyListIndex++){
                        if (_claimList.get(_newClaimListIndex).getCar().getId() == mListPolicy.get(_oldPolicyListIndex).getCar().getId() ){
                            Claim _oldClaim  = _claimList.get(_newClaimListIndex);
                            // Attaches the last policy in mListPolicy whose car id matches. Claims
                            // with no matching policy keep their existing policy value.
                            _oldClaim.setPolicy(mListPolicy.get(_oldPolicyListIndex));
                            _claimList.set(_newClaimListIndex , _oldClaim);
                        }
                    }
                }

                // Remove claims without any policy number and restart the scan
                for(int _loopIndex = 0; _loopIndex < _claimList.size(); _loopIndex++){
                    // Drops a claim that has neither an attached policy nor a policy number on its
                    // car, then restarts the scan as the Lert filter does.
                    if (_claimList.get(_loopIndex).getPolicy() == null && _claimList.get(_loopIndex).getCar().getPolicyNo() == null){
                        _claimList.remove(_loopIndex);
                        _loopIndex = -1;
                    }else{
                        // Also drops a claim whose attached policy has neither a voluntary nor a
                        // compulsory number, even if its car carries a policy number.
                        if(_claimList.get(_loopIndex).getPolicy() != null && ( _claimList.get(_loopIndex).getPolicy().getVoluntaryNo() == null && _claimList.get(_loopIndex).getPolicy().getCompulsoryNo() == null)){
                            _claimList.remove(_loopIndex);
                            _loopIndex = -1 ;
                        }
                    }
                }

                if(!_claimList.isEmpty()){
                    mDelegate.onClaimListGenerated(_claimList);
                }else{
                    mDelegate.onGenerateFailed(NO_PARSED_CLAIM_DATA);
                }

            } catch (Exception e){
                e.printStackTrace();
                mDelegate.onGenerateFailed(CANNOT_PARSE_CLAIM_LIST);
            }

        }else{
            whyCannotGenerateList();
        }
    }

    public void generateInspectionList(){

        // With no policies at all, the result is just the cars that lack a policy number. It is
        // reported without an emptiness check, so an empty list can reach
        // onInspectionListGenerated.
        if(mListPolicy.isEmpty()){
            ArrayList<Policy> _arrPolicy  = new ArrayList<>();
            for(int _policylistIndex = 0; _policylistIndex < mListCar.size(); _policylistIndex++){
                if(mListCar.get(_policylistIndex).getPolicyNo() == null){
                    _arrPolicy.add(new Policy(mListCar.get(_policylistIndex)));
                }
            }
            mDelegate.onInspectionListGenerated(_arrPolicy);
        }else {

            if(isCanGenerateInspectionList()){
                /**
                 * New Array List
                 */
                ArrayList<Policy> _arrPolicy  = new ArrayList<>();
                try {

                    for(int _policylistIndex = 0; _policylistIndex < mListCar.size(); _policylistIndex++){
                        if(mListCar.get(_policylistIndex).getPolicyNo() == null){
                            _arrPolicy.add(new Policy(mListCar.get(_policylistIndex)));
                        }
                    }

                    for(int _newPolicyListIndex = 0; _newPolicyListIndex < _arrPolicy.size();_newPolicyListIndex++){
                        for (int _oldPolicyListIndex = 0; _oldPolicyListIndex < mListPolicy.size(); _oldPolicyListIndex++){
                            if (_arrPolicy.get(_newPolicyListIndex).getCar().getId() == mListPolicy.get(_oldPolicyListIndex).getCar().getId() ){
                                // Unlike the Lert list, the matched policy is used as it is, so
                                // its own car object replaces the user's car; the last match wins.
                                _arrPolicy.set(_newPolicyListIndex , mListPolicy.get(_oldPolicyListIndex));
                            }
                        }
                    }

                    if(!_arrPolicy.isEmpty()){
                        mDelegate.onInspectionListGenerated(_arrPolicy);
                    }else{
                        mDelegate.onGenerateFailed(NO_PARSED_INSPECTION_DATA);
                    }

                } catch (Exception e){
                    e.printStackTrace();
                    mDelegate.onGenerateFailed(CANNOT_PARSE_INSPECTION_LIST);
                }
            }else{
                whyCannotGenerateList();
            }

        }

    }

    private boolean isCanGenerateLertList(){
        // Claims are not required here, although the reason code still counts an empty claim list.
        return !mListCar.isEmpty() && !mListPolicy.isEmpty();
    }

    private boolean isCanGenerateClaimList(){
        return !mListCar.isEmpty() && !mListClaim.isEmpty() && !mListPolicy.isEmpty();
    }

    private boolean isCanGenerateInspectionList(){
        return !mListCar.isEmpty() && !mListPolicy.isEmpty();
    }


    private void whyCannotGenerateList(){
        // Adds one digit for each empty list. For example, no cars and no policies but some claims
        // gives 1 + 0 + 100 = 101.
        mDelegate.whyCannotGenerateList(( (mListCar.isEmpty()) ? EMPTY_CAR_LIST : 0 ) + ( (mListClaim.isEmpty()) ? EMPTY_CAR_CLAIM_LIST : 0 ) + ( (mListPolicy.isEmpty()) ? EMPTY_CAR_POLICY_LIST : 0 ));
    }

    public static String convertWhyCannotGenerateCodeToString( int _errCode ){
        /**
         * EXAMPLE _errCode = UNIT(0) , TENS(0) , MORE_THAN(0)
         * EXAMPLE _errCode = UNIT(1) , TENS(0) , MORE_THAN(0)
         */
        String _strError = "";
        // Units digit: 101 % 10 = 1, so NO ANY CAR is added.
        _strError += (_errCode % 10 == EMPTY_CAR_LIST ) ?  "NO ANY CAR " : "";
        // Tens digit: 101 % 100 = 1 and 1 / 10 * 10 = 0, so no claim text is added; a code of 11
        // would give 11 / 10 * 10 = 10 and add it.
        _strError += (_errCode % (EMPTY_CAR_CLAIM_LIST * 10) / 10 * 10 == EMPTY_CAR_CLAIM_LIST) ?  "NO ANY CLAIM " : "";
        // Hundreds: 101 / 100 * 100 = 100, so NO ANY POLICY is added, and 101 becomes NO ANY CAR
        // NO ANY POLICY.
        _strError += (_errCode / EMPTY_CAR_POLICY_LIST * EMPTY_CAR_POLICY_LIST == EMPTY_CAR_POLICY_LIST) ?  "NO ANY POLICY" : "";
        // Code 0 produces no text and returns null, the same value as NO_REASON.
        _strError = (_strError.equals("")) ? null : _strError;
        return _strError;
    }


}
