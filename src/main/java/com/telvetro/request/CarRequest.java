package com.telvetro.request;

import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphCar;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphImage;
import com.telvetro.graph.GraphThings;
import com.telvetro.graph.GraphUser;
import com.google.gson.annotations.Expose;

/**
 * Class for request to server with car.
 */
public class CarRequest extends BaseRequest {
    /**
     * Search criteria.
     */
    @Expose
    private String criteria;
    /**
     * Car key.
     */
    @Expose
    private GraphCar car;
    /**
     * Things key.
     */
    @Expose
    private GraphThings[] things;
    /**
     * Image key.
     */
    @Expose
    private GraphImage image;
    /**
     * User key.
     */
    @Expose
    private GraphUser user;


    /**
     * Car request constructor.
     * @param device
     * @param authentication
     */
    public CarRequest(GraphDevice device, GraphAuthentication authentication) {
        // Both values are stored as given; a null one is left out of the JSON under Gson's default
        // settings.
        super.setDevice(device);
        super.setAuth(authentication);
    }

    /**
     * Get car graph.
     * @return GraphCar.
     */
    public GraphCar getCar() {
        return car;
    }

    /**
     * Set car graph.
     * @param car GraphCar.
     */
    public void setCar(GraphCar car) {
        this.car = car;
    }

    /**
     * Get image graph.
     * @return GraphImage.
     */
    public GraphImage getImage() {
        return image;
    }

    /**
     * Set image graph.
     * @param image GraphImage.
     */
    public void setImage(GraphImage image) {
        this.image = image;
    }

    /**
     * Get user graph.
     * @return  GraphUser.
     */
    public GraphUser getUser() {
        return user;
    }

    /**
     * Set user graph.
     * @param user GraphUser.
     */
    public void setUser(GraphUser user) {
        this.user = user;
    }

    /**
     * Return select criteria.
     * @return Search criteria.
     */
    public String getCriteria() {
        // Criteria is sent as an opaque string; this class does not check or parse it.
        return criteria;
    }

    /**
     * Set select criteria.
     * @param criteria Search criteria.
     */
    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public GraphThings[] getThings() {
        return things;
    }

    /**
     * The array is stored by reference, not copied, so changing it afterwards changes what is
     * sent.
     */
    public void setThings(GraphThings[] things) {
        this.things = things;
    }

}
