/*
 * Reads and writes task pictures in Realm through the instance opened by BaseDB, so an object of
 * this class must be used on the thread that created it. Saving runs a synchronous transaction
 * that fills in missing ids before an insert-or-update. Deleting one picture, or all pictures of a
 * task, runs in the background and reports through Callback, while deleteAll blocks. Reads turn
 * stored Picture rows into TaskPicture objects through Picture.toGraph.
 */
package com.galmeza.knockv2.database;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galmeza.knockv2.entity.Picture;
import com.galmeza.knockv2.entity.TaskImage;
import com.galmeza.knockv2.entity.TaskPicture;
import com.galmeza.knockv2.interfaces.ISavePictureCallBack;
import com.galmeza.knockv2.utils.Logger;
import com.galmeza.knockv2.v2library.Callback;
import com.galmeza.knockv2.v2library.TelveTroMessage;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class TaskPictureDB extends BaseDB {


    public TaskPictureDB() {
        super();
    }

    /**
     * Blocks the calling thread until commit; the callback then gets the same TaskPicture with any
     * ids assigned here, or null when null was passed in.
     */
    public void saveTaskPicture(final TaskPicture taskPicture, final ISavePictureCallBack callBack) {

        realm.beginTransaction();
        if (taskPicture != null) {
            // new records get the next free primary key
            if (taskPicture.getId() == 0) {
                // Takes the highest stored Picture id plus one, or 1 when the table is empty: with
                // ids 3 and 7 stored, the new id is 8.
                long id = realm.where(Picture.class).max(TaskPicture.TaskPictureFieldName.id.toString()) != null ? realm.where(Picture.class).max(TaskPicture.TaskPictureFieldName.id.toString()).longValue() + 1 : 1;
                taskPicture.setId(id);
            }


            // The image gets its own id the same way from the TaskImage table, independently of
            // the picture id.
            if (taskPicture.getTaskImage().getId() == 0) {
                long id = realm.where(TaskImage.class).max(TaskPicture.TaskPictureFieldName.id.toString()) != null ? realm.where(TaskImage.class).max(TaskPicture.TaskPictureFieldName.id.toString()).longValue() + 1 : 1;
                taskPicture.getTaskImage().setId(id);
            }
            // Inserts a new row, or overwrites the stored row that has the same primary key.
            realm.copyToRealmOrUpdate(TaskPicture.toRealm(taskPicture));

        }
        realm.commitTransaction();
        if (callBack != null) {
            callBack.onSuccess(taskPicture);
        }

    }

    /**
     * Deletes the stored row whose id matches the given picture in a Realm background transaction;
     * the success or failure callback then runs on the calling thread with a new TelveTroMessage.
     */
    public void deleteTaskPicture(@Nullable final Picture taskPicture, final Callback callback) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                if (taskPicture != null) {
                    Picture picture = realm.where(Picture.class).equalTo(TaskPicture.TaskPictureFieldName.id.toString(), taskPicture.getId()).findFirst();
                    Logger.logInfo(picture.getId()+" : "+picture.getPath());
                    picture.deleteFromRealm();
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if(callback != null){
                    callback.onSuccess(new TelveTroMessage());
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logger.logError(error.getMessage());
                if(callback != null){
                    callback.onFailure(new TelveTroMessage());
                }
            }
        });

    }

    /**
     * Deletes every Picture whose taskId matches in one background transaction; zero matches still
     * ends in onSuccess.
     */
    public void deleteTaskPicture(final String taskId, final Callback callback) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.where(Picture.class).equalTo(TaskPicture.TaskPictureFieldName.taskId.toString(), taskId).findAll().deleteAllFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if(callback != null){
                    callback.onSuccess(new TelveTroMessage());
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable e) {
                Logger.logError(e.getMessage());
                if(callback != null){
                    callback.onFailure(new TelveTroMessage());
                }
            }
        });
    }

    /**
     * Removes every Picture row on the calling thread; if the transaction throws, Realm cancels it
     * and rethrows.
     */
    public void deleteAll(){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(Picture.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Returns every stored picture in Realm's default order, each copied into a new TaskPicture;
     * an empty table gives an empty list.
     */
    public List<TaskPicture> getTaskPictures() {
        List<TaskPicture> taskPictures = new ArrayList<>();
        RealmResults<Picture> pictures = realm.where(Picture.class).findAll();
        for (Picture picture : pictures) {
            taskPictures.add(picture.toGraph());
        }
        return taskPictures;
    }

    public List<TaskPicture> getTaskPicture(String taskId) {
        List<TaskPicture> taskPictures = new ArrayList<>();
         // Sorted by id descending, so with ids assigned by saveTaskPicture the most recently
         // saved picture comes first.
         RealmResults<Picture> pictures = realm.where(Picture.class).equalTo(TaskPicture.TaskPictureFieldName.taskId.toString(), taskId).findAll().sort(TaskPicture.TaskPictureFieldName.id.toString(),Sort.DESCENDING);
        for (Picture picture : pictures) {
            Logger.logInfo(picture.getTaskImage().getName());
            taskPictures.add(picture.toGraph());
        }
        return taskPictures;
    }

}
