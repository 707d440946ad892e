package com.telvetro.response;

/**
 * Class response from API for user lert.
 */
public class LertResponse extends BaseResponse {

    private String id;
    private String insuredTel;
    private String userId;
    /**
     * @return Unique value.
     */
    public String getId() {
        return id;
    }
    /**
     * @param id Unique value.
     */
    public void setId(String id) {
        this.id = id;
    }
    /**
     * @return Insured telephone number.
     */
    public String getInsuredTel() {
        return insuredTel;
    }
    /**
     * @param insuredTel Insured telephone number.
     */
    public void setInsuredTel(String insuredTel) {
        this.insuredTel = insuredTel;
    }
    /**
     * @return User id.
     */
    public String getUserId() {
        return userId;
    }
    /**
     * @param userId User id.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
