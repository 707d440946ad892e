package com.telvetro.response;

import com.telvetro.graph.GraphRewardHistory;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Class response from API for Reward History select.
 */
public class RewardHistoryResponse extends BaseResponse {
    /**
     * Search criteria.
     */
    @Expose
    private String criteria;
    /**
     * Page marker.
     */
    @Expose
    private boolean haveMore;
    /**
     * Reward History list.
     */
    @Expose
    private List<GraphRewardHistory> reward;

    /**
     * Get search criteria.
     * @return Search criteria.
     */
    public String getCriteria() {
        return criteria;
    }

    /**
     * Set search criteria.
     * @param criteria Search criteria.
     */
    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    /**
     * Get have more page.
     * @return Have more.
     */
    public boolean isHaveMore() {
        // False when the field is absent from the JSON.
        return haveMore;
    }

    /**
     * Set have more page.
     * @param haveMore true/false.
     */
    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    /**
     * Get Reward History graph.
     * @return List of GraphRewardHistory.
     */
    public List<GraphRewardHistory> getReward() {
        // May return null when the JSON has no list. The JSON key is reward, matching the field
        // name under Gson's default naming.
        return reward;
    }

    /**
     * Set Reward History graph.
     * @param reward List of GraphRewardHistory.
     */
    public void setReward(List<GraphRewardHistory> reward) {
        this.reward = reward;
    }

}
