package com.telvetro.request;

import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphLertParam;
import com.google.gson.annotations.Expose;

/**
 * Class for user lert search.
 */
public class LertRequest extends BaseRequest {

    /**
     * Sent as given; this class applies no format check to the code.
     */
    @Expose
    private String insuredCode;

    @Expose
    private GraphLertParam lertParams;

    /**
     * Sets device and auth on the base class; insuredCode and lertParams stay null until set.
     */
    public LertRequest(GraphDevice device, GraphAuthentication authentication) {
        super.setDevice(device);
        super.setAuth(authentication);
    }

    /**
     * Get insured code.
     * @return Insurance code.
     */
    public String getInsuredCode() {
        return insuredCode;
    }

    /**
     * Set insured code.
     * @param insuredCode Insurance code.
     */
    public void setInsuredCode(String insuredCode) {
        this.insuredCode = insuredCode;
    }

    /**
     * Get lert param.
     * @return Lert param.
     */
    public GraphLertParam getLertParams() {
        return lertParams;
    }

    /**
     * Set lert param.
     * @param lertParams Lert param.
     */
    public void setLertParams(GraphLertParam lertParams) {
        this.lertParams = lertParams;
    }

}
