/*
 * Room entity for the wallpaper table. It is also Serializable, so a whole row can be passed in an
 * Intent or a Bundle. The DAO filters rows by kind, classes and sc.
 */
package com.prisanex.gallery.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One wallpaper: its image address, the kind of list it came from (头像壁纸, 最新静态壁纸 or "type"),
 * its class, and whether it is a favourite (sc).
 */
@Entity(tableName = "wallpaper")
public class WallpaperEntity implements Serializable {
    /**
     * Room fills _id on insert when it is 0, so new entities leave it unset. update and queryById
     * both match on it.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;
    private String url;
    private String kind;
    private String classes;
    /**
     * Defaults to false, so an inserted row is not a favourite unless set.
     */
    private boolean sc;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public boolean isSc() {
        return sc;
    }

    public void setSc(boolean sc) {
        this.sc = sc;
    }
}
