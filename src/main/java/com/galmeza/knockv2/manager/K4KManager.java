/*
 * Keeps the state of one K4K flow (request data, parties, car, token) in a lazily created
 * singleton and manages that flow's pictures, which TaskPictureDB stores by task id. Pictures
 * taken before a real task id exists are saved under TEMP_TASK_K4K_ID. After setDataK4K supplies
 * the request, updateTaskIdForPicture moves them to that request's task id. deletePicture removes
 * both the image files and their records, and clear drops the flow state so the next getInstance
 * builds a fresh manager.
 */
package com.galmeza.knockv2.manager;

import com.galmeza.knockv2.database.TaskPictureDB;
import com.galmeza.knockv2.entity.TaskPicture;
import com.galmeza.knockv2.v2library.graph.GraphCar;
import com.galmeza.knockv2.v2library.graph.GraphParty;
import com.galmeza.knockv2.v2library.request.K4KRequest;

import java.io.File;
import java.util.List;

public class K4KManager {
    /**
     * The placeholder task id under which offline pictures are stored until the real task id is
     * known.
     */
    public static String TEMP_TASK_K4K_ID = "k4k-01";
    private static K4KManager instance;
    private K4KRequest data;
    private TaskPictureDB taskPictureDB = new TaskPictureDB();
    private List<GraphParty> parties;
    private GraphCar myCar;
    private String myTokenId;

    public static K4KManager getInstance() {
        if (instance == null) {
            instance = new K4KManager();
        }
        return instance;
    }

    public void setDataK4K(K4KRequest data) {
        this.data = data;
    }

    public K4KRequest getDataK4K() {
        return data;
    }

    public List<GraphParty> getParties() {
        return parties;
    }

    public void setParties(List<GraphParty> parties) {
        this.parties = parties;
    }

    public String getMyTokenId() {
        return myTokenId;
    }

    public void setMyTokenId(String myTokenId) {
        this.myTokenId = myTokenId;
    }

    /**
     * Never returns null: a blank GraphCar is created on first access and kept, so callers can
     * fill it in place.
     */
    public GraphCar getMyCar() {
        if(myCar == null)
            myCar = new GraphCar();
        return myCar;
    }

    public void setMyCar(GraphCar myCar) {
        this.myCar = myCar;
    }

    public List<TaskPicture> getPictureOffline() {
        return taskPictureDB.getTaskPicture(TEMP_TASK_K4K_ID);
    }

    /**
     * Requires setDataK4K to have been called first, because each picture is re-saved with
     * data.getTaskId(); null is passed as the save callback.
     */
    public void updateTaskIdForPicture() {
        for (TaskPicture taskPicture : getPictureOffline()) {
            taskPicture.setTaskId(data.getTaskId());
            taskPictureDB.saveTaskPicture(taskPicture, null);
        }
    }

    public List<TaskPicture> getPictureForUpload(String taskId) {
        return taskPictureDB.getTaskPicture(taskId);
    }

    /**
     * Files are removed before the records because the paths come from those records; a null path,
     * or a file that is already gone, is skipped.
     */
    public void deletePicture(String taskId) {
        for (TaskPicture taskPicture : taskPictureDB.getTaskPicture(taskId)) {
            if (taskPicture.getPath() != null) {
                File file = new File(taskPicture.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        taskPictureDB.deleteTaskPicture(taskId, null);
    }

    /**
     * Resetting instance makes the next getInstance call create a new manager, while code still
     * holding this object keeps its data field.
     */
    public void clear(){
        parties = null;
        myCar = null;
        myTokenId = null;
        instance = null;
    }
}
