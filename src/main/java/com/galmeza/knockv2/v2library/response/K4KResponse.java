/*
 * Gson fills whichever keys the answer holds. Every field is an object, a string or a list, so
 * each getter returns null when its key was absent, and callers must check for null before use.
 * There are no setters.
 */
package com.galmeza.knockv2.v2library.response;

import com.galmeza.knockv2.v2library.graph.GraphCarOwner;
import com.galmeza.knockv2.v2library.graph.GraphCarParties;
import com.galmeza.knockv2.v2library.graph.GraphParty;
import com.galmeza.knockv2.v2library.graph.GraphPictureSignature;
import com.galmeza.knockv2.v2library.graph.GraphTaskImage;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The result of the k4k/* calls; each call fills the part it answers: request_k4k (parties,
 * my_token_id), k4k_matching (my_info, parties_info), update_k4k_accept / task_by_owner /
 * clear_action_token (task_id), task_k4k_detail (the rest).
 */
public class K4KResponse {
    /**
     * The list that request_k4k returns. It is empty when the JSON holds [] and null when the key
     * is missing.
     */
    @SerializedName("parties")
    private List<GraphParty> parties;
    @SerializedName("my_token_id")
    private String myTokenId;
    /**
     * my_info and parties_info are both GraphParty, so each side brings a token, names, phone,
     * fault and car.
     */
    @SerializedName("my_info")
    private GraphParty myInfo;
    @SerializedName("parties_info")
    private GraphParty partiesInfo;
    @SerializedName("task_id")
    private String taskId;
    /**
     * The date and the time stay as two separate strings, as sent; nothing here parses them.
     */
    @SerializedName("accident_date")
    private String accidentDate;
    @SerializedName("accident_time")
    private String accidentTime;
    @SerializedName("notice_code")
    private String noticeCode;
    @SerializedName("picture_signature")
    private GraphPictureSignature pictureSignature;
    /**
     * car_owner and car_parties use the driver_* keys of GraphCarOwner, not the first_name keys of
     * my_info.
     */
    @SerializedName("car_owner")
    private GraphCarOwner carOwner;
    @SerializedName("car_parties")
    private GraphCarParties carParties;
    /**
     * The task's pictures as GraphTaskImage, whose type nests a BaseLookupGraph.
     */
    @SerializedName("pictures")
    private List<GraphTaskImage> pictures;

    public List<GraphParty> getParties() {
        return parties;
    }

    public String getMyTokenId() {
        return myTokenId;
    }

    public GraphParty getMyInfo() {
        return myInfo;
    }

    public GraphParty getPartiesInfo() {
        return partiesInfo;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getAccidentDate() {
        return accidentDate;
    }

    public String getAccidentTime() {
        return accidentTime;
    }

    public String getNoticeCode() {
        return noticeCode;
    }

    public GraphPictureSignature getPictureSignature() {
        return pictureSignature;
    }

    public GraphCarOwner getCarOwner() {
        return carOwner;
    }

    public GraphCarParties getCarParties() {
        return carParties;
    }

    public List<GraphTaskImage> getPictures() {
        return pictures;
    }
}
