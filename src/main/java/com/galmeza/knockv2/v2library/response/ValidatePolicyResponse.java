package com.galmeza.knockv2.v2library.response;

import com.galmeza.knockv2.v2library.graph.GraphPolicy;
import com.google.gson.annotations.SerializedName;

/**
 * The result of validate_k4k_profile (account_id, car_id) and validate_policy (result, policy).
 */
public class ValidatePolicyResponse {
    @SerializedName("result")
    private Result result;
    @SerializedName("policy")
    private GraphPolicy policy;
    @SerializedName("account_id")
    private String accountId;
    @SerializedName("car_id")
    private long carId;

    public Result getResult() {
        return result;
    }

    public GraphPolicy getPolicy() {
        return policy;
    }

    public String getAccountId() {
        return accountId;
    }

    public long getCarId() {
        return carId;
    }

    /**
     * Whether the policy may be used for knock for knock: success "true" or "false", and why.
     */
    public static class Result {
        @SerializedName("success")
        private String success;
        @SerializedName("message")
        private String message;

        public String getSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
