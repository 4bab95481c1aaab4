// Stand-in for the device's media store (authority "media"), which Robolectric's own stand-in cannot
// take image/* into: an inserted image becomes a real file under external storage at its
// RELATIVE_PATH, opened for writing through openFile and named by the _data column of a query.
// A query with no id lists the images in the Pictures and DCIM folders, newest first, in the asked
// columns, as the image picker reads them. install() sets it up for the start and the tests.
package standin;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private final List<File> files = new ArrayList<>();

    /**
     * Registers the media store and puts the public folders (Pictures, DCIM) under the external
     * storage directory, as on a device; Robolectric keeps the two apart.
     */
    public static void install() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File dir = new File(Environment.getExternalStorageDirectory(), folder == null ? Environment.DIRECTORY_PICTURES : folder);
        dir.mkdirs();
        files.add(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        return ContentUris.withAppendedId(uri, files.size());
    }

    private File file(Uri uri) {
        return files.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, (Bundle) null, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        if (projection == null) projection = new String[]{MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(projection);
        List<File> rows = new ArrayList<>();
        if (uri.getLastPathSegment().matches("\\d+")) {
            rows.add(file(uri));
        } else {
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
            for (File file : files) if (file.isFile()) rows.add(file);
            rows.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            // A page comes as "limit offset start".
            String[] page = (args == null ? "" : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, "")).split(" offset ");
            int offset = page.length < 2 ? 0 : Math.min(Integer.parseInt(page[1].trim()), rows.size());
            int limit = page[0].isEmpty() ? rows.size() : Integer.parseInt(page[0].trim());
            rows = rows.subList(offset, Math.min(rows.size(), offset + limit));
        }
        for (File file : rows) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                switch (projection[i]) {
                    case "_id": row[i] = files.indexOf(file) + 1; break;
                    case "_data": row[i] = file.getPath(); break;
                    case "mime_type": row[i] = file.getName().endsWith(".png") ? "image/png" : "image/jpeg"; break;
                    case "_size": row[i] = file.length(); break;
                    case "_display_name": row[i] = file.getName(); break;
                    case "bucket_id": row[i] = file.getParent().hashCode(); break;
                    case "bucket_display_name": row[i] = file.getParentFile().getName(); break;
                    case "date_added": row[i] = file.lastModified() / 1000; break;
                    default: row[i] = 0;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** Indexes the images under the folder that the store does not know yet. */
    private void scan(File dir) {
        File[] children = dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            String name = children[i].getName().toLowerCase();
            if (children[i].isDirectory()) scan(children[i]);
            else if ((name.endsWith(".png") || name.endsWith(".jpg")) && !files.contains(children[i])) files.add(children[i]);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The file is removed but its list entry stays, so later ids keep their numbers; the
        // platform media store drops the row.
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
