package com.telvetro.response;

import com.telvetro.graph.GraphCar;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Class response from API for Cars select.
 */
public class CarsResponse extends BaseResponse {

    @Expose
    private List<GraphCar> cars;

    @Expose
    private boolean haveMore;

    @Expose
    private String criteria;

    /**
     * Get cars graph.
     * @return List of GraphCar.
     */
    public List<GraphCar> getCars() {
        // Never returns null. A missing list is replaced by an empty one and kept, so items added
        // to the returned list stay in this response.
        if (cars == null) {
            cars = new ArrayList<GraphCar>();
        }
        return cars;
    }

    /**
     * Set cars graph.
     * @param cars List of GraphCar.
     */
    public void setCars(List<GraphCar> cars) {
        // A null set here becomes an empty list on the next get.
        this.cars = cars;
    }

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
     * @return have more.
     */
    public boolean isHaveMore() {
        return haveMore;
    }

    /**
     * Set have more page.
     * @param haveMore true/false.
     */
    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

}
