/*
 * Room database with one table of WallpaperEntity rows, at schema version 1. It is reached through
 * a process-wide singleton that is built on first use, and callers get queries from
 * getInstance(context).getWallpaperDao().
 */
package com.prisanex.gallery.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.prisanex.gallery.entitys.WallpaperEntity;

/**
 * The app's database. Its screens query it on the main thread, so that is allowed.
 */
@Database(entities = {WallpaperEntity.class}, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {
    private static DatabaseManager instance;

    // Synchronized so two threads can't build two databases. The application context is used so
    // the singleton keeps no activity alive. AppTest clears the instance field by reflection, so
    // the field must keep its name.
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "wallpaper.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract WallpaperDao getWallpaperDao();
}
