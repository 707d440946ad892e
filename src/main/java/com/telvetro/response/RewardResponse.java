package com.telvetro.response;

import com.telvetro.graph.GraphReward;
import com.google.gson.annotations.Expose;

/**
 * Class response from API for Reward select.
 */
public class RewardResponse extends BaseResponse {
    /**
     * Reward graph.
     */
    @Expose
    private GraphReward balance;

    /**
     * Get Reward graph.
     * @return GraphReward.
     */
    public GraphReward getBalance() {
        // The reward arrives under the JSON key balance, the field name under Gson's default
        // naming.
        return balance;
    }

    /**
     * Set Reward graph.
     * @param balance GraphReward.
     */
    public void setBalance(GraphReward balance) {
        this.balance = balance;
    }

}
