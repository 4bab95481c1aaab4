/*
 * Room queries over the wallpaper table. Every read except queryById filters by kind, and reads
 * are in _id order, which is insertion order, unless the query says otherwise.
 */
package com.prisanex.gallery.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.prisanex.gallery.entitys.WallpaperEntity;

import java.util.List;

@Dao
public interface WallpaperDao {
    /**
     * Rows whose _id is 0 get a new generated id, so inserting the same list twice stores every
     * row twice.
     */
    @Insert
    void insertAll(List<WallpaperEntity> list);

    /**
     * Matches the row by _id. An entity whose _id is not in the table changes nothing.
     */
    @Update
    void update(WallpaperEntity wallpaper);

    @Query("SELECT COUNT(*) FROM wallpaper WHERE kind = :kind")
    int getCountByKind(String kind);

    /** The latest rows of a kind, newest first. */
    @Query("SELECT * FROM wallpaper WHERE kind = :kind ORDER BY _id DESC LIMIT :limit")
    List<WallpaperEntity> getByKindLimit(String kind, int limit);

    @Query("SELECT * FROM wallpaper WHERE kind = :kind ORDER BY _id")
    List<WallpaperEntity> queryAllByKind(String kind);

    @Query("SELECT * FROM wallpaper WHERE kind = :kind AND classes = :classes ORDER BY _id")
    List<WallpaperEntity> getByKindAndClasses(String kind, String classes);

    /** One row for each class of a kind, in the order the classes first came. */
    @Query("SELECT * FROM wallpaper WHERE kind = :kind GROUP BY classes ORDER BY MIN(_id)")
    List<WallpaperEntity> getClassesByKind(String kind);

    /**
     * Room stores sc as 0 or 1, so passing true lists the favourites.
     */
    @Query("SELECT * FROM wallpaper WHERE kind = :kind AND sc = :sc ORDER BY _id")
    List<WallpaperEntity> getByKindAndCollect(String kind, boolean sc);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM wallpaper WHERE _id = :id")
    WallpaperEntity queryById(int id);
}
