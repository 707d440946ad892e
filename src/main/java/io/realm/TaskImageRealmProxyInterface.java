/*
 * Declares a realmGet$/realmSet$ pair for each of fifteen TaskImage fields: the accessor contract
 * that Realm's generated proxy implements for managed objects. The text after the $ follows each
 * field name, including the underscored ones.
 */
package io.realm;

public interface TaskImageRealmProxyInterface {
    String realmGet$damagePartId();

    String realmGet$damage_level_code();

    String realmGet$description();

    long realmGet$id();

    String realmGet$imageTypeId();

    /**
     * Unlike the primitive types elsewhere here, this is a boxed Boolean, so it can also return
     * null, and callers must check for null before unboxing.
     */
    Boolean realmGet$isApproved();

    double realmGet$latitude();

    double realmGet$longitude();

    String realmGet$name();

    long realmGet$parentId();

    String realmGet$path();

    long realmGet$pictureId();

    String realmGet$picture_token();

    String realmGet$rejectComment();

    int realmGet$seq();

    void realmSet$damagePartId(String damagePartId);

    void realmSet$damage_level_code(String damageLevelCode);

    void realmSet$description(String description);

    void realmSet$id(long id);

    void realmSet$imageTypeId(String imageTypeId);

    void realmSet$isApproved(Boolean isApproved);

    void realmSet$latitude(double latitude);

    void realmSet$longitude(double longitude);

    void realmSet$name(String name);

    void realmSet$parentId(long parentId);

    void realmSet$path(String path);

    void realmSet$pictureId(long pictureId);

    void realmSet$picture_token(String pictureToken);

    void realmSet$rejectComment(String rejectComment);

    void realmSet$seq(int seq);
}
