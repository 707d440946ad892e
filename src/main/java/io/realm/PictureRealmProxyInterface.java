/*
 * Declares a realmGet$/realmSet$ pair for each of thirteen Picture fields: the accessor contract
 * that Realm's generated proxy implements, so reads and writes on a managed object reach the
 * database.
 */
package io.realm;

import com.galmeza.knockv2.entity.TaskImage;

public interface PictureRealmProxyInterface {
    long realmGet$carPartyId();

    long realmGet$id();

    boolean realmGet$isEdited();

    boolean realmGet$isPlusPicture();

    boolean realmGet$isSave();

    String realmGet$path();

    long realmGet$pictureId();

    int realmGet$resIdSample();

    int realmGet$seq();

    String realmGet$seqDesc();

    String realmGet$status();

    String realmGet$taskId();

    /**
     * Returns a linked TaskImage object rather than a plain column value; the matching setter
     * replaces that link.
     */
    TaskImage realmGet$taskImage();

    void realmSet$carPartyId(long carPartyId);

    void realmSet$id(long id);

    void realmSet$isEdited(boolean isEdited);

    void realmSet$isPlusPicture(boolean isPlusPicture);

    void realmSet$isSave(boolean isSave);

    void realmSet$path(String path);

    void realmSet$pictureId(long pictureId);

    void realmSet$resIdSample(int resIdSample);

    void realmSet$seq(int seq);

    void realmSet$seqDesc(String seqDesc);

    void realmSet$status(String status);

    void realmSet$taskId(String taskId);

    void realmSet$taskImage(TaskImage taskImage);
}
