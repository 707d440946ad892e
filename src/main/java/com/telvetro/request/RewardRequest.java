package com.telvetro.request;

import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphReward;
import com.telvetro.graph.GraphRewardHistory;
import com.telvetro.graph.GraphThings;
import com.google.gson.annotations.Expose;

/**
 * API Reward and Reward History.
 */
public class RewardRequest extends BaseRequest {
    /**
     * Criteria.
     */
    @Expose
    private String criteria;
    /**
     * Graph Things.
     */
    @Expose
    private GraphThings[] things;

    /**
     * Graph Reward.
     */
    @Expose
    private GraphReward graphReward;

    /**
     * GraphRewardHistory.
     */
    @Expose
    private GraphRewardHistory graphRewardHistory;

    /**
     * Constructor.
     * @param device
     * @param authentication
     */
    public RewardRequest(GraphDevice device, GraphAuthentication authentication) {
        // Order does not matter here, since both base setters only assign a field.
        super.setAuth(authentication);
        super.setDevice(device);
    }

    /**
     * Get criteria.
     * @return
     */
    public String getCriteria() {
        return criteria;
    }

    /**
     * Set criteria.
     * @param criteria
     */
    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    /**
     * Get graph Reward.
     * @return
     */
    public GraphReward getGraphReward() {
        return graphReward;
    }

    /**
     * Set graph Reward.
     * @param graphReward
     */
    public void setGraphReward(GraphReward graphReward) {
        // The field name graphReward is the JSON key under Gson's default naming, so renaming the
        // field changes the request body.
        this.graphReward = graphReward;
    }

    /**
     * Get graph Reward History.
     * @return
     */
    public GraphRewardHistory getGraphRewardHistory() {
        return graphRewardHistory;
    }

    /**
     * Set graph Reward History.
     * @param graphRewardHistory
     */
    public void setGraphRewardHistory(GraphRewardHistory graphRewardHistory) {
        // The same holds for graphRewardHistory.
        this.graphRewardHistory = graphRewardHistory;
    }

    /**
     * Get graph things.
     * @return
     */
    public GraphThings[] getThings() {
        return things;
    }

    /**
     * Set graph things.
     * @param things
     */
    public void setThings(GraphThings[] things) {
        // The array is stored by reference, not copied.
        this.things = things;
    }

}
