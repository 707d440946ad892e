/*
 * Robolectric tests of TaskPictureDB on a Realm store that is set up before each test. The `save`
 * helper builds a picture with an image, saves it and expects the success callback before the call
 * returns. The `await` helper runs one of the two delete overloads and waits for its callback. The
 * tests check ids assigned in save order, per-task listing newest first, that re-saving by id
 * updates rather than inserts, and the success and failure outcomes of deletes.
 */
package com.galmeza.knockv2.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galmeza.knockv2.entity.TaskPicture;
import com.galmeza.knockv2.v2library.Callback;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.graph.GraphTaskImage;
import com.galmeza.telvetro.www.mti_telvetro.Flow;
import com.galmeza.telvetro.www.mti_telvetro.RealmConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until MyApp compiles; setUp does what MyApp.onCreate does for Realm
public class TaskPictureDBTest {
    /**
     * A new instance is made for each test in `setUp`.
     */
    private TaskPictureDB db;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Realm must be initialised before any Realm configuration is built.
        Realm.init(app);
        RealmConfig.init(app);
        db = new TaskPictureDB();
    }

    @Test
    public void savesListsByTaskNewestFirstAndUpdatesById() {
        TaskPicture first = save("k4k-01", "front");
        TaskPicture second = save("k4k-01", "rear");
        save("other", "door");
        // Ids follow save order within a test, starting at 1, and the image takes the same id as
        // its picture.
        assertEquals(1, first.getId());
        assertEquals(2, second.getId());
        assertEquals(1, first.getTaskImage().getId());

        // The "other" picture is excluded. "rear" was saved after "front", so it comes first.
        List<TaskPicture> listed = db.getTaskPicture("k4k-01");
        assertEquals(2, listed.size());
        assertEquals("rear", listed.get(0).getTaskImage().getName());
        assertEquals("front", listed.get(1).getTaskImage().getName());
        assertEquals("token-front", listed.get(1).getTaskImage().getPicture_token());
        assertEquals("/pictures/front.jpg", listed.get(1).getPath());

        // re-saving a stored picture (its id kept) moves it, as K4KManager.updateTaskIdForPicture does
        // and keeps the server's picture id, as SendPictureOnline does after an upload
        TaskPicture moved = listed.get(1);
        moved.setTaskId("task-9");
        moved.getTaskImage().setPictureId(55);
        // Saving with an existing id updates that entry; this path is called with no callback.
        db.saveTaskPicture(moved, null);
        // After the move, "k4k-01" keeps only "rear", "task-9" holds id 1, and the total stays at
        // 3, which shows the save was an update, not an insert.
        assertEquals(1, db.getTaskPicture("k4k-01").size());
        assertEquals(1, db.getTaskPicture("task-9").get(0).getId());
        assertEquals(55, db.getTaskPicture("task-9").get(0).getTaskImage().getPictureId());
        assertEquals(3, db.getTaskPictures().size());
    }

    @Test
    public void deletesOneOrAllOfATaskAndReportsAMissingPicture() {
        TaskPicture front = save("k4k-01", "front");
        save("k4k-01", "rear");
        save("other", "door");

        // Deletes by the stored object, converted to its Realm form.
        assertEquals("success", await(db, front, null));
        assertEquals(1, db.getTaskPicture("k4k-01").size());
        // A second delete of the same picture reports failure, not success.
        assertEquals("failure", await(db, front, null)); // already gone

        // Deleting by task id removes the task's remaining picture and leaves the "other" task
        // untouched.
        assertEquals("success", await(db, null, "k4k-01"));
        assertTrue(db.getTaskPicture("k4k-01").isEmpty());
        assertEquals(1, db.getTaskPicture("other").size());
    }

    /**
     * Builds a picture whose path and token derive from `name`. For example, "front" gives
     * "/pictures/front.jpg" and "token-front".
     */
    private TaskPicture save(String taskId, String name) {
        TaskPicture picture = new TaskPicture();
        picture.setTaskId(taskId);
        picture.setPath("/pictures/" + name + ".jpg");
        GraphTaskImage image = new GraphTaskImage();
        image.setName(name);
        image.setPicture_token("token-" + name);
        picture.setTaskImage(image);
        final AtomicReference<TaskPicture> saved = new AtomicReference<>();
        db.saveTaskPicture(picture, new com.galmeza.knockv2.interfaces.ISavePictureCallBack() {
            @Override
            public void onSuccess(TaskPicture taskPicture) {
                saved.set(taskPicture);
            }

            @Override
            public void onFailure(TelveTroMessage message) {
            }
        });
        // Null here means `onFailure` ran or the success callback had not run yet when the save
        // returned.
        assertNotNull(saved.get());
        return saved.get();
    }

    /** Runs one of the asynchronous deletes and waits for its callback on the main looper. */
    private static String await(TaskPictureDB db, TaskPicture picture, String taskId) {
        final AtomicReference<String> outcome = new AtomicReference<>();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(TelveTroMessage message) {
                outcome.set("success");
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                outcome.set("failure");
            }
        };
        // A non-null picture selects the single delete; otherwise every picture of `taskId` is
        // deleted.
        if (picture != null) {
            db.deleteTaskPicture(TaskPicture.toRealm(picture), callback);
        } else {
            db.deleteTaskPicture(taskId, callback);
        }
        // The deletes report back asynchronously, so the outcome is only read after a callback has
        // set it.
        Flow.waitFor(() -> outcome.get() != null);
        return outcome.get();
    }
}
